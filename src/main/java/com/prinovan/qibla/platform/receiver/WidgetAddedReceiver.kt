package com.prinovan.qibla.platform.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.AnalyticsLogger

/**
 * The success callback of WidgetSettingsFragment's pin request: the launcher sends it once the user
 * has placed the widget.
 */
class WidgetAddedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AnalyticsLogger.logEvent("widget_settings_scr_widget_added")
    }
}
