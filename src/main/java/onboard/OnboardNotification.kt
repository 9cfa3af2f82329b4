/*
 * Shows the onboarding step where the user turns notifications on or off for each of six prayer
 * times. It then moves on through a full-width button. The screen holds no state of its own. Each
 * row shows a field of the settings it is given, and every toggle sends a copy of those settings
 * with only that field changed to onSettingChanged. The switches only change when the caller
 * passes the updated settings back in. The bottom bar and background come from
 * OnboardNotificationSingletons as ready-made lambdas.
 */
package onboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.action.ResourceIds
import app.theme.TextStyles
import app.ui.modifier.background
import app.ui.modifier.rounded
import com.prinovan.qibla.domain.model.PrayerTimeSettings
import ui.base.BaseScreen
import ui.component.AppButton
import ui.control.AppSwitch

@Composable
fun OnboardNotificationScreen(
    settings: PrayerTimeSettings,
    onSettingChanged: (PrayerTimeSettings) -> Unit = {},
    onNext: () -> Unit = {}
) {
    val bgColor = Color.White
    BaseScreen(backgroundColor = bgColor, bottomBar = OnboardNotificationSingletons.notificationLambda1, backgroundContent = OnboardNotificationSingletons.notificationLambda3) {
        // The scroll state is remembered, so the scroll position survives recomposition. The
        // vertical scroll lets the header, six rows and button fit on short screens.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(start = 16.dp, top = 60.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Heading
            Text(
                text = stringResource(ResourceIds.notificationTitle),
                style = TextStyles.textHeaderSemi
            )

            // Sub-heading
            Text(
                text = stringResource(ResourceIds.notificationSubtitle),
                style = TextStyles.textMedium,
                modifier = Modifier.padding(top = 8.dp),
                textAlign = TextAlign.Center
            )

            // When Fajr is turned off, setFajr gets false and sends settings.copy(fajr = false).
            // The switch keeps showing settings.fajr until new settings come back through the
            // parameter.
            PrayerTimeNotificationItem(
                title = "Fajr",
                value = settings.fajr,
                onToggle = { setFajr(onSettingChanged, settings, it) },
                modifier = Modifier
                    .padding(top = 32.dp)
            )

            // The first row gets a 32dp gap below the sub-heading. Each later row uses 14dp.
            PrayerTimeNotificationItem(
                title = "Sunrise",
                value = settings.sunrise,
                onToggle = { setSunrise(onSettingChanged, settings, it) },
                modifier = Modifier
                    .padding(top = 14.dp)
            )

            PrayerTimeNotificationItem(
                title = "Dhuhr",
                value = settings.dhuhr,
                onToggle = { setDhuhr(onSettingChanged, settings, it) },
                modifier = Modifier
                    .padding(top = 14.dp)
            )

            PrayerTimeNotificationItem(
                title = "Asr",
                value = settings.asr,
                onToggle = { setAsr(onSettingChanged, settings, it) },
                modifier = Modifier
                    .padding(top = 14.dp)
            )

            PrayerTimeNotificationItem(
                title = "Maghrib",
                value = settings.maghrib,
                onToggle = { setMaghrib(onSettingChanged, settings, it) },
                modifier = Modifier
                    .padding(top = 14.dp)
            )

            PrayerTimeNotificationItem(
                title = "Isha",
                value = settings.isha,
                onToggle = { setIsha(onSettingChanged, settings, it) },
                modifier = Modifier
                    .padding(top = 14.dp)
            )

            // Button leading to the next step
            AppButton(
                text = stringResource(ResourceIds.notificationButton),
                onClick = { runAction(onNext) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
            )
        }
    }
}

/**
 * Both a tap anywhere on the row and the switch itself send a new value to onToggle. The row tap
 * sends the inverse of value, and the switch sends the checked state it reports.
 */
@Composable
private fun PrayerTimeNotificationItem(
    title: String,
    value: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its top padding sits outside the grey rounded
    // background. The final 12dp padding sits inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .rounded(10.dp)
            .clickable { toggleSetting(onToggle, value) }
            .background(0xFFF7F7F7)
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = TextStyles.createTextStyle(
                fontSize = 16,
                fontWeight = 700,
                color = Color.Black
            )
        )
        AppSwitch(
            checked = value,
            onCheckedChange = onToggle
        )
    }
}

/**
 * Each setter replaces one field in copy() and keeps every other field from the settings snapshot
 * the lambda captured.
 */
private fun setFajr(onSettingChanged: (PrayerTimeSettings) -> Unit, settings: PrayerTimeSettings, value: Boolean) {
    onSettingChanged(settings.copy(fajr = value))
}

private fun setSunrise(onSettingChanged: (PrayerTimeSettings) -> Unit, settings: PrayerTimeSettings, value: Boolean) {
    onSettingChanged(settings.copy(sunrise = value))
}

private fun setDhuhr(onSettingChanged: (PrayerTimeSettings) -> Unit, settings: PrayerTimeSettings, value: Boolean) {
    onSettingChanged(settings.copy(dhuhr = value))
}

private fun setAsr(onSettingChanged: (PrayerTimeSettings) -> Unit, settings: PrayerTimeSettings, value: Boolean) {
    onSettingChanged(settings.copy(asr = value))
}

private fun setMaghrib(onSettingChanged: (PrayerTimeSettings) -> Unit, settings: PrayerTimeSettings, value: Boolean) {
    onSettingChanged(settings.copy(maghrib = value))
}

private fun setIsha(onSettingChanged: (PrayerTimeSettings) -> Unit, settings: PrayerTimeSettings, value: Boolean) {
    onSettingChanged(settings.copy(isha = value))
}

/**
 * Inverts the current value: a row showing true sends false, and one showing false sends true.
 */
private fun toggleSetting(onToggle: (Boolean) -> Unit, value: Boolean) {
    onToggle(!value)
}

/**
 * Called once for each tap on the button and passes nothing to onNext.
 */
private fun runAction(onNext: () -> Unit) {
    onNext()
}
