// Stand-in for RevenueCat's LogLevel (com.revenuecat.purchases): how much the stand-in writes to
// the log, lowest first.
package com.revenuecat.purchases

import android.util.Log

enum class LogLevel(internal val priority: Int) {
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
}
