// Stand-in for the ironSource SDK's entry point (com.ironsource.mediationsdk.IronSource): the app
// reports its activity's pause and resume; no ironSource session exists here, so there is nothing
// to pause or resume.
package com.ironsource.mediationsdk

import android.app.Activity

object IronSource {
    @JvmStatic
    fun onPause(activity: Activity) {
    }

    @JvmStatic
    fun onResume(activity: Activity) {
    }
}
