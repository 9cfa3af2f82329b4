/*
 * Shows a three-column wheel picker for day, month and year, where each column is a vertical pager
 * and its current page stands for one date field. The day column's page count is worked out again
 * from the current month and year pages, and a helper handles leap years. A snapshot flow builds a
 * Calendar from the three current pages and passes its Date to the caller when the selection
 * changes. The initial Date is read only to choose each pager's starting page.
 */
package ui.datepicker

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.ui.modifier.rounded
import androidx.compose.ui.unit.times
import java.time.Month
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.abs

@Composable
fun ScrollDatePicker(
    initialDate: Date,
    onDateChanged: (Date) -> Unit,
    modifier: Modifier = Modifier
) {
    val calendar = remember { mutableStateOf(Calendar.getInstance().apply { time = initialDate }) }

    // The year pager's page index is the year itself
    val yearPagerState = rememberPagerState(
        initialPage = calendar.value.get(Calendar.YEAR),
        pageCount = { maxYear }
    )

    // Calendar.MONTH is zero-based, so January is page 0, and the page index goes straight back
    // into Calendar in the conversion helper.
    val monthPagerState = rememberPagerState(
        initialPage = calendar.value.get(Calendar.MONTH),
        pageCount = { monthNumber }
    )

    // DAY_OF_MONTH starts at 1, so the 15th opens on page 14. The page count comes from the month
    // and year pagers' current pages, so it changes between 28, 29, 30 and 31 as those columns
    // move.
    val dayPagerState = rememberPagerState(
        initialPage = calendar.value.get(Calendar.DAY_OF_MONTH) - 1,
        pageCount = { daysInMonthNumber(monthPagerState, yearPagerState) }
    )

    // Keyed on Unit, this collector starts once. The snapshot flow emits the first selection and
    // emits again whenever a current page read inside the block changes.
    LaunchedEffect(Unit) {
        snapshotFlow {
            convertBackToRegularDate(dayPagerState, monthPagerState, yearPagerState)
        }.collectLatest { updatedCalendar ->
            onDateChanged(updatedCalendar.time)
        }
    }

    Box(modifier = modifier) {

        // Highlight band behind the selected row
        Spacer(
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .fillMaxWidth()
                .height(50.dp)
                .rounded(10.dp)
                .background(Color(0xFFBEE8EE).copy(alpha = 0.88f))
        )

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The 250dp height minus 100dp of padding at top and bottom leaves one 50dp slot in
            // the middle. That slot matches the page size and the highlight band, so the current
            // page sits on the band.
            VerticalPager(
                state = dayPagerState,
                modifier = Modifier
                    .height(250.dp)
                    .weight(1f),
                contentPadding = PaddingValues(vertical = 100.dp),
                pageSize = PageSize.Fixed(50.dp)
            ) { page ->
                val currentPage = dayPagerState.currentPage
                // The distance from the selected page gives the wheel look. At distance 1 the
                // label is scaled to 0.75 and shifted 6dp right; at distance 2 it is scaled to 0.5
                // and shifted 12dp.
                val distance = abs(currentPage - page)

                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        modifier = Modifier
                            .offset(x = distance * 6.dp)
                            .scale(1f - distance * 0.25f),
                        text = "%02d".format(page + 1),
                        color = LocalAppTheme.current.textColorTitle,
                        style = TextStyles.textXLargeBold
                    )
                }
            }

            VerticalPager(
                state = monthPagerState,
                modifier = Modifier
                    .height(250.dp)
                    .weight(2f),
                contentPadding = PaddingValues(vertical = 100.dp),
                pageSize = PageSize.Fixed(50.dp)
            ) { page ->
                val currentPage = monthPagerState.currentPage
                val distance = abs(currentPage - page)

                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Month.of takes 1 to 12, so the zero-based page is shifted by one. The short
                    // standalone name follows the device's default locale.
                    Text(
                        modifier = Modifier
                            .scale(1f - distance * 0.25f),
                        text = Month.of(page + 1)
                            .getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault()),
                        color = LocalAppTheme.current.textColorTitle,
                        maxLines = 1,
                        style = TextStyles.textXLargeBold
                    )
                }
            }

            VerticalPager(
                state = yearPagerState,
                modifier = Modifier
                    .height(250.dp)
                    .weight(1f),
                contentPadding = PaddingValues(vertical = 100.dp),
                pageSize = PageSize.Fixed(50.dp)
            ) { page ->
                var currentPage = yearPagerState.currentPage
                // This column shifts labels left by 10dp per step, so its outer labels lean toward
                // the month column, mirroring the day column.
                val distance = abs(currentPage - page)

                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        modifier = Modifier
                            .offset(x = -(distance * 10).dp)
                            .scale(1f - distance * 0.25f),
                        text = page.toString(),
                        color = LocalAppTheme.current.textColorTitle,
                        style = TextStyles.textXLargeBold
                    )
                }
            }
        }
    }
}

/**
 * With 10000 pages, the year column covers pages, and so years, 0 through 9999.
 */
private val maxYear: Int = 10000
private val monthNumber: Int = 12

@OptIn(ExperimentalFoundationApi::class)
private fun daysInMonthNumber(monthPagerState: PagerState, yearPagerState: PagerState): Int {
    // Pager pages are zero-based, so one is added to compare against ordinary month numbers.
    val month = monthPagerState.currentPage + 1
    return when (month) {

        1, 3, 5, 7, 8, 10, 12 -> {
            31
        }

        2 -> {
            // The year pager's page is the year itself, so it feeds the leap-year test directly.
            if (isLeapYear(yearPagerState.currentPage)) {
                29
            } else {
                28
            }
        }

        else -> {
            30
        }
    }
}

private fun isLeapYear(year : Int) : Boolean {
    // This is the Gregorian rule: 2024 and 2000 are leap years, but 1900 is not, because it
    // divides by 100 and not by 400.
    return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)
}

@OptIn(ExperimentalFoundationApi::class)
private fun convertBackToRegularDate(
    dayPagerState: PagerState,
    monthPagerState: PagerState,
    yearPagerState: PagerState
) : Calendar {
    // A fresh instance starts at the current moment, so the time of day is that of the call. Only
    // year, month and day are overwritten below.
    val calendar = Calendar.getInstance()

    calendar.set(Calendar.YEAR, yearPagerState.currentPage)
    calendar.set(Calendar.MONTH, monthPagerState.currentPage)
    // Day pages are zero-based, so page 0 becomes the 1st.
    calendar.set(Calendar.DAY_OF_MONTH, dayPagerState.currentPage + 1)

    return calendar
}
