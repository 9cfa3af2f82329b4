/*
 * Stores the captured Boolean under SettingsStore's compass style picker hiding key each time it
 * is invoked.
 */
package app.inspiration

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveCompassHideStylePickerAction(private val value: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsStore.getCompassHideStylePickerKey()] = value
    }
}
