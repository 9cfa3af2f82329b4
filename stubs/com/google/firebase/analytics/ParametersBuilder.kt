// Stand-in for Firebase Analytics' ParametersBuilder (com.google.firebase.analytics): collects
// event parameters into the Bundle that FirebaseAnalytics.logEvent takes.
package com.google.firebase.analytics

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }

    fun param(key: String, value: Double) {
        bundle.putDouble(key, value)
    }
}
