/*
 * Persists the selected Quran translation and a stored location per language in one Preferences
 * DataStore. Selection is saved by enum name, read back once or as a flow, and each read passes
 * the stored string (null when unset) to valueOfOrDefault. Locations are saved under each
 * language's code and read back as a map.
 */
package app.inspiration

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationLanguage
import com.prinovan.qibla.platform.app.App
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class TranslationPreferences(app: App) {

    companion object {
        private val currentTranslationKey = stringPreferencesKey("currentTranslation")
    }

    /**
     * The delegate builds a DataStore backed by the file "quranTranslation", reached through the
     * app context.
     */
    private val Context.datastore : DataStore<Preferences> by preferencesDataStore (
        name = "quranTranslation"
    )

    private val dataStore: DataStore<Preferences> = app.datastore

    /**
     * runBlocking holds the calling thread until the first snapshot is read.
     */
    fun fetchTranslation(): QuranTranslationLanguage {
        return runBlocking {
            dataStore.data.first()[currentTranslationKey]
                .let { language ->
                    QuranTranslationLanguage.valueOfOrDefault(language)
                }
        }
    }

    /**
     * Emits again whenever the stored preferences change.
     */
    fun translationFlow(): Flow<QuranTranslationLanguage> {
        return dataStore.data.map { preferences ->
            preferences[currentTranslationKey].let { language ->
                QuranTranslationLanguage.valueOfOrDefault(language)
            }
        }
    }

    // Per-language stored location, keyed by the language code
    fun loadAvailableTranslations(): Map<QuranTranslationLanguage, String?> {
        // Every enum entry gets a key, with null where no location was saved.
        return runBlocking {
            dataStore.data.first().let { preferences ->
                QuranTranslationLanguage.entries.associateWith {
                    preferences[stringPreferencesKey(it.languageCode)]
                }
            }
        }
    }

    /**
     * Passing null removes the key.
     */
    fun saveTranslation(language: QuranTranslationLanguage?) {
        runBlocking {
            dataStore.edit { preferences ->
                when (language) {
                    null -> preferences.remove(currentTranslationKey)
                    else -> preferences[currentTranslationKey] = language.name
                }
            }
        }
    }

    /**
     * Overwrites any earlier location for this code.
     */
    fun saveTranslationLocation(languageCode : String, location: String) {
        runBlocking {
            dataStore.edit { preferences ->
                preferences[stringPreferencesKey(languageCode)] = location
            }
        }
    }

}
