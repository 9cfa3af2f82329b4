/*
 * Writes the captured Long under the first-open epoch day key, replacing any value stored there.
 */
package app.inspiration

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveFirstOpenEpochDayAction(private val value: Long) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsStore.getFirstOpenEpochDayKey()] = value
    }
}
