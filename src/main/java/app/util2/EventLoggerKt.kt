package app.util2

import analytics.Analytics
import android.os.Bundle
import core.AppContext

fun logEvent(name: String) {
    // Sends null params. logEventWithParams is the variant that attaches a Bundle.
    Analytics.forContext(AppContext.instance).logEvent(name, null)
}

fun logEventWithParams(name: String, params: Bundle) {
    Analytics.forContext(AppContext.instance).logEvent(name, params)
}
