/*
 * Builds a FullScreenContentCallback whose five event overrides each delegate to a lambda from the
 * caller. Ad show-time events can then be handled with plain functions instead of a subclass.
 */
package ads2

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * All five lambdas are required. Pass empty bodies for events the caller does not handle.
 */
fun fullScreenContentCallback(
    onAdClicked: () -> Unit,
    onAdDismissedFullscreenContent: () -> Unit,
    onAdFailedToShowFullScreenContent: (AdError) -> Unit,
    onAdImpression: () -> Unit,
    onAdShowedFullScreenContent: () -> Unit
): FullScreenContentCallback {
    return object : FullScreenContentCallback() {
        override fun onAdClicked() {
            onAdClicked.invoke()
        }

        override fun onAdDismissedFullScreenContent() {
            onAdDismissedFullscreenContent.invoke()
        }

        /**
         * Receives the AdError for a failed show and passes it through unchanged.
         */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            onAdFailedToShowFullScreenContent.invoke(adError)
        }

        override fun onAdImpression() {
            onAdImpression.invoke()
        }

        override fun onAdShowedFullScreenContent() {
            onAdShowedFullScreenContent.invoke()
        }
    }
}
