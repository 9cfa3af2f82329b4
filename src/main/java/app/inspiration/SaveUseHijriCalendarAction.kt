/*
 * Writes the captured Boolean under the use-Hijri-calendar key when invoked on mutable
 * preferences.
 */
package app.inspiration

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveUseHijriCalendarAction(private val value: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsStore.getUseHijriCalendarKey()] = value
    }
}
