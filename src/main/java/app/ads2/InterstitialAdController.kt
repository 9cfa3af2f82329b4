/*
 * Manages one interstitial ad slot: it requests an ad from the Google Mobile Ads SDK, stores it
 * with its load time, tracks progress in the state inherited from AdSlot, and shows it in an
 * activity. loadAdIfNeeded and reloadAdIfNeeded check visibility and two connectivity sources, set
 * Loading, then run a suspending load under the caller's timeout that ends in Ready or Failure.
 * showAd presents the ad only in the Ready state with a stored InterstitialAd. The companion
 * helpers pass SDK full-screen events to the caller's lambdas and close the shared loading dialog.
 * On impression they set Shown, which makes showAd refuse the same ad again.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.util.Log
import app.ads.AdConfig
import app.ads.NetworkMonitor
import app.ads3.AdTracker
import adstate.AdState
import consent.ConnectivityChecker
import app.util2.LoadingDialogHolder
import app.util.logEvent
import ads2.fullScreenContentCallback
import ads2.interstitialAdLoadCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class InterstitialAdController(
    id: String,
    name: String
) : AdSlot(id, name) {

    /**
     * Suspends until the SDK answers and returns the ad, or null on load failure. It writes no
     * controller state, so the caller must store the result. Every keyword in AdConfig.keywords is
     * added to the request.
     */
    private suspend fun loadAd(context: Context): InterstitialAd? =
        suspendCancellableCoroutine { continuation ->
            val builder = AdRequest.Builder()
            AdConfig.keywords.forEach {
                keyword -> builder.addKeyword(keyword)
            }
            val request = builder.build()

            logEvent("${name}_request")

            InterstitialAd.load(
                context,
                id,
                request,
                interstitialAdLoadCallback(
                    onAdLoaded = { ad ->
                        logEvent("${name}_loaded")
                        ad.setOnPaidEventListener { adValue ->
                            Log.d(simpleName, "loadAd: $name $id onPaidEvent ==> value: ${adValue.valueMicros} ${adValue.currencyCode} ")
                            // Every paid event of this ad is reported with its value and response
                            // info. The listener is attached before the ad is returned, so revenue
                            // from a later show is covered.
                            AdTracker.reportImpression(this, adValue, ad.responseInfo)
                        }
                        if (continuation.isActive) continuation.resume(ad)
                    },
                    onAdFailedToLoad = { error ->
                        logEvent("${name}_failed")
                        Log.e(simpleName, "loadAd: $name onAdFailedToLoad: ${error.message}")
                        if (continuation.isActive) continuation.resume(null)
                    }
                )
            )

            // Runs when the coroutine is cancelled, for example when the caller's
            // withTimeoutOrNull expires, and logs a failed event. The SDK callbacks check
            // isActive, so a result that arrives after cancellation does not resume the coroutine.
            continuation.invokeOnCancellation { cause ->
                if (continuation.isActive) continuation.resume(null)
                logEvent("${name}_failed")
                Log.e(simpleName, "loadAd: $name $id cancelled: ${cause?.message}")
            }
        }

    // Unlike loadAd, this variant stores the loaded ad and updates the state itself.
    private suspend fun loadAdWithTimeout(context: Context): InterstitialAd? =
        suspendCancellableCoroutine { continuation ->
            val builder = AdRequest.Builder()
            AdConfig.keywords.forEach {
                    keyword -> builder.addKeyword(keyword)
            }
            // The request also carries an SDK HTTP timeout of 120_000 ms, which is separate from
            // the coroutine timeout that reloadAdIfNeeded applies.
            val request = builder
                .setHttpTimeoutMillis(120_000)
                .build()

            logEvent("${name}_request")

            // These callbacks write data, loadTime and the state without checking isActive. If the
            // SDK reports a load after the timeout has cancelled the coroutine, the ad is still
            // stored and the state moves from Failure to Ready.
            InterstitialAd.load(
                context,
                id,
                request,
                interstitialAdLoadCallback(
                    onAdLoaded = { ad ->
                        logEvent("${name}_loaded")
                        ad.setOnPaidEventListener { adValue ->
                            Log.d(simpleName, "loadAd: $name $id onPaidEvent ==> value: ${adValue.valueMicros} ${adValue.currencyCode} ")
                            AdTracker.reportImpression(this, adValue, ad.responseInfo)
                        }
                        data = ad
                        loadTime = System.currentTimeMillis()
                        mutableState.value = AdState.Ready
                        if (continuation.isActive) continuation.resume(ad)
                    },
                    onAdFailedToLoad = { error ->
                        logEvent("${name}_failed")
                        Log.e(simpleName, "loadAd: $name onAdFailedToLoad: ${error.message}")
                        mutableState.value = AdState.Failure
                        if (continuation.isActive) continuation.resume(null)
                    }
                )
            )

            // A cancellation, the caller's timeout included, ends the load as Failure.
            continuation.invokeOnCancellation { cause ->
                logEvent("${name}_failed")
                Log.e(simpleName, "loadAd: $name $id cancelled: ${cause?.message}")
                mutableState.value = AdState.Failure
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        }

    /**
     * Loads only when isReady() is true. When it is false the call returns true at once without
     * requesting an ad. The link and visibility checks still run first and can set Failure.
     */
    suspend fun loadAdIfNeeded(context: Context, timeout: Long): Boolean {
        Log.d(simpleName, "loadAdIfNeeded: $simpleName $name $id")

        // A disabled slot or a failed ConnectivityChecker check ends as Failure with false.
        // NetworkMonitor.isNetworkConnected is then checked as a separate second condition with
        // the same outcome.
        if (!visible || !ConnectivityChecker.isConnected(context)) {
            Log.d(simpleName, "loadAdIfNeeded: $simpleName $name $id Network is not connected or disabled, setting state to Failure")
            mutableState.value = AdState.Failure
            return false
        }
        else if (NetworkMonitor.isNetworkConnected) {
            if (isReady()) {
                Log.d(simpleName, "loadAdIfNeeded: $simpleName $name $id true")
                // Loading is set on the caller's dispatcher before the switch to IO, so observers
                // see it before the request starts.
                mutableState.value = AdState.Loading
                return withContext(Dispatchers.IO) {
                    // withTimeoutOrNull yields null both on timeout and when loadAd resumes with
                    // null, so both end in Failure. For example, with timeout 5000 and no SDK
                    // answer after 5 s, the load is cancelled and false is returned.
                    val ad = withTimeoutOrNull(timeout) { loadAd(context) }
                    if (ad != null) {
                        // The ad and its load time are stored here because loadAd leaves that to
                        // its caller.
                        data = ad
                        loadTime = System.currentTimeMillis()
                        mutableState.value = AdState.Ready
                        true
                    } else {
                        mutableState.value = AdState.Failure
                        false
                    }
                }
            }
            else {
                Log.d(simpleName, "loadAdIfNeeded: $simpleName $name $id Ad is already loaded")
                return true
            }
        } else {
            Log.d(simpleName, "loadAdIfNeeded: $simpleName $name $id Network is not connected, setting state to Failure")
            mutableState.value = AdState.Failure
            return false
        }
    }

    /**
     * Uses the same checks and return values as loadAdIfNeeded. Storing the ad and setting Ready
     * or Failure are left to loadAdWithTimeout, whose request carries the 120 s HTTP timeout.
     */
    suspend fun reloadAdIfNeeded(context: Context, timeout: Long): Boolean {
        Log.d(simpleName, "reloadAdIfNeeded: $simpleName $name $id")

        if (!visible || !ConnectivityChecker.isConnected(context)) {
            Log.d(simpleName, "reloadAdIfNeeded: $simpleName $name $id Network is not connected or disabled, setting state to Failure")
            mutableState.value = AdState.Failure
            return false
        }
        else if (NetworkMonitor.isNetworkConnected) {
            if (isReady()) {
                mutableState.value = AdState.Loading
                return withContext(Dispatchers.IO) {
                    // data, loadTime and Ready/Failure are written by loadAdWithTimeout's
                    // callbacks, so only the result is checked here. On timeout the cancellation
                    // sets Failure.
                    val ad = withTimeoutOrNull(timeout) { loadAdWithTimeout(context) }
                    ad != null
                }
            }
            else {
                Log.d(simpleName, "reloadAdIfNeeded: $simpleName $name $id Ad is already loaded")
                return true
            }
        } else {
            Log.d(simpleName, "reloadAdIfNeeded: $simpleName $name $id Network is not connected, setting state to Failure")
            mutableState.value = AdState.Failure
            return false
        }
    }

    /**
     * onNextAction tells the caller whether presentation starts. It gets false in each branch that
     * shows nothing and true only on the Ready path with a stored ad. The other lambdas run only
     * through the full-screen callbacks wired on that path.
     */
    fun showAd(
        activity: Activity,
        onNextAction: (Boolean) -> Unit,
        onAdShown: () -> Unit,
        onAdClosed: () -> Unit,
        onAdClicked: () -> Unit,
        onAdFailedToShow: (AdError) -> Unit,
        onAdImpression: () -> Unit
    ) {
        Log.d(simpleName, "showAd: $simpleName $name $id")

        if (!visible) {
            Log.e(simpleName, "showAd: $name $id is disabled")
            onNextAction(false)
            return
        }

        when (state) {
            AdState.None, AdState.Loading -> Log.e(simpleName, "showAd: $name $id not ready").also { onNextAction(false) }

            AdState.Failure -> Log.e(simpleName, "showAd: $name $id failed to load").also { onNextAction(false) }

            AdState.Ready -> {
                // The nullable cast lets a Ready state with no stored ad fall through to
                // onNextAction(false).
                val ad = data as InterstitialAd?
                if (ad != null) {
                    // The callback is replaced on each call before show, so this presentation's
                    // SDK events reach the lambdas of the latest showAd call.
                    ad.fullScreenContentCallback = fullScreenContentCallback(
                        onAdClicked = { notifyAdClicked(this, ad, onAdClicked) },
                        onAdDismissedFullscreenContent = { notifyAdClosed(onAdClosed) },
                        onAdFailedToShowFullScreenContent = { error -> notifyAdFailedToShow(onAdFailedToShow, error) },
                        onAdImpression = { notifyAdImpression(this, onAdImpression) },
                        onAdShowedFullScreenContent = { notifyAdShown(onAdShown) }
                    )
                    // The dialog opened here is closed by notifyAdClosed, by notifyAdFailedToShow,
                    // or 3 s after notifyAdShown, whichever comes first.
                    LoadingDialogHolder.showLoading(activity)
                    // onNextAction(true) runs before ad.show, so the caller hears that
                    // presentation starts before the SDK has shown anything.
                    onNextAction(true)
                    ad.show(activity)
                } else {
                    onNextAction(false)
                }
            }
            // Shown is set on impression, so an ad already displayed is refused until the state
            // changes again.
            AdState.Shown -> Log.e(simpleName, "showAd: $name $id already shown").also { onNextAction(false) }
        }
    }

    companion object {
        /**
         * The click is logged and reported to AdTracker before the caller's lambda runs, and
         * ForegroundAdManager.suppressNextAd() is called last.
         */
        private fun notifyAdClicked(controller: InterstitialAdController, ad: InterstitialAd, onClicked: () -> Unit) {
            logEvent("${controller.name}_click")
            AdTracker.reportClick(controller, ad.responseInfo)
            onClicked()
            app.ads.ForegroundAdManager.suppressNextAd()
        }

        private fun notifyAdClosed(onDismissed: () -> Unit) {
            LoadingDialogHolder.dismissLoading()
            onDismissed()
        }

        private fun notifyAdFailedToShow(onFailed: (AdError) -> Unit, error: AdError) {
            LoadingDialogHolder.dismissLoading()
            onFailed(error)
        }

        private fun notifyAdImpression(controller: InterstitialAdController, onImpression: () -> Unit) {
            logEvent("${controller.name}_view")
            Log.d(controller.simpleName, "onAdImpression: ${controller.simpleName} ${controller.name} ${controller.id}")
            onImpression()
            // The state becomes Shown only after the caller's lambda returns. This is the change
            // that makes showAd reject a second show of the same ad.
            controller.mutableState.value = AdState.Shown
        }

        // The loading dialog is dismissed a few seconds after the ad is shown.
        private fun notifyAdShown(onShown: () -> Unit) {
            GlobalScope.launch {
                delay(3000)
                LoadingDialogHolder.dismissLoading()
            }
            // onShown runs at once rather than after the 3000 ms delay. The dismissal is launched
            // in GlobalScope, so its timing is not tied to the activity's lifecycle.
            onShown()
        }
    }
}
