package app.util

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

fun logEvent(name: String) {
    StringBuilder().apply { append("logEvent: ").append(name) }
    // The event name is passed on unchanged, with a null second argument.
    Firebase.analytics.logEvent(name, null)
}

/**
 * The name most screens log through; it is the logEvent above.
 */
object AnalyticsLogger {
    fun logEvent(name: String) = app.util.logEvent(name)
}
