/*
 * Writes the captured Int under the immerse notification time key, overwriting any previous value.
 */
package app.inspiration

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveImmerseNotificationTimeAction(private val value: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsStore.getImmerseNotificationTimeKey()] = value
    }
}
