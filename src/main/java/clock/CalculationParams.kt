/*
 * Turns a java.time date, or today's, into the CivilDate that prayer times need.
 */
package clock

import app.clock.CivilDate
import java.time.LocalDate

/**
 * The date argument of PrayerTimesRepository.calculatePrayerTimes.
 */
object CalculationParams {
    /**
     * Uses the system clock in the default time zone.
     */
    fun paramsForToday(): CivilDate = paramsFor(LocalDate.now())

    fun paramsFor(date: LocalDate): CivilDate =
        CivilDate(date.year, date.monthValue, date.dayOfMonth)
}
