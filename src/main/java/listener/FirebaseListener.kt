package listener

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfig

/**
 * Hears remote-config updates while MainActivity is in front and activates them, so the values
 * the next fetch copies are the new ones.
 */
class FirebaseListener : ConfigUpdateListener {
    override fun onUpdate(configUpdate: ConfigUpdate) {
        Firebase.remoteConfig.activate()
    }

    override fun onError(error: FirebaseRemoteConfigException) {
    }
}
