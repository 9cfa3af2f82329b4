// Stand-in for Firebase's older ktx entry object (com.google.firebase.ktx.Firebase,
// firebase-common-ktx): the receiver of com.google.firebase.analytics.ktx.analytics.
package com.google.firebase.ktx

object Firebase
