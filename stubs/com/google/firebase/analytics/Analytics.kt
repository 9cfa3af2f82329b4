// Stand-in for Firebase Analytics' Kotlin extensions (com.google.firebase.analytics):
// Firebase.analytics and logEvent(name) { param(...) }.
package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}
