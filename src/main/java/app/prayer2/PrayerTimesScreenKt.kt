/*
 * Renders the prayer-times screen as a stateless composable: apart from the navigator read from a
 * composition local, every value and callback arrives as a parameter, and user actions are passed
 * back up through lambdas. The top bar holds a warning badge, a share icon and a calendar-type
 * toggle. The body stacks a header with the current and next prayer, a day selector and the list
 * for the selected day. Top-bar taps log an analytics event before calling their callback. Tapping
 * a prayer in the list opens alarm settings for the selected day.
 */
package app.prayer2

import androidx.compose.foundation.background
import navigation.NavigationHelper
import app.theme.TextStyles
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.PrayerTimeSettings
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.domain.model.PrayerTimesConfig
import com.prinovan.qibla.domain.model.PrayerTimesOfDay
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import java.time.LocalDate
import app.clock.TimeOfDay
import app.ui.modifier.rippleClickable
import app.ui.modifier.clipToCircle
import app.theme.AppColors
import app.util.logEvent
import app.util.stringIconDescResource
import app.prayertimes.PrayerTimeTopView
import app.prayertimes.PrayerTimeDaySelector
import app.prayertimes.PrayerTimeListView
import ui.base.BaseScreen
import app.theme.LocalNavigator
import topbar.HomeTopBar

/**
 * When the caller omits selectedEpochDay, the default is computed from LocalDate.now() each time
 * the function is called, so it follows the device's current date rather than a stored value. The
 * nullable prayerTimesOfDay and config are passed unchanged to the list view.
 */
@Composable
fun PrayerTimesScreen(
    state: DisplayState = DisplayState(),
    currentPrayerType: PrayerTimeType? = null,
    currentPrayerTime: TimeOfDay? = null,
    nextPrayerTime: TimeOfDay? = null,
    isExactAlarmEnabled: Boolean = true,
    isNotificationEnabled: Boolean = true,
    onWarningClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    settings: PrayerTimeSettings = PrayerTimeSettings(),
    selectedEpochDay: Long = LocalDate.now().toEpochDay(),
    onDaySelected: (Long) -> Unit = {},
    onCalendarTypeChange: (Boolean) -> Unit = {},
    prayerTimesOfDay: PrayerTimesOfDay? = null,
    config: PrayerTimesConfig? = null,
    onAlarmToggle: (PrayerTimeType, Boolean) -> Unit = { _, _ -> }
) {
    // The navigator is captured by the prayer-row click lambda further down and is used only for
    // alarm-settings navigation.
    val navController = LocalNavigator.current

    BaseScreen(
        topBar = {
            HomeTopBar(
                title = stringResource(R.string.prayer_times),
                endContent = {
                    Row(
                        modifier = Modifier.padding(end = 24.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Every check that is not satisfied adds one to the warning badge
                        val warningCount = (if (isExactAlarmEnabled) 0 else 1) + (if (isNotificationEnabled) 0 else 1)
                        // The badge shows only when at least one check fails, so the count is 1 or
                        // 2. For example, exact alarms off and notifications on gives 0 + 1...
                        // rather, 1 + 0 = 1.
                        if (warningCount > 0) {
                            Box(modifier = Modifier.size(24.dp)) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_warning),
                                    contentDescription = stringIconDescResource(R.string.warning),
                                    modifier = Modifier
                                        .size(24.dp)
                                        .rippleClickable {
                                            // The event is logged before the callback, so it is
                                            // recorded even if the callback navigates away.
                                            logEvent("prayer_times_scr_warning_click")
                                            onWarningClick()
                                        },
                                    tint = Color.DarkGray
                                )
                                // A 12dp circle is aligned to the top-end corner of the 24dp box,
                                // so it overlaps the warning icon's corner and carries the count.
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .size(12.dp)
                                        .aspectRatio(1f)
                                        .clipToCircle()
                                        .background(Color.DarkGray)
                                        .padding(2.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Shows the count computed above, so it reads "1" or "2".
                                    Text(
                                        text = warningCount.toString(),
                                        style = TextStyles.createTextStyle(6, 400, Color.LightGray)
                                    )
                                }
                            }
                        }
                        Icon(
                            painter = painterResource(R.drawable.ic_share),
                            contentDescription = stringIconDescResource(R.string.share),
                            modifier = Modifier
                                .size(24.dp)
                                .rippleClickable {
                                    logEvent("prayer_times_scr_share_click")
                                    onShareClick()
                                },
                            tint = AppColors.primary
                        )
                        // The icon reflects the calendar currently in use: the Hijri drawable
                        // while state.isHijri is true, otherwise the Gregorian one.
                        Icon(
                            painter = painterResource(
                                if (state.isHijri) R.drawable.ic_calendar_hijri else R.drawable.ic_calendar_gregorian
                            ),
                            contentDescription = stringIconDescResource(R.string.calendar),
                            modifier = Modifier
                                .size(24.dp)
                                .rippleClickable {
                                    // The parameter records the calendar being switched to, not
                                    // the current one. With isHijri true the value is "gregorian".
                                    val params = ParametersBuilder()
                                    params.param("calendar_type", if (state.isHijri) "gregorian" else "hijri")
                                    Firebase.analytics.logEvent("prayer_times_scr_switch_calendar_type", params.bundle)
                                    // Only the negated flag is reported. The screen does not flip
                                    // anything itself, so the icon and the dates change only after
                                    // the caller supplies a new state.
                                    onCalendarTypeChange(!state.isHijri)
                                },
                            tint = AppColors.primary
                        )
                    }
                }
            )
        },
        bottomBar = {}
    ) {
        // The column fills the screen, and the list below uses weight(1f) to take whatever height
        // the header and day selector leave.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 18.dp, bottom = 12.dp)
        ) {
            // currentPrayerTime is passed as previousPrayerTime, so the header treats the current
            // prayer's time as the previous one.
            PrayerTimeTopView(
                islamicDate = state.hijriDate,
                timeZone = state.timeZone,
                gregorianDate = state.gregorianDate,
                address = state.placeName,
                type = currentPrayerType,
                nextPrayerTime = nextPrayerTime,
                previousPrayerTime = currentPrayerTime,
                showNextPrayerTime = state.showNextPrayerTime,
                modifier = Modifier.padding(horizontal = 18.dp)
            )
            // The selected day and its change callback pass straight through. The screen keeps no
            // day state, so the selection moves only when the caller updates selectedEpochDay.
            PrayerTimeDaySelector(
                selectedEpochDay,
                onDaySelected,
                isHijri = state.isHijri
            )
            // Arguments are positional. The first lambda receives a prayer type and opens its
            // alarm settings. The second forwards each alarm toggle unchanged to onAlarmToggle.
            PrayerTimeListView(
                Modifier
                    .padding(horizontal = 18.dp)
                    .fillMaxWidth()
                    .weight(1f),
                prayerTimesOfDay,
                config,
                settings,
                {
                    // The destination gets the selected epoch day and the prayer type's enum name
                    // as a string, so renaming enum constants changes what the alarm settings
                    // screen receives.
                    NavigationHelper.navigate(navController, 
                        AlarmSettingsDirections.create(selectedEpochDay, it.name)
                    )
                },
                { prayerTimeType, enabled -> onAlarmToggle(prayerTimeType, enabled) }
            )
        }
    }
}
