/*
 * Shows one day's six prayer times as a lazy list of rows, each with the prayer name, an icon, the
 * formatted time, an alarm icon and a done checkbox. The public composable picks each prayer's
 * time from the day, its alarm state from the config (falling back to the default settings) and
 * its done flag, then hands them to a private row. Each row reports the measured width of its time
 * text, and the list keeps the largest so all time columns line up. Alarm and checkbox taps are
 * logged as analytics events tagged with the prayer type before being passed on to the caller's
 * callbacks.
 */
package app.prayertimes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.clock.TimeOfDay
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import app.theme.AppColors
import app.theme.LocalAppTheme
import app.theme.TextStyles
import ui.control.AppCheckBox
import app.ui.modifier.rounded
import app.ui.modifier.rippleClickable
import app.util.is24HourFormat
import app.util.stringIconDescResource
import com.prinovan.qibla.domain.model.PrayerTimeSettings
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.domain.model.PrayerTimesConfig
import com.prinovan.qibla.domain.model.PrayerTimesOfDay

/**
 * prayer time 별 row 로 구성된 목록
 */
@Composable
fun PrayerTimeListView(
	modifier: Modifier = Modifier,
	day: PrayerTimesOfDay? = null,
	config: PrayerTimesConfig? = null,
	settings: PrayerTimeSettings = PrayerTimeSettings(),
	onAlarmClick: (PrayerTimeType) -> Unit,
	onCheckedChange: (PrayerTimeType, Boolean) -> Unit,
) {
	// 모든 시간 텍스트의 너비를 가장 넓은 것에 맞춤
	var prayerTimeTextWidth by remember { mutableStateOf(0.dp) }
	// When either day or config is null, nothing is emitted at all. The remembered width above
	// still lives across that state, so it is kept once data arrives.
	if (day != null && config != null) {
		LazyColumn(
			modifier = modifier.fillMaxWidth(),
			contentPadding = PaddingValues(),
			verticalArrangement = Arrangement.spacedBy(12.dp),
		) {
			// Items use fixed string keys in a fixed Fajr-to-Isha order. In every item, a null
			// per-prayer alarm flag in config falls back to the matching field of settings. The
			// size callback only ever grows the shared width: rows measuring 60dp, 72dp and 68dp
			// leave it at 72dp, and it never shrinks back.
			item("fajr") {
				PrayerTimeItem(
					type = PrayerTimeType.Fajr,
					time = day.fajr,
					isAlarmEnabled = config.isFajrAlarmEnabled ?: settings.fajr,
					isChecked = config.isFajrDone,
					onAlarmClick = { onAlarmClick(PrayerTimeType.Fajr) },
					onCheckedChange = { onCheckedChange(PrayerTimeType.Fajr, it) },
					textWidth = prayerTimeTextWidth,
					onSizeChanged = { if (it.value > prayerTimeTextWidth.value) prayerTimeTextWidth = it },
				)
			}
			item("sunrise") {
				PrayerTimeItem(
					type = PrayerTimeType.Sunrise,
					time = day.sunrise,
					isAlarmEnabled = config.isSunriseAlarmEnabled ?: settings.sunrise,
					isChecked = config.isSunriseDone,
					onAlarmClick = { onAlarmClick(PrayerTimeType.Sunrise) },
					onCheckedChange = { onCheckedChange(PrayerTimeType.Sunrise, it) },
					textWidth = prayerTimeTextWidth,
					onSizeChanged = { if (it.value > prayerTimeTextWidth.value) prayerTimeTextWidth = it },
				)
			}
			item("dhuhr") {
				PrayerTimeItem(
					type = PrayerTimeType.Dhuhr,
					time = day.dhuhr,
					isAlarmEnabled = config.isDhuhrAlarmEnabled ?: settings.dhuhr,
					isChecked = config.isDhuhrDone,
					onAlarmClick = { onAlarmClick(PrayerTimeType.Dhuhr) },
					onCheckedChange = { onCheckedChange(PrayerTimeType.Dhuhr, it) },
					textWidth = prayerTimeTextWidth,
					onSizeChanged = { if (it.value > prayerTimeTextWidth.value) prayerTimeTextWidth = it },
				)
			}
			item("asr") {
				PrayerTimeItem(
					type = PrayerTimeType.Asr,
					time = day.asr,
					isAlarmEnabled = config.isAsrAlarmEnabled ?: settings.asr,
					isChecked = config.isAsrDone,
					onAlarmClick = { onAlarmClick(PrayerTimeType.Asr) },
					onCheckedChange = { onCheckedChange(PrayerTimeType.Asr, it) },
					textWidth = prayerTimeTextWidth,
					onSizeChanged = { if (it.value > prayerTimeTextWidth.value) prayerTimeTextWidth = it },
				)
			}
			item("maghrib") {
				PrayerTimeItem(
					type = PrayerTimeType.Maghrib,
					time = day.maghrib,
					isAlarmEnabled = config.isMaghribAlarmEnabled ?: settings.maghrib,
					isChecked = config.isMaghribDone,
					onAlarmClick = { onAlarmClick(PrayerTimeType.Maghrib) },
					onCheckedChange = { onCheckedChange(PrayerTimeType.Maghrib, it) },
					textWidth = prayerTimeTextWidth,
					onSizeChanged = { if (it.value > prayerTimeTextWidth.value) prayerTimeTextWidth = it },
				)
			}
			item("isha") {
				PrayerTimeItem(
					type = PrayerTimeType.Isha,
					time = day.isha,
					isAlarmEnabled = config.isIshaAlarmEnabled ?: settings.isha,
					isChecked = config.isIshaDone,
					onAlarmClick = { onAlarmClick(PrayerTimeType.Isha) },
					onCheckedChange = { onCheckedChange(PrayerTimeType.Isha, it) },
					textWidth = prayerTimeTextWidth,
					onSizeChanged = { if (it.value > prayerTimeTextWidth.value) prayerTimeTextWidth = it },
				)
			}
		}
	}
}

/**
 * Sends an event whose prayer_time_type parameter is the enum name, and only then invokes the
 * row's callback, so the caller's handler runs after the log call returns.
 */
private fun logAlarmClick(onClick: () -> Unit, type: PrayerTimeType) {
	val builder = ParametersBuilder()
	builder.param("prayer_time_type", type.name)
	Firebase.analytics.logEvent("prayer_times_scr_alarm_click", builder.bundle)
	onClick()
}

/**
 * Logs the checkbox tap with the prayer type only. The new checked value is not put in the event
 * and is passed to the callback unchanged.
 */
private fun logCheckboxClick(onCheckedChange: (Boolean) -> Unit, type: PrayerTimeType, isChecked: Boolean) {
	val builder = ParametersBuilder()
	builder.param("prayer_time_type", type.name)
	Firebase.analytics.logEvent("prayer_times_scr_checkbox_click", builder.bundle)
	onCheckedChange(isChecked)
}

/**
 * Draws one prayer row. It is stateless: the alarm icon and checkbox show only what the caller
 * passes in, and they change only when the caller's data changes.
 */
@Composable
private fun PrayerTimeItem(
	type: PrayerTimeType,
	time: TimeOfDay,
	isAlarmEnabled: Boolean,
	isChecked: Boolean,
	onAlarmClick: () -> Unit,
	onCheckedChange: (Boolean) -> Unit,
	modifier: Modifier = Modifier,
	textWidth: Dp = 0.dp,
	onSizeChanged: (Dp) -> Unit = {},
) {
	// The density is captured here so the measured pixel width of the time text can be turned into
	// Dp for the shared width.
	val density = LocalDensity.current
	Row(
		modifier = modifier
			.fillMaxWidth()
			.heightIn(min = 56.dp)
			.rounded(10.dp)
			.background(color = LocalAppTheme.current.surfaceVariant)
			.padding(12.dp),
		horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// Weight 1 makes the title take all the space left over, which pushes the icon, time,
		// alarm and checkbox to the row's end.
		Text(
			text = stringResource(type.titleId),
			modifier = Modifier.weight(1f),
			style = TextStyles.textTinyMedium,
			color = LocalAppTheme.current.textColorTitle,
		)
		Image(
			painter = painterResource(type.iconId),
			contentDescription = stringIconDescResource(type.titleId),
			modifier = Modifier.size(32.dp),
		)
		// Together with the caller, this sets up a feedback loop. A wider row raises the shared
		// width, the other rows recompose with that minimum, and their reported size then equals
		// it, so the caller's greater-than check stops any further updates. End alignment keeps
		// shorter times flush right inside the widened box.
		Text(
			text = time.formatTime(is24HourFormat),
			modifier = Modifier
				.widthIn(min = textWidth)
				.onSizeChanged {
					// The reported size is the laid-out width, which already includes the minimum
					// from widthIn, not just the width of the text itself.
					onSizeChanged(with(density) { it.width.toDp() })
				},
			color = LocalAppTheme.current.textColor2,
			textAlign = TextAlign.End,
			style = TextStyles.textXLargeSemi,
		)
		// The drawable follows isAlarmEnabled. A tap goes through logAlarmClick, and the icon
		// itself never toggles anything.
		Icon(
			painter = painterResource(if (isAlarmEnabled) R.drawable.alarm_on else R.drawable.alarm_off),
			contentDescription = stringIconDescResource(R.string.alarm),
			modifier = Modifier
				.size(24.dp)
				.rippleClickable { logAlarmClick(onAlarmClick, type) },
			tint = AppColors.success,
		)
		// The checked state is controlled by the caller. The tap is logged, then the requested
		// value is passed to the caller.
		AppCheckBox(
			checked = isChecked,
			onCheckedChange = { logCheckboxClick(onCheckedChange, type, it) },
		)
	}
}
