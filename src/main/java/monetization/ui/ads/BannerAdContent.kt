package monetization.ui.ads

import ads.AdLoadGroup
import adstate.AdState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util2.findActivity
import kotlinx.coroutines.delay

/**
 * Lifecycle-aware composable that manages and displays a banner ad.
 *
 * It handles loading, retrying, and destroying ads based on the provided parameters.
 *
 * @param bannerAdGroup The [AdLoadGroup] to load the banner from.
 * @param modifier The modifier to be applied to the banner view.
 * @param reloadWhenEmpty If true, a newly ready ad replaces the displayed one; if false, it is only taken while none is displayed. Defaults to true.
 * @param retryOnFailure If true, loads a new ad after a delay once the current one is shown or has failed. Defaults to true.
 * @param retryDelaySeconds Seconds between reloads; the wait is one second less than this value. Defaults to 15.
 * @param adSlot An identifier for the ad slot. Defaults to 0.
 * @param reloadWhenShown If true, an ad is taken from the group on every state change while resumed, and the initial load is skipped while an ad is shown. Defaults to false.
 * @param destroyOnStop If true, destroys the ad when the lifecycle owner stops or the composable leaves the composition. Defaults to true.
 */
@Composable
fun BannerAdContent(
    bannerAdGroup: AdLoadGroup,
    modifier: Modifier = Modifier,
    reloadWhenEmpty: Boolean = true,
    retryOnFailure: Boolean = true,
    retryDelaySeconds: Int = 15,
    adSlot: Int = 0,
    reloadWhenShown: Boolean = false,
    destroyOnStop: Boolean = true
) {
    if (LocalInspectionMode.current) return
    val context = LocalContext.current
    val activity = context.findActivity()

    var bannerAd by remember { mutableStateOf<AdViewHolder?>(null) }
    var bannerAdFallback by remember { mutableStateOf<AdViewHolder?>(null) }
    val loadState by bannerAdGroup.stateFlow.collectAsState()
    val bannerLoaded by bannerAdGroup.anyEnabledFlow.collectAsState()
    // Stays INITIALIZED until the observer is brought up to the current state on registration.
    var lifecycleState by remember { mutableStateOf(Lifecycle.State.INITIALIZED) }

    // Keyed on Unit, so this runs only when leaving composition, using the first destroyOnStop
    // value.
    DisposableEffect(Unit) {
        onDispose {
            if (destroyOnStop) {
                bannerAdGroup.destroyAds()
                bannerAd = null
            }
        }
    }

    // Track lifecycle events
    ObserveLifecycle { _, event ->
        lifecycleState = event.targetState
        if (event == Lifecycle.Event.ON_STOP && destroyOnStop) {
            bannerAdGroup.destroyAds()
            bannerAd = null
        }
    }

    // Runs once, with the state seen at first composition.
    LaunchedEffect(Unit) {
        if (loadState != AdState.Loading &&
            loadState != AdState.Ready &&
            (!reloadWhenShown || loadState != AdState.Shown)
        )
            bannerAdGroup.loadAlternative(activity)
    }
    LaunchedEffect(loadState, lifecycleState) {
        // With reloadWhenShown, an ad is taken on every state change while resumed, whatever
        // loadState is.
        if ((reloadWhenShown || (loadState == AdState.Ready && (bannerAd == null || reloadWhenEmpty))) && lifecycleState.isAtLeast(
                Lifecycle.State.RESUMED
            )
        ) {
            val ad = bannerAdGroup.findReadyAd(activity, reloadWhenShown)
            // A null result clears the displayed ad.
            bannerAd = ad?.let { AdViewHolder(it) }
        }
    }


    LaunchedEffect(loadState) {
        if (retryOnFailure && (loadState == AdState.Shown || loadState == AdState.Failure)) {
            // Waits one second less than retryDelaySeconds, e.g. 15 gives 14000 ms; 0 or 1 gives
            // no wait. A new loadState cancels the wait and restarts this effect.
            delay((retryDelaySeconds - 1) * 1000L)
            // Lifecycle is re-read after the wait, so no reload starts if the owner left RESUMED
            // meanwhile.
            if (lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
                // The displayed ad is kept as a fallback for AdViewContent while the replacement
                // loads.
                bannerAdFallback = bannerAd
                bannerAdGroup.loadAlternative(activity)
            }
        }
    }

    // The ad view is dropped while the group reports failure.
    if (bannerLoaded && loadState != AdState.Failure) {
        AdViewContent(
            bannerAd = bannerAd,
            bannerAdFallback = bannerAdFallback,
            modifier = modifier,
            adSlot = adSlot
        )
    }
}

/**
 * A composable effect that observes the given [LifecycleOwner]'s lifecycle events.
 *
 * @param owner The lifecycle owner to observe. Defaults to [LocalLifecycleOwner.current].
 * @param onEvent A callback triggered on each lifecycle event.
 */
@Composable
fun ObserveLifecycle(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    DisposableEffect(owner) {
        // Only the first onEvent is kept; a new lambda takes effect only when owner changes.
        val observer = LifecycleEventObserver { source, event ->
            onEvent(source, event)
        }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
