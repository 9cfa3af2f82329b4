/*
 * Stores the given EnumPreference's name string under the key returned by getHighLatitudeRuleKey.
 */
package app.inspiration

import androidx.datastore.preferences.core.MutablePreferences
import app.clock.EnumPreference

internal class SaveEnumAction(private val value: EnumPreference) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsStore.getHighLatitudeRuleKey()] = value.name
    }
}
