/*
 * Persists two compass-screen values in a preferences DataStore and exposes them as blocking reads
 * and writes. Each getter takes the first snapshot of the data flow inside runBlocking, so the
 * calling thread waits until the file is read. Each setter likewise waits until its edit is
 * committed. Keys that were never written read as false and 0L.
 */
package app.inspiration

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.prinovan.qibla.platform.app.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * DataStore wrapper for the compass screen's khatam flags: whether the khatam
 * compass is unlocked and the epoch day the khatam intro was last shown.
 * Persisted in the `compass` preferences file.
 */
class CompassStore(
    app: App,
) {

    companion object {
        private val KEY_KHATAM_COMPASS_UNLOCKED = booleanPreferencesKey("khatamCompassUnlocked")

        private val KEY_LAST_SHOW_KHATAM_INTRO_EPOCH_DAY = longPreferencesKey("lastShowKhatamIntroEpochDay")
    }

    /**
     * The delegate creates the DataStore lazily on first access, which happens when the field
     * below is initialized.
     */
    private val Context.datastore by preferencesDataStore(name = "compass")

    private val dataStore = app.datastore

    val isKhatamUnlocked: Boolean
        get() = runBlocking {
            dataStore.data.first()[KEY_KHATAM_COMPASS_UNLOCKED] ?: false
        }

    val lastShowEpochDay: Long
        get() = runBlocking {
            // A stored value of 0L and a key that was never written read the same.
            dataStore.data.first()[KEY_LAST_SHOW_KHATAM_INTRO_EPOCH_DAY] ?: 0L
        }

    fun setKhatamUnlocked(unlocked: Boolean) {
        runBlocking {
            dataStore.edit { prefs ->
                prefs[KEY_KHATAM_COMPASS_UNLOCKED] = unlocked
            }
        }
    }

    fun setLastShowEpochDay(day: Long) {
        runBlocking {
            dataStore.edit { prefs ->
                prefs[KEY_LAST_SHOW_KHATAM_INTRO_EPOCH_DAY] = day
            }
        }
    }
}
