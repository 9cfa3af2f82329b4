// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): the events of a banner
// or native ad.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClicked() {
    }

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {
    }

    open fun onAdImpression() {
    }

    open fun onAdLoaded() {
    }
}
