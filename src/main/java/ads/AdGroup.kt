/*
 * Groups several app-open ad slots, one per id pair, under one name, loads them by the chosen
 * LoadMechanism and shows the first slot whose state is Ready. Before picking a slot, show checks
 * the group-level readiness from AdUnitCoordinator, then forwards that slot's callbacks, tagging
 * impressions and clicks with the slot's id. load does nothing while any slot is loading or the
 * group is ready, and otherwise picks a loading path. Every loading path runs in coroutines
 * launched on the shared scope, so load returns before any slot finishes.
 */
package ads

import android.app.Activity
import android.content.Context
import android.util.Log
import adstate.AdState
import adstate.LoadMechanism
import app.ads2.AppOpenAdSlot
import com.google.android.gms.ads.AdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each pair becomes one AppOpenAdSlot in array order. show searches the slots in that order, and
 * the sequential loaders try them in it. delayMs is the pause between sequential attempts.
 */
class AdGroup(
    ids: Array<Pair<String,String>>,
    private val groupName: String,
    private val loadMechanism: LoadMechanism = LoadMechanism.AlternativeTimeOut,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    private val delayMs: Long = 200
) : AdUnitCoordinator<AppOpenAdSlot>(ids.map { AppOpenAdSlot(it.first,it.second)}, scope) {



    // LoadMechanisms Implementations
    private fun loadAllAtOnce(context: Context, timeoutMs :Long) {
        // The outer launch lets the caller return at once. awaitAll holds only this coroutine
        // until every slot's timed load ends, and its results are not used.
        scope.launch {
            val deferred = adUnits.map { adSystem ->
                scope.async { adSystem.loadAdWithTimeout(context,timeoutMs) }
            }
            deferred.awaitAll()
        }
    }


    // Show method looking with available ads of ads systems
    fun show(
        activity: Activity,
        onNextAction : (Boolean)->Unit,
        onAdClosed: () -> Unit,
        onAdShown: () -> Unit,
        onAdFailedToShow: (AdError) -> Unit,
        onAdImpression: (String) -> Unit,
        onAdClicked : (String) -> Unit
    ) {

        // Check if the ads group is enabled before attempting to show ads
        if (!isAnyReady()) {
            Log.e(
                className,
                "showAdsGroup: ${adUnits.joinToString(",") { it.name }} disabled"
            )
            // Both guards report false through onNextAction so the caller can continue without an
            // ad.
            onNextAction.invoke(false) // Stop if not enabled
            return
        }

        // Only show once the group state is ready
        if (this.combinedState != AdState.Ready) {
            Log.e(className, "showAdsGroup: $groupName not ready")
            onNextAction.invoke(false)
            return
        }

        // Earlier ids win when several slots are loaded, because find returns the first Ready slot
        // in list order.
        val adsSystemToShow = adUnits.find { it.state == AdState.Ready }

        // If no ad is available to show, trigger loading
        if (adsSystemToShow == null) {
            load(activity)
        } else {
            adsSystemToShow.show(
                activity,
                onNextAction = onNextAction,
                onAdShowed = {
                    onAdShown.invoke()
                },
                onAdClosed = onAdClosed,
                onAdFailedToShow = { it ->
                    Log.e(
                        className,
                        "showAdsGroup: ${adsSystemToShow.name} ${adsSystemToShow.id} onAdFailedToShow: ${it.message}"
                    )
                    onAdFailedToShow.invoke(it)
                },
                onAdImpression = {
                    val adKeyToShow = adsSystemToShow.id
                    onAdImpression.invoke(adKeyToShow)
                },
                onAdClicked = { onAdClicked.invoke(adsSystemToShow.id) }
            )

        }

    }


    // Only SameTime receives timeoutMs; the two sequential loaders fall back to their own 30000 ms
    // default.
    fun load(context: Context, timeoutMs: Long = 30000L) {

        // Returning here stops a second call from starting loads on top of a run in progress or
        // while an ad is already ready.
        if (this.isAnyLoading || this.isReady) {
            return
        }

        when (loadMechanism) {
            LoadMechanism.SameTime -> {
                loadAllAtOnce(context, timeoutMs)

            }

            LoadMechanism.Alternative -> {
                loadSequentially(context)
            }

            LoadMechanism.AlternativeTimeOut -> {
                loadSequentiallyFirst(context)
            }
        }
    }

    // With three slots where the second succeeds, the third is never requested and one delayMs
    // pause (200 ms by default) is spent.
    private fun loadSequentially(context: Context, timeoutMs: Long = 30000L) {
        scope.launch {
            for (adsSystem in adUnits) {
                val isLoaded = adsSystem.loadAdWithTimeout(context, timeoutMs)
                if (isLoaded) break // Stop loading once loaded
                delay(delayMs) // Ensure delay execution
            }
        }
    }

    // Walks the slots like loadSequentially, but each slot goes through retryLoadAd instead of one
    // timed load.
    private fun loadSequentiallyFirst(context: Context, timeoutMs: Long = 30000L) {
        scope.launch {
            for (adsSystem in adUnits) {
                val isLoaded = adsSystem.retryLoadAd(context, timeoutMs)
                if (isLoaded) break // Stop loading once loaded
                delay(delayMs) // Ensure delay execution
            }
        }
    }


}
