// Stand-in for Firebase's entry object (com.google.firebase.Firebase, firebase-common): the
// receiver of the product getters (analytics, crashlytics, remoteConfig) that the app reads.
package com.google.firebase

object Firebase
