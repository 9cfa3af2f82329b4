/*
 * Loads and shows an app open ad for one slot, recording its progress in the slot's state. A load
 * first checks visibility and both connectivity sources. Only when isReady allows does it set
 * Loading and await loadAdInternal on the main dispatcher under a timeout. It then stores the ad
 * in data with loadTime and sets Ready, or sets Failure. show must follow a successful load: it
 * acts only in Ready, and the impression callback moves the slot to Shown so the next load may
 * replace the ad.
 */
package app.ads2

import consent.ConnectivityChecker
import adstate.AdState
import android.app.Activity
import android.content.Context
import android.util.Log
import app.ads.AdConfig
import app.ads.ForegroundAdManager
import app.ads.NetworkMonitor
import app.ads3.AdTracker
import app.util.logEvent
import ads2.appOpenAdLoadCallback
import ads2.fullScreenContentCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class AppOpenAdSlot(id: String, name: String) : AdSlot(id, name) {

    /**
     * Turns the SDK's load callback into a suspend call that returns the ad, or null on load
     * failure. Each resume is guarded by isActive, so a callback arriving after the coroutine was
     * cancelled, for example by a timeout, resumes nothing.
     */
    private suspend fun loadAdInternal(context: Context): AppOpenAd? =
        suspendCancellableCoroutine { continuation ->
            val request = AdRequest.Builder().apply {
                // Each keyword is added to the request.
                AdConfig.keywords.forEach {
                    addKeyword(it)
                }
            }.build()

            logEvent("${name}_request")
            AppOpenAd.load(
                context,
                id,
                request,
                appOpenAdLoadCallback(
                    onAdLoaded = { ad ->
                        logEvent("${name}_loaded")

                        //paid event
                        ad.setOnPaidEventListener {
                            // The paid listener is attached before the ad is returned, so revenue
                            // events from this ad reach AdTracker with its response info.
                            AdTracker.reportImpression(this, it, ad.responseInfo)
                        }

                        if (continuation.isActive) {
                            continuation.resume(ad)
                        }
                    },
                    onAdFailedToLoad = { adError ->
                        Log.e(simpleName, "onAdFailedToLoad: $name $id ${adError.message}")
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    },
                )
            )

            // On cancellation isActive is already false, so the guarded resume does not run and
            // the handler only logs the cause.
            continuation.invokeOnCancellation {
                if (continuation.isActive) {
                    continuation.resume(null)
                }
                Log.e(simpleName, "loadAd: $name $id cancelled: ${it?.message}")
            }
        }

    /**
     * Returns true when an ad was loaded or no load was needed, and false on a failed check or a
     * timeout. In Loading, or with a Ready ad under four hours old, isReady is false, so it
     * returns true at once without changing state.
     */
    suspend fun loadAdWithTimeout(context: Context, timeoutMillis: Long): Boolean {
        // Both the checker and NetworkMonitor must report a connection. A failure of either, like
        // a hidden slot, marks the slot Failure, which isReady treats as loadable next time.
        if (!visible || !ConnectivityChecker.isConnected(context)) {
            mutableState.value = AdState.Failure
            return false
        }

        if (NetworkMonitor.isNetworkConnected.not()) {
            mutableState.value = AdState.Failure
            return false
        }

        if (isReady()) {
            mutableState.value = AdState.Loading

            // The load runs on the main dispatcher; e.g. with timeoutMillis 5000 and no callback
            // within 5 s, ad is null and the slot ends in Failure.
            return withContext(Dispatchers.Main) {
                // If the load exceeds timeoutMillis, withTimeoutOrNull yields null and the slot is
                // marked Failure.
                val ad = withTimeoutOrNull(timeoutMillis) {
                    loadAdInternal(context)
                }

                if (ad != null) {
                    data = ad
                    loadTime = System.currentTimeMillis()
                    mutableState.value = AdState.Ready
                    true
                } else {
                    mutableState.value = AdState.Failure
                    false
                }
            }
        } else {
            return true
        }
    }

    /**
     * Runs the same checks and state steps as loadAdWithTimeout and returns the same results; only
     * the return is written as one expression after the state update.
     */
    suspend fun retryLoadAd(context: Context, timeoutMillis: Long): Boolean {
        if (!visible || !ConnectivityChecker.isConnected(context)) {
            mutableState.value = AdState.Failure
            return false
        }

        if (NetworkMonitor.isNetworkConnected.not()) {
            mutableState.value = AdState.Failure
            return false
        }

        if (isReady()) {
            mutableState.value = AdState.Loading

            // The loaded ad is kept for show, as loadAdWithTimeout keeps it.
            return withContext(Dispatchers.Main) {
                val ad = withTimeoutOrNull(timeoutMillis) {
                    loadAdInternal(context)
                }

                if (ad != null) {
                    data = ad
                    loadTime = System.currentTimeMillis()
                    mutableState.value = AdState.Ready
                } else {
                    mutableState.value = AdState.Failure
                }
                ad != null
            }
        } else {
            return true
        }
    }

    /**
     * Shows the stored ad only in Ready; every other state, or a null ad, calls
     * onNextAction(false) at once. In Ready, the SDK callbacks call onNextAction later: true once
     * full-screen content shows, false if showing fails.
     */
    fun show(
        activity: Activity,
        onNextAction: (shown: Boolean) -> Unit,
        onAdShowed: () -> Unit,
        onAdClosed: () -> Unit,
        onAdClicked: () -> Unit,
        onAdFailedToShow: (AdError) -> Unit,
        onAdImpression: () -> Unit,
    ) {
        when (state) {
            AdState.None,
            AdState.Loading,
                -> {
                Log.e(simpleName, "showAd: $name $id not ready")
                onNextAction(false)
            }

            AdState.Failure -> {
                Log.e(simpleName, "showAd: $name $id failed to load")
                onNextAction(false)
            }

            AdState.Ready -> {
                // If data holds anything other than an AppOpenAd, this cast throws; null falls
                // through to onNextAction(false).
                val ad = data as AppOpenAd?
                if (ad != null) {
                    // The impression callback sets Shown, after which isReady allows a fresh load
                    // and a second show call is refused. A click also calls
                    // ForegroundAdManager.suppressNextAd after the caller's handler.
                    ad.fullScreenContentCallback = fullScreenContentCallback(
                        onAdClicked = {
                            logEvent("${name}_click")
                            AdTracker.reportClick(this, ad.responseInfo)
                            onAdClicked()
                            ForegroundAdManager.suppressNextAd()
                        },
                        onAdDismissedFullscreenContent = onAdClosed,
                        onAdFailedToShowFullScreenContent = { adError ->
                            onAdFailedToShow(adError)
                            onNextAction(false)
                        },
                        onAdImpression = {
                            logEvent("${name}_view")
                            onAdImpression()
                            mutableState.value = AdState.Shown
                        },
                        onAdShowedFullScreenContent = {
                            onAdShowed()
                            onNextAction(true)
                        },
                    )
                    ad.show(activity)
                } else {
                    onNextAction(false)
                }
            }

            AdState.Shown -> {
                Log.e(simpleName, "showAd: $name $id already shown")
                onNextAction(false)
            }
        }
    }
}
