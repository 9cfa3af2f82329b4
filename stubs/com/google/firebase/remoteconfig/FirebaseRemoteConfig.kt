// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig).
// This app has no Remote Config server to reach, so a fetch brings no values: fetchAndActivate()
// completes at once (a real gms Task), activates nothing new and answers false, and `all` holds
// only values that an activation brought (none), each marked VALUE_SOURCE_REMOTE.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    @Volatile
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    @Volatile
    private var activated: Map<String, String> = emptyMap()

    val all: Map<String, FirebaseRemoteConfigValue>
        get() = activated.mapValues { FirebaseRemoteConfigValue(it.value, VALUE_SOURCE_REMOTE) }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(activate(fetch()))

    /** Nothing was fetched apart from an activation, so there is nothing new to activate. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    private val updateListeners = mutableListOf<ConfigUpdateListener>()

    /** Updates are pushed by the server; with none here a listener is kept and never called. */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        synchronized(updateListeners) { updateListeners += listener }
        return ConfigUpdateListenerRegistration { synchronized(updateListeners) { updateListeners -= listener } }
    }

    /** No server is configured for this app: a fetch brings no values. */
    private fun fetch(): Map<String, String> = emptyMap()

    /** Makes fetched values the active ones; true only when that changed them. */
    @Synchronized
    private fun activate(fetched: Map<String, String>): Boolean {
        if (fetched.isEmpty() || fetched == activated) return false
        activated = fetched
        return true
    }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2

        internal val instance = FirebaseRemoteConfig()
    }
}
