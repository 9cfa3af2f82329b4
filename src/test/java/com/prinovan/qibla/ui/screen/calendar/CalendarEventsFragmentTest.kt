/*
 * Opens the events screen in the app's navigation graph through OnboardHost, then checks that the
 * fragment on top is the events screen, that its title shows, and that at least one event's title
 * shows.
 */
package com.prinovan.qibla.ui.screen.calendar

import androidx.test.core.app.ApplicationProvider
import calendar.islamic.IslamicEvent
import com.prinovan.qibla.R
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.ui.screen.onboard.OnboardHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 70: the events screen opens in the app's navigation graph and lists the year's events. */
@RunWith(RobolectricTestRunner::class)
class CalendarEventsFragmentTest {

    @Test
    fun eventsScreenListsTheYearsEvents() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val host = OnboardHost(R.id.calendarEventsFragment)
        // 300 ms is 15 settle rounds, each moving the main looper 20 ms.
        host.settle(300)

        assertTrue(host.currentFragment is CalendarEventsFragment)
        val texts = host.texts()
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.eventsTitle)))
        // Any one IslamicEvent's title is enough; on failure the message lists every text found.
        assertTrue(texts.toString(), IslamicEvent.entries.any { texts.contains(app.getString(it.titleResId)) })
    }
}
