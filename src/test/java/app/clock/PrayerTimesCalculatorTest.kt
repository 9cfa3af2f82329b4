/*
 * Compares PrayerTimesCalculator with the adhan library for fixed places and dates, and checks a
 * few relations among its own times. calculate sets the default time zone to the place's zone
 * before building the calculator. adhan converts the library's instants into minutes of the day in
 * that same zone, so both lists hold six values in the order Fajr, Sunrise, Dhuhr, Asr, Maghrib,
 * Isha. restoreZone puts the saved default zone back after each test. Differences are measured
 * around the 24-hour clock, so times on either side of midnight compare correctly.
 */
package app.clock

import com.batoulapps.adhan.Madhab
import com.batoulapps.adhan.data.DateComponents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.min
import com.batoulapps.adhan.CalculationMethod as AdhanMethod
import com.batoulapps.adhan.Coordinates as AdhanCoordinates
import com.batoulapps.adhan.HighLatitudeRule as AdhanRule
import com.batoulapps.adhan.PrayerTimes as AdhanPrayerTimes

/**
 * The calculator against the adhan library (com.batoulapps.adhan 1.2.1) as an oracle, with the
 * settings PrayerTimesRepository passes (method, juristic school, high-latitude rule). Times are
 * read in the device's time zone, so each case sets it.
 */
class PrayerTimesCalculatorTest {
    /**
     * Read when the test instance is created, before any case changes the default zone.
     */
    private val savedZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(savedZone)

    private class Place(val name: String, val latitude: Double, val longitude: Double, val zone: String)

    private val makkah = Place("Makkah", 21.4225, 39.8262, "Asia/Riyadh")
    private val newYork = Place("New York", 40.7128, -74.0060, "America/New_York")
    private val london = Place("London", 51.5074, -0.1278, "Europe/London")
    private val karachi = Place("Karachi", 24.8607, 67.0011, "Asia/Karachi")

    private fun calculate(
        place: Place,
        date: CivilDate,
        method: CalculationMethod,
        juristic: Juristic = Juristic.Shafi,
        rule: EnumPreference = EnumPreference.MiddleOfTheNight,
    ): List<TimeOfDay> {
        // Set before the calculator is built; otherwise the result would vary with the zone of the
        // machine running the tests.
        TimeZone.setDefault(TimeZone.getTimeZone(place.zone))
        val calculator = PrayerTimesCalculator(
            Coordinates(place.latitude, place.longitude),
            date,
            PrayerConfig(method = method, themeMode = juristic, language = rule),
        )
        return with(calculator) { listOf(fajr, sunrise, dhuhr, asr, maghrib, isha) }
    }

    /** Minutes of the day in the place's zone, Fajr to Isha. */
    private fun adhan(
        place: Place,
        date: CivilDate,
        method: CalculationMethod,
        juristic: Juristic,
        rule: EnumPreference,
    ): List<Int> {
        // Only these five methods have an adhan counterpart, and any other method stops the test
        // with an error naming it. .parameters gives adhan's settings for the method, and madhab
        // and rule are then set on them.
        val params = when (method) {
            CalculationMethod.UmmAlQura -> AdhanMethod.UMM_AL_QURA
            CalculationMethod.NorthAmerica -> AdhanMethod.NORTH_AMERICA
            CalculationMethod.MuslimWorldLeague -> AdhanMethod.MUSLIM_WORLD_LEAGUE
            CalculationMethod.Karachi -> AdhanMethod.KARACHI
            CalculationMethod.Dubai -> AdhanMethod.DUBAI
            else -> error("no oracle mapping for $method")
        }.parameters
        params.madhab = if (juristic == Juristic.Hanafi) Madhab.HANAFI else Madhab.SHAFI
        params.highLatitudeRule = when (rule) {
            EnumPreference.MiddleOfTheNight -> AdhanRule.MIDDLE_OF_THE_NIGHT
            EnumPreference.SeventhOfTheNight -> AdhanRule.SEVENTH_OF_THE_NIGHT
        }
        val times = AdhanPrayerTimes(
            AdhanCoordinates(place.latitude, place.longitude),
            DateComponents(date.year, date.month, date.day),
            params,
        )
        val zone = java.time.ZoneId.of(place.zone)
        return listOf(times.fajr, times.sunrise, times.dhuhr, times.asr, times.maghrib, times.isha)
            .map { it.toInstant().atZone(zone).let { t -> t.hour * 60 + t.minute } }
    }

    /**
     * Shortest distance around the 1440-minute clock: 1435 and 3 are 1432 apart directly but only
     * 8 apart this way.
     */
    private fun minutesApart(a: Int, b: Int): Int = abs(a - b).let { min(it, 24 * 60 - it) }

    /**
     * floorMod keeps the result in 0..1439, so a later time past midnight still counts forward:
     * Isha at 00:10 after Maghrib at 21:30 gives (10 - 1290) mod 1440 = 160.
     */
    private fun minutesAfter(later: TimeOfDay, earlier: TimeOfDay): Int =
        Math.floorMod(later.totalMinutes - earlier.totalMinutes, 24 * 60)

    @Test
    fun timesAgreeWithAdhanWithinTwoMinutes() {
        class Case(
            val place: Place,
            val date: CivilDate,
            val method: CalculationMethod,
            val juristic: Juristic = Juristic.Shafi,
            val rule: EnumPreference = EnumPreference.MiddleOfTheNight,
        )
        // The cases cover every method mapped in adhan(), both juristic schools, both
        // high-latitude rules, London at midsummer and midwinter, and the leap day 2024-02-29.
        val cases = listOf(
            Case(makkah, CivilDate(2025, 3, 15), CalculationMethod.UmmAlQura),
            Case(makkah, CivilDate(2025, 6, 21), CalculationMethod.UmmAlQura),
            Case(newYork, CivilDate(2025, 1, 15), CalculationMethod.NorthAmerica),
            Case(newYork, CivilDate(2025, 7, 4), CalculationMethod.NorthAmerica),
            Case(london, CivilDate(2025, 6, 21), CalculationMethod.MuslimWorldLeague),
            Case(london, CivilDate(2025, 6, 21), CalculationMethod.MuslimWorldLeague,
                rule = EnumPreference.SeventhOfTheNight),
            Case(london, CivilDate(2025, 12, 21), CalculationMethod.MuslimWorldLeague,
                rule = EnumPreference.SeventhOfTheNight),
            Case(karachi, CivilDate(2025, 10, 1), CalculationMethod.Karachi, Juristic.Hanafi),
            Case(karachi, CivilDate(2024, 2, 29), CalculationMethod.Karachi),
            Case(makkah, CivilDate(2025, 9, 1), CalculationMethod.Dubai),
        )
        val names = listOf("Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha")
        // Each mismatch is collected as a labelled line instead of being asserted at once, so a
        // single run reports every time that differs by more than two minutes.
        val failures = cases.flatMap { case ->
            val ours = calculate(case.place, case.date, case.method, case.juristic, case.rule)
            val expected = adhan(case.place, case.date, case.method, case.juristic, case.rule)
            names.indices.mapNotNull { i ->
                val label = "${case.place.name} ${case.date.year}-${case.date.month}-${case.date.day} " +
                    "${case.method} ${case.juristic} ${case.rule} ${names[i]}: " +
                    "${ours[i].formatTime(true)} vs adhan ${expected[i] / 60}:${expected[i] % 60}"
                label.takeIf { minutesApart(ours[i].totalMinutes, expected[i]) > 2 }
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun hanafiAsrComesAfterShafiAsrAndNothingElseMoves() {
        val date = CivilDate(2025, 10, 1)
        val shafi = calculate(karachi, date, CalculationMethod.Karachi, Juristic.Shafi)
        val hanafi = calculate(karachi, date, CalculationMethod.Karachi, Juristic.Hanafi)

        // A shadow twice the object's length comes about an hour later in Karachi in October.
        val later = hanafi[3].totalMinutes - shafi[3].totalMinutes
        // The difference is taken directly, without wrapping, since both Asr times fall in the
        // same afternoon.
        assertTrue("Hanafi Asr $later min after Shafi", later in 40..90)
        // Hanafi Asr must stay before Maghrib and Shafi Asr after Dhuhr, so the later Asr keeps
        // its place in the day's order.
        assertTrue(hanafi[3] < hanafi[4] && shafi[2] < shafi[3])
        // Index 3 is Asr; with it removed, the other five times must be identical for both
        // schools.
        assertEquals(shafi.filterIndexed { i, _ -> i != 3 }, hanafi.filterIndexed { i, _ -> i != 3 })
    }

    @Test
    fun highLatitudeRuleBoundsFajrAndIshaOnlyWhereTwilightLasts() {
        // London at midsummer: the Sun never gets 17° or 18° below the horizon, so the rule sets
        // Fajr and Isha from the night (sunset to sunrise, about 7 h 20 min).
        val summer = CivilDate(2025, 6, 21)
        val middle = calculate(london, summer, CalculationMethod.MuslimWorldLeague,
            rule = EnumPreference.MiddleOfTheNight)
        val seventh = calculate(london, summer, CalculationMethod.MuslimWorldLeague,
            rule = EnumPreference.SeventhOfTheNight)
        // Index 1 is sunrise and index 4 is Maghrib, so night is the minutes from sunset to the
        // next sunrise, counted forward past midnight.
        val night = minutesAfter(middle[1], middle[4])
        for ((times, portion) in listOf(middle to 2, seventh to 7)) {
            // Isha must follow Maghrib by night / portion, within two minutes. A 440-minute night
            // gives 220 under the middle rule and 62 under the seventh, with integer division.
            assertTrue(abs(minutesAfter(times[5], times[4]) - night / portion) <= 2)
            // Fajr must likewise come that same portion before sunrise.
            assertTrue(abs(minutesAfter(times[1], times[0]) - night / portion) <= 2)
        }
        // Sunrise through Maghrib (indices 1 to 4) must not depend on the rule; only Fajr and Isha
        // may move.
        assertEquals(middle.subList(1, 5), seventh.subList(1, 5))

        // At midwinter twilight ends well within a seventh of the long night, so neither rule
        // moves the angle times.
        val winter = CivilDate(2025, 12, 21)
        assertEquals(
            calculate(london, winter, CalculationMethod.MuslimWorldLeague, rule = EnumPreference.MiddleOfTheNight),
            calculate(london, winter, CalculationMethod.MuslimWorldLeague, rule = EnumPreference.SeventhOfTheNight),
        )
    }

    @Test
    fun ummAlQuraIshaIsNinetyMinutesAfterMaghrib() {
        val times = calculate(makkah, CivilDate(2025, 3, 15), CalculationMethod.UmmAlQura)
        // Asserted exactly, with no tolerance, since here Isha is a fixed interval after Maghrib
        // rather than a Sun angle.
        assertEquals(90, minutesAfter(times[5], times[4]))
    }
}
