/*
 * Requests Google Mobile Ads native ads for one ad slot and fills a NativeAdView with a loaded
 * ad's assets. There are two load paths. loadNativeAd wraps requestNativeAd in a timeout and then
 * writes data, loadTime and state itself. loadNativeAdWithTimeout wraps
 * requestNativeAdWithTimeout, which writes those fields inside the SDK callbacks. Both paths first
 * check visibility and connectivity, then set Loading before suspending; the SDK listeners they
 * install report paid events and clicks to AdTracker, log events, and set Shown on impression.
 * bindAdToView is a separate static step that maps layout ids to asset views and then registers
 * the ad on the view.
 */
package app.ads2

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.ads.AdConfig
import app.ads.ForegroundAdManager
import app.ads.NativeAdViewIds
import app.ads.NetworkMonitor
import app.ads3.AdTracker
import adstate.AdState
import consent.ConnectivityChecker
import app.util.logEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.Objects
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Ad slot that loads native ads; audioEnabled decides whether video starts muted and which media
 * aspect ratio is requested.
 */
class NativeAdLoader(
    id: String,
    name: String,
    private val audioEnabled: Boolean
) : AdSlot(id, name) {

    /**
     * Holds the view-binding helper, which needs no slot instance and only reads settings from the
     * group passed in.
     */
    companion object {
        /** Populates a [NativeAdView] with data from a [NativeAd].
         *
         * @param nativeAd the object containing the ad's assets
         * @param adView the view to be populated
         * @param adGroup the group whose settings control media scaling and reloading
         */
        fun bindAdToView(nativeAd: NativeAd?, adView: NativeAdView, adGroup: ads.NativeAdLoader) {
            // A null ad leaves the view untouched and is never registered with setNativeAd.
            if (nativeAd == null) {
                return
            }
            // Set the media view.
            adView.mediaView = adView.findViewById(NativeAdViewIds.mediaView) as MediaView?

            // Set other ad assets.
            adView.headlineView = adView.findViewById<View>(NativeAdViewIds.headline)
            // These lookups only register asset views with the NativeAdView; the text and images
            // are filled in by the blocks below.
            adView.bodyView = adView.findViewById<View>(NativeAdViewIds.body)
            adView.callToActionView = adView.findViewById<View>(NativeAdViewIds.callToAction)
            adView.iconView = adView.findViewById<View>(NativeAdViewIds.icon)
            adView.priceView = adView.findViewById<View>(NativeAdViewIds.price)
            adView.starRatingView = adView.findViewById<View>(NativeAdViewIds.starRating)
            adView.advertiserView = adView.findViewById<View>(NativeAdViewIds.advertiser)

            // Each asset sits in its own try, so a missing view (NPE from !! or requireNonNull) or
            // a view of the wrong type (ClassCastException) skips only that asset and the rest
            // still bind.
            try {
                (adView.headlineView as TextView?)!!.text = nativeAd.headline
            } catch (ignored: Exception) {
            }

            // Each optional asset is shown only when the ad provides it.
            try {
                // INVISIBLE hides the body but keeps its layout space, unlike the icon below,
                // which uses GONE and collapses.
                if (nativeAd.body == null) {
                    adView.bodyView?.setVisibility(View.INVISIBLE)
                } else {
                    adView.bodyView?.setVisibility(View.VISIBLE)
                    (adView.bodyView as TextView?)!!.text = nativeAd.body
                }
            } catch (ignored: Exception) {
            }

            try {
                if (nativeAd.callToAction == null) {
                    // requireNonNull throws if the layout lacks this view; the catch then leaves
                    // everything about the call-to-action unchanged.
                    Objects.requireNonNull(adView.callToActionView).visibility = View.INVISIBLE
                } else {
                    Objects.requireNonNull(adView.callToActionView).visibility = View.VISIBLE
                    (adView.callToActionView as TextView).text = nativeAd.callToAction
                }
            } catch (ignored: Exception) {
            }

            try {
                if (nativeAd.icon == null) {
                    // GONE removes the icon's space, so neighbouring views shift when an ad has no
                    // icon.
                    Objects.requireNonNull(adView.iconView).visibility = View.GONE
                } else {
                    (adView.iconView as ImageView?)!!.setImageDrawable(nativeAd.icon?.drawable)
                    adView.iconView?.setVisibility(View.VISIBLE)
                }
            } catch (ignored: Exception) {
            }

            try {
                if (nativeAd.price == null) {
                    // A missing price hides its view while keeping the layout space.
                    Objects.requireNonNull(adView.priceView).visibility = View.INVISIBLE
                } else {
                    Objects.requireNonNull(adView.priceView).visibility = View.VISIBLE
                    (adView.priceView as TextView).text = nativeAd.price
                }
            } catch (ignored: Exception) {
            }

            try {
                if (nativeAd.starRating == null) {
                    Objects.requireNonNull(adView.starRatingView).visibility = View.INVISIBLE
                } else {
                    (Objects.requireNonNull(adView.starRatingView) as RatingBar).rating =
                        nativeAd.starRating!!.toFloat()
                    adView.starRatingView?.setVisibility(View.VISIBLE)
                }
            } catch (ignored: Exception) {
            }

            try {
                // The advertiser view is hidden when the ad names no advertiser; a missing view is
                // tolerated through the safe call.
                if (nativeAd.advertiser == null) {
                    adView.advertiserView?.setVisibility(View.INVISIBLE)
                } else {
                    (adView.advertiserView as TextView?)!!.text = nativeAd.advertiser
                    adView.advertiserView?.setVisibility(View.VISIBLE)
                }
            } catch (ignored: Exception) {
            }

            try {
                if (nativeAd.mediaContent == null) {
                    // Without media content the media view is hidden; nothing is scaled and no
                    // video callbacks are set.
                    adView.mediaView?.setVisibility(View.INVISIBLE)
                } else {
                    // Crop the media to fill the view unless the group preloads.
                    if (!adGroup.preload) {
                        // CENTER_CROP is applied only when the group does not preload; otherwise
                        // the media view keeps its default scale type.
                        adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    }

                    // With autoReload on, a video ad triggers a fresh load for the group when
                    // playback ends.
                    if (adGroup.autoReload) {
                        val videoController = nativeAd.mediaContent?.videoController

                        // Create a new VideoLifecycleCallbacks instance and assign it to the VideoController.
                        // The video controller can be null if the ad does not use a video asset
                        if (videoController != null && videoController.hasVideoContent()) {
                            videoController.videoLifecycleCallbacks =
                                object : VideoController.VideoLifecycleCallbacks() {
                                    // Uses the ad view's context, so the reload is tied to the
                                    // view that showed the video.
                                    override fun onVideoEnd() {
                                        // Reload the group's ad once the video has finished.
                                        adView.context.let { context ->
                                            adGroup.loadAd(context)
                                        }
                                    }
                                }
                        }
                    }

                    // Media content is attached before the view is made visible, so the view never
                    // shows empty.
                    adView.mediaView?.setMediaContent(nativeAd.mediaContent)
                    adView.mediaView?.setVisibility(View.VISIBLE)
                }
            } catch (ignored: Exception) {
            }

            // Registers the populated view with the native ad.
            adView.setNativeAd(nativeAd)
        }
    }

    /**
     * Leaves data, loadTime and Ready/Failure to the caller; its listener only sets Shown on
     * impression.
     */
    private suspend fun requestNativeAd(
        context: Context,
        onImpression: (String) -> Unit,
        onClick: (String) -> Unit
    ): NativeAd? {
        return suspendCancellableCoroutine { continuation ->
            // Resumes with the loaded ad, or with null on failure or cancellation.
            val requestBuilder = AdRequest.Builder()
            // Every keyword in AdConfig is added to each request.
            for (keyword in AdConfig.keywords) {
                requestBuilder.addKeyword(keyword)
            }
            val request = requestBuilder.build()
            // With audio off, video starts muted; with audio on, portrait media is requested,
            // otherwise any aspect ratio is accepted.
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(!audioEnabled)
                .build()

            val adOptions: NativeAdOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setMediaAspectRatio(
                    if (audioEnabled) NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT
                    else NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY
                )
                .build()

            // The slot id is passed to the SDK as the ad unit id.
            val adLoader: AdLoader =
                AdLoader
                    .Builder(context, id)
                    .forNativeAd { nativeAd ->
                        logEvent("${name}_loaded")
                        // Paid events report revenue for this slot together with the ad's response
                        // info.
                        nativeAd.setOnPaidEventListener { adValue ->
                            AdTracker.reportImpression(
                                this,
                                adValue,
                                nativeAd.responseInfo
                            )
                        }
                        // The isActive guard keeps a late load callback, for example one arriving
                        // after a timeout, from resuming the continuation a second time, which
                        // would throw IllegalStateException.
                        if (continuation.isActive) {
                            continuation.resume(nativeAd)
                        }
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            Log.e(
                                simpleName,
                                "onAdFailedToLoad: $name $id ${error.message}"
                            )
                            logEvent("${name}_failed")
                            if (continuation.isActive) {
                                continuation.resume(null)
                            }
                        }

                        // The listener stays attached after the ad is returned, so impressions and
                        // clicks arrive later, while the ad is on screen.
                        override fun onAdImpression() {
                            logEvent("${name}_view")
                            onImpression(id)
                            mutableState.value = AdState.Shown
                        }

                        override fun onAdClicked() {
                            logEvent("${name}_click")
                            // Reads the slot's data, which loadNativeAd sets after this request
                            // resumes, so the click is reported with the shown ad's response info.
                            val ad: NativeAd? = data as NativeAd?
                            AdTracker.reportClick(
                                this@NativeAdLoader,
                                ad?.responseInfo
                            )
                            // ForegroundAdManager is told through suppressNextAd before the slot
                            // id is passed on to onClick.
                            ForegroundAdManager.suppressNextAd()
                            onClick(id)
                        }
                    })
                    .withNativeAdOptions(adOptions)
                    .build()
            logEvent("${name}_request")
            adLoader.loadAd(request)
            // Runs when the surrounding coroutine is cancelled, for example when withTimeoutOrNull
            // in loadNativeAd expires; it logs the cancellation as a failure.
            continuation.invokeOnCancellation { e ->
                if (continuation.isActive) {
                    continuation.resume(null)
                }
                logEvent("${name}_failed")
                Log.e(
                    simpleName,
                    "loadAd: $name $id canceled: ${e?.message}"
                )
            }
        }
    }

    /**
     * Unlike requestNativeAd, this request sets a two-minute HTTP timeout and writes data,
     * loadTime and Ready or Failure directly in the SDK callbacks.
     */
    private suspend fun requestNativeAdWithTimeout(
        context: Context,
        onImpression: (String) -> Unit,
        onClick: (String) -> Unit
    ): NativeAd? {
        return suspendCancellableCoroutine { continuation ->
            // Resumes with the loaded ad, or with null on failure or cancellation;
            // the slot's data and state are updated here as well.
            val requestBuilder = AdRequest.Builder()
            for (keyword in AdConfig.keywords) {
                requestBuilder.addKeyword(keyword)
            }
            val request = requestBuilder
                .setHttpTimeoutMillis(120000) // Sets custom timeout.
                .build()
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(!audioEnabled)
                .build()

            val adOptions: NativeAdOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setMediaAspectRatio(
                    if (audioEnabled) NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT
                    else NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY
                )
                .build()

            val adLoader: AdLoader =
                AdLoader
                    .Builder(context, id)
                    .forNativeAd { nativeAd ->
                        logEvent("${name}_loaded")
                        nativeAd.setOnPaidEventListener { adValue ->
                            AdTracker.reportImpression(
                                this,
                                adValue,
                                nativeAd.responseInfo
                            )
                        }
                        // This runs even when the continuation is no longer active, so an ad
                        // arriving after the outer timeout is still stored and the slot ends up
                        // Ready.
                        data = nativeAd
                        loadTime = System.currentTimeMillis()
                        mutableState.value = AdState.Ready
                        if (continuation.isActive) {
                            continuation.resume(nativeAd)
                        }
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            Log.e(
                                simpleName,
                                "onAdFailedToLoad: $name $id ${error.message}"
                            )
                            logEvent("${name}_failed")
                            // A load error marks the slot Failed here, as the caller only checks
                            // for a null result.
                            mutableState.value = AdState.Failure
                            if (continuation.isActive) {
                                continuation.resume(null)
                            }
                        }

                        override fun onAdImpression() {
                            logEvent("${name}_view")
                            onImpression(id)
                            mutableState.value = AdState.Shown
                        }

                        override fun onAdClicked() {
                            logEvent("${name}_click")
                            val ad = data as NativeAd?
                            AdTracker.reportClick(
                                this@NativeAdLoader,
                                ad?.responseInfo
                            )
                            ForegroundAdManager.suppressNextAd()
                            onClick(id)
                        }
                    })
                    .withNativeAdOptions(adOptions)
                    .build()
            logEvent("${name}_request")
            adLoader.loadAd(request)
            // On cancellation, for example when the outer timeout expires, the slot is marked
            // Failed so it does not stay Loading.
            continuation.invokeOnCancellation { e ->
                Log.e(
                    simpleName,
                    "loadAd: $name $id canceled: ${e?.message}"
                )
                logEvent("${name}_failed")
                mutableState.value = AdState.Failure
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        }
    }

    /** Loads a native ad within [timeoutMillis] and stores it as this slot's data. */
    suspend fun loadNativeAd(
        context: Context,
        timeoutMillis: Long,
        onImpression: (String) -> Unit,
        onClick: (String) -> Unit
    ): Boolean {
        // A hidden slot or a disconnected device fails at once with Failure and no request is
        // made.
        if (!visible || !ConnectivityChecker.isConnected(context)) {
            mutableState.value = AdState.Failure
            return false
        }
        // A second connectivity check using NetworkMonitor's flag; either check failing stops the
        // load.
        if (!NetworkMonitor.isNetworkConnected) {
            mutableState.value = AdState.Failure
            return false
        } else if (!isReady()) {
            return true
        }

        // Loading is set before suspending, so observers see the request in progress.
        mutableState.value = AdState.Loading

        // Null means either the timeout expired or the request resumed with null; e.g. with
        // timeoutMillis 5000 and no SDK callback within 5 s, the request is cancelled and null is
        // returned.
        val nativeAd = withTimeoutOrNull(timeoutMillis) {
            requestNativeAd(context, onImpression, onClick)
        }

        // Both a timeout and a load error end here as Failure with false.
        if (nativeAd == null) {
            mutableState.value = AdState.Failure
            return false
        }
        // The ad is stored only after a successful resume; loadTime is wall-clock epoch
        // milliseconds.
        data = nativeAd
        loadTime = System.currentTimeMillis()
        mutableState.value = AdState.Ready
        return true
    }

    /** Loads a native ad within [timeoutMillis]; the request itself updates data and state. */
    suspend fun loadNativeAdWithTimeout(
        context: Context,
        timeoutMillis: Long,
        onImpression: (String) -> Unit,
        onClick: (String) -> Unit
    ): Boolean {
        // Same checks as loadNativeAd: hidden or offline slots fail immediately.
        if (!visible || !ConnectivityChecker.isConnected(context)) {
            mutableState.value = AdState.Failure
            return false
        }
        if (!NetworkMonitor.isNetworkConnected) {
            mutableState.value = AdState.Failure
            return false
        } else if (!isReady()) {
            // Mirrors loadNativeAd: when isReady() is false, true is returned with no request.
            return true
        }

        mutableState.value = AdState.Loading

        // The request writes data, loadTime and state itself, so only the result is checked here.
        val nativeAd = withTimeoutOrNull(timeoutMillis) {
            requestNativeAdWithTimeout(context, onImpression, onClick)
        }

        // True only if an ad arrived before timeoutMillis; a later ad is still stored by the
        // request's callback.
        return nativeAd != null
    }

}
