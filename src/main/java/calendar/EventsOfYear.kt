package calendar

import calendar.islamic.IslamicEvent
import java.time.chrono.HijrahDate

/**
 * The events of one Hijri year, month by month in calendar order, each with the epoch day it falls
 * on (the same day in every chronology). Months without events are left out.
 */
fun eventsOfYear(hijriYear: Int): List<EventsByMonth> =
    IslamicEvent.entries
        .groupBy { it.month }
        .toSortedMap()
        .map { (month, events) ->
            EventsByMonth(
                month = month,
                events = events.sortedBy { it.day }.map { event ->
                    EventAndDate(HijrahDate.of(hijriYear, event.month, event.day).toEpochDay(), event)
                }
            )
        }
