// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): nothing is
// sent anywhere; each logged event is kept in memory on this device, in order, and tests of this
// module read them from loggedEvents. Collection can be switched off as with the real SDK, and an
// event whose name Analytics would refuse (empty, over 40 characters, not a letter followed by
// letters, digits or underscores) is dropped with a log line.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {

    /** One logged event: its name and a copy of its parameters. */
    internal class Event(val name: String, val params: Bundle?)

    private val events = mutableListOf<Event>()

    @Volatile
    private var collectionEnabled = true

    /** The events logged so far, oldest first. */
    internal val loggedEvents: List<Event>
        get() = synchronized(events) { events.toList() }

    fun logEvent(name: String, params: Bundle?) {
        if (!collectionEnabled) return
        if (!EVENT_NAME.matches(name)) {
            Log.e(TAG, "Invalid event name, event dropped: $name")
            return
        }
        synchronized(events) { events += Event(name, params?.let { Bundle(it) }) }
        Log.d(TAG, "logEvent: $name $params")
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    internal companion object {
        private const val TAG = "FirebaseAnalytics"
        private val EVENT_NAME = Regex("[A-Za-z][A-Za-z0-9_]{0,39}")
        val instance = FirebaseAnalytics()
    }
}
