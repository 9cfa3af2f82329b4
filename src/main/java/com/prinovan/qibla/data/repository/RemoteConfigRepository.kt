/*
 * Fetches Firebase Remote Config and copies the server-sent values into RemoteConfigStore. Every
 * typed getter then reads from that store, passing the caller's default along. fetchRemoteConfig
 * only starts the async fetch. Its listeners copy values and set lastFetchTime to the completion
 * time, whether the fetch succeeded or not, so observers can react once a fetch ends.
 */
package com.prinovan.qibla.data.repository

import app.inspiration.RemoteConfigStore
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RemoteConfigRepository(
    private val remoteConfigDatastore: RemoteConfigStore
) {


    private val _lastFetchTime = MutableStateFlow(0L)
    val lastFetchTime: StateFlow<Long> = _lastFetchTime.asStateFlow()


    private fun applyRemoteConfigSettings(): FirebaseRemoteConfigSettings {
        return remoteConfigSettings {
            // Lets a fresh server fetch happen as often as every 5 seconds, and gives each fetch
            // up to 300 seconds.
            minimumFetchIntervalInSeconds = 5L
            fetchTimeoutInSeconds = 300L
        }
    }
    private fun onFetchComplete(remoteConfig : FirebaseRemoteConfig, repo: RemoteConfigRepository, task: Task<Boolean>) {
        // Only success is checked, not the Boolean result, so values are copied even when
        // activation reported nothing new.
        if (task.isSuccessful) {
            val allValues = remoteConfig.all
            allValues.forEach {
                // In-app defaults and static values are skipped, so this loop writes only
                // server-sent keys, stored as strings.
                if (it.value.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE){
                    repo.remoteConfigDatastore.setString(it.key, it.value.asString())
                }
            }

        }
        repo._lastFetchTime.value = System.currentTimeMillis()
    }
    private fun onFetchFailed(repo: RemoteConfigRepository, e: Exception) {
        // A failed task also fires the complete listener, so on failure the time is set twice with
        // nearly equal values.
        repo._lastFetchTime.value = System.currentTimeMillis()
    }

    fun fetchRemoteConfig() {
        val remoteConfigInstance: FirebaseRemoteConfig = Firebase.remoteConfig
        remoteConfigInstance.setConfigSettingsAsync(applyRemoteConfigSettings())

        remoteConfigInstance.fetchAndActivate().addOnCompleteListener { task -> onFetchComplete(remoteConfigInstance , this@RemoteConfigRepository , task) }.addOnFailureListener{e -> onFetchFailed(this@RemoteConfigRepository , e) }
    }


    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return remoteConfigDatastore.getBoolean(key, defaultValue)
    }

    fun getDouble(key: String, defaultValue: Double): Double {
        return remoteConfigDatastore.getDouble(key , defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return remoteConfigDatastore.getInt(key , defaultValue)
    }

    fun getString(key: String, default: String): String {
        return remoteConfigDatastore.getString(key , default)
    }

    companion object
}
