package com.prinovan.qibla.ui.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.action.Drawables
import app.prayer.PrayerTimesLoader

/**
 * Second prayer-time layout: the same content as the first on the prayer-time background.
 */
class GlanceWidgetPrayerTime2 : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = PrayerTimesLoader(Drawables.prayerTimeBackground)
}
