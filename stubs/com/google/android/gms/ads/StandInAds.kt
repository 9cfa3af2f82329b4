// Part of the Google Mobile Ads stand-in (com.google.android.gms.ads): what every stand-in ad
// shares. Answers come on the main looper, as the SDK's do; a stand-in ad is served as AdMob's own
// (so its ResponseInfo names the AdMob adapter) and earns nothing (its paid events carry 0 micros).
package com.google.android.gms.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.ads.mediation.admob.AdMobAdapter

internal object StandInAds {
    const val DOMAIN = "com.google.android.gms.ads"
    const val ERROR_CODE_INVALID_REQUEST = 1
    const val ERROR_CODE_AD_REUSED = 1

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    fun responseInfo() = ResponseInfo(AdMobAdapter::class.java.name)

    fun paidValue() = AdValue(0L, "USD")

    fun invalidAdUnit() = LoadAdError(ERROR_CODE_INVALID_REQUEST, "The ad unit ID is empty.", DOMAIN)
}

/**
 * The show of one full-screen stand-in ad (interstitial or app open): it reports shown, impression
 * and its paid event, then dismissed, through the callbacks set at the time of show; a second
 * show reports a failure, as an ad can be shown once.
 */
internal class FullScreenShow {
    private var shown = false

    fun show(activity: Activity, callback: FullScreenContentCallback?, paidListener: OnPaidEventListener?) {
        if (shown || activity.isFinishing) {
            val error = AdError(
                StandInAds.ERROR_CODE_AD_REUSED,
                if (shown) "The ad has already been shown." else "The activity is finishing.",
                StandInAds.DOMAIN,
            )
            StandInAds.post { callback?.onAdFailedToShowFullScreenContent(error) }
            return
        }
        shown = true
        StandInAds.post {
            callback?.onAdShowedFullScreenContent()
            callback?.onAdImpression()
            paidListener?.onPaidEvent(StandInAds.paidValue())
        }
        StandInAds.post { callback?.onAdDismissedFullScreenContent() }
    }
}
