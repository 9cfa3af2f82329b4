/*
 * Shows a list of home-screen widgets and, when one is tapped, asks the launcher to pin the
 * matching Glance widget. pinWidget maps the tap index from WidgetSettingsScreen to a widget
 * receiver class. The pin request carries a broadcast PendingIntent aimed at WidgetAddedReceiver,
 * which the system sends once the widget is pinned. Unlike the other settings screens, back
 * navigation here goes straight back without an interstitial.
 */
package com.prinovan.qibla.ui.screen.settings

import android.content.Context
import app.di.AppComponent
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.lifecycle.lifecycleScope
import app.ads4.AdsManager
import navigation.NavigationHelper
import app.prideno.ScreenHelper
import app.settings.WidgetSettingsScreen
import app.util.AnalyticsLogger
import com.prinovan.qibla.platform.receiver.WidgetAddedReceiver
import com.prinovan.qibla.ui.widget.GlanceWidgetDuasOfTheDay
import com.prinovan.qibla.ui.widget.GlanceWidgetPrayerTime1
import com.prinovan.qibla.ui.widget.GlanceWidgetPrayerTime2
import kotlinx.coroutines.launch
import ui.base.BaseComposeFragment

class WidgetSettingsFragment : BaseComposeFragment() {

    /** No generated base: the fragment hands itself to the app's component when it attaches. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (generatedComponent() as AppComponent).inject(this)
    }

    @Composable
    override fun ComposeView() {
        WidgetSettingsScreen(
            onBackClick = {
                AnalyticsLogger.logEvent("widget_settings_scr_back_click")
                NavigationHelper.navigateBack(this)
            },
            onWidgetClick = { index ->
                AnalyticsLogger.logEvent("widget_settings_scr_widget_click")
                pinWidget(index)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        AnalyticsLogger.logEvent("widget_settings_scr")
    }

    override fun onResume() {
        super.onResume()
        AdsManager.bannerInUse.load(requireActivity())
    }

    private fun pinWidget(index: Int) {
        // Only indices 0 to 2 map to a widget; any other index, for example 3, returns here and no
        // pin is requested.
        val widgetToPin = when (index) {
            0 -> GlanceWidgetPrayerTime1::class.java
            1 -> GlanceWidgetPrayerTime2::class.java
            2 -> GlanceWidgetDuasOfTheDay::class.java
            else -> return
        }

        // requestPinGlanceAppWidget is a suspending call, so it runs in a coroutine tied to the
        // fragment's lifecycle and is cancelled when that lifecycle ends.
        lifecycleScope.launch {
            val appWidgetManager = GlanceAppWidgetManager(requireContext())
            val pinningIntent = Intent(requireContext(), WidgetAddedReceiver::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every widget
            // type. FLAG_IMMUTABLE is required for PendingIntents on newer Android versions.
            val successCallback = PendingIntent.getBroadcast(
                /* context = */ requireContext(),
                /* requestCode = */ 0,
                /* intent = */ pinningIntent,
                /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            appWidgetManager.requestPinGlanceAppWidget(
                receiver = widgetToPin,
                successCallback = successCallback
            )
        }
    }
}
