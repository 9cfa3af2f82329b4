/*
 * Keeps settings as raw strings in a preferences DataStore and reads them back as typed values,
 * with every call blocking its thread until the read or edit finishes.
 */
package app.inspiration

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.prinovan.qibla.platform.app.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

// Values are stored as strings; a missing or unparseable value yields the default.
class RemoteConfigStore(app: App) {
	private val Context.datastore by preferencesDataStore("remoteConfig")
	/**
	 * Resolves the delegate against app, so App serves as the Context.
	 */
	private val dataStore = app.datastore

	fun getDouble(key: String, defaultValue: Double): Double = runBlocking {
		try {
			// first() takes a single snapshot of the stored preferences.
			dataStore.data.first()[stringPreferencesKey(key)]?.toDouble() ?: defaultValue
		} catch (e: Exception) { defaultValue }
	}
	fun getBoolean(key: String, defaultValue: Boolean): Boolean = runBlocking {
		try {
			// toBoolean reads any text other than "true", in any case, as false, so only a missing
			// key gives the default.
			dataStore.data.first()[stringPreferencesKey(key)]?.toBoolean() ?: defaultValue
		} catch (e: Exception) { defaultValue }
	}
	fun getString(key: String, defaultValue: String): String = runBlocking {
		try {
			dataStore.data.first()[stringPreferencesKey(key)] ?: defaultValue
		} catch (e: Exception) { defaultValue }
	}
	fun getInt(key: String, defaultValue: Int): Int = runBlocking {
		try {
			dataStore.data.first()[stringPreferencesKey(key)]?.toInt() ?: defaultValue
		} catch (e: Exception) { defaultValue }
	}
	/**
	 * Stores text unparsed, so "1.5" later reads as 1.5 from getDouble but falls to the default in
	 * getInt.
	 */
	fun setString(key: String, rawValue: String) = runBlocking {
		dataStore.edit { it[stringPreferencesKey(key)] = rawValue }
	}

	companion object
}
