// Stand-in for Google Mobile Ads' banner view (com.google.android.gms.ads.AdView): a plain
// FrameLayout that reserves the banner's size and shows nothing. loadAd answers onAdLoaded on the
// main looper (an empty ad unit id fails the load); once loaded and attached to a window it reports
// one impression and its paid event; a tap on it reports a click.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var adUnitId: String = ""

    var adSize: AdSize? = null
        set(value) {
            field = value
            val density = resources.displayMetrics.density
            minimumWidth = ((value?.width ?: 0) * density).toInt()
            minimumHeight = ((value?.height ?: 0) * density).toInt()
        }

    var adListener: AdListener = object : AdListener() {}

    var responseInfo: ResponseInfo? = null
        private set

    private var paidEventListener: OnPaidEventListener? = null
    private var loaded = false
    private var impressionReported = false
    private var destroyed = false

    init {
        setOnClickListener { if (loaded) adListener.onAdClicked() }
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidEventListener = listener
    }

    fun loadAd(request: AdRequest) {
        checkNotNull(adSize) { "The ad size must be set before loadAd is called." }
        loaded = false
        impressionReported = false
        StandInAds.post {
            if (destroyed) return@post
            if (adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(StandInAds.invalidAdUnit())
                return@post
            }
            responseInfo = StandInAds.responseInfo()
            loaded = true
            adListener.onAdLoaded()
            reportImpressionIfShown()
        }
    }

    fun destroy() {
        destroyed = true
        loaded = false
        removeAllViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        reportImpressionIfShown()
    }

    private fun reportImpressionIfShown() {
        if (!loaded || impressionReported || !isAttachedToWindow) return
        impressionReported = true
        adListener.onAdImpression()
        paidEventListener?.onPaidEvent(StandInAds.paidValue())
    }
}
