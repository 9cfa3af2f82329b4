/*
 * Keeps the last known address, city, latitude, longitude and altitude in a preferences DataStore
 * file named "location". Each getter and setter wraps its work in its own runBlocking, so the
 * caller's thread waits for that one read or write to finish. Getters read the first snapshot of
 * the data flow, and setters commit a single edit transaction. Keys are independent of each other,
 * so calls can come in any order.
 */
package app.inspiration

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.prinovan.qibla.platform.app.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class LocationStore(
    app: App
) {
    companion object {
        private val addressKey = stringPreferencesKey("lastAddress")
        private val cityKey = stringPreferencesKey("lastCity")
        private val longitudeKey = doublePreferencesKey("lastLongitude")
        private val latitudeKey = doublePreferencesKey("lastLatitude")
        private val altitudeKey = doublePreferencesKey("lastAltitude")
    }

    /**
     * The delegate is declared on Context, so the next line compiles only because App is a
     * Context.
     */
    private val Context.datastore: DataStore<Preferences> by preferencesDataStore("location")
    private val dataStore = app.datastore

    fun getLastAddress() = runBlocking {
        // Calling first() returns the current snapshot and then stops collecting. A key that was
        // never set reads as null.
        dataStore.data.first()[addressKey]
    }

    fun getLastAltitude() = runBlocking {
        // An unset altitude returns 0.0, so it cannot be told apart from a stored 0.0.
        dataStore.data.first()[altitudeKey] ?: 0.0
    }

    fun getLastCity() = runBlocking {
        dataStore.data.first()[cityKey]
    }

    fun getLastLatitude() = runBlocking {
        dataStore.data.first()[latitudeKey] ?: 0.0
    }

    fun getLastLongitude() = runBlocking {
        dataStore.data.first()[longitudeKey] ?: 0.0
    }

    fun setLastAddress(address: String?) {
        runBlocking {
            dataStore.edit {
                // A null address clears the stored value
                if (address != null)
                    it[addressKey] = address
                else
                    it.remove(addressKey)
            }
        }
    }

    fun setLastAltitude(altitude: Double) {
        runBlocking {
            // The edit is applied atomically, and runBlocking returns only after it has been
            // written.
            dataStore.edit {
                it[altitudeKey] = altitude
            }
        }
    }

    fun setLastCity(city: String?) {
        runBlocking {
            dataStore.edit {
                // A null city clears the stored value
                if (city != null)
                    it[cityKey] = city
                else
                    it.remove(cityKey)
            }
        }
    }

    fun setLastLatitude(latitude: Double) {
        runBlocking {
            dataStore.edit {
                it[latitudeKey] = latitude
            }
        }
    }

    fun setLastLongitude(longitude: Double) {
        runBlocking {
            dataStore.edit {
                it[longitudeKey] = longitude
            }
        }
    }
}
