package app.clock

/**
 * Settings for one calculation. The names are the ones PrayerTimesRepository passes: themeMode
 * is the juristic school for Asr and language the high-latitude rule.
 */
class PrayerConfig(
    val method: CalculationMethod,
    val themeMode: Juristic,
    val language: EnumPreference,
)
