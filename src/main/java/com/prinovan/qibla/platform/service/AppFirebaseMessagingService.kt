/*
 * Receives Firebase Cloud Messaging callbacks and passes each incoming message and each refreshed
 * registration token to the base service's handling.
 */
package com.prinovan.qibla.platform.service

import com.google.firebase.messaging.RemoteMessage

class AppFirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        StringBuilder().append("Refreshed token: ").append(token)
    }

    companion object
}
