/*
 * Draws a prayer-times day picker: a header with the selected date between previous and next
 * arrows, above a horizontally scrolling row of round day cells. Days travel as epoch-day Long
 * values. Every change goes out through onSelectedDayChange, so the caller owns the selected day
 * and must pass the new value back for the highlight and title to change. With isHijri set, each
 * ISO date is converted through HijrahChronology before formatting, while the value reported stays
 * an ISO epoch day.
 */
package app.prayertimes

import androidx.compose.foundation.background
import app.theme.TextStyles
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.AppColors
import app.ui.modifier.clipToCircle
import app.ui.modifier.rippleClickable
import app.util.AnalyticsLogger
import app.util.stringIconDescResource
import app.theme.LocalAppTheme
import java.time.LocalDate
import java.time.chrono.HijrahChronology
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField

/**
 * Title pattern used by selectedDayTitle in both calendars; for example, epoch day 0 formats as
 * "01 January, 1970" in an English default locale.
 */
private val fullDateFormatter = DateTimeFormatter.ofPattern("dd MMMM, yyyy")

private val weekdayFormatter = DateTimeFormatter.ofPattern("EEE")

private val monthFormatter = DateTimeFormatter.ofPattern("MMM")

/**
 * Shared base for every cell: a 50dp circle clip, with each cell's fill or border applied on top
 * so all cells keep the same shape.
 */
private val itemModifier = Modifier.size(50.dp).clipToCircle()

@Composable
fun DayItem(timestamp: Long, isSelected: Boolean, isHijri: Boolean, onClick: () -> Unit) {
    // Compares against the device's current date in the default zone, so the outline ring follows
    // the system clock.
    val today = LocalDate.now().toEpochDay() == timestamp
    val date = LocalDate.ofEpochDay(timestamp)
    // Selection takes priority over today. A selected cell is filled with primary, an unselected
    // today gets a 1dp outline ring with no fill, and any other day gets the tertiary fill.
    val bgModifier =
        if (isSelected) itemModifier.background(AppColors.primary) else if (today) itemModifier
            .border(width = 1.dp, color = LocalAppTheme.current.outline, shape = CircleShape) else itemModifier.background(
            color = LocalAppTheme.current.tertiary
        )
    // Clicks are disabled on the selected cell, so tapping it again neither logs an event nor
    // reports a change.
    Column(
        modifier = bgModifier.clickable(
            enabled = !isSelected,
            onClick = { onClick() }
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically)
    ) {

        // Top line is the abbreviated month, taken from the converted Hijri date when isHijri is
        // set, so the cell can name a different month than the ISO date.
        Text(
            text = if (isHijri) HijrahChronology.INSTANCE.date(date)
                .format(monthFormatter) else date.format(monthFormatter),
            color = if (isSelected) Color.White else LocalAppTheme.current.onTertiary,
            lineHeight = 12.sp,
            maxLines = 1,
            style = TextStyles.textTiny,
        )
        // Bottom line is the day of month, read from the same calendar as the month above.
        Text(
            text = if (isHijri) HijrahChronology.INSTANCE.date(date)
                .get(ChronoField.DAY_OF_MONTH)
                .toString() else date.get(ChronoField.DAY_OF_MONTH).toString(),
            color = if (isSelected) Color.White else LocalAppTheme.current.onTertiary,
            lineHeight = 12.sp, maxLines = 1, style = TextStyles.textTiny
        )
    }
}

/**
 * The selected day's title above the day row, in the calendar the screen uses.
 */
internal fun selectedDayTitle(selectedDay: Long, isHijri: Boolean): String =
    if (isHijri) HijrahChronology.INSTANCE.date(LocalDate.ofEpochDay(selectedDay))
        .format(fullDateFormatter) else LocalDate.ofEpochDay(selectedDay).format(fullDateFormatter)

@Composable
fun PrayerTimeDaySelector(
    selectedDay: Long,
    onSelectedDayChange: (Long) -> Unit,
    modifier: Modifier = Modifier,
    isHijri: Boolean = false,
) {
    // Recomputed on every recomposition. The list state below uses selectedDay only as its initial
    // index on first composition, so later arrow presses move the highlight and title without
    // scrolling the row.
    val title = selectedDayTitle(selectedDay, isHijri)

    // Days are indexed by epoch day, so the list starts scrolled to the selected day
    val listState = rememberLazyListState(selectedDay.toInt())

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reports one epoch day earlier than the current selection, whatever part of the row
            // is visible; for example, 19000 becomes 18999.
            Icon(
                painter = painterResource(R.drawable.ic_previous_day),
                contentDescription = stringIconDescResource(R.string.previous_day),
                modifier = Modifier
                    .size(24.dp)
                    .rippleClickable(
                        onClick = {
                            AnalyticsLogger.logEvent("prayer_times_scr_previous_day")
                            onSelectedDayChange(selectedDay - 1)
                        }

                    ),
                tint = AppColors.primary,
            )
            // weight(1f) gives the title all the width between the two 24dp icons, centred.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = LocalAppTheme.current.textColorTitle,
                textAlign = TextAlign.Center,
                style = TextStyles.textXBigMedium
            )
            Icon(
                painter = painterResource(R.drawable.ic_next_day),
                contentDescription = stringIconDescResource(R.string.next_day),
                modifier = Modifier
                    .size(24.dp)
                    .rippleClickable(
                        onClick = {
                            AnalyticsLogger.logEvent("prayer_times_scr_next_day")
                            onSelectedDayChange(selectedDay + 1)
                        }

                    ),
                tint = AppColors.primary,
            )
        }


        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {

            // Creates Int.MAX_VALUE items whose index is the epoch day itself, so index 0 is
            // 1970-01-01 and no earlier date appears. The initial scroll index above relies on
            // this same mapping.
            items(Int.MAX_VALUE) {
                val day = it.toLong()
                val isSelected = selectedDay == day
                // The click reports the item index it, which is the same value as day.
                DayItem(day, isSelected, isHijri, onClick = {
                    AnalyticsLogger.logEvent("prayer_times_scr_day_click")
                    onSelectedDayChange(it.toLong())
                })
            }

        }
    }
}
