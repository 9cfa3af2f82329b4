/*
 * Records the captured Boolean under the monthly discount key, overwriting whatever an earlier
 * invocation stored.
 */
package app.inspiration

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveEnableMonthlyDiscountAction(private val value: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsStore.getEnableMonthlyDiscountKey()] = value
    }
}
