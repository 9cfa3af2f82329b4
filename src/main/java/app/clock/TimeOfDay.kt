/*
 * Immutable time of day with hour, minute and second fields, plus arithmetic, formatting and
 * conversions to and from java.time and Calendar. Fields are stored as given, with no
 * normalisation, so equality, hashing and compareTo all work field by field. totalSeconds gives
 * the flat count used for differences.
 */
package app.clock

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import kotlin.math.floor

class TimeOfDay(
    val hours: Int = 0,
    val minutes: Int = 0,
    private val seconds: Int = 0,
) {
    /**
     * Seconds are ignored here, so 01:30:59 gives 90.
     */
    val totalMinutes = hours * 60 + minutes
    val totalSeconds = seconds + minutes * 60 + hours * 3600


    // Wraps around midnight when other is later than this time.
    fun durationSince(other: TimeOfDay): TimeOfDay {
        val difference = totalSeconds - other.totalSeconds
        // For this 01:00:00 and other 23:00:00, the difference is -79,200 seconds; adding 86,400
        // gives 7,200, which is 02:00:00.
        val adjusted = if (difference < 0) difference + 24 * 3600 else difference
        val sec = adjusted % 60
        val min = (adjusted / 60) % 60
        val hour = adjusted / 3600
        return TimeOfDay(hour, min, sec)
    }

    /**
     * Builds midnight of the date with the minutes and seconds, then adds the hours in the system
     * zone, so hours above 23 roll into later days.
     */
    fun toMillis(date: CivilDate): LocalDateTime {
        return LocalDateTime.of(
            date.year,
            date.month,
            date.day,
            0,
            minutes,
            seconds
        ).atZone(ZoneId.systemDefault()).plusHours(hours.toLong()).toLocalDateTime()
    }

    fun formatTime(use24Hours: Boolean): String {
        return if (use24Hours) {
            String.format("%02d:%02d", hours % 24, minutes)
        } else {
            // Hours 0 to 11 are am; 12 stays "12 pm", and 15:05 becomes "03:05 pm".
            val isAm = hours / 12 == 0
            String.format(
                "%02d:%02d %s",
                if (hours != 12) hours % 12 else 12,
                minutes,
                if (isAm) "am" else "pm"
            )
        }
    }

    fun formatTimeNoPeriod(use24Hours: Boolean): String {
        return if (use24Hours) {
            String.format("%02d:%02d", hours % 24, minutes)
        } else {
            String.format(
                "%02d:%02d",
                if (hours != 12) hours % 12 else 12,
                minutes
            )
        }
    }

    /**
     * Compares fields in order without carrying between them, so it agrees with equals, which also
     * checks each field.
     */
    operator fun compareTo(other: TimeOfDay): Int {
        if (hours != other.hours) return hours - other.hours
        if (minutes != other.minutes) return minutes - other.minutes
        if (seconds != other.seconds) return seconds - other.seconds
        return 0
    }

    override fun toString(): String = String.format("%02d:%02d:%02d", hours, minutes, seconds)

    override fun hashCode(): Int = (hours * 31 + minutes) * 31 + seconds

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeOfDay) return false

        return hours == other.hours && minutes == other.minutes && seconds == other.seconds
    }

    companion object {

        fun now(): TimeOfDay {
            val calendar = Calendar.getInstance()
            return TimeOfDay(
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)
            )
        }

        /**
         * For example, 90 gives 01:30:00, with seconds left at zero.
         */
        fun fromMinutes(duration: Int): TimeOfDay {
            return TimeOfDay(duration / 60, duration % 60)
        }

        /**
         * Converts to epoch milliseconds in the system zone and back, so the fields match the
         * input's hour, minute and second in that zone.
         */
        fun fromLocalDateTime(localDateTime: LocalDateTime): TimeOfDay {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
            return TimeOfDay(
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)
            )
        }

        // Splits a decimal hour value (e.g. 1.5) into hours, minutes and seconds.
        fun fromDecimal(d: Double): TimeOfDay? {
            if (d.isInfinite() || d.isNaN()) return null
            val hours = floor(d)
            val minutes = floor((d - hours) * 60)
            // For 1.5, hours is 1, minutes is floor(0.5 × 60) = 30, and seconds is floor((1.5 −
            // 1.5) × 3600) = 0.
            val seconds = floor((d - (minutes / 60 + hours)) * 60 * 60)
            return TimeOfDay(hours.toInt(), minutes.toInt(), seconds.toInt())
        }
    }
}
