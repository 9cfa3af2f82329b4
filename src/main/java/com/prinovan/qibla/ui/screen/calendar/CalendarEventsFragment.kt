/*
 * Shows the calendar events Compose screen inside a fragment and wires its back callback to a
 * logged navigate-back. Dependencies are injected on attach, and the screen view is logged once
 * the view exists.
 */
package com.prinovan.qibla.ui.screen.calendar

import android.content.Context
import app.di.AppComponent
import app.util.AnalyticsLogger
import app.ads4.AdsManager
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import ui.base.BaseComposeFragment
import calendar.CalendarEventsScreen
import navigation.NavigationHelper

class CalendarEventsFragment : BaseComposeFragment() {

    /** No generated base: the fragment hands itself to the app's component when it attaches. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (generatedComponent() as AppComponent).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("calendar_events_scr")
    }

    private fun navigateBack() {
        // The click is logged before navigating, so the event is recorded even though this
        // fragment then leaves the screen.
        AnalyticsLogger.logEvent("calendar_events_scr_back_click")
        NavigationHelper.navigateBack(this)
    }

    @Composable
    override fun ComposeView() {
        CalendarEventsScreen(
            onBack = ::navigateBack
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from another screen reloads the banner for the
        // current activity.
        AdsManager.bannerInUse.load(requireActivity())
    }
}
