package com.prinovan.qibla.ui.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.prayer.PrayerTimesState
import app.prayer.WidgetDuasOfTheDay

class GlanceWidgetDuasOfTheDay : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = WidgetDuasOfTheDay()

    /**
     * The dua widget does not load by itself (unlike the prayer-time widget's provideGlance), so a
     * new or updated widget starts the load that fills PrayerTimesState.duas and redraws it.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        PrayerTimesState.loadAll()
    }
}
