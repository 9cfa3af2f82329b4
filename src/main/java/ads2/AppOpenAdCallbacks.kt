/*
 * Adapts two lambdas into an app-open ad load callback for the Google Mobile Ads SDK.
 */
package ads2

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

fun appOpenAdLoadCallback(
    onAdLoaded: (AppOpenAd) -> Unit,
    onAdFailedToLoad: (LoadAdError) -> Unit
): AppOpenAd.AppOpenAdLoadCallback {
    // Each override forwards its argument unchanged to the matching lambda and keeps no state.
    return object : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            onAdFailedToLoad.invoke(error)
        }

        override fun onAdLoaded(ad: AppOpenAd) {
            onAdLoaded.invoke(ad)
        }
    }
}
