/*
 * Groups several interstitial ad controllers under one name, loads them with one of three
 * strategies, and decides on each showAds request whether one of them may be shown. Callers first
 * fill a unit through show or a load method, then call showAds. It skips the request and calls
 * onNextAction(false) when no unit is ready, the request counter says not yet, the post-show
 * cool-down is running or the debug close flag is set. Otherwise the first Ready unit shows, with
 * the caller's callbacks wrapped. adShowCount, the loading flow and AdConfig.consentGiven carry
 * state between these calls.
 */
package ads

import app.ads2.InterstitialAdController
import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import app.ads.AdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import adstate.AdState
import adstate.LoadMechanism

class AdsGroup(
    ids: Array<Pair<String, String>>,
    private val name: String,
    var delay: Long = 0L,
    var timeToShow: Int = 1,
    private val skipFirstShow: Boolean = true,
    private val loadMechanism: LoadMechanism = LoadMechanism.AlternativeTimeOut,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    private val retryDelay: Long = 200L
) : AdUnitCoordinator<InterstitialAdController>(
    ids.map { (id, name) -> InterstitialAdController(id, name) },
    coroutineScope
) {

    private val loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loading.asStateFlow()

    // True while the post-show delay is running
    val isDelayActive: Boolean get() = isLoading.value

    // With timeToShow 3, skipFirstShow true starts the count at 0, so the first request passes the
    // counter check. False starts it at 2, so the first request is skipped, raises it to 3, and
    // the second passes.
    private var adShowCount = if (skipFirstShow) 0 else {
        timeToShow - 1
    }

    // Mirrors the counter check in showAds; for timeToShow below 2 the short-circuit means the
    // modulo, including a modulo by zero, is never evaluated.
    val shouldShow: Boolean get() = timeToShow < 2 || adShowCount % timeToShow == 0

    fun show(context: Context, timeOut: Long = 30000L) {
        // No new load starts while any unit is loading or the group already reports ready.
        if (isAnyLoading || isReady) {
            Log.d(className, "show: $name State is $combinedState")
            return
        }

        Log.d(className, "show: $name loading")

        when (loadMechanism) {
            LoadMechanism.SameTime -> loadAllSameTime(context, timeOut)
            LoadMechanism.Alternative -> loadAlternative(context, timeOut)
            LoadMechanism.AlternativeTimeOut -> loadAlternativeWithTimeout(context, timeOut)
        }
    }

    // Resets units that are ready, or every unit when force is true.
    fun preloadAds(force: Boolean = false) {
        for (adUnit in adUnits) {
            if (adUnit.isReady() || force) {
                adUnit.reset()
            }
        }
    }


    // Tries units in list order one at a time, stops at the first whose load call returns true,
    // and waits retryDelay ms before the next.
    fun loadAlternative(context: Context, timeOut: Long = 30000L) {
        coroutineScope.launch {
            for (adUnit in adUnits) {
                if (adUnit.loadAdIfNeeded(context, timeOut)) return@launch
                kotlinx.coroutines.delay(retryDelay)
            }
        }
    }

    // Same sequence as loadAlternative but calls reloadAdIfNeeded on each unit.
    private fun loadAlternativeWithTimeout(context: Context, timeOut: Long) {
        coroutineScope.launch {
            for (adUnit in adUnits) {
                if (adUnit.reloadAdIfNeeded(context, timeOut)) return@launch
                kotlinx.coroutines.delay(retryDelay)
            }
        }
    }

    // The async jobs are started in the class scope, so they are siblings rather than children of
    // this launch; awaitAll only waits, and the results are dropped.
    fun loadAllSameTime(context: Context, timeOut: Long = 30000L) {
        coroutineScope.launch {
            adUnits.map { adUnit ->
                coroutineScope.async {
                    adUnit.loadAdIfNeeded(context, timeOut)
                }
            }.awaitAll()
        }
    }

    fun showAds(
        activity: Activity,
        onNextAction: (Boolean) -> Unit,
        onAdClosed: () -> Unit = {},
        onAdShown: () -> Unit = {},
        onAdFailedToShow: (AdError) -> Unit = {},
        onAdImpression: (String) -> Unit = {},
        onAdClicked: (String) -> Unit = {}
    ) {
        Log.d(className, "showAds: $name requested to show")

        if (!isAnyReady()) {
            Log.e(className, "showAdsGroup: ${adUnits.joinToString(",") { it.name }} disabled")
            onNextAction(false)
            return
        }

        // Skipped requests and shown ads both advance the count. With timeToShow 3, after one
        // shown ad (count 1), requests at 1 and 2 are skipped, and the one at 3 shows.
        if (timeToShow >= 2 && adShowCount % timeToShow != 0) {
            adShowCount++
            onNextAction(false)
            return
        }

        if (isDelayActive) {
            Log.d(className, "showAdsGroup: $name is loading, skipped")
            onNextAction(false)
            return
        }

        // consentGiven is set when an ad closes, so in debug mode the request right after a closed
        // ad is skipped once and the flag is cleared.
        AdConfig.let {
            if (it.debugEnabled && it.consentGiven) {
                Log.e(className, "showAdsGroup: $name interstitial just shown before this screen")
                onNextAction(false)
                it.consentGiven = false
                return
            }
        }

        if (combinedState != AdState.Ready) {
            Log.e(className, "showAdsGroup: $name not ready")
            onNextAction(false)
            return
        }

        // There is no fallback if combinedState is Ready but no single unit's state is Ready.
        val adUnitToShow = adUnits.find { it.state == AdState.Ready }

        if (adUnitToShow != null) {
            adUnitToShow.showAd(
                activity,
                onNextAction,
                onAdShown = {
                    Log.d(className, "showAdsGroup: $name ${adUnitToShow.name} ${adUnitToShow.id} showed")
                    onAdShown()
                    adShowCount++
                    if (delay != 0L) {
                        // Starts the cool-down that isDelayActive reads; the launched coroutine
                        // clears it after delay ms.
                        loading.value = true
                        coroutineScope.launch {
                            kotlinx.coroutines.delay(delay)
                            loading.value = false
                        }
                    }
                },
                onAdClosed = {
                    onAdClosed()
                    AdConfig.consentGiven = true
                },
                onAdClicked = {
                    Log.d(className, "showAdsGroup: $name ${adUnitToShow.name} ${adUnitToShow.id} clicked")
                    onAdClicked(adUnitToShow.id)
                },
                onAdFailedToShow = { error ->
                    Log.e(className, "showAdsGroup: ${adUnitToShow.name} ${adUnitToShow.id} onAdFailedToShow: ${error.message}")
                    onAdFailedToShow(error)
                },
                onAdImpression = {
                    Log.d(className, "showAdsGroup: $name ${adUnitToShow.name} ${adUnitToShow.id} impression")
                    onAdImpression(adUnitToShow.id)
                }

            )
        } else {
            // An Activity is a Context, so this starts a load with the default 30000 ms timeout.
            show(activity)
        }
    }
}
