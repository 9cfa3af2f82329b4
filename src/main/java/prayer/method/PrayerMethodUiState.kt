/*
 * Immutable snapshot of three prayer-calculation settings, with defaults used for any field that
 * is not passed.
 */
package prayer.method

import app.clock.CalculationMethod
import app.clock.EnumPreference
import app.clock.Juristic

data class PrayerMethodUiState(
    val juristic: Juristic = Juristic.default(),
    val highLatitudeRule: EnumPreference = EnumPreference.MiddleOfTheNight,
    val method: CalculationMethod = CalculationMethod.default()
)
