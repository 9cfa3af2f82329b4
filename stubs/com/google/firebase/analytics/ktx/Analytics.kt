// Stand-in for Firebase Analytics' older ktx package (com.google.firebase.analytics.ktx):
// Firebase.analytics on the ktx Firebase object, and its ParametersBuilder, which is the same
// builder as com.google.firebase.analytics.ParametersBuilder.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

typealias ParametersBuilder = com.google.firebase.analytics.ParametersBuilder

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
