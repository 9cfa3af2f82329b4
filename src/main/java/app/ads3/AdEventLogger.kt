package app.ads3

import analytics.EventParamsBuilder
import app.ads.AdConfig
import app.ads2.AdMobBanner
import app.ads2.AdSlot
import app.ads2.AppOpenAdSlot
import app.ads2.InterstitialAdController
import app.ads2.NativeAdLoader
import app.crashlytics.getCrashlytics
import app.util2.logEventWithParams
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import core.AppContext

object AdEventLogger {

    fun logClick(adUnit: AdSlot, info: ResponseInfo?) {
        try {
            val params = EventParamsBuilder().apply {
                putString("ad_unit_id", adUnit.id)
                putString("ad_unit_name", adUnit.name)
                // Slot types not listed here are logged with an empty format.
                putString("ad_format", when (adUnit) {
                    is AppOpenAdSlot -> "app_open"
                    is AdMobBanner -> "banner"
                    is NativeAdLoader -> "native"
                    is InterstitialAdController -> "interstitial"
                    else -> ""
                })
                // ad_platform is omitted when there is no response info or adapter name.
                info?.mediationAdapterClassName?.let {
                    putString("ad_platform", it)
                }
            }
            logEventWithParams("ad_click_event", params.build())
        } catch (e: Exception) {
            e.printStackTrace()
            AppContext.getCrashlytics().recordException(e)
        }
    }

    fun logImpression(adUnit: AdSlot, adValue: AdValue, info: ResponseInfo?) {
        // Read outside the try block, so a failure here reaches the caller.
        val threshold = AdConfig.sampleRate
        try {
            val params = EventParamsBuilder().apply {
                putDouble("value", adValue.valueMicros.toDouble() / 1e6)
                putString("currency", adValue.currencyCode)
                putString("ad_unit_id", adUnit.id)
                putString("ad_unit_name", adUnit.name)
                putString("ad_format", when (adUnit) {
                    is AppOpenAdSlot -> "app_open"
                    is AdMobBanner -> "banner"
                    is NativeAdLoader -> "native"
                    is InterstitialAdController -> "interstitial"
                    else -> ""
                })
                info?.mediationAdapterClassName?.let {
                    putString("ad_platform", it)
                }
            }

            logEventWithParams("ad_impression_revenue_all", params.build())
            // Every impression logs the all event plus exactly one of high or low. A value equal
            // to sampleRate counts as high: with a rate of 0.01, 10_000 micros is high.
            if (adValue.valueMicros.toDouble() / 1e6 >= threshold) {
                logEventWithParams("ad_impression_revenue_high", params.build())
            } else {
                logEventWithParams("ad_impression_revenue_low", params.build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppContext.getCrashlytics().recordException(e)
        }
    }
}
