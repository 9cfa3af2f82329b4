/*
 * Persists an AppTheme as its name string under the theme key, which ThemeFlowCollector reads back
 * into an AppTheme.
 */
package app.inspiration

import androidx.datastore.preferences.core.MutablePreferences
import com.prinovan.qibla.domain.model.theme.AppTheme

internal class SaveThemeAction(private val value: AppTheme) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsStore.getThemeKey()] = value.name
    }
}
