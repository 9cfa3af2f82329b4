/*
 * Coordinates a group of AdMob banner units, one per id pair, loads them by one of three
 * strategies and hands out a usable AdView. load checks the state shared through AdUnitCoordinator
 * and then dispatches on loadMechanism. Each strategy launches its work in coroutineScope and
 * returns at once. findReadyAd returns the first usable view; otherwise it destroys ready units,
 * starts a load and returns null, so callers get null until a later call finds a finished unit.
 */
package ads

import adstate.AdState
import adstate.LoadMechanism
import android.content.Context
import app.ads2.AdMobBanner
import app.ads2.AdMobBanner.AdSizeType
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Objects

class AdLoadGroup(
    ids: Array<Pair<String, String>>,
    private val name: String,
    private val strictContext: Boolean = false,
    private var adSize: AdSizeType = AdSizeType.SmallBanner,
    private val onImpression: (String) -> Unit = {},
    private val onClick: (String) -> Unit = {},
    private val loadMechanism: LoadMechanism = LoadMechanism.AlternativeTimeOut,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    private val delayMillis: Long = 200L
) :
    AdUnitCoordinator<AdMobBanner>(
        ids.map { AdMobBanner(it.first, it.second, strictContext, adSize) },
        coroutineScope,
    ) {

    fun loadSimultaneously(context: Context, timeout: Long = 30_000L) {
        // One coroutine per unit, so all requests run in parallel and several units may end up
        // ready at once.
        adUnits.forEach { banner ->
            coroutineScope.launch {
                banner.loadAdWithTimeout(context, timeout, onImpression, onClick)
            }
        }
    }

    // Tries each unit in turn, pausing between attempts, until one succeeds.
    fun loadAlternative(context: Context, timeout: Long = 30_000L) {
        coroutineScope.launch {
            for (banner in adUnits) {
                val success = banner.loadAdWithTimeout(context, timeout, onImpression, onClick)
                if (success) break
                delay(delayMillis)
            }
        }
    }

    // Same in-order loop as loadAlternative, but each unit is tried through loadAdWithFallback
    // instead of loadAdWithTimeout.
    fun loadAlternativeWithTimeout(context: Context, timeout: Long = 30_000L) {
        coroutineScope.launch {
            for (banner in adUnits) {
                val success = banner.loadAdWithFallback(context, timeout, onImpression, onClick)
                if (success) break
                delay(delayMillis)
            }
        }
    }


    fun destroyAds(force: Boolean = false) {
        className
        adUnits.forEach { adUnit ->
            if (adUnit.isReady() || force) {
                className
                (adUnit.data as AdView?)?.destroy()
                adUnit.reset()
            }
        }
    }

    fun findReadyAd(context: Context?, isRefresh: Boolean = false): AdView? {
        adUnits.forEach { adUnit ->
            if (
                (adUnit.state == AdState.Ready || (isRefresh && adUnit.state == AdState.Shown)) &&
                (!strictContext || (context != null && context.toString() == adUnit.contextTag))
            ) {
                return adUnit.data as AdView?
            }
        }
        // Nothing usable: clear stale units and start a fresh load.
        destroyAds()
        // With a null context no load starts and the caller just gets null.
        context?.let { ctx ->
            load(context = ctx)
        }
        return null
    }

    fun load(context: Context, timeout: Long = 30_000L) {
        // Returns early while any unit is loading or the group is ready, so repeated calls do not
        // start overlapping loads.
        if (isAnyLoading || isReady) {
            className
            Objects.toString(combinedState)
            return
        }

        className
        when (loadMechanism) {
            LoadMechanism.SameTime -> loadSimultaneously(context, timeout)
            LoadMechanism.Alternative -> loadAlternative(context, timeout)
            LoadMechanism.AlternativeTimeOut -> loadAlternativeWithTimeout(context, timeout)
        }
    }
}
