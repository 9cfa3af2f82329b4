// Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms.ads) and its Builder, for
// native ads: loadAd hands a stand-in NativeAd to the forNativeAd listener on the main looper (an
// empty ad unit id fails the load through the AdListener instead).
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(
    private val adUnitId: String,
    private val nativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener,
    private val nativeAdOptions: NativeAdOptions?,
) {
    fun loadAd(request: AdRequest) {
        StandInAds.post {
            if (adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(StandInAds.invalidAdUnit())
            } else {
                nativeAdLoadedListener?.onNativeAdLoaded(NativeAd(adListener))
            }
        }
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var nativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener = object : AdListener() {}
        private var nativeAdOptions: NativeAdOptions? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = apply { nativeAdLoadedListener = listener }

        fun withAdListener(listener: AdListener): Builder = apply { adListener = listener }

        fun withNativeAdOptions(options: NativeAdOptions): Builder = apply { nativeAdOptions = options }

        fun build() = AdLoader(adUnitId, nativeAdLoadedListener, adListener, nativeAdOptions)
    }
}
