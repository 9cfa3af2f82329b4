/*
 * Renders one Hijri month as a seven-column grid: a header row of weekday circles, then one cell
 * per day showing the Hijri day number above the Gregorian one. CalendarMonthView places leading
 * spacers, day cells and trailing spacers in a FlowRow that wraps after seven items, and reports
 * taps as a 1-based day index through onSelectDayChange. Each CalendarDay works out its Gregorian
 * and Hijrah dates from an epoch day and looks up an Islamic event by Hijri day and month. It also
 * keeps its own flag that opens HijriEventDialog when an event day is tapped.
 */
package ui.calendar.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.clipToCircle
import app.theme.LocalAppTheme
import calendar.islamic.HijriMonth
import calendar.islamic.IslamicEvent
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.chrono.HijrahChronology
import java.time.format.TextStyle
import java.time.temporal.ChronoField
import java.util.Locale

@Composable
private fun CalendarDay(
    epochDay: Long,
    isSelectedDay: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Computed once and kept across recompositions, so the today outline does not move if the date
    // changes while this cell stays on screen.
    val today = remember { LocalDate.now().toEpochDay() }
    val date = remember(epochDay) { LocalDate.ofEpochDay(epochDay) }
    // Recomputed only when epochDay changes; this Hijrah date supplies the day and month for both
    // the event lookup and the top label.
    val hijri = remember(epochDay) {
        HijrahChronology.INSTANCE.date(date)
    }

    // Events are keyed by (day, month) of the Hijri date
    val hijriEvent =
        IslamicEvent.eventsByDate[hijri.get(ChronoField.DAY_OF_MONTH) to hijri.get(ChronoField.MONTH_OF_YEAR)]

    // Dialog flag owned by this cell; it lasts only as long as the cell stays in composition.
    var openDialog by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .clipToCircle()
            .clickable {
                // The selection callback runs on every tap, but the dialog opens only for days
                // that have an event.
                onClick()
                if (hijriEvent != null) openDialog = true
            }
            .then(
                when {
                    // Selection wins over today: the outline is drawn only when the day is not
                    // selected.
                    isSelectedDay -> Modifier.background(
                        AppColors.primary
                    )

                    today == epochDay -> Modifier.border(1.dp, AppColors.primary, CircleShape)
                    else -> Modifier
                }
            ),
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Hijri day of month
        Text(
            text = hijri.get(ChronoField.DAY_OF_MONTH).toString(),
            color = when {
                // Event red takes precedence over selection white, so a selected event day shows
                // red text on the primary fill.
                hijriEvent != null -> Color.Red
                isSelectedDay -> Color.White
                else -> LocalAppTheme.current.textColor2
            },
            style = TextStyles.textMedium
        )
        // Gregorian day of month
        Text(
            text = date.dayOfMonth.toString(),
            color = when {
                hijriEvent != null -> Color.Red
                isSelectedDay -> Color.White
                else -> LocalAppTheme.current.calendarDayBottomTextColor
            },
            style = TextStyles.textSmall
        )
    }
    // Composed only for event days; openDialog controls whether it is visible.
    if (hijriEvent != null) {
        HijriEventDialog(
            isVisible = openDialog,
            event = hijriEvent,
            onDismiss = {
                openDialog = false
            }
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CalendarMonthView(
    selectedDay: Int,
    onSelectDayChange: (newDay: Int) -> Unit,
    hijriMonth: HijriMonth,
    modifier: Modifier = Modifier
) {
    val today = LocalDate.now().dayOfWeek
    // selectedDay is 1-based, so day 1 maps to hijriMonth.epochDay itself; for example,
    // selectedDay 3 gives epochDay + 2, and that date's weekday is highlighted in the header.
    val selectedDayOfWeek = LocalDate.ofEpochDay(hijriMonth.epochDay + selectedDay - 1).dayOfWeek
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
        maxItemsInEachRow = 7
    ) {
        // Headers follow DayOfWeek order, Monday through Sunday, and fill the first seven-item
        // row.
        DayOfWeek.entries.forEach { dayOfWeek ->
            Box(
                modifier = Modifier
                    .padding(horizontal = 2.5.dp)
                    .weight(1f)
                    .padding(top = 12.dp, bottom = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clipToCircle()
                        .then(
                            when {

                                // Same precedence as the day cells: the selected weekday gets a
                                // fill, today's weekday only an outline, and every other weekday
                                // the tertiary fill.
                                dayOfWeek == selectedDayOfWeek ->
                                    Modifier.background(
                                        AppColors.primary
                                    )

                                today == dayOfWeek -> Modifier.border(1.dp, AppColors.primary, CircleShape)
                                else -> Modifier.background(
                                    LocalAppTheme.current.tertiary
                                )
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {

                    Text(
                        text = dayOfWeek.getDisplayName(
                            TextStyle.SHORT,
                            Locale.getDefault()
                        ),
                        color = if (selectedDayOfWeek == dayOfWeek)
                            Color.White
                        else LocalAppTheme.current.textColorTitle,
                        style = TextStyles.textTinyMedium
                    )
                }
            }
        }
        // One modifier shared by spacers and day cells keeps every slot a square between 36 and 50
        // dp, with equal weight in its row.
        val dayModifier =
            Modifier
                .sizeIn(
                    minWidth = 36.dp,
                    minHeight = 36.dp,
                    maxWidth = 50.dp,
                    maxHeight = 50.dp
                )
                .weight(1f)
                .aspectRatio(1f)
        // Leading blanks push day 1 into its column; because the header starts on Monday, columns
        // line up only if startWeekday counts from Monday.
        repeat(hijriMonth.startWeekday) {
            Spacer(modifier = dayModifier)
        }
        // i is 0-based while selection is 1-based, hence i + 1 for both the callback and the
        // selected check.
        for (i in 0 until hijriMonth.daysInMonth) {
            val epochDay = hijriMonth.epochDay + i
            CalendarDay(
                epochDay = epochDay,
                onClick = { onSelectDayChange(i + 1) },
                isSelectedDay = selectedDay == (i + 1),
                modifier = dayModifier
            )
        }
        // Trailing blanks pad the last row so its cells are weighted like those in full rows,
        // provided the total number of slots reaches a multiple of seven.
        repeat(hijriMonth.trailingBlanks) {
            Spacer(modifier = dayModifier)
        }
    }
}
