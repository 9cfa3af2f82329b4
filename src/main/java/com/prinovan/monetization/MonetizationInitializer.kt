/*
 * Runs the app's monetization setup at process start through AndroidX App Startup, with no
 * dependencies on other initializers. create hands the context to initialize, which sets up ad
 * consent first, then AppsFlyer, then the network monitor, in that order. AppsFlyer start errors
 * are only logged by InitListener, and its success callback does nothing, so startup never waits
 * on or fails because of AppsFlyer.
 */
package com.prinovan.monetization

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import app.ads.NetworkMonitor
import app.ads3.AppsFlyerTracker
import app.consent.AdsConsent
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener

class MonetizationInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    private fun initAppsFlyer(context: Context) {
        AppsFlyerTracker.setContext(context)
        AppsFlyerLib.getInstance().setDebugLog(false)
        // The SDK must be initialised before start is called. The same key string is passed to
        // both calls, so a key change has to be made in both places.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, context)
        AppsFlyerLib.getInstance().start(
            context,
            "YOUR_APPSFLYER_DEV_KEY",
            InitListener()
        )
    }

    fun initialize(context: Context) {
        AdsConsent.initialize(context)
        initAppsFlyer(context)
        NetworkMonitor.start(context)
    }

    class InitListener : AppsFlyerRequestListener {
        override fun onSuccess() {
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            Log.e(
                "MonetizationInitializer",
                "Appflyer failed to initialize:\nError code: $errorCode\nErrorMessage: $errorMessage"
            )
        }
    }

    companion object
}
