// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads.interstitial): load
// answers onAdLoaded on the main looper with a stand-in ad (an empty ad unit id fails the load);
// show reports shown, impression, its paid event, then dismissed, through the
// FullScreenContentCallback, and nothing is drawn.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.FullScreenShow
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.StandInAds

class InterstitialAd private constructor(val adUnitId: String) {

    var fullScreenContentCallback: FullScreenContentCallback? = null

    val responseInfo: ResponseInfo = StandInAds.responseInfo()

    private var paidEventListener: OnPaidEventListener? = null
    private val fullScreenShow = FullScreenShow()

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidEventListener = listener
    }

    fun show(activity: Activity) {
        fullScreenShow.show(activity, fullScreenContentCallback, paidEventListener)
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            StandInAds.post {
                if (adUnitId.isEmpty()) {
                    loadCallback.onAdFailedToLoad(StandInAds.invalidAdUnit())
                } else {
                    loadCallback.onAdLoaded(InterstitialAd(adUnitId))
                }
            }
        }
    }
}
