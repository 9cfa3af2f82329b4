/*
 * Converts between java.util.Date and java.time values in the system default time zone. It also
 * reports the current minute of the day and the current epoch day.
 */
package app.util

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

object TimeUtil {

    fun currentMinutesOfDay(): Int {
        val now = LocalDateTime.now()
        // For example, 14:30 gives 60 * 14 + 30 = 870.
        return 60 * now.hour + now.minute
}

    fun currentEpochDay(): Long = LocalDate.now().toEpochDay()

    fun toDate(dateTime: LocalDateTime): Date = Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant())

    fun toEpochDay(date: Date): Long = toLocalDate(date).toEpochDay()

    fun toLocalDate(date: Date): LocalDate {
        val c = Calendar.getInstance()
        c.time = date
        // Calendar months are zero-based, so one is added to get LocalDate's 1–12 range.
        return LocalDate.of(
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH) + 1,
            c.get(Calendar.DAY_OF_MONTH),
        )
    }
}
