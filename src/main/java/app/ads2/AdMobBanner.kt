/*
 * Loads and tracks AdMob banner ads for one ad slot, with the slot's state kept in the inherited
 * mutableState. loadAdWithTimeout and loadAdWithFallback check visibility and connectivity, set
 * Loading, then switch to the main thread and await a fetch under a timeout. fetchAdView turns the
 * listener-driven AdView load into a suspend call and leaves the Ready/Failure state to its
 * caller. fetchAdViewWithState also sets those states from inside its listener and its
 * cancellation handler. Both fetches store the new AdView in data before loading, and report
 * clicks and paid events to AdTracker.
 */
package app.ads2

import consent.ConnectivityChecker
import adstate.AdState
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.ads.AdConfig
import app.ads.ForegroundAdManager
import app.ads.NetworkMonitor
import app.ads3.AdTracker
import app.util.logEvent
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * AdMob 横幅广告
 */
class AdMobBanner(
    id: String,
    name: String,
    val collapsible: Boolean,
    private var adSize: AdSizeType
) : AdSlot(id, name) {

    /**
     * Holds context.toString() of the context the last successful load used; it is written only on
     * load success.
     */
    var contextTag: String? = null

    /**
     * Picks the banner shape, but computeAdSize ignores it whenever collapsible is true.
     */
    enum class AdSizeType {
        SmallBanner, LargeBanner, MediumRectangle
    }

    /**
     * Used only for collapsible slots: the "collapsible"="bottom" extra is passed through the
     * AdMob adapter bundle so the request asks for a collapsible banner.
     */
    private fun createRequestBuilder(): AdRequest.Builder {
        val builder = AdRequest.Builder()
        val extras = Bundle()
        extras.putString("collapsible", "bottom")
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        return builder
    }

    /**
     * Width is converted from pixels to dp, e.g. 1080 px at density 2.75 gives 392 dp, truncated
     * by toInt.
     */
    private fun computeAdSize(context: Context): AdSize {
        val displayMetrics = context.resources.displayMetrics
        val density = context.resources.displayMetrics.density
        // Collapsible banners always get an anchored adaptive size, whatever adSize says.
        return if (collapsible) {
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context, (displayMetrics.widthPixels / density).toInt()
            )
        } else when (adSize) {
            AdSizeType.SmallBanner -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context, (displayMetrics.widthPixels / density).toInt()
            )
            // Full screen width in dp by a fixed height of 100 dp.
            AdSizeType.LargeBanner -> AdSize(
                (displayMetrics.widthPixels / density).toInt(), 100
            )
            // Fixed IAB 300x250 dp size, independent of screen width.
            AdSizeType.MediumRectangle -> AdSize.MEDIUM_RECTANGLE
        }
    }

    /** 内部方法：加载 AdView，成功返回 AdView，失败返回 null */
    private suspend fun fetchAdView(
        context: Context,
        onImpression: (String) -> Unit,
        onClick: (String) -> Unit,
    ): AdView? = suspendCancellableCoroutine { cont ->
        try {
            logEvent("${name}_request")
            val adView = AdView(context)
            // The AdView is stored before the load finishes, so data can hold a view that later
            // fails to load.
            this@AdMobBanner.data = adView
            adView.adUnitId = id
            adView.adSize = computeAdSize(context)
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                    logEvent("${name}_failed")
                    // The isActive check stops a second resume when the callback arrives after a
                    // timeout has already cancelled the continuation.
                    if (cont.isActive) cont.resume(null)
                }

                override fun onAdLoaded() {

                    logEvent("${name}_loaded")
                    if (cont.isActive) cont.resume(adView)
                }

                override fun onAdClicked() {

                    logEvent("${name}_click")
                    onClick(id)
                    AdTracker.reportClick(this@AdMobBanner, adView.responseInfo)
                    // A click opens the ad outside the app, so the next foreground ad is
                    // suppressed.
                    ForegroundAdManager.suppressNextAd()
                }

                override fun onAdImpression() {

                    logEvent("${name}_view")
                    onImpression(id)
                    // An impression marks the slot Shown, which replaces the Ready state set by
                    // the caller.
                    this@AdMobBanner.mutableState.value = AdState.Shown
                }
            }
            // Collapsible slots need the extras bundle; other slots use a plain builder.
            val builder = if (collapsible) createRequestBuilder() else AdRequest.Builder()
            AdConfig.keywords.forEach {
                builder.addKeyword(it)
            }
            val adRequest = builder.build()
            // Paid events carry the revenue value, so they are what gets reported as impressions
            // to AdTracker.
            adView.setOnPaidEventListener { adValue ->


                AdTracker.reportImpression(
                    this@AdMobBanner,
                    adValue,
                    adView.responseInfo
                )
            }
            adView.loadAd(adRequest)
            // Runs when withTimeoutOrNull in the caller cancels the wait; the caller then sees
            // null.
            cont.invokeOnCancellation {
                if (cont.isActive) cont.resume(null)
                Log.e(simpleName, "loadAd: $name $id canceled: ${it?.message}")
            }
        } catch (e: Exception) {
            // Setup errors such as AdView construction failing end the wait with null instead of
            // throwing.
            e.printStackTrace()
            if (cont.isActive) cont.resume(null)
        }
    }

    /** 加载 AdView 并同时更新广告状态，失败返回 null */
    private suspend fun fetchAdViewWithState(
        context: Context,
        onImpression: (String) -> Unit,
        onClick: (String) -> Unit,
    ): AdView? = suspendCancellableCoroutine { cont ->
        try {
            logEvent("${name}_request")
            val adView = AdView(context)
            this@AdMobBanner.data = adView
            adView.adUnitId = id
            adView.adSize = computeAdSize(context)
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                    logEvent("${name}_failed")
                    // Unlike fetchAdView, this variant records the failure itself, since
                    // loadAdWithFallback does not touch state after the call.
                    mutableState.value = AdState.Failure
                    if (cont.isActive) cont.resume(null)
                }

                override fun onAdLoaded() {
                    logEvent("${name}_loaded")
                    this@AdMobBanner.data = adView
                    // Ready state, data, contextTag and loadTime are all set here because the
                    // caller only reads the returned view.
                    contextTag = context.toString()
                    loadTime = System.currentTimeMillis()
                    mutableState.value = AdState.Ready
                    if (cont.isActive) cont.resume(adView)
                }

                override fun onAdClicked() {

                    logEvent("${name}_click")
                    onClick(id)
                    AdTracker.reportClick(this@AdMobBanner, adView.responseInfo)
                    ForegroundAdManager.suppressNextAd()
                }

                override fun onAdImpression() {

                    logEvent("${name}_view")
                    onImpression(id)
                    this@AdMobBanner.mutableState.value = AdState.Shown
                }
            }
            val builder = if (collapsible) createRequestBuilder() else AdRequest.Builder()
            AdConfig.keywords.forEach {
                builder.addKeyword(it)
            }
            // The HTTP timeout is 120 seconds, so in practice the caller's timeoutMillis decides
            // when a slow load gives up.
            val adRequest = builder.setHttpTimeoutMillis(120_000).build()
            adView.setOnPaidEventListener { adValue ->


                AdTracker.reportImpression(
                    this@AdMobBanner,
                    adValue,
                    adView.responseInfo
                )
            }
            adView.loadAd(adRequest)
            // A timeout in loadAdWithFallback cancels here, so the slot ends in Failure and a
            // failed event is logged.
            cont.invokeOnCancellation {
                Log.e(simpleName, "loadAd: $name $id canceled: ${it?.message}")
                logEvent("${name}_failed")
                mutableState.value = AdState.Failure
                if (cont.isActive) {
                    cont.resume(null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Failure is set before resuming so the caller sees a consistent state when it gets
            // null.
            mutableState.value = AdState.Failure
            if (cont.isActive) cont.resume(null)
        }
    }

    /** 只负责控制，不负责加载；加载调用 fetchAdView */
    suspend fun loadAdWithTimeout(
        context: Context,
        timeoutMillis: Long,
        onImpression: (String) -> Unit,
        onClick: (String) -> Unit,
    ): Boolean {
        // The checks run in order: slot visibility and ConnectivityChecker, then NetworkMonitor;
        // any miss gives Failure and false without creating an AdView.
        return if (!visible || !ConnectivityChecker.isConnected(context)) {
            mutableState.value = AdState.Failure
            false
        } else if (!NetworkMonitor.isNetworkConnected) {
            mutableState.value = AdState.Failure
            false
        } else if (isReady()) {
            mutableState.value = AdState.Loading
            // AdView creation and loading run on Dispatchers.Main, as the Google Mobile Ads SDK
            // requires the UI thread.
            withContext(Dispatchers.Main) {
                // With timeoutMillis 5000, a load whose onAdLoaded has not fired after 5 s is
                // cancelled and yields null.
                val adView = withTimeoutOrNull(timeoutMillis) {
                    // 这里直接调用加载函数
                    fetchAdView(context, onImpression, onClick)
                }
                // Null covers both a timeout and a failed load; both set Failure here.
                if (adView != null) {
                    this@AdMobBanner.data = adView
                    contextTag = context.toString()
                    loadTime = System.currentTimeMillis()
                    mutableState.value = AdState.Ready
                    true
                } else {
                    mutableState.value = AdState.Failure
                    false
                }
            }
        } else {
            true
        }
    }

    /** 只负责控制；加载与状态更新由 fetchAdViewWithState 完成 */
    suspend fun loadAdWithFallback(
        context: Context,
        timeoutMillis: Long,
        onImpression: (String) -> Unit,
        onClick: (String) -> Unit,
    ): Boolean {
        return if (!visible || !ConnectivityChecker.isConnected(context)) {
            mutableState.value = AdState.Failure
            false
        } else if (!NetworkMonitor.isNetworkConnected) {
            mutableState.value = AdState.Failure
            false
        } else if (isReady()) {
            // Loading is set here; fetchAdViewWithState later replaces it with Ready or Failure.
            mutableState.value = AdState.Loading
            withContext(Dispatchers.Main) {
                val adView = withTimeoutOrNull(timeoutMillis) {
                    // 这里直接调用加载函数
                    fetchAdViewWithState(context, onImpression, onClick)
                }
                // The result only reports success; the state was already set inside
                // fetchAdViewWithState.
                if (adView != null) {
                   return@withContext true
                } else {
                    return@withContext false
                }
            }
        } else {
            true
        }
    }
}
