/*
 * Draws a header row with previous and next arrows around two stacked lines showing the selected
 * day in the Hijri and Gregorian calendars. Both dates come from one epoch day derived from
 * hijriMonth.epochDay and the 1-based day, so the two lines name the same day. Arrow taps go
 * through private helpers that log an analytics event and then call the caller's callback. The
 * composable keeps no state of its own, so the caller must change hijriMonth or day to move the
 * header.
 */
package ui.calendar.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.theme.AppColors
import app.theme.TextStyles
import app.theme.LocalAppTheme
import app.ui.modifier.rippleClickable
import app.util.AnalyticsLogger
import app.util.stringIconDescResource
import calendar.islamic.HijriMonth
import java.time.LocalDate
import java.time.chrono.HijrahChronology
import java.time.format.DateTimeFormatter

/**
 * Built once at file level and used for both dates; DateTimeFormatter is immutable, so one
 * instance serves every recomposition.
 */
private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM, yyyy")

@Composable
fun CalendarMonthSelector(
    day: Int,
    hijriMonth: HijriMonth,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Offset from the month's first epoch day to the selected day
    val epochDay = hijriMonth.epochDay + day - 1L
    // Epoch day 0 is 1970-01-01; for example, hijriMonth.epochDay 20000 with day 3 gives epoch day
    // 20002.
    val gregorianDate = LocalDate.ofEpochDay(epochDay)
    // dateEpochDay throws DateTimeException when the epoch day lies outside the range that
    // HijrahChronology supports.
    val hijriDate = HijrahChronology.INSTANCE.dateEpochDay(epochDay)
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally)
    ) {
        Icon(
            painter = painterResource(Drawables.previousIcon),
            contentDescription = stringIconDescResource(ResourceIds.previousMonthDescription),
            modifier = Modifier
                .size(24.dp)
                .rippleClickable {
                    previousMonthClick(onPreviousClick)
                },
            tint = AppColors.primary
        )
        // weight(1f) gives the date column all the width left after the two 24 dp arrows, which
        // keeps the arrows at the row edges.
        Column(
            modifier = Modifier.weight(1.0f),
            verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = hijriDate.format(dateFormatter),
                style = TextStyles.createTextStyle(12, 500, LocalAppTheme.current.textColorTitle)
            )
            Text(
                text = gregorianDate.format(dateFormatter),
                style = TextStyles.createTextStyle(12, 300, LocalAppTheme.current.textColor)
            )
        }
        Icon(
            painter = painterResource(Drawables.nextIcon),
            contentDescription = stringIconDescResource(ResourceIds.nextMonthDescription),
            modifier = Modifier
                .size(24.dp)
                .rippleClickable {
                    nextMonthClick(onNextClick)
                },
            tint = AppColors.primary
        )
    }
}

/**
 * Logs the event before running the callback, so the tap is recorded even if the callback throws.
 */
private fun previousMonthClick(onPreviousClick: () -> Unit) {
    AnalyticsLogger.logEvent("calendar_scr_previous_month_click")
    onPreviousClick()
}

private fun nextMonthClick(onNextClick: () -> Unit) {
    AnalyticsLogger.logEvent("calendar_scr_next_month_click")
    onNextClick()
}
