/*
 * Single entry point that sends ad and purchase events to the two trackers: clicks go only to
 * Firebase, purchases only to AppsFlyer, and impressions to both.
 */
package app.ads3

import app.ads2.AdMobBanner
import app.ads2.AdSlot
import app.ads2.AppOpenAdSlot
import app.ads2.InterstitialAdController
import app.ads2.NativeAdLoader
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo

object AdTracker {

    /**
     * Unlike the Firebase logger's empty string, slots of other types map to AdFormat.Other.
     */
    private fun toAdFormat(adUnit: AdSlot): AdFormat {
        return when (adUnit) {
            is AppOpenAdSlot -> AdFormat.AppOpen
            is AdMobBanner -> AdFormat.Banner
            is InterstitialAdController -> AdFormat.Interstitial
            is NativeAdLoader -> AdFormat.Native
            else -> AdFormat.Other
        }
    }

    fun reportClick(adUnit: AdSlot, info: ResponseInfo?) {
        AdEventLogger.logClick(adUnit, info)
    }

    fun reportImpression(adUnit: AdSlot, adValue: AdValue, info: ResponseInfo?) {
        // Firebase runs first and swallows its own exceptions, so the AppsFlyer call still runs;
        // an exception there reaches the caller.
        AdEventLogger.logImpression(adUnit, adValue, info)
        AppsFlyerTracker.trackAdRevenue(adUnit.id, toAdFormat(adUnit), info, adValue)
    }

    fun reportPurchase(
        orderId: String?,
        contentType: String,
        revenue: Double,
        currencyType: String,
        productId: String
    ) {
        AppsFlyerTracker.trackPurchase(orderId, contentType, revenue, currencyType, productId)
    }
}
