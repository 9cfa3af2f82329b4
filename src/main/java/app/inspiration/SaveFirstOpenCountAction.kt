/*
 * Overwrites the first-open count key with the captured Int rather than adding it to the stored
 * count.
 */
package app.inspiration

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveFirstOpenCountAction(private val value: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsStore.getFirstOpenCountKey()] = value
    }
}
