// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig).
// There is no Remote Config server to reach: what the app's owner publishes is a local JSON file,
// one object of key to value, named by the system property `remoteconfig.file`. A fetch reads it
// (nothing without the property or the file); fetchAndActivate() completes at once (a real gms
// Task), makes what was fetched the active values and answers true when that changed them; `all`
// holds the active values, each marked VALUE_SOURCE_REMOTE.
package com.google.firebase.remoteconfig

import java.io.File
import org.json.JSONObject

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

    /** The published values, each as its text (Remote Config's values are strings). */
    private fun fetch(): Map<String, String> {
        val file = System.getProperty("remoteconfig.file")?.let(::File)?.takeIf { it.isFile } ?: return emptyMap()
        val published = JSONObject(file.readText())
        return published.keys().asSequence().associateWith { published.get(it).toString() }
    }

    /** Makes fetched values the active ones; true only when that changed them. */
    @Synchronized
    private fun activate(fetched: Map<String, String>): Boolean {
        if (fetched == activated) return false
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
