package calendar

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinovan.qibla.R

/**
 * Where the calendar screen leads: its events button opens the events of the Hijri year.
 */
object CalendarServices {
    fun eventsRoute(): NavDirections = ActionOnlyNavDirections(R.id.action_calendar_to_events)
}
