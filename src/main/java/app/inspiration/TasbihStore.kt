/*
 * Keeps tasbih counters and settings in a Preferences DataStore named "tasbih" and exposes each
 * value as a plain property that blocks the calling thread until the store answers. Reads take the
 * first snapshot of the data flow, and writes wait for their edit to finish. The two counters
 * depend on epochDay: reading either one compares the stored day with today and, if they differ,
 * stores today, zeroes both counters and returns 0. Absent keys fall back to defaults: 0 for
 * counters, 33 for the goal and true for sound.
 */
package app.inspiration

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.util.TimeUtil
import com.prinovan.qibla.domain.model.tasbih.Dhikr
import com.prinovan.qibla.platform.app.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class TasbihStore(app: App) {
    /**
     * The delegate is read through app, so App must be a Context, and every read and write below
     * goes to this one store.
     */
    private val Context.datastore by preferencesDataStore(name = "tasbih")

    private val dataStore: DataStore<Preferences> = app.datastore

    companion object {
        private val tasbihCountKey = intPreferencesKey(name = "tasbihCount")
        private val epochDayKey = longPreferencesKey(name = "epochDay")
        private val dailyCountKey = intPreferencesKey(name = "dailyCount")
        private val dailyGoalKey = intPreferencesKey(name = "dailyGoal")
        private val dhikrKey = stringPreferencesKey(name = "dhikr")
        private val enableTasbihSoundKey = booleanPreferencesKey(name = "enableTasbihSound")
    }

    // Both counters are reset once the stored day is no longer today.
    var tasbihCount: Int
        get() = runBlocking {
            // Example: stored day 19000, today 19001, stored count 50; the getter saves 19001,
            // writes 0 to both counters and returns 0 instead of 50.
            if (epochDay != TimeUtil.currentEpochDay()) {
                epochDay = TimeUtil.currentEpochDay()
                dataStore.edit {
                    it[tasbihCountKey] = 0
                    it[dailyCountKey] = 0
                }
                return@runBlocking 0
            }
            return@runBlocking dataStore.data.first()[tasbihCountKey] ?: 0
        }
        set(value) {
            // The setter does no day check; only the getters compare days.
            runBlocking { dataStore.edit { it[tasbihCountKey] = value } }
        }

    var dailyCount: Int
        get() = runBlocking {
            // This repeats the check in tasbihCount, so the first read of either counter on a new
            // day zeroes both.
            if (epochDay != TimeUtil.currentEpochDay()) {
                epochDay = TimeUtil.currentEpochDay()
                dataStore.edit {
                    it[tasbihCountKey] = 0
                    it[dailyCountKey] = 0
                }
                return@runBlocking 0
            }
            return@runBlocking dataStore.data.first()[dailyCountKey] ?: 0
        }
        set(value) {
            runBlocking { dataStore.edit { it[dailyCountKey] = value } }
        }

    var dailyGoal: Int
        get() = runBlocking { dataStore.data.first()[dailyGoalKey] ?: 33 }
        set(value) {
            runBlocking { dataStore.edit { it[dailyGoalKey] = value } }
        }

    var dhikr: Dhikr
        get() = runBlocking { Dhikr.valueOfOrDefault(dataStore.data.first()[dhikrKey]) }
        set(value) {
            runBlocking { dataStore.edit { it[dhikrKey] = value.name } }
        }

    var tasbihSoundEnabled: Boolean
        get() = runBlocking { dataStore.data.first()[enableTasbihSoundKey] ?: true }
        set(value) {
            runBlocking { dataStore.edit { it[enableTasbihSoundKey] = value } }
        }

    var epochDay: Long
        get() = runBlocking {
            // If no day has been stored yet, today is stored and returned, so the first read never
            // resets the counters and the first read on a later day does.
            dataStore.data.first()[epochDayKey]
                ?: TimeUtil.currentEpochDay().also { today -> dataStore.edit { it[epochDayKey] = today } }
        }
        set(value) {
            runBlocking { dataStore.edit { it[epochDayKey] = value } }
        }
}
