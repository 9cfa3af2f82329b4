/*
 * Sends ad click and paid-impression events to Firebase Analytics, each with a bundle built from
 * the slot's id, name and format, plus the mediation adapter class when known. Impressions are
 * also sorted into a high or low event by revenue against AdConfig.sampleRate. Both methods catch
 * any exception, print it and record it to Crashlytics, so a logging failure never reaches the
 * caller.
 */
package app.ads3

import app.ads.AdConfig
import app.ads2.AdMobBanner
import app.ads2.AdSlot
import app.ads2.AppOpenAdSlot
import app.ads2.InterstitialAdController
import app.ads2.NativeAdLoader
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics

object AdEventLogger {

    fun logClick(adUnit: AdSlot, info: ResponseInfo?) {
        try {
            val params = ParametersBuilder().apply {
                param("ad_unit_id", adUnit.id)
                param("ad_unit_name", adUnit.name)
                // The first matching type wins; any other AdSlot is sent with an empty format
                // string rather than without the parameter.
                param("ad_format", when (adUnit) {
                    is AppOpenAdSlot -> "app_open"
                    is AdMobBanner -> "banner"
                    is NativeAdLoader -> "native"
                    is InterstitialAdController -> "interstitial"
                    else -> ""
                })
                // The platform parameter is left out entirely when there is no response info or no
                // adapter class name.
                info?.mediationAdapterClassName?.let {
                    param("ad_platform", it)
                }
            }
            Firebase.analytics.logEvent("ad_click_event", params.bundle)
        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
        }
    }

    fun logImpression(adUnit: AdSlot, adValue: AdValue, info: ResponseInfo?) {
        val threshold = AdConfig.sampleRate
        try {
            val params = ParametersBuilder().apply {
                // Revenue arrives in micros, so 2,500 micros becomes 0.0025 in the reported
                // currency.
                param("value", adValue.valueMicros.toDouble() / 1e6)
                param("currency", adValue.currencyCode)
                param("ad_unit_id", adUnit.id)
                param("ad_unit_name", adUnit.name)
                param("ad_format", when (adUnit) {
                    is AppOpenAdSlot -> "app_open"
                    is AdMobBanner -> "banner"
                    is NativeAdLoader -> "native"
                    is InterstitialAdController -> "interstitial"
                    else -> ""
                })
                info?.mediationAdapterClassName?.let {
                    param("ad_platform", it)
                }
            }

            // Every impression logs this event and exactly one of the two below, all sharing the
            // same bundle.
            Firebase.analytics.logEvent("ad_impression_revenue_all", params.bundle)
            // Equal to the threshold counts as high: with a threshold of 0.01, 10,000 micros is
            // high and 9,999 is low.
            if (adValue.valueMicros.toDouble() / 1e6 >= threshold) {
                Firebase.analytics.logEvent("ad_impression_revenue_high", params.bundle)
            } else {
                Firebase.analytics.logEvent("ad_impression_revenue_low", params.bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
        }
    }
}
