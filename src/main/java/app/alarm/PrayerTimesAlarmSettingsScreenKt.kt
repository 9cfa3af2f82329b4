/*
 * Renders the alarm settings page for a single prayer time. It shows an on/off switch and, while
 * the alarm is enabled, a time row that opens a time picker and a list of alarm sounds with
 * preview playback. The public entry point owns the sound player's lifetime and hands everything
 * to the private content function. That function derives the enabled flag, the alarm time and the
 * selected sound from config, falling back to settings or the day's times, and reports every
 * change through callbacks after logging an analytics event. The only state the screen keeps is
 * whether the time picker is open.
 */
package app.alarm

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.clock.TimeOfDay
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import app.theme.AppColors
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.ui.dialog.AppTimePickerDialog
import app.ui.modifier.rippleClickable
import app.ui.modifier.rounded
import app.util.is24HourFormat
import app.util.stringIconDescResource
import com.prinovan.qibla.domain.model.AlarmSound
import com.prinovan.qibla.domain.model.PrayerTimeSettings
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.domain.model.PrayerTimesConfig
import com.prinovan.qibla.domain.model.PrayerTimesOfDay
import ui.base.BaseScreen
import ui.control.AppRadioButton
import ui.control.AppSwitch
import topbar.CommonTopBar

/**
 * Displayed values come from the config and settings arguments, so the switch, the time and the
 * radio selection change only after the caller applies the callback results and recomposes. The
 * default player is remembered per context, so one instance survives recompositions.
 */
@Composable
fun PrayerTimesAlarmSettingsScreen(
    day: PrayerTimesOfDay?,
    type: PrayerTimeType,
    settings: PrayerTimeSettings,
    config: PrayerTimesConfig?,
    onToggle: (Boolean) -> Unit = {},
    onTimeChange: (Int) -> Unit = {},
    onSoundChange: (AlarmSound) -> Unit = {},
    player: AlarmSoundPlayer = LocalContext.current.let { context -> remember(context) { AlarmSoundPlayer(context) } },
    onBack: () -> Unit = {},
) {
    // Stops the preview when this screen leaves composition or a different player is passed in.
    DisposableEffect(player) { onDispose { player.stop() } }
    AlarmSettingsContent(day, type, settings, config, onToggle, onTimeChange, onSoundChange, player, onBack)
}

@Composable
private fun AlarmSettingsContent(
    day: PrayerTimesOfDay?,
    type: PrayerTimeType,
    settings: PrayerTimeSettings,
    config: PrayerTimesConfig?,
    onToggle: (Boolean) -> Unit,
    onTimeChange: (Int) -> Unit,
    onSoundChange: (AlarmSound) -> Unit,
    player: AlarmSoundPlayer,
    onBack: () -> Unit,
) {
    // The config flag wins whenever config is present; settings supplies the value only where the
    // config side yields null.
    val isEnabled =
        when (type) {
            PrayerTimeType.Fajr -> config?.isFajrAlarmEnabled ?: settings.fajr
            PrayerTimeType.Sunrise -> config?.isSunriseAlarmEnabled ?: settings.sunrise
            PrayerTimeType.Dhuhr -> config?.isDhuhrAlarmEnabled ?: settings.dhuhr
            PrayerTimeType.Asr -> config?.isAsrAlarmEnabled ?: settings.asr
            PrayerTimeType.Maghrib -> config?.isMaghribAlarmEnabled ?: settings.maghrib
            PrayerTimeType.Isha -> config?.isIshaAlarmEnabled ?: settings.isha
        }

    // Gives minutes since midnight: the stored alarm time, otherwise the prayer's time for the
    // day, otherwise 0. For example, a null asrAlarmTime with a day Asr of 930 minutes gives 930,
    // shown as 15:30. When the alarm is disabled or config is null the result is 0, which is
    // midnight.
    val defaultMinutes =
        if (isEnabled && config != null) {
            when (type) {
                PrayerTimeType.Fajr -> config.fajrAlarmTime ?: day?.fajr?.totalMinutes ?: 0
                PrayerTimeType.Sunrise -> config.sunriseAlarmTime ?: day?.sunrise?.totalMinutes ?: 0
                PrayerTimeType.Dhuhr -> config.dhuhrAlarmTime ?: day?.dhuhr?.totalMinutes ?: 0
                PrayerTimeType.Asr -> config.asrAlarmTime ?: day?.asr?.totalMinutes ?: 0
                PrayerTimeType.Maghrib -> config.maghribAlarmTime ?: day?.maghrib?.totalMinutes ?: 0
                PrayerTimeType.Isha -> config.ishaAlarmTime ?: day?.isha?.totalMinutes ?: 0
            }
        } else {
            0
        }

    // Local to this composition; the picker starts closed each time the screen is entered.
    var showDialog by remember { mutableStateOf(false) }

    // Routes system back to the same callback the top bar's back button uses.
    BackHandler { onBack() }

    // The title joins the prayer's name and the alarm label with a single space.
    BaseScreen(
        topBar = { CommonTopBar(stringResource(type.titleId) + " " + stringResource(ResourceIds.alarm), onBackClick = onBack) },
        bottomBar = {},
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(18.dp),
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .rounded(10.dp)
                        .background(LocalAppTheme.current.surfaceVariant)
                        .padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(ResourceIds.alarm_enabled),
                    color = LocalAppTheme.current.textColor2,
                    style = TextStyles.textTinyMedium,
                )
                // Logs an on or off event carrying the prayer type before forwarding the new
                // value. The switch itself does not store the value.
                AppSwitch(
                    checked = isEnabled,
                    onCheckedChange = {
                        if (!it) {
                            logEvent("prayer_times_alarms_scr_off_alarm") {
                                param("prayer_time_type", type.name)
                            }
                        } else {
                            logEvent("prayer_times_alarms_scr_on_alarm") {
                                param("prayer_time_type", type.name)
                            }
                        }
                        onToggle(it)
                    },
                )
            }

            // The time row and sound list exist only while the alarm is enabled, and they animate
            // in and out with the switch.
            AnimatedVisibility(visible = isEnabled) {
                Column {
                    // Tapping anywhere on this row opens the time picker dialog defined at the end
                    // of the content.
                    Row(
                        modifier =
                            Modifier
                                .padding(top = 14.dp)
                                .fillMaxWidth()
                                .rounded(10.dp)
                                .background(LocalAppTheme.current.tertiary)
                                .clickable { showDialog = true }
                                .padding(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(Drawables.ic_clock),
                            contentDescription = stringIconDescResource(ResourceIds.alarm_time),
                            modifier = Modifier.size(32.dp),
                            tint = LocalAppTheme.current.textColorTitle,
                        )

                        // Formats the derived minutes in 12- or 24-hour style depending on
                        // is24HourFormat.
                        Text(
                            text =
                                TimeOfDay
                                    .fromMinutes(defaultMinutes)
                                    .formatTime(is24HourFormat),
                            color = LocalAppTheme.current.textColorTitle,
                            style = TextStyles.textSuperTiny,
                        )
                    }

                    // Lists every AlarmSound entry in declaration order, with a divider above each
                    // row except the first.
                    AlarmSound.entries.forEachIndexed { index, sound ->
                        if (index != 0) {
                            HorizontalDivider(
                                thickness = 0.75.dp,
                                color = LocalAppTheme.current.divider,
                            )
                        }

                        // Compares against the sound stored for this prayer. When config is null,
                        // every comparison is false and no radio button is selected.
                        val isSelected =
                            when (type) {
                                PrayerTimeType.Fajr -> config?.fajrAlarmSound == sound
                                PrayerTimeType.Sunrise -> config?.sunriseAlarmSound == sound
                                PrayerTimeType.Dhuhr -> config?.dhuhrAlarmSound == sound
                                PrayerTimeType.Asr -> config?.asrAlarmSound == sound
                                PrayerTimeType.Maghrib -> config?.maghribAlarmSound == sound
                                PrayerTimeType.Isha -> config?.ishaAlarmSound == sound
                            }

                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 10.dp, vertical = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.Start),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The leading icon only marks whether the sound is playable. The
                            // preview control is the separate icon below.
                            Icon(
                                painter = painterResource(if (sound.playable) Drawables.ic_sound else Drawables.ic_sound_off),
                                contentDescription = stringIconDescResource(ResourceIds.alarm_sound),
                                modifier = Modifier.size(24.dp),
                                tint = LocalAppTheme.current.textColor2,
                            )

                            Text(
                                text = stringResource(sound.titleId),
                                modifier =
                                    Modifier
                                        .padding(start = 4.dp)
                                        .weight(1f),
                                color = LocalAppTheme.current.textColor2,
                                style = TextStyles.textTinyMedium,
                            )

                            // Only playable sounds get a preview button. It shows stop while the
                            // player's current sound is this one, and play otherwise.
                            if (sound.playable) {
                                Icon(
                                    painter = painterResource(if (player.getSound() == sound) Drawables.ic_stop else Drawables.ic_play),
                                    contentDescription = stringIconDescResource(ResourceIds.play_sound),
                                    modifier =
                                        Modifier
                                            .size(24.dp)
                                            .rippleClickable {
                                                // Tapping the sound that is already playing stops
                                                // it. Tapping any other playable sound asks the
                                                // player to play that one.
                                                if (player.getSound() == sound) {
                                                    player.stop()
                                                } else {
                                                    player.play(sound)
                                                }
                                            },
                                    tint = AppColors.success,
                                )
                            }

                            // Selecting a sound logs the prayer type and sound name, then forwards
                            // the sound. The radio marks follow config, not the tap itself.
                            AppRadioButton(
                                selected = isSelected,
                                onClick = {
                                    logEvent("prayer_times_alarms_scr_sound_change") {
                                        param("prayer_time_type", type.name)
                                        param("alarm_sound", sound.name)
                                    }
                                    onSoundChange(sound)
                                },
                                modifier = Modifier.padding(start = 12.dp),
                            )
                        }
                    }
                }
            }
        }
    }

    // Placed outside the scrolling column and controlled only by showDialog. The dialog receives
    // the minutes split into hour and minute, so 930 becomes 15 and 30. On confirm it closes
    // itself, logs the change and recombines the values as hour * 60 + minute, which turns 15 and
    // 30 back into 930.
    AppTimePickerDialog(
        show = showDialog,
        onDismissRequest = { showDialog = false },
        hour = defaultMinutes / 60,
        minute = defaultMinutes % 60,
        onConfirm = { hour, minute ->
            showDialog = false
            logEvent("prayer_times_alarms_scr_change_time") {
                param("prayer_time_type", type.name)
            }
            onTimeChange(hour * 60 + minute)
        },
    )
}

/**
 * Builds a fresh parameter set and applies the caller's lambda to fill it. The resulting bundle is
 * then sent to Firebase Analytics under the given event name.
 */
private fun logEvent(name: String, params: ParametersBuilder.() -> Unit) {
    val builder = ParametersBuilder()
    builder.params()
    Firebase.analytics.logEvent(name, builder.bundle)
}
