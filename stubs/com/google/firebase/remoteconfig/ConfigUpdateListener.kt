// Stand-in for Firebase Remote Config's real-time update types (com.google.firebase.remoteconfig):
// the listener a caller registers, the update it hears, the error it may get and the
// registration that removes it.
package com.google.firebase.remoteconfig

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)

    fun onError(error: FirebaseRemoteConfigException)
}

class ConfigUpdate(val updatedKeys: Set<String>)

class FirebaseRemoteConfigException(message: String) : Exception(message)

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}
