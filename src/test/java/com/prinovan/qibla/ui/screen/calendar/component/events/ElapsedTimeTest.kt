/*
 * Checks the English wording of formatElapsedTime against a fixed today, for the same day, one day
 * ahead, three days back and 400 days back.
 */
package com.prinovan.qibla.ui.screen.calendar.component.events

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ElapsedTimeTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A fixed date keeps the expected strings independent of the real clock.
     */
    private val today = LocalDate.of(2025, 3, 1)

    @Test
    fun futureDaysReadInXDaysAndPastDaysXDaysAgo() {
        assertEquals("Today", formatElapsedTime(context, today, today))
        assertEquals("In 1 day", formatElapsedTime(context, today.plusDays(1), today))
        assertEquals("3 days ago", formatElapsedTime(context, today.minusDays(3), today))
        // 400 days back reads as one year and 35 days, so the years and the leftover days show
        // together.
        assertEquals("1 year 35 days ago", formatElapsedTime(context, today.minusDays(400), today))
    }
}
