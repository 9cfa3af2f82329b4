/*
 * Stores one boolean per InspirationContent in a Preferences DataStore named "inspiration" and
 * streams the stored values as Inspiration lists. Writes go through updateInspiration, while reads
 * wrap the DataStore's data flow in InspirationFlow, which maps each snapshot through
 * InspirationMapCollector.
 */
package app.inspiration

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.prinovan.qibla.domain.model.inspiration.Inspiration
import com.prinovan.qibla.domain.model.inspiration.InspirationContent
import com.prinovan.qibla.platform.app.App
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking

class InspirationCache(
    app: App,
) {
    private val Context.datastore: DataStore<Preferences> by preferencesDataStore(name = "inspiration")

    private val dataStore = app.datastore

    fun observeInspirations(): Flow<List<Inspiration>> = InspirationFlow(dataStore.data)

    fun updateInspiration(
        content: InspirationContent,
        isOpened: Boolean,
    ) {
        // Blocks the caller until the preference has been written
        runBlocking {
            dataStore.edit { settings ->
                val key = booleanPreferencesKey(content.name)
                settings[key] = isOpened
            }
        }
    }

    companion object
}
