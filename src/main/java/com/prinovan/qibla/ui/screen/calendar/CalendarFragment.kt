/*
 * Hosts the calendar Compose screen, sets a light status bar and logs the view once it exists;
 * each resume shows the menu interstitial and reloads the banner.
 */
package com.prinovan.qibla.ui.screen.calendar

import app.util.AnalyticsLogger
import app.ads4.AdsManager
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import calendar.CalendarScreen
import com.prinovan.qibla.platform.app.App
import app.prideno.ScreenHelper

class CalendarFragment : CalendarFragmentBase() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        AnalyticsLogger.logEvent("calendar_scr")
    }

    @Composable
    override fun ComposeView() {
        CalendarScreen()
    }

    override fun onResume() {
        super.onResume()
        // This takes the application instance, while the banner load below takes the activity.
        AdsManager.interMenu.show(App.instance)
        AdsManager.bannerInUse.load(requireActivity())
    }

}
