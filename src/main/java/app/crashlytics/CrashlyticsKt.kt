package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.core.AppContext

/**
 * Receiver is unused; each access returns the default FirebaseCrashlytics singleton.
 */
val AppContext.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
