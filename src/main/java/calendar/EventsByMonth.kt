/*
 * Groups EventAndDate entries under a single month number, in list order.
 */
package calendar

data class EventsByMonth(
    val month: Int,
    val events: List<EventAndDate>
)
