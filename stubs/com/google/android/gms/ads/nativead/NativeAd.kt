// Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms.ads.nativead): a stand-in
// native ad whose only asset is a headline ("Ad") and an empty media slot (no image, no video).
// Shown in a NativeAdView, it reports one impression and its paid event; a tap on one of its asset
// views reports a click; both through the AdListener of the AdLoader that loaded it.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.StandInAds
import com.google.android.gms.ads.VideoController

class NativeAd internal constructor(private var adListener: AdListener?) {

    val headline: String? = "Ad"
    val body: String? = null
    val callToAction: String? = null
    val icon: Image? = null
    val price: String? = null
    val starRating: Double? = null
    val advertiser: String? = null

    val mediaContent: MediaContent? = object : MediaContent {
        override val videoController = VideoController(hasVideo = false)
    }

    val responseInfo: ResponseInfo = StandInAds.responseInfo()

    private var paidEventListener: OnPaidEventListener? = null
    private var impressionReported = false

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidEventListener = listener
    }

    fun destroy() {
        adListener = null
        paidEventListener = null
    }

    @JvmName("recordImpression")
    internal fun recordImpression() {
        val listener = adListener ?: return
        if (impressionReported) return
        impressionReported = true
        listener.onAdImpression()
        paidEventListener?.onPaidEvent(StandInAds.paidValue())
    }

    @JvmName("recordClick")
    internal fun recordClick() {
        adListener?.onAdClicked()
    }

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
