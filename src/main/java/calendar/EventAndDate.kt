/*
 * Links one IslamicEvent to the day it falls on, held as a Long.
 */
package calendar

import calendar.islamic.IslamicEvent

data class EventAndDate(
    val day: Long,
    val event: IslamicEvent
)
