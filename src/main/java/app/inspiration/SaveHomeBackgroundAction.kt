/*
 * Persists a HomeBackground as its name string under the home background key, so a reader maps the
 * string back.
 */
package app.inspiration

import androidx.datastore.preferences.core.MutablePreferences
import com.prinovan.qibla.domain.model.HomeBackground

internal class SaveHomeBackgroundAction(private val value: HomeBackground) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsStore.getHomeBackgroundKey()] = value.name
    }
}
