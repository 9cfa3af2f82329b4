// Stand-in for Firebase Cloud Messaging's service (com.google.firebase.messaging
// .FirebaseMessagingService). There is no messaging server here: the service gets no token, and a
// message reaches onMessageReceived only when something on this device starts the service with an
// intent whose extras are the message.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    open fun onMessageReceived(message: RemoteMessage) {
    }

    open fun onNewToken(token: String) {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.extras?.let { onMessageReceived(RemoteMessage(it)) }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
