/*
 * Keeps one boolean per FeatureVisited entry in the featureVisited DataStore, keyed by the entry's
 * name. Callers can observe a live map, take one blocking snapshot, or mark a feature visited.
 */
package app.inspiration

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.prinovan.qibla.domain.model.FeatureVisited
import com.prinovan.qibla.platform.app.App
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Thin persistence layer for the "have you visited this feature?" flags.
 */
class FeatureVisitedStore(private val context: App) {

    private val Context.datastore by preferencesDataStore(name = "featureVisited")

    private val dataStore = context.datastore

    /**
     * Each emission maps every entry, so features never stored appear as false. For example, with
     * only one key stored as true, that entry maps to true and all others map to false.
     */
    fun observeVisited(): Flow<Map<FeatureVisited, Boolean>> =
        dataStore.data.map { prefs ->
            FeatureVisited.entries.associateWith { prefs[booleanPreferencesKey(it.name)] ?: false }
        }

    fun loadAllVisited(): Map<FeatureVisited, Boolean> =
        runBlocking {
            val prefs = dataStore.data.first()
            FeatureVisited.entries.associateWith { prefs[booleanPreferencesKey(it.name)] ?: false }
        }

    fun markVisited(featureVisited: FeatureVisited) =
        runBlocking {
            // Writes only true. No method here clears a flag.
            dataStore.edit { it[booleanPreferencesKey(featureVisited.name)] = true }
        }

    companion object
}
