/*
 * Sets the compass vibrate-enabled key to the Boolean captured at construction whenever invoked on
 * mutable preferences.
 */
package app.inspiration

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveCompassVibrateEnabledAction(private val value: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsStore.getCompassVibrateEnabledKey()] = value
    }
}
