package app.clock

import app.astronomy.AngleMath
import app.astronomy.JulianDayConverter
import app.astronomy.Multiplicity
import app.astronomy.SunPosition
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

/**
 * The six prayer times of one date at one place, as times of day in the device's time zone,
 * rounded to the nearest minute.
 *
 * The Sun's transit, rising and setting follow Meeus, Astronomical Algorithms, chapter 15, with the
 * Sun's position on the day before, the day and the day after (SunPosition at 0h UT).
 * - Dhuhr: transit. Sunrise and Maghrib: the Sun's centre at -0.833° (refraction and semidiameter).
 * - Asr: the Sun at the altitude where a shadow is its noon length plus one (Shafi) or two
 *   (Hanafi) times the object's length.
 * - Fajr and Isha: the Sun at the method's depression angle, or Isha a fixed interval after
 *   Maghrib. The high-latitude rule bounds both by a portion of the night (sunset to the next
 *   sunrise): Fajr no earlier than sunrise minus it, Isha no later than sunset plus it; where the
 *   angle is never reached the bound is the time.
 * - The method's minute adjustments are added last.
 * Where the Sun does not rise or set that day (polar day or night) no times exist, and all six are
 * 00:00, as PrayerTimesOfDay holds them by default.
 */
class PrayerTimesCalculator(
    coordinates: Coordinates,
    date: CivilDate,
    config: PrayerConfig,
) {
    val fajr: TimeOfDay
    val sunrise: TimeOfDay
    val dhuhr: TimeOfDay
    val asr: TimeOfDay
    val maghrib: TimeOfDay
    val isha: TimeOfDay

    init {
        val method = config.method
        val today = SolarDay(coordinates, LocalDate.of(date.year, date.month, date.day))
        val tomorrow = SolarDay(coordinates, today.date.plusDays(1))

        val transit = today.transit()
        val sunriseTime = today.timeAtAltitude(SUN_RISE_ALTITUDE, afterTransit = false)
        val sunsetTime = today.timeAtAltitude(SUN_RISE_ALTITUDE, afterTransit = true)
        val tomorrowSunrise = tomorrow.timeAtAltitude(SUN_RISE_ALTITUDE, afterTransit = false)
        val asrTime = today.afternoon(config.themeMode.shadowLength)

        val times: List<Long>? =
            if (transit == null || sunriseTime == null || sunsetTime == null ||
                tomorrowSunrise == null || asrTime == null
            ) {
                null
            } else {
                val nightPortion = (config.language.nightPortion * (tomorrowSunrise - sunsetTime)).toLong()

                val safeFajr = sunriseTime - nightPortion
                val fajrTime = today.timeAtAltitude(-method.fajrAngle, afterTransit = false)
                    ?.takeIf { it >= safeFajr } ?: safeFajr

                val ishaTime = if (method.ishaInterval > 0) {
                    sunsetTime + method.ishaInterval * 60L
                } else {
                    val safeIsha = sunsetTime + nightPortion
                    today.timeAtAltitude(-method.ishaAngle, afterTransit = true)
                        ?.takeIf { it <= safeIsha } ?: safeIsha
                }

                listOf(fajrTime, sunriseTime, transit, asrTime, sunsetTime, ishaTime)
                    .mapIndexed { index, time -> time + method.adjustments[index] * 60L }
            }

        val local = times?.map { toLocalTimeOfDay(it) } ?: List(6) { TimeOfDay() }
        fajr = local[0]
        sunrise = local[1]
        dhuhr = local[2]
        asr = local[3]
        maghrib = local[4]
        isha = local[5]
    }

    private fun toLocalTimeOfDay(epochSecond: Long): TimeOfDay {
        // Half a minute or more rounds up.
        val rounded = Math.floorDiv(epochSecond + 30, 60L) * 60
        val time = Instant.ofEpochSecond(rounded).atZone(ZoneId.systemDefault())
        return TimeOfDay(time.hour, time.minute)
    }

    private companion object {
        const val SUN_RISE_ALTITUDE = -50.0 / 60.0
    }
}

/**
 * The Sun over one UT date at one place. Times are epoch seconds, or null where the Sun never
 * reaches the altitude asked for.
 */
private class SolarDay(private val coordinates: Coordinates, val date: LocalDate) {
    private val angles = AngleMath.instance
    private val julianDay =
        JulianDayConverter.instance.toJulianDay(date.year, date.monthValue, date.dayOfMonth, 0.0)
    private val previous = SunPosition(julianDay - 1)
    private val sun = SunPosition(julianDay)
    private val next = SunPosition(julianDay + 1)

    /** Fraction of the day of the approximate transit (Meeus 15.2). */
    private val approximateTransit = angles.modulo(
        (sun.rightAscension - coordinates.longitude - sun.siderealTime) / 360, 1.0
    )

    fun transit(): Long? {
        val m = approximateTransit
        val siderealTime = angles.normalizeDegrees(sun.siderealTime + 360.985647 * m)
        val rightAscension = angles.normalizeDegrees(
            interpolateAngles(sun.rightAscension, previous.rightAscension, next.rightAscension, m)
        )
        val hourAngle = angles.normalizeSignedDegrees(siderealTime + coordinates.longitude - rightAscension)
        return toEpochSecond((m - hourAngle / 360) * 24)
    }

    /** The time the Sun's centre stands at altitude (degrees) before or after transit. */
    fun timeAtAltitude(altitude: Double, afterTransit: Boolean): Long? {
        val latitude = angles.toRadians(coordinates.latitude)
        val declination = angles.toRadians(sun.declination)
        val cosH0 = (sin(angles.toRadians(altitude)) - sin(latitude) * sin(declination)) /
            (cos(latitude) * cos(declination))
        if (cosH0 < -1.0 || cosH0 > 1.0) return null
        val h0 = angles.toDegrees(acos(cosH0))

        val m = if (afterTransit) approximateTransit + h0 / 360 else approximateTransit - h0 / 360
        val siderealTime = angles.normalizeDegrees(sun.siderealTime + 360.985647 * m)
        val rightAscension = angles.normalizeDegrees(
            interpolateAngles(sun.rightAscension, previous.rightAscension, next.rightAscension, m)
        )
        val delta = angles.toRadians(
            interpolate(sun.declination, previous.declination, next.declination, m)
        )
        val hourAngle = angles.toRadians(siderealTime + coordinates.longitude - rightAscension)
        val reached = angles.toDegrees(
            asin(sin(latitude) * sin(delta) + cos(latitude) * cos(delta) * cos(hourAngle))
        )
        val correction = (reached - altitude) / (360 * cos(delta) * cos(latitude) * sin(hourAngle))
        return toEpochSecond((m + correction) * 24)
    }

    /** Asr: the altitude at which a shadow is shadowLength times the object plus its noon shadow. */
    fun afternoon(shadowLength: Multiplicity): Long? {
        val noonZenith = abs(coordinates.latitude - sun.declination)
        val altitude = angles.toDegrees(atan(1.0 / (shadowLength.factor + tan(angles.toRadians(noonZenith)))))
        return timeAtAltitude(altitude, afterTransit = true)
    }

    private fun toEpochSecond(hoursUt: Double): Long? {
        if (hoursUt.isNaN() || hoursUt.isInfinite()) return null
        return date.toEpochDay() * 86400 + floor(hoursUt * 3600).toLong()
    }

    /** Meeus 3.3, for values at equal steps before and after; factor in steps. */
    private fun interpolate(value: Double, previous: Double, next: Double, factor: Double): Double {
        val a = value - previous
        val b = next - value
        return value + factor / 2 * (a + b + factor * (b - a))
    }

    private fun interpolateAngles(value: Double, previous: Double, next: Double, factor: Double): Double {
        val a = angles.normalizeDegrees(value - previous)
        val b = angles.normalizeDegrees(next - value)
        return value + factor / 2 * (a + b + factor * (b - a))
    }
}
