/*
 * Writes the captured Boolean under the experimental feature key each time this transform is
 * invoked.
 */
package app.inspiration

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveExperimentalFeatureAction(private val value: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsStore.getExperimentalFeatureKey()] = value
    }
}
