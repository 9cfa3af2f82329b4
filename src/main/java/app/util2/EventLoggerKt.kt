/*
 * Sends named events to Firebase Analytics, with or without a parameter bundle.
 */
package app.util2

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

fun logEvent(name: String) {
    Firebase.analytics.logEvent(name, null)
}

fun logEventWithParams(name: String, params: Bundle) {
    Firebase.analytics.logEvent(name, params)
}
