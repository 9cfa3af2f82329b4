/*
 * Checks that selectedDayTitle formats one epoch day as a Gregorian or a Hijri title, depending on
 * isHijri.
 */
package app.prayertimes

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrayerTimeDaySelectorTest {

    private val day = LocalDate.of(2024, 3, 11).toEpochDay()

    @Test
    fun titleFollowsTheChosenCalendar() {
        // 11 March 2024 is 1 Ramadan 1445 in the Umm al-Qura calendar.
        assertEquals("11 March, 2024", selectedDayTitle(day, isHijri = false))
        // The Hijri day is zero-padded to two digits, giving "01" for the first of the month.
        assertEquals("01 Ramadan, 1445", selectedDayTitle(day, isHijri = true))
    }
}
