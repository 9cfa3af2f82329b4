/*
 * Shows a Hijri calendar screen built on BaseScreen, with a top bar, the shared bottom bar from
 * CalendarSingletons.lambda1 and a content column. Two remembered state values, the shown
 * HijriMonth and the selected day number, are read by both the month selector and the month grid,
 * so a change from either recomposes both. The selector's arrows move the month and reset the day,
 * the grid's taps set the day, and the top bar's events button logs an event and then navigates to
 * the events route.
 */
package calendar

import androidx.compose.foundation.Image
import navigation.NavigationHelper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.R
import app.theme.LocalNavigator
import app.theme.LocalAppTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.TextStyles
import app.ui.modifier.rounded
import app.util.logEvent
import app.util.stringIconDescResource
import calendar.islamic.HijriMonth
import ui.base.BaseScreen
import ui.calendar.component.CalendarMonthSelector
import ui.calendar.component.CalendarMonthView
import topbar.HomeTopBar
import java.time.chrono.HijrahDate
import java.time.temporal.ChronoField

@Composable
internal fun CalendarScreen() {
    // Navigator from the composition local, captured here so the click handler below can pass it
    // to NavigationHelper.
    val context= LocalNavigator.current
    // Starts at HijriMonth.current(); remember keeps the month across recompositions, and
    // assigning a new value redraws everything that reads it.
    val selectedDate: MutableState<HijriMonth> =
        remember { mutableStateOf(HijriMonth.current()) }
    // Starts on today's day of the Hijri month
    val selectedDay = remember { mutableIntStateOf(HijrahDate.now().get(ChronoField.DAY_OF_MONTH)) }
    BaseScreen(
        bottomBar = CalendarSingletons.lambda1,
        topBar = {
            HomeTopBar(
                title=stringResource(R.string.calendar),
                endContent = {
                Row(
                    modifier = Modifier
                        .padding(end = 24.dp)
                        .rounded(10.dp)
                        .background(LocalAppTheme.current.calendarEventButtonColor)
                        .clickable {
                            // The click is logged first, then the events route is opened with the
                            // captured navigator.
                            logEvent("calendar_scr_events_click")
                            NavigationHelper.navigate(context,
                                CalendarServices.eventsRoute())
                        }
                        .padding(horizontal = 6.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement
                        .spacedBy(4.dp, alignment = Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Icon and label sit side by side, 4 dp apart and centred, inside the rounded,
                    // themed button.
                    Image(
                        painter = painterResource(R.drawable.s1),
                        contentDescription = stringIconDescResource(R.string.calendar),
                        modifier = Modifier.size(24.dp)
                    )
                    Text(
                        text = stringResource(R.string.eventsTitle),
                        color = LocalAppTheme.current.textColorTitle,
                        style = TextStyles.textXBigMedium
                    )
                }
            })
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(18.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Changing month always resets the day to 1, since the old day may not exist in
                // the new month: day 30 has no match in a 29-day Hijri month.
                CalendarMonthSelector(
                    day = selectedDay.intValue,
                    hijriMonth = selectedDate.value,
                    onNextClick = {
                        selectedDate.value = selectedDate.value.plusMonths(1)
                        selectedDay.intValue=1
                    },
                    onPreviousClick = {
                        selectedDate.value = selectedDate.value.minusMonths(1)
                        selectedDay.intValue=1
                    }
                )
                // Gets the same month and day as the selector; a tapped day is logged and stored
                // while the month stays as it is, and the selector updates too.
                CalendarMonthView(
                    modifier = Modifier.padding(top = 12.dp),
                    selectedDay = selectedDay.intValue,
                    hijriMonth = selectedDate.value,
                    onSelectDayChange = {
                        logEvent("calendar_scr_day_click")
                        selectedDay.intValue = it
                    }
                )
            }
        }
    )
}
