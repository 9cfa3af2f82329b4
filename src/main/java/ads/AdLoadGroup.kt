package ads

import Tc.Z_2
import adload.AdState
import adload.LoadMechanism
import android.content.Context
import app.ads2.AdMobBanner
import app.ads2.AdMobBanner.AdSizeType
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Objects

/**
 * One AdMobBanner is built per id pair, all sharing strictContext and size. Array order decides
 * which unit is tried and returned first.
 */
class AdLoadGroup(
    ids: Array<Pair<String, String>>,
    private val name: String,
    private val strictContext: Boolean = false,
    private var adSize: AdSizeType = AdSizeType.SmallBanner,
    private val onImpression: (String) -> Unit = {},
    private val onClick: (String) -> Unit = {},
    private val loadMechanism: LoadMechanism = LoadMechanism.AlternativeTimeOut,
    private val coroutineScope: CoroutineScope = CoroutineScope(Z_2.b()),
    private val delayMillis: Long = 200L
) :
    AdUnitCoordinator<AdMobBanner>(
        ids.map { AdMobBanner(it.first, it.second, strictContext, adSize) },
        coroutineScope,
    ) {

    private fun loadSimultaneously(context: Context, timeout: Long) {
        // All units load at once, each in its own coroutine, so several may become ready. None
        // stops when another succeeds.
        adUnits.forEach { banner ->
            coroutineScope.launch {
                banner.loadAdWithTimeout(context, timeout, onImpression, onClick)
            }
        }
    }

    // Tries each unit in turn, pausing between attempts, until one succeeds.
    private fun loadAlternative(context: Context, timeout: Long) {
        coroutineScope.launch {
            for (banner in adUnits) {
                val success = banner.loadAdWithTimeout(context, timeout, onImpression, onClick)
                if (success) break
                delay(delayMillis)
            }
        }
    }

    private fun loadAlternativeWithTimeout(context: Context, timeout: Long) {
        coroutineScope.launch {
            for (banner in adUnits) {
                // This differs from loadAlternative only by using loadAdWithFallback.
                val success = banner.loadAdWithFallback(context, timeout, onImpression, onClick)
                if (success) break
                delay(delayMillis)
            }
        }
    }


    // Without force, units that are not ready are left alone.
    fun destroyAds(force: Boolean = false) {
        logTag()
        adUnits.forEach { adUnit ->
            if (adUnit.isReady || force) {
                logTag()
                (adUnit.data as AdView?)?.destroy()
                adUnit.reset()
            }
        }
    }

    fun findReadyAd(context: Context?, isRefresh: Boolean = false): AdView? {
        // With isRefresh, an already shown ad may be handed out again. Under strictContext, a null
        // context never matches, because the unit's tag must equal context.toString().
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
        // With a null context, the units are still cleared but no new load starts.
        context?.let { ctx ->
            load(context = ctx)
        }
        return null
    }

    fun load(context: Context, timeout: Long = 30_000L) {
        // Repeated calls while loading or ready do nothing, so findReadyAd cannot stack loads.
        if (isLoading || isReady) {
            logTag()
            Objects.toString(status())
            return
        }

        logTag()
        when (loadMechanism) {
            LoadMechanism.SameTime -> loadSimultaneously(context, timeout)
            LoadMechanism.Alternative -> loadAlternative(context, timeout)
            LoadMechanism.AlternativeTimeOut -> loadAlternativeWithTimeout(context, timeout)
        }
    }
}
