// Stand-in for Google Mobile Ads' FullScreenContentCallback (com.google.android.gms.ads): the
// events of a shown interstitial or app open ad.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdClicked() {
    }

    open fun onAdDismissedFullScreenContent() {
    }

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {
    }

    open fun onAdImpression() {
    }

    open fun onAdShowedFullScreenContent() {
    }
}
