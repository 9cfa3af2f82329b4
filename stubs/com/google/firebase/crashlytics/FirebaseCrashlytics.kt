// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): a
// recorded exception is written to the log and kept in memory on this device (tests of this module
// read recordedExceptions); nothing is uploaded, whether collection is on or off.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    private val exceptions = mutableListOf<Throwable>()

    @Volatile
    internal var collectionEnabled = true
        private set

    /** The exceptions recorded so far, oldest first. */
    internal val recordedExceptions: List<Throwable>
        get() = synchronized(exceptions) { exceptions.toList() }

    fun recordException(throwable: Throwable) {
        synchronized(exceptions) { exceptions += throwable }
        Log.w(TAG, "recordException", throwable)
    }

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
