/*
 * Computes one day's prayer times for a position. The coordinates and the settings from
 * SettingsRepository go into PrayerTimesCalculator, and its six times are copied into a
 * PrayerTimesOfDay.
 */
package com.prinovan.qibla.data.repository

import app.clock.CivilDate
import app.clock.Coordinates
import app.clock.PrayerConfig
import app.clock.PrayerTimesCalculator
import com.prinovan.qibla.domain.model.PrayerTimesOfDay

class PrayerTimesRepository(private val settingsRepository: SettingsRepository) {

    fun calculatePrayerTimes(
        latitude: Double,
        longitude: Double,
        date: CivilDate,
    ): PrayerTimesOfDay {
        val coordinates = Coordinates(latitude, longitude)

        // Settings are read again on every call, so a changed calculation method, theme mode or
        // language applies to the next calculation without rebuilding this repository.
        val config =
            PrayerConfig(
                method = settingsRepository.calculationMethod,
                themeMode = settingsRepository.getThemeMode(),
                language = settingsRepository.homeLanguageValue,
            )

        val calculator = PrayerTimesCalculator(coordinates, date, config)

        return PrayerTimesOfDay(
            fajr = calculator.fajr,
            sunrise = calculator.sunrise,
            dhuhr = calculator.dhuhr,
            asr = calculator.asr,
            maghrib = calculator.maghrib,
            isha = calculator.isha,
        )
    }

    companion object
}
