// Stand-in for Firebase Remote Config's value (com.google.firebase.remoteconfig
// .FirebaseRemoteConfigValue): one config value and where it came from.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(
    private val value: String,
    val source: Int,
) {
    fun asString(): String = value
}
