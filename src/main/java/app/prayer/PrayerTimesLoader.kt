package app.prayer

import app.action.Drawables

/**
 * The prayer-time widget. Both layouts are this class with another background, so the one
 * updateAll in PrayerTimesState.loadAll redraws the widgets of both receivers.
 */
class PrayerTimesLoader(layoutRes: Int = Drawables.widgetBackground) : PrayerTimeWidget(layoutRes)
