/*
 * Persists Quran reader state (juz and surah reading positions, dark mode, translation toggle,
 * settings-opened flag and selected audio pack) in a preferences DataStore named "quran".
 * Bookmarks are stored as Gson JSON strings and decoded on read, while the flags are stored as
 * booleans. Each value can be read once through a blocking getter or observed as a Flow, and both
 * read the same keys, so a setter's write shows up in both. Setters block the calling thread until
 * the edit has been written.
 */
package app.inspiration

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.stringPreferencesKey
import com.prinovan.qibla.domain.model.quran.QuranBookmark
import com.prinovan.qibla.platform.app.App
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class QuranPreferences(
    app: App,
    private val settingsDatastore: SettingsStore
) {

    /**
     * The delegate builds the DataStore lazily for the receiving Context under the file name
     * "quran"; it is reached only through createDataStore with the App instance.
     */
    private val Context.datastore: DataStore<Preferences> by preferencesDataStore(name = "quran")

    private val dataStore: DataStore<Preferences> = createDataStore(app)

    private fun createDataStore(context: Context): DataStore<Preferences> =
        context.datastore

    /**
     * Blocks until DataStore yields its first snapshot; returns null both when the key was never
     * written and when the stored JSON fails to parse.
     */
    fun getJuzLastRead(): QuranBookmark? = runBlocking {
        dataStore.data.first()[KEY_JUZ_LAST_READ]?.let {
            try {
                Gson().fromJson(it, QuranBookmark::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Maps every emission of the store, so it re-emits whenever any key in "quran" is written, not
     * only the juz bookmark.
     */
    val juzLastReadFlow: Flow<QuranBookmark?>
        get() = dataStore.data.map { preferences ->
            preferences[KEY_JUZ_LAST_READ]?.let {
                try {
                    Gson().fromJson(it, QuranBookmark::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        }

    /**
     * Same read path as getJuzLastRead, but on the surah key.
     */
    fun getSurahLastRead(): QuranBookmark? = runBlocking {
        dataStore.data.first()[KEY_SURAH_LAST_READ]?.let {
            try {
                Gson().fromJson(it, QuranBookmark::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    val surahLastReadFlow: Flow<QuranBookmark?>
        get() = dataStore.data.map { preferences ->
            preferences[KEY_SURAH_LAST_READ]?.let {
                try {
                    Gson().fromJson(it, QuranBookmark::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        }

    /**
     * Falls back to false when dark mode has never been set.
     */
    fun isDarkMode(): Boolean = runBlocking {
        dataStore.data.first()[KEY_DARK_MODE] ?: false
    }

    val darkModeFlow: Flow<Boolean>
        get() = dataStore.data.map { preferences ->
            preferences[KEY_DARK_MODE] ?: false
        }

    fun isSettingsOpened(): Boolean = runBlocking {
        dataStore.data.first()[KEY_SETTINGS_OPENED] ?: false
    }

    /**
     * Unlike the other flags, translation defaults to true when nothing has been stored.
     */
    fun isTranslationEnabled(): Boolean = runBlocking {
        dataStore.data.first()[KEY_TRANSLATION_ENABLED] ?: true
    }

    val translationEnabledFlow: Flow<Boolean>
        get() = dataStore.data.map { preferences ->
            preferences[KEY_TRANSLATION_ENABLED] ?: true
        }

    /**
     * A null bookmark removes the key, so later reads return null; otherwise Gson serializes it to
     * a JSON string. runBlocking returns only after edit has persisted the change.
     */
    fun setJuzLastRead(bookmark: QuranBookmark?) {
        runBlocking {
            dataStore.edit { preferences ->
                if (bookmark == null) {
                    preferences.remove(KEY_JUZ_LAST_READ)
                } else {
                    preferences[KEY_JUZ_LAST_READ] = Gson().toJson(bookmark)
                }
            }
        }
    }

    fun setDarkMode(enabled: Boolean) {
        runBlocking {
            dataStore.edit { preferences ->
                preferences[KEY_DARK_MODE] = enabled
            }
        }
    }

    fun setSettingsOpened(opened: Boolean) {
        runBlocking {
            dataStore.edit { preferences ->
                preferences[KEY_SETTINGS_OPENED] = opened
            }
        }
    }

    fun setTranslationEnabled(enabled: Boolean) {
        runBlocking {
            dataStore.edit { preferences ->
                preferences[KEY_TRANSLATION_ENABLED] = enabled
            }
        }
    }

    /**
     * Stored as a raw string under "selectedAudioPack", with no validation of the value.
     */
    fun setSelectedAudioPack(value: String) {
        runBlocking {
            dataStore.edit { preferences ->
                preferences[KEY_SELECTED_AUDIO_PACK] = value
            }
        }
    }

    /**
     * Mirrors setJuzLastRead: null clears the surah key, any other bookmark is written as JSON.
     */
    fun setSurahLastRead(bookmark: QuranBookmark?) {
        runBlocking {
            dataStore.edit { preferences ->
                if (bookmark == null) {
                    preferences.remove(KEY_SURAH_LAST_READ)
                } else {
                    preferences[KEY_SURAH_LAST_READ] = Gson().toJson(bookmark)
                }
            }
        }
    }

    /**
     * These key names are the on-disk identifiers. Renaming one leaves previously saved values
     * under the old name, where the getters and flows will no longer find them.
     */
    companion object {
        private val KEY_TRANSLATION_ENABLED = booleanPreferencesKey("isQuranTranslationEnabled")
        private val KEY_DARK_MODE = booleanPreferencesKey("isQuranDarkMode")
        private val KEY_SETTINGS_OPENED = booleanPreferencesKey("isQuranSettingsOpened")
        private val KEY_SURAH_LAST_READ = stringPreferencesKey("surahLastRead")
        private val KEY_JUZ_LAST_READ = stringPreferencesKey("juzLastRead")
        private val KEY_SELECTED_AUDIO_PACK = stringPreferencesKey("selectedAudioPack")
    }
}
