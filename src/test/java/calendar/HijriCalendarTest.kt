/*
 * Checks HijriMonth month arithmetic across a year boundary, the blank cells that pad its calendar
 * grid, and the ordering and dates of eventsOfYear.
 */
package calendar

import calendar.islamic.HijriMonth
import calendar.islamic.IslamicEvent
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HijriCalendarTest {

    @Test
    fun nextMonthAfterDhulHijjaIsMuharramOfTheNextYearOnItsGregorianDay() {
        // Month 12 plus one wraps to month 1 of the next year.
        val muharram = HijriMonth(12, 1446).plusMonths(1)
        assertEquals(HijriMonth(1, 1447), muharram)
        assertEquals(LocalDate.of(2025, 6, 26).toEpochDay(), muharram.epochDay)
        assertEquals(HijriMonth(12, 1446), muharram.minusMonths(1))
    }

    @Test
    fun blanksFillOnlyTheRowsTheMonthLeavesOpen() {
        (1..12).map { HijriMonth(it, 1446) }.forEach { month ->
            assertTrue(month.trailingBlanks in 0..6)
            // Leading blanks, days and trailing blanks must fill whole weeks: for example, a start
            // of 3 with 30 days gives 33, so 2 trailing blanks make 35.
            assertEquals(0, (month.startWeekday + month.daysInMonth + month.trailingBlanks) % 7)
        }
    }

    @Test
    fun eventsOfAYearCarryTheirGregorianDaysInCalendarOrder() {
        val year = eventsOfYear(1446)
        assertEquals(year.map { it.month }.sorted(), year.map { it.month })
        val ramadan = year.first { it.month == 9 }.events
        assertEquals(IslamicEvent.Ramadan, ramadan.first().event)
        assertEquals(LocalDate.of(2025, 3, 1).toEpochDay(), ramadan.first().day)
        // The event counts across the year add up to the number of IslamicEvent entries.
        assertEquals(IslamicEvent.entries.size, year.sumOf { it.events.size })
    }
}
