package app.clock

import app.astronomy.Multiplicity

/**
 * School of law for Asr: it begins when an object's shadow is its own length (Shafi) or twice
 * its length (Hanafi) beyond the shadow it cast at noon. Stored by constant name.
 */
enum class Juristic(val shadowLength: Multiplicity) {
    Shafi(Multiplicity.SINGLE),
    Hanafi(Multiplicity.DOUBLE);

    companion object {
        fun default(): Juristic = Shafi

        fun valueOfOrDefault(value: String?): Juristic {
            if (value == null) return default()
            return try {
                valueOf(value)
            } catch (ignored: Exception) {
                default()
            }
        }
    }
}
