package premium.benefits

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.action.ActionIds
import com.prinovan.qibla.R

/**
 * The four tabs of the bottom bar (the centre button is apart): the destination the tab opens, the
 * graph that keeps it highlighted, its icons and its label.
 */
enum class BottomTab(
    val destinationId: Int,
    val graphId: Int,
    val actionId: Int,
    val icon: Int,
    val selectedIcon: Int,
    val title: Int,
) {
    Home(ActionIds.homeDestination, ActionIds.homeDestination, ActionIds.actionHome,
        R.drawable.ic_tab_home, R.drawable.ic_tab_home_selected, R.string.home),
    Quran(ActionIds.quranDestination, ActionIds.quranDestination, ActionIds.QURAN,
        R.drawable.ic_tab_quran, R.drawable.ic_tab_quran_selected, R.string.quran),
    PrayerTimes(ActionIds.prayerTimesDestination, ActionIds.prayerTimesDestination, ActionIds.SEVENTH_ACTION,
        R.drawable.ic_tab_prayer_times, R.drawable.ic_tab_prayer_times_selected, R.string.prayer_times),
    Calendar(ActionIds.calendarDestination, ActionIds.calendarDestination, ActionIds.actionCalendar,
        R.drawable.ic_tab_calendar, R.drawable.ic_tab_calendar_selected, R.string.calendar);

    val directions: NavDirections get() = ActionOnlyNavDirections(actionId)
}
