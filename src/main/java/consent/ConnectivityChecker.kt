package consent

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import app.consent.AdsConsent

/**
 * Consent and connectivity checks made before ads are loaded. [checkConsent] answers from the
 * local consent state of [AdsConsent] (there is no consent form to show, so the form options are
 * not used); [isConnected] tells whether the active network reaches the internet.
 */
class ConnectivityChecker {

    /** Calls [onResult] on the main looper with whether ads may be requested. */
    fun checkConsent(
        activity: Activity,
        isFullscreenMode: Boolean,
        testDeviceId: String,
        showLoadingScreen: Boolean,
        onResult: (Boolean) -> Unit,
    ) {
        Handler(Looper.getMainLooper()).post { onResult(AdsConsent.canRequestAds) }
    }

    companion object {
        fun isConnected(context: Context): Boolean {
            val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}
