/*
 * Defines the six daily times, each with a title resource id and an icon id. Each constant reads
 * its own time from a PrayerTimesOfDay, and the companion parses a constant name, returning null
 * if it fails.
 */
package com.prinovan.qibla.domain.model

import app.clock.TimeOfDay
import app.action.Drawables
import app.action.ResourceIds

enum class PrayerTimeType(
    val titleId: Int,
    val iconId: Int,
) {
    Fajr(
        titleId = ResourceIds.fajrTitle,
        iconId = Drawables.fajrIcon,
    ),
    Sunrise(
        titleId = ResourceIds.sunriseTitle,
        iconId = Drawables.sunriseIcon,
    ),
    Dhuhr(
        titleId = ResourceIds.dhuhrTitle,
        iconId = Drawables.dhuhrIcon,
    ),
    Asr(
        titleId = ResourceIds.asrTitle,
        iconId = Drawables.asrIcon,
    ),
    Maghrib(
        titleId = ResourceIds.maghribTitle,
        iconId = Drawables.maghribIcon,
    ),
    Isha(
        titleId = ResourceIds.ishaTitle,
        iconId = Drawables.ishaIcon,
    );

    /**
     * The when covers every constant with no else branch, so a new constant needs a branch here
     * and a matching field in PrayerTimesOfDay.
     */
    fun getPrayerTime(prayerTimes: PrayerTimesOfDay): TimeOfDay = when (this) {
        Fajr -> prayerTimes.fajr
        Sunrise -> prayerTimes.sunrise
        Dhuhr -> prayerTimes.dhuhr
        Asr -> prayerTimes.asr
        Maghrib -> prayerTimes.maghrib
        Isha -> prayerTimes.isha
    }

    companion object {
        /**
         * valueOf needs the exact constant name: "Asr" gives Asr, but "asr" throws, and the
         * exception is printed and turned into null.
         */
        fun valueOfOrNull(value: String): PrayerTimeType? = try {
            valueOf(value)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
