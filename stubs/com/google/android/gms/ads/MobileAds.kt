// Stand-in for Google Mobile Ads' entry point (com.google.android.gms.ads.MobileAds): keeps the
// request configuration and answers initialize on the main looper; there are no mediation
// adapters to start.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @Volatile
    internal var requestConfiguration = RequestConfiguration.Builder().build()
        private set

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        StandInAds.post { listener.onInitializationComplete(object : InitializationStatus {}) }
    }

    /** Whether the app's ads play muted; a stand-in ad plays no sound either way. */
    @Volatile
    internal var appMuted = false
        private set

    @JvmStatic
    fun setAppMuted(muted: Boolean) {
        appMuted = muted
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }
}
