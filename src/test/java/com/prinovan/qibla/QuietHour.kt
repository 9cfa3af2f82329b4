package com.prinovan.qibla

import alarm.PrayerTimesAlarmScheduler
import app.util.TimeUtil
import clock.CalculationParams
import com.prinovan.qibla.data.repository.LocationRepository
import com.prinovan.qibla.data.repository.PrayerTimesRepository
import com.prinovan.qibla.platform.app.App

/**
 * Test support: sets the location on Mecca's latitude at the first longitude where no prayer of
 * today falls in this minute or the next 46. A prayer within 45 minutes gets no reminder (its
 * moment has passed) and one in this minute no alarm, so the alarm counts would otherwise depend
 * on the hour a test runs at. The prayer scheduler is an object that keeps the repositories of the
 * first App of the test run (startApp points them at its App's stores): the location is set there
 * and in [app]'s.
 */
fun moveAwayFromPrayerTimes(app: App) {
    fun schedulers(name: String): Any = PrayerTimesAlarmScheduler::class.java.getDeclaredField(name)
        .apply { isAccessible = true }.get(PrayerTimesAlarmScheduler)
    val prayerTimes = schedulers("prayerTimesRepository") as PrayerTimesRepository
    val location = schedulers("locationRepository") as LocationRepository
    val now = TimeUtil.currentMinutesOfDay()
    val longitude = (-180 until 180 step 10).map { it.toDouble() }.first { longitude ->
        val today = prayerTimes.calculatePrayerTimes(21.4225, longitude, CalculationParams.paramsForToday())
        listOf(today.fajr, today.sunrise, today.dhuhr, today.asr, today.maghrib, today.isha)
            .none { (it.totalMinutes - now + 1440) % 1440 <= 46 }
    }
    for (repository in listOf(location, app.component.locationRepository)) {
        repository.setLatitude(21.4225)
        repository.setLongitude(longitude)
    }
}
