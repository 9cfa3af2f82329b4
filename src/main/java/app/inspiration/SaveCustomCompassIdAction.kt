/*
 * Writes the captured Long under the custom compass id key, replacing any earlier value at that
 * key.
 */
package app.inspiration

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveCustomCompassIdAction(private val value: Long) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsStore.getCustomCompassIdKey()] = value
    }
}
