/*
 * Adapts two lambdas into an InterstitialAdLoadCallback. The caller receives either the loaded
 * interstitial ad or the load error.
 */
package ads2

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

fun interstitialAdLoadCallback(
    onAdLoaded: (InterstitialAd) -> Unit,
    onAdFailedToLoad: (LoadAdError) -> Unit
): InterstitialAdLoadCallback {

    // Each override hands its argument straight to the matching lambda without storing it.
    return object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitalAd: InterstitialAd) {
            onAdLoaded.invoke(interstitalAd)
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            onAdFailedToLoad.invoke(error)
        }
    }
}
