/*
 * Lists nine methods, each with a title and description, Fajr and Isha depression angles, an
 * optional Isha interval and six minute adjustments. PrayerTimesCalculator reads fajrAngle, then
 * either ishaInterval when it is above zero or ishaAngle, and adds adjustments[i] minutes to the
 * i-th time. The companion maps a stored name back to a constant and falls back to
 * MuslimWorldLeague.
 */
package app.clock

/**
 * Calculation methods: the Sun's depression below the horizon for Fajr and Isha, or for Isha a
 * fixed interval after Maghrib, and the minutes each method adds to the computed times (in the
 * order Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha). Stored by constant name.
 */
enum class CalculationMethod(
    val title: String,
    val description: String,
    val fajrAngle: Double,
    val ishaAngle: Double,
    val ishaInterval: Int = 0,
    val adjustments: IntArray = IntArray(6),
) {
    /**
     * The 1 in third place adds one minute to Dhuhr only; the other five times stay as computed.
     */
    MuslimWorldLeague(
        title = "Muslim World League",
        description = "Fajr 18°, Isha 17°",
        fajrAngle = 18.0,
        ishaAngle = 17.0,
        adjustments = intArrayOf(0, 0, 1, 0, 0, 0),
    ),
    Egyptian(
        title = "Egyptian General Authority of Survey",
        description = "Fajr 19.5°, Isha 17.5°",
        fajrAngle = 19.5,
        ishaAngle = 17.5,
        adjustments = intArrayOf(0, 0, 1, 0, 0, 0),
    ),
    Karachi(
        title = "University of Islamic Sciences, Karachi",
        description = "Fajr 18°, Isha 18°",
        fajrAngle = 18.0,
        ishaAngle = 18.0,
        adjustments = intArrayOf(0, 0, 1, 0, 0, 0),
    ),
    /**
     * Because ishaInterval is above zero, Isha is sunset plus 90 minutes and ishaAngle 0.0 is
     * never read; with no adjustments given, all six default to zero.
     */
    UmmAlQura(
        title = "Umm al-Qura University, Makkah",
        description = "Fajr 18.5°, Isha 90 minutes after Maghrib",
        fajrAngle = 18.5,
        ishaAngle = 0.0,
        ishaInterval = 90,
    ),
    /**
     * Example: a computed sunrise of 06:10 becomes 06:07, Dhuhr 12:20 becomes 12:23, Asr and
     * Maghrib also gain three minutes, and Fajr and Isha stay as computed.
     */
    Dubai(
        title = "Gulf Region",
        description = "Fajr 18.2°, Isha 18.2°",
        fajrAngle = 18.2,
        ishaAngle = 18.2,
        adjustments = intArrayOf(0, -3, 3, 3, 3, 0),
    ),
    NorthAmerica(
        title = "Islamic Society of North America (ISNA)",
        description = "Fajr 15°, Isha 15°",
        fajrAngle = 15.0,
        ishaAngle = 15.0,
        adjustments = intArrayOf(0, 0, 1, 0, 0, 0),
    ),
    Kuwait(
        title = "Kuwait",
        description = "Fajr 18°, Isha 17.5°",
        fajrAngle = 18.0,
        ishaAngle = 17.5,
    ),
    Qatar(
        title = "Qatar",
        description = "Fajr 18°, Isha 90 minutes after Maghrib",
        fajrAngle = 18.0,
        ishaAngle = 0.0,
        ishaInterval = 90,
    ),
    Singapore(
        title = "Majlis Ugama Islam Singapura",
        description = "Fajr 20°, Isha 18°",
        fajrAngle = 20.0,
        ishaAngle = 18.0,
        adjustments = intArrayOf(0, 0, 1, 0, 0, 0),
    );

    companion object {
        fun default(): CalculationMethod = MuslimWorldLeague

        /**
         * A null, or any name valueOf rejects (it is case-sensitive, so "mwl" fails), gives
         * MuslimWorldLeague rather than an exception.
         */
        fun valueOfOrDefault(value: String?): CalculationMethod {
            if (value == null) return default()
            return try {
                valueOf(value)
            } catch (ignored: Exception) {
                default()
            }
        }
    }
}
