package app.ads

import ads.AdGroup
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Foreground (App Open) ad lifecycle manager.
 *
 * Manages the lifecycle of an app-open (or foreground) ad:
 * - Preloads the ad via [AdUnitCoordinator] shortly after a monitored activity stops
 * - Displays it when the app process returns to foreground on a monitored activity
 *
 * **Usage** (typically in Application.onCreate):
 * ```kotlin
 * ForegroundAdManager.register(app)
 * ForegroundAdManager.loadAd(adId, name, true, DemoActivity::class)
 * ```
 */
object ForegroundAdManager : Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

    /**
     * The last started or resumed activity; it is cleared only when that same activity is
     * destroyed.
     */
    private var currentActivity: Activity? = null
    /** When false, the ad is not shown on returning to foreground. */
    private var enabled = true
    /** One-shot suppression flag — reset after a single skipped display. */
    private var suppressAd = false
    private var appContext: Context? = null
    private var pendingJob: Job? = null
    private var appOpenAd: AdGroup? = null

    /** Activities from which an ad display is allowed (varargs KClass list). */
    private var monitoredActivities: List<KClass<*>> = emptyList()

    /** Delegate callback for ad lifecycle events. */
    private var fullScreenCallback: FullScreenContentCallback? = null

    // ──────────────────────────────────────────────────────────────────────
    // Public API
    // ──────────────────────────────────────────────────────────────────────

    /** Passes the enabled state on to the ad coordinator. */
    fun setAdEnabled(enabled: Boolean) {
        // Changes only the coordinator; the local enabled flag is untouched, and nothing happens
        // before loadAd.
        appOpenAd?.setEnabled(enabled)
    }

    /**
     * Clears any pending suppression so it cannot carry over after a later enable.
     */
    fun disable() { enabled = false; suppressAd = false }

    fun suppressNextAd() { suppressAd = true }

    /** Mutes the sound of the app's ads (the ads config's "muted" value). */
    fun setMuted(muted: Boolean) { MobileAds.setAppMuted(muted) }

    /** Re-enable ad display. */
    fun enable() { enabled = true; suppressAd = false }

    /**
     * Register as an [Application.ActivityLifecycleCallbacks] listener and
     * observe [ProcessLifecycleOwner] for foreground transitions.
     */
    fun register(application: Application) {
        appContext = application
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /** Load the next ad into the coordinator without displaying it. */
    fun preload(context: Context) {
        appOpenAd?.load(context)
    }

    /**
     * Create the ad coordinator for the given ad unit.
     *
     * @param adId       AdMob ad unit ID
     * @param name       name paired with the ad unit ID
     * @param ready      initial enabled state of the coordinator
     * @param activities activities on which the ad may be shown
     */
    fun loadAd(
        adId: String,
        name: String,
        ready: Boolean,
        vararg activities: KClass<*>
    ) {
        // Replaces any earlier coordinator and activity list; only the latest call takes effect.
        appOpenAd = AdGroup(
            ids = arrayOf(adId to name),
            groupName = name
        ).also { it.setEnabled(ready) }

        // Matching compares exact classes, so a subclass of a listed activity does not count.
        monitoredActivities = activities.toList()
    }

    /**
     * Creates an enabled coordinator for the ad unit, shown on [activityFilter] only; unless
     * [allowShowOnFirstForeground], the next foreground, the first, is held back once.
     */
    fun loadAd(adId: String, name: String, allowShowOnFirstForeground: Boolean, activityFilter: KClass<*>) {
        loadAd(adId, name, ready = true, activityFilter)
        if (!allowShowOnFirstForeground) suppressNextAd()
    }

    /**
     * Display the next ready ad on the given activity.
     */
    fun showAd(activity: Activity) {
        appOpenAd?.show(
            activity,
            { ignoreResult(it) },
            { dispatchDismissed() },
            { dispatchShowed() },
            { dispatchShowFailed(it) },
            { dispatchImpression(it) },
            { dispatchClick(it) }
        )
    }

    // ──────────────────────────────────────────────────────────────────────
    // FullScreenContentCallback forwarding
    // ──────────────────────────────────────────────────────────────────────

    private fun ignoreResult(@Suppress("UNUSED_PARAMETER") result: Boolean) {}
    private fun dispatchDismissed() { fullScreenCallback?.onAdDismissedFullScreenContent() }
    private fun dispatchShowed() { fullScreenCallback?.onAdShowedFullScreenContent() }
    private fun dispatchShowFailed(error: AdError?) {
        // A null error is dropped, so the delegate sees only failures that carry an error.
        error?.let { fullScreenCallback?.onAdFailedToShowFullScreenContent(it) }
    }
    private fun dispatchImpression(@Suppress("UNUSED_PARAMETER") id: String) { fullScreenCallback?.onAdImpression() }
    private fun dispatchClick(@Suppress("UNUSED_PARAMETER") id: String) { fullScreenCallback?.onAdClicked() }

    // ──────────────────────────────────────────────────────────────────────
    // ActivityLifecycleCallbacks
    // ──────────────────────────────────────────────────────────────────────

    override fun onActivityCreated(
        activity: Activity,
        @Suppress("UNUSED_PARAMETER") savedInstanceState: Bundle?
    ) {
        @Suppress("UNUSED_VARIABLE") val cls = activity.javaClass
    }

    override fun onActivityStarted(activity: Activity) {
        @Suppress("UNUSED_VARIABLE") val cls = activity.javaClass
        @Suppress("UNUSED_VARIABLE") val current = currentActivity.toString()
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        @Suppress("UNUSED_VARIABLE") val cls = activity.javaClass
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        @Suppress("UNUSED_VARIABLE") val cls = activity.javaClass
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun onActivityStopped(activity: Activity) {
        @Suppress("UNUSED_VARIABLE") val cls = activity.javaClass
        // Only the stop of the current, monitored activity schedules a preload; a previous pending
        // preload is cancelled so at most one is waiting.
        if (currentActivity == activity && activity::class in monitoredActivities) {
            pendingJob?.cancel()
            // GlobalScope keeps the preload running after the activity has stopped; it fires 500
            // ms later, with the stopped activity as context.
            pendingJob = GlobalScope.launch {
                delay(500)
                preload(activity)
            }
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        @Suppress("UNUSED_PARAMETER") outState: Bundle
    ) {
        @Suppress("UNUSED_VARIABLE") val cls = activity.javaClass
    }

    override fun onActivityDestroyed(activity: Activity) {
        @Suppress("UNUSED_VARIABLE") val cls = activity.javaClass
        // Only the tracked activity clears the reference, which also drops a preload still waiting
        // on it.
        if (activity == currentActivity) {
            currentActivity = null
            pendingJob?.cancel()
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // LifecycleEventObserver (ProcessLifecycleOwner)
    // ──────────────────────────────────────────────────────────────────────

    override fun onStateChanged(
        @Suppress("UNUSED_PARAMETER") source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        @Suppress("UNUSED_VARIABLE") val eventName = event.toString()
        // Process ON_START fires when the app returns to the foreground, not on every activity
        // start.
        if (event != Lifecycle.Event.ON_START) return

        val activity = currentActivity ?: return
        // A null coordinator makes this compare null with false, which does not return; showAd is
        // then a no-op through the safe call.
        if (appOpenAd?.isAnyReady() == false) return
        if (!enabled) return

        if (activity::class in monitoredActivities) {
            // The one-shot suppression is used up only here, when an ad would otherwise be shown.
            if (suppressAd) { suppressAd = false; return }

            // The show runs on the main dispatcher after 200 ms; the captured activity is not
            // checked again before showing.
            val manager = CoroutineScope(Dispatchers.Main)
            manager.launch {
                delay(200)
                showAd(activity)
            }
        }
    }
}
