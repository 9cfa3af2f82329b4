/*
 * Holds the six times of one day, each defaulting to TimeOfDay(), and is Serializable. Callers can
 * read a time by position or find the time just after or just before a given time. The lookups
 * assume the fields rise in order from fajr to isha.
 */
package com.prinovan.qibla.domain.model

import app.clock.TimeOfDay
import java.io.Serializable

data class PrayerTimesOfDay(
    val fajr: TimeOfDay = TimeOfDay(),
    val sunrise: TimeOfDay = TimeOfDay(),
    val dhuhr: TimeOfDay = TimeOfDay(),
    val asr: TimeOfDay = TimeOfDay(),
    val maghrib: TimeOfDay = TimeOfDay(),
    val isha: TimeOfDay = TimeOfDay(),
) : Serializable {

    /**
     * The position wraps modulo 6, so 7 gives sunrise. A negative position leaves a negative
     * remainder, for example -1 % 6 = -1, and falls to fajr.
     */
    operator fun get(position: Int): TimeOfDay {
        return when (position % 6) {
            0 -> fajr
            1 -> sunrise
            2 -> dhuhr
            3 -> asr
            4 -> maghrib
            5 -> isha
            else -> fajr
        }
    }

    /**
     * Returns the first time strictly later than the given one, so a time equal to asr yields
     * Maghrib. At or after isha it returns null.
     */
    fun getNextPrayerTime(time: TimeOfDay): Pair<PrayerTimeType, TimeOfDay>? {
        if (time < fajr) return PrayerTimeType.Fajr to fajr
        if (time < sunrise) return PrayerTimeType.Sunrise to sunrise
        if (time < dhuhr) return PrayerTimeType.Dhuhr to dhuhr
        if (time < asr) return PrayerTimeType.Asr to asr
        if (time < maghrib) return PrayerTimeType.Maghrib to maghrib
        if (time < isha) return PrayerTimeType.Isha to isha
        return null
    }


    /**
     * Mirrors getNextPrayerTime, scanning down from isha for the first time strictly earlier. At
     * or before fajr it returns null.
     */
    fun getPreviousPrayerTime(time: TimeOfDay): Pair<PrayerTimeType, TimeOfDay>? {
        if (time > isha) return PrayerTimeType.Isha to isha
        if (time > maghrib) return PrayerTimeType.Maghrib to maghrib
        if (time > asr) return PrayerTimeType.Asr to asr
        if (time > dhuhr) return PrayerTimeType.Dhuhr to dhuhr
        if (time > sunrise) return PrayerTimeType.Sunrise to sunrise
        if (time > fajr) return PrayerTimeType.Fajr to fajr
        return null
    }
}
