package app.clock

/**
 * High-latitude rule: where the twilight angle is not reached, or is reached too deep into the
 * night, Fajr is no earlier than sunrise minus this portion of the night and Isha no later than
 * sunset plus it. The night runs from sunset to the next sunrise. Stored by constant name.
 */
enum class EnumPreference(val nightPortion: Double) {
    MiddleOfTheNight(1.0 / 2.0),
    SeventhOfTheNight(1.0 / 7.0);

    companion object {
        fun valueOfOrDefault(value: String?): EnumPreference {
            if (value == null) return MiddleOfTheNight
            return try {
                valueOf(value)
            } catch (ignored: Exception) {
                MiddleOfTheNight
            }
        }
    }
}
