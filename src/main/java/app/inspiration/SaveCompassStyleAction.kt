/*
 * Persists a CompassStyle as its name string under the compass style key, so a reader must map the
 * string back.
 */
package app.inspiration

import androidx.datastore.preferences.core.MutablePreferences
import com.prinovan.qibla.domain.model.compass.CompassStyle

internal class SaveCompassStyleAction(private val value: CompassStyle) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsStore.getCompassStyleKey()] = value.name
    }
}
