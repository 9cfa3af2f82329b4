/*
 * Wraps a group of native ad units, one per id pair, and loads them with the strategy chosen by
 * loadMechanism. That is either all units at once, or one unit after another, stopping at the
 * first whose load call returns true. Impressions set onImpressionFlow and pass the placement name
 * on, and clicks set loadingState. findReadyAd hands out a usable unit, or else starts loadAd,
 * which does nothing while a unit is loading or the group is ready.
 */
package ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import adstate.AdState
import adstate.LoadMechanism
import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import java.util.Objects

/**
 * Each id pair becomes one unit, in array order, which is the order the sequential strategies try
 * them.
 */
class NativeAdLoader(
    ids: Array<Pair<String, String>>,
    private val name: String,
    private val onImpression: (placementName: String) -> Unit = {},
    private val onClick: (placementName: String) -> Unit = {},
    private val loadMechanism: LoadMechanism = LoadMechanism.AlternativeTimeOut,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    val preload: Boolean = false,
    private val timeoutMillis: Long = 200L,
    val autoReload: Boolean = true,
) : AdUnitCoordinator<app.ads2.NativeAdLoader>(
    ids.map { app.ads2.NativeAdLoader(it.first, it.second, preload) },
    coroutineScope
) {
    val loadingState = MutableStateFlow(false)

    /** Turns true once an ad of this group has made an impression. */
    val onImpressionFlow = MutableStateFlow(false)

    private fun reportImpression(placementName: String) {
        onImpressionFlow.value = true
        onImpression(placementName)
    }

    // With force, units are destroyed and reset even when not ready.
    fun destroyAds(force: Boolean = false) {
        className
        adUnits.forEach {
            if (it.isReady() || force) {
                className
                (it.data as NativeAd?)?.destroy()
                it.reset()
            }
        }
    }

    fun loadSameTime(
        context: Context,
        loadTimeout: Long = 30000
    ) {
        // Launches one coroutine per unit, so every unit loads concurrently and none stops the
        // others.
        adUnits.forEach { adUnit ->
            coroutineScope.launch {
                adUnit.loadNativeAd(context, loadTimeout, ::reportImpression) {
                    loadingState.value = true
                    onClick(it)
                }
            }
        }
    }

    private fun loadAlternatively(
        context: Context,
        loadTimeout: Long
    ) {
        coroutineScope.launch {
            for (adUnit in adUnits) {
                if (adUnit.loadNativeAd(context, loadTimeout, ::reportImpression) {
                        loadingState.value = true
                        onClick(it)
                    }) {
                    break
                }
                // Waits only after a unit's call returns false, so with the default 200 ms the
                // third unit starts at least 400 ms of delay after the first.
                delay(timeoutMillis)
            }
        }
    }

    private fun loadAlternativeWithTimeout(
        context: Context,
        loadTimeout: Long
    ) {
        coroutineScope.launch {
            for (adUnit in adUnits) {
                // Same loop as loadAlternatively, but each attempt uses loadNativeAdWithTimeout.
                if (adUnit.loadNativeAdWithTimeout(context, loadTimeout, ::reportImpression) {
                        loadingState.value = true
                        onClick(it)
                    }) {
                    break
                }
                delay(timeoutMillis)
            }
        }
    }

    fun loadAd(context: Context, loadTimeout: Long = 30000) {
        if (isAnyLoading || isReady) {
            className
            Objects.toString(combinedState)
            return
        }
        className
        when (loadMechanism) {
            LoadMechanism.SameTime -> loadSameTime(context, loadTimeout)
            LoadMechanism.Alternative -> loadAlternatively(context, loadTimeout)
            LoadMechanism.AlternativeTimeOut -> loadAlternativeWithTimeout(context, loadTimeout)
        }
    }

    // Checks units in order, so a Shown unit earlier in the list is returned before a Ready one
    // later, when includeShown is true.
    fun findReadyAd(context: Context, includeShown: Boolean): app.ads2.NativeAdLoader? {
        adUnits.forEach {
            if (it.state == AdState.Ready || (includeShown && it.state == AdState.Shown)) {
                return it
            }
        }
        // With nothing usable, starts a load so a later call can succeed; loadAd's guard stops
        // repeated calls from stacking loads.
        loadAd(context)
        return null
    }
}
