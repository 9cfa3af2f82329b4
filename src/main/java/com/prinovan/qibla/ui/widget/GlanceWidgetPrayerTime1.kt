package com.prinovan.qibla.ui.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.prayer.PrayerTimesLoader

/**
 * First prayer-time layout: the previous, next and next-after prayer on the default background.
 */
class GlanceWidgetPrayerTime1 : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = PrayerTimesLoader()
}
