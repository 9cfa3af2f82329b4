/*
 * Models one month of java.time's HijrahChronology and derives the values a 7-column calendar grid
 * needs. These are the month length, the Monday-based column of day 1, the blank cells after the
 * last day, and the Gregorian epoch day of day 1. plusMonths, minusMonths and current() do their
 * month arithmetic in the chronology and return new instances.
 */
package calendar.islamic

import java.time.chrono.HijrahChronology
import java.time.chrono.HijrahDate

data class HijriMonth(private val month: Int, private val prolepticYear: Int) {

    /**
     * HijrahDate.of throws DateTimeException if the year or month is outside the chronology's
     * supported range, so the constructor fails for such input.
     */
    private val hijrahStart: HijrahDate = HijrahDate.of(prolepticYear, month, 1)
    private val gregorianStart: java.time.LocalDate = hijrahStart.run {
        java.time.LocalDate.ofEpochDay(toEpochDay())
    }

    val daysInMonth: Int = hijrahStart.lengthOfMonth()
    /**
     * DayOfWeek.value runs from 1 (Monday) to 7 (Sunday), so columns run from 0 (Monday) to 6
     * (Sunday), and the % 7 leaves that range unchanged.
     */
    val startWeekday: Int = (gregorianStart.dayOfWeek.value - 1) % 7
    /**
     * Example: a 30-day month starting on Wednesday (2) gives (2 + 30) % 7 = 4, so 3 blanks; a
     * month that fills its last row exactly gets none.
     */
    val trailingBlanks: Int = (7 - (startWeekday + daysInMonth) % 7) % 7
    val epochDay: Long = gregorianStart.toEpochDay()

    fun minusMonths(months: Int): HijriMonth =
        hijrahStart.minus(HijrahChronology.INSTANCE.period(0, months, 0)).run {
            HijriMonth(get(java.time.temporal.ChronoField.MONTH_OF_YEAR), get(java.time.temporal.ChronoField.YEAR))
        }

    fun plusMonths(months: Int): HijriMonth =
        hijrahStart.plus(HijrahChronology.INSTANCE.period(0, months, 0)).run {
            HijriMonth(get(java.time.temporal.ChronoField.MONTH_OF_YEAR), get(java.time.temporal.ChronoField.YEAR))
        }

    companion object {
        fun current(): HijriMonth {
            // This uses the system clock and default time zone.
            val today = java.time.LocalDate.now()
            val hijrahNow = HijrahChronology.INSTANCE.date(today)
            return HijriMonth(
                hijrahNow.get(java.time.temporal.ChronoField.MONTH_OF_YEAR),
                hijrahNow.get(java.time.temporal.ChronoField.YEAR),
            )
        }
    }
}
