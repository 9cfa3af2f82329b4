/*
 * Draws a Hijri year's events grouped by month. A saved year value drives the list: the selector
 * changes it, and eventsOfYear is rebuilt for the new year on recomposition. Each month
 * contributes a header row followed by its event rows.
 */
package calendar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.R
import app.theme.LocalAppTheme
import app.theme.TextStyles
import com.prinovan.qibla.ui.screen.calendar.component.events.CalendarEventEventItem
import com.prinovan.qibla.ui.screen.calendar.component.events.CalendarEventYearSelector
import java.time.chrono.HijrahChronology
import java.time.chrono.HijrahDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import topbar.CommonTopBar
import ui.base.BaseScreen

/**
 * Built once at file level; it formats the full month name of whatever date it is given.
 */
private val hijriMonthFormatter = DateTimeFormatter.ofPattern("MMMM")

/**
 * Lists the Islamic events of a Hijri year, starting on the current one; the year selector moves
 * a year back or forward.
 */
@Composable
fun CalendarEventsScreen(onBack: () -> Unit = {}) {
    BackHandler(onBack = onBack)
    // Starts on the current Hijri year from the system clock. The saved value keeps the chosen
    // year across recreation.
    val year = rememberSaveable {
        mutableIntStateOf(HijrahChronology.INSTANCE.dateNow().get(ChronoField.YEAR))
    }
    BaseScreen(
        topBar = {
            CommonTopBar(
                title = stringResource(R.string.eventsTitle),
                onBackClick = onBack
            )
        },
        content = {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The selector is the first row and moves the year by one in each direction.
                item {
                    CalendarEventYearSelector(
                        year = year.intValue,
                        onPreviousClick = { year.intValue -= 1 },
                        onNextClick = { year.intValue += 1 },
                        modifier = Modifier.padding(vertical = 12.dp)
                    )
                }
                // eventsOfYear lists only months that have events, so months without any get no
                // header.
                eventsOfYear(year.intValue).forEach { byMonth ->
                    item(key = "month-${year.intValue}-${byMonth.month}") {
                        // The header formats the first day of that Hijri month in the selected
                        // year.
                        Text(
                            text = hijriMonthFormatter.format(HijrahDate.of(year.intValue, byMonth.month, 1)),
                            color = LocalAppTheme.current.textColorTitle,
                            style = TextStyles.textLargeSemi,
                            modifier = Modifier.padding(horizontal = 18.dp)
                        )
                    }
                    // Keys join the year to the enum name, which is unique per event, so no two
                    // rows share a key.
                    items(byMonth.events, key = { "${year.intValue}-${it.event.name}" }) {
                        // epochDay is the event's date that eventsOfYear computed for this year.
                        CalendarEventEventItem(event = it.event, epochDay = it.day)
                    }
                }
            }
        }
    )
}
