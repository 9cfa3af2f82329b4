// Stand-in for Google Mobile Ads' AppOpenAd (com.google.android.gms.ads.appopen) and its load
// callback: load answers onAdLoaded on the main looper with a stand-in ad (an empty ad unit id
// fails the load); show reports shown, impression, its paid event, then dismissed, through the
// FullScreenContentCallback, and nothing is drawn.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.FullScreenShow
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.StandInAds

class AppOpenAd private constructor(val adUnitId: String) {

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

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(appOpenAd: AppOpenAd) {
        }

        open fun onAdFailedToLoad(loadAdError: LoadAdError) {
        }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: AppOpenAdLoadCallback) {
            StandInAds.post {
                if (adUnitId.isEmpty()) {
                    loadCallback.onAdFailedToLoad(StandInAds.invalidAdUnit())
                } else {
                    loadCallback.onAdLoaded(AppOpenAd(adUnitId))
                }
            }
        }
    }
}
