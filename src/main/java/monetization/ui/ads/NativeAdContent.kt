/*
 * Shows a native ad from an ad group inside Compose, with a placeholder layout shown while no ad
 * is held. It observes the group's enabled flag, its ad state and its show-request flag. The ad
 * state decides when a ready ad is copied into a remembered preloadedAd slot, and a show request
 * destroys the held ad and starts a fresh load. AnimatedContent switches between the ad view and
 * the placeholder based on that slot, and the placeholder asks for a load when it appears. The
 * private helpers at the bottom only read or write Compose State values.
 */
package monetization.ui.ads

import ads.NativeAdLoader
import adstate.AdState
import androidx.annotation.LayoutRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.ads2.NativeAdLoader as NativeAdBinder
import app.util2.findActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import databinding.AdPlaceholderBinding
import databinding.NativeAdContainerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The root view of layoutResId (and of facebookLayoutResId if given) must be a NativeAdView,
 * because the inflated layout is cast to that type before binding. showOnReady lets an ad in the
 * Shown state be reused. resetOnLoading clears the held ad when the group starts loading.
 */
@Composable
fun renderAdContent(adGroup: NativeAdLoader, @LayoutRes layoutResId: Int, modifier: Modifier = Modifier, @LayoutRes facebookLayoutResId: Int? = null, // null means the same layout is used for Facebook ads
    refreshKey : Int = 0,
    showOnReady: Boolean=false,
    resetOnLoading:Boolean=false,
    onAdToggle:(isFacebook:Boolean)-> Unit ={},
    showOnEnter:Boolean = true,
    onContentShown:(isShown:Boolean)-> Unit ={},

) {


    // ✅ Preview check
    if (LocalInspectionMode.current) {
        // Preview fallback view
        AndroidViewBinding(
            factory = { inflater, parent, attachToParent ->
                val binding = NativeAdContainerBinding.inflate(inflater, parent, attachToParent)
                val adView = inflater.inflate(layoutResId, parent, false)
                binding.root.addView(adView)
                binding
            },
            modifier = modifier
        )
        // Previews return here before any flow is collected, so they show only the inflated
        // layout.
        return
    }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The activity is passed to findReadyAd and loadAd.
    val activity = context.findActivity()

    val enableState = adGroup.anyEnabledFlow.collectAsState()
    // Only an explicit false stops rendering, and it returns before the remember calls below.
    // Turning ads off and on again therefore starts preloadedAd and adRequested from scratch.
    if (getAdStatePublic(enableState) == false) {
        // ❌ If ads are disabled, do nothing
        return
    }
    val state = adGroup.stateFlow.collectAsState()
    val showRequest = adGroup.loadingState.collectAsState()

    // ✅ Hold preloaded ad here
    val preloadedAd = remember { mutableStateOf<NativeAd?>(null) }

    // ✅ Prevent double request
    val adRequested = remember { mutableStateOf(false) }

    /* ---------------------------------------------------------
     * INITIAL LOAD REQUEST (We ONLY request, no rendering here)
     * --------------------------------------------------------- */
    if (!isAdRequestedPublic(adRequested)) {

        // ✅ If an ad is already loaded inside adGroup → store it locally
        if ((getAdStatePublic(state) == AdState.Ready ||
            (getAdStatePublic(state) == AdState.Shown && showOnReady)) &&
            getAdPublic(preloadedAd) == null
        ) {
            // This runs during composition, guarded by adRequested, so it grabs an already loaded
            // ad at most once per remembered lifetime.
            val existingAd = adGroup.findReadyAd(activity, showOnReady)?.data as NativeAd?
            if (existingAd != null) {
                setAdPublic(preloadedAd, existingAd)
            }
        }

        // This is set even when no ad was found; ads that arrive later come through the state
        // effect below.
        setAdRequestedPublic(adRequested, true)
    }

    /* ---------------------------------------------------------
     * STOP RENDERING IF FAILURE
     * --------------------------------------------------------- */
    if (getAdStatePublic(state) == AdState.Failure && getAdPublic(preloadedAd) == null) {
        // A failure with nothing held renders nothing, not even the placeholder, so the
        // placeholder's load on entry does not run.
        return
    }

    /* ---------------------------------------------------------
     * AD STATE HANDLING
     * --------------------------------------------------------- */
    LaunchedEffect(getAdStatePublic(state)) {
        // The effect restarts on each state change. It takes an ad on Ready, or on Shown when
        // showOnReady is set.
        if (getAdStatePublic(state) == AdState.Ready ||
            (getAdStatePublic(state) == AdState.Shown && showOnReady)
        ) {
            val readyAd = adGroup.findReadyAd(activity, showOnReady)
            if (readyAd != null) {
                // reset preload and re-render new ad
                setAdPublic(preloadedAd, readyAd.data as NativeAd?)
            }
        }
        else if(getAdStatePublic(state) == AdState.Loading&& resetOnLoading){
            // With resetOnLoading, the placeholder replaces the old ad while the new one loads.
            setAdPublic(preloadedAd,null)
        }
    }
    LaunchedEffect(isShowRequestedPublic(showRequest)) {
        if (isShowRequestedPublic(showRequest)) {

            // This uses the composable's scope rather than the effect's. Resetting the flag below
            // restarts this effect, and the delayed reload must survive that restart.
            coroutineScope.launch {

                delay(200)

                // The previous ad is destroyed before the slot is cleared, so it is not just
                // dropped while still held.
                getAdPublic(preloadedAd)?.destroy()
                setAdPublic(preloadedAd,null)
                adGroup.loadAd(activity)
            }
            // The flag is reset right away, before the delayed reload, so a later true value
            // triggers this effect again.
            adGroup.loadingState.value = false // reset it
        }
    }


    // Read once, so the callback and AnimatedContent see the same ad.
    val currentAd = getAdPublic(preloadedAd) // Safe snapshot
    // Tells the caller whether an ad (true) or the placeholder (false) is shown.
    LaunchedEffect(currentAd) { onContentShown(currentAd != null) }

    // Zero-length fades make the switch instant. A different NativeAd instance goes through the
    // factory again and gets a freshly bound view.
    AnimatedContent(
        targetState = currentAd,
        modifier = modifier,
        transitionSpec = { fadeIn(tween(0), 1f) togetherWith fadeOut(tween(0), 1f) }
    ) { ad ->
        if (ad != null) {
            // ✅ Render native ad UI
            AndroidViewBinding(
                factory = { inflater, parent, attachToParent ->
                    val binding = NativeAdContainerBinding.inflate(inflater, parent, attachToParent)
                    
                    val isFacebookAd = ad.responseInfo?.mediationAdapterClassName?.lowercase()?.contains("facebook") == true
                    onAdToggle(isFacebookAd)

                    val layout = if (isFacebookAd && facebookLayoutResId != null) {
                        // The alternate layout is used when the mediation adapter class name
                        // contains "facebook" (case-insensitive) and facebookLayoutResId is not
                        // null.
                        inflater.inflate(facebookLayoutResId, parent, attachToParent)
                    } else {
                        inflater.inflate(layoutResId, parent, attachToParent)
                    }
                    
                    NativeAdBinder.bindAdToView(ad, layout as NativeAdView, adGroup)
                    binding.root.addView(layout)
                    binding.root.post { binding.root.requestLayout() }
                    binding
                },
                modifier = Modifier,
                update = {
                    if (refreshKey>=0) {
                        // update runs on every recomposition. Any non-negative refreshKey
                        // schedules a relayout, and a negative one skips it.
                        coroutineScope.launch(Dispatchers.Main) {
                            delay(200)
                            // The layout is requested from the top of the view hierarchy, 200 ms
                            // after the update.
                            root.rootView.requestLayout()
                        }
                    }
                },
                onReset = {
                },
                onRelease = {

                }
            )

        } else {
            // ✅ Render ad slot fallback (no rendering of fake ads!)
            AndroidViewBinding(
                factory = { inflater, parent, attachToParent ->
                    val binding = AdPlaceholderBinding.inflate(inflater, parent, attachToParent)
                    val fallbackView = inflater.inflate(layoutResId, parent, attachToParent)
                    binding.root.addView(fallbackView)
                    binding
                },
                modifier = Modifier
            )
            // Keyed on Unit, so this runs once each time the placeholder branch enters
            // composition.
            LaunchedEffect(Unit) {
                if (showOnEnter){
                    // When the combined state is not Shown, a load always starts. For example,
                    // with Shown and showOnReady true no load starts, because the shown ad can be
                    // reused; with showOnReady false it reloads.
                    if(adGroup.combinedState!= AdState.Shown){
                        adGroup.loadAd(activity)
                    }
                    else if(!showOnReady) {
                        adGroup.loadAd(activity)
                    }
                }

            }

        }
    }

}

/**
 * These wrappers only pass through to the plain accessors below; none of them adds any logic.
 */
private fun <T> setAdPublic(state: MutableState<T?>, value: T?) = setAd(state, value)
private fun <T> getAdStatePublic(state: State<T?>): T? = getAdState(state)
private fun isShowRequestedPublic(state: State<Boolean>): Boolean = isShowRequested(state)
private fun <T> getAdPublic(state: MutableState<T?>): T? = getAd(state)
private fun isAdRequestedPublic(state: MutableState<Boolean>): Boolean = isAdRequested(state)
private fun setAdRequestedPublic(state: MutableState<Boolean>, value: Boolean) = setAdRequested(state, value)
private fun <T> setAd(state: MutableState<T?>, value: T?) { state.value = value }
private fun <T> getAdState(state: State<T?>): T? = state.value
private fun isShowRequested(state: State<Boolean>) = state.value
private fun <T> getAd(state: MutableState<T?>) = state.value
private fun isAdRequested(state: MutableState<Boolean>) = state.value
private fun setAdRequested(state: MutableState<Boolean>, value: Boolean) { state.value = value }
