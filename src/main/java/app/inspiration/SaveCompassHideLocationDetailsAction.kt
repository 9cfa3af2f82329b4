/*
 * Writes the captured Boolean under the compass-hide-location-details key when invoked on the
 * mutable preferences of an edit.
 */
package app.inspiration

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveCompassHideLocationDetailsAction(private val value: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsStore.getCompassHideLocationDetailsKey()] = value
    }
}
