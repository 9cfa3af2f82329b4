/*
 * Shows one Islamic calendar event as a tappable row: a badge with the Gregorian month and day,
 * the title above its Hijrah date, and a text on the right giving the distance from today. Every
 * date comes from the single epochDay argument. Tapping the row toggles a saved flag that animates
 * the description in or out. formatElapsedTime builds the relative text from string and plural
 * resources, so it needs a Context.
 */
package com.prinovan.qibla.ui.screen.calendar.component.events

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.PluralIds
import app.action.ResourceIds
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.ui.modifier.background
import app.ui.modifier.rounded
import calendar.islamic.IslamicEvent
import java.time.LocalDate
import java.time.chrono.HijrahChronology
import java.time.format.DateTimeFormatter
import kotlin.math.abs

/**
 * Built once at file level and shared by every item; DateTimeFormatter is immutable, and these
 * patterns use the default locale for month names.
 */
private val monthFormatter = DateTimeFormatter.ofPattern("MMM")
private val dayFormatter = DateTimeFormatter.ofPattern("dd")
/**
 * Applied to the Hijrah date, so it prints that calendar's day, month name and year, not the
 * Gregorian ones.
 */
private val fullDateFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy")

@Composable
fun CalendarEventEventItem(
    event: IslamicEvent,
    epochDay: Long,
    modifier: Modifier = Modifier
) {
    // rememberSaveable keeps this flag across configuration changes; each tap on the row flips it.
    var expanded by rememberSaveable { mutableStateOf(false) }
    val date = remember(epochDay) { LocalDate.ofEpochDay(epochDay) }
    // Keyed on epochDay like date, so the conversion reruns only for a new day; HijrahChronology
    // throws DateTimeException for days outside its supported range.
    val hijrahDate = remember(epochDay) {
        val dt = HijrahChronology.INSTANCE
        dt.dateEpochDay(epochDay)
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { expanded = !expanded }
            .padding(horizontal = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {

            Column(
                modifier = Modifier
                    .size(40.dp)
                    .rounded(radius = 8.dp)
                    .background(0xFFF3F6FC),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = monthFormatter.format(date),
                    color = Color.Black,
                    style = TextStyles.textTinyMedium,
                )
                Text(
                    text = dayFormatter.format(date),
                    color = Color.Black,
                    style = TextStyles.textTinyMedium,
                )
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 6.dp),
            ) {

                // Limited to one line; basicMarquee with Int.MAX_VALUE iterations keeps scrolling
                // a title wider than the space.
                Text(
                    text = stringResource(event.titleResId),
                    color = LocalAppTheme.current.textColor2,
                    style = TextStyles.textTinyMedium,
                    maxLines = 1,
                    modifier = Modifier.basicMarquee(iterations = Int.MAX_VALUE)
                )
                Text(
                    text = fullDateFormatter.format(hijrahDate),
                    color = LocalAppTheme.current.subTextColor,
                    style = TextStyles.textSuperTiny,
                    maxLines = 1,
                    modifier = Modifier.basicMarquee(iterations = Int.MAX_VALUE)
                )
            }
            val c = LocalContext.current
            // LocalDate.now() uses the system clock and default zone and is read again on each
            // recomposition.
            Text(
                text = formatElapsedTime(c, date, LocalDate.now()),
                color = LocalAppTheme.current.subTextColor,
                style = TextStyles.textSuperTiny,
            )
        }
        // The description is composed only while expanded is true.
        AnimatedVisibility(
            visible = expanded,
            content = {
                Text(
                    text = stringResource(event.descriptionResId),
                    color = LocalAppTheme.current.textColor2,
                    style = TextStyles.textTinyMedium,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
        )
    }

}

// Describes how far the date lies from now, in years and days.
internal fun formatElapsedTime(context: Context, date: LocalDate, now: LocalDate): String {
    // The day count is positive when date is after now. Years are fixed 365-day blocks. With diff
    // 400, numYears is 1 and numDays is 35. With diff -400 they are -1 and -35, because Kotlin's %
    // keeps the dividend's sign, so abs is used below.
    val diff = date.toEpochDay() - now.toEpochDay()
    val numYears = diff / 365L
    val numDays = diff % 365L
    return buildString {
        if (diff == 0L) {
            append(context.getString(ResourceIds.sameDayLabel))
        } else {
            if (diff > 0L) {
                append(context.getString(ResourceIds.futurePrefix))
                append(" ")
            }
            // Years are left out under 365 days, but days are always written, so diff 365 gives 1
            // year and then 0 days; getQuantityString picks each noun for its count.
            if (abs(numYears) > 0L) {
                append(abs(numYears))
                append(" ")
                append(context.resources.getQuantityString(PluralIds.years, abs(numYears).toInt()))
                append(" ")
            }
            append(abs(numDays))
            append(" ")
            append(context.resources.getQuantityString(PluralIds.days, abs(numDays).toInt()))
            // Future dates get the prefix and past dates the suffix, so diff -400 reads as 1,
            // years, 35, days, then the past suffix.
            if (diff < 0L) {
                append(" ")
                append(context.getString(ResourceIds.pastSuffix))
            }
        }
    }
}
