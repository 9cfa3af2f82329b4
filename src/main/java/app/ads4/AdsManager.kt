/*
 * Holds every ad placement of the app, keeps each one in step with remote config, and decides when
 * interstitials may be shown. A coroutine started in init waits for ConfigHolder to load. It then
 * passes each combined ads/common config to reloadAds, which stores it in config and pushes enable
 * flags only into placements that already exist. A placement that does not exist yet reads config
 * in its builder the first time its getter is used. The lazies and reloadAds lock on this same
 * object, so a build and a reload never interleave. A screen-transition counter and a Compose
 * state flag track an ad-free mode.
 */
package app.ads4

import android.app.Activity
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import app.action.DebugFlags
import app.ads.AdConfig
import app.ads.ForegroundAdManager
import app.compass3.CompassStateHolder
import app.config.AdsConfig
import app.config.ConfigHolder
import ads.AdLoadGroup
import ads.AdsGroup
import ads.NativeAdLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object AdsManager {

    /**
     * Shared by the config collector and onScreenTransition; it uses the Default dispatcher, so
     * both run off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * The config in effect. It starts as AdsConfig() until the first emission replaces it, so any
     * placement built before then takes its flags from that constructor value. It is written only
     * inside reloadAds.
     */
    private var config: AdsConfig = AdsConfig()

    /**
     * Becomes true once the first combined config has been applied, and nothing here sets it back
     * to false, so callers can observe adsAvailable to wait for real flags.
     */
    private val adsAvailableState = MutableStateFlow(false)
    val adsAvailable = adsAvailableState.asStateFlow()

    private val keywords = listOf(
        "muslim", "prayer", "prayer time", "azan", "quran", "qibla",
        "dua", "surah", "aya", "azkar", "compass", "islam", "ramadan", "hajj"
    )

    init {
        // These go to the shared AdConfig before the collector starts, so they are set whether or
        // not config ever loads.
        AdConfig.keywords = keywords
        AdConfig.debugEnabled = true
        // first() suspends until loadedFlow emits true, so no config value is read from the holder
        // before it has loaded.
        scope.launch {
            // Wait until the config holder reports it is ready
            ConfigHolder.loadedFlow.filter { it }.first()
            // combine emits whenever either flow changes, pairing the latest value of each. The
            // block has no suspension point, so collectLatest never cuts an application short. In
            // both branches fastReview swaps the remote ads config for AdsConfig.default(). From
            // the second emission on, the value is merged into the current config rather than
            // replacing it.
            combine(ConfigHolder.adsConfigFlow, ConfigHolder.commonConfigFlow) { ads, common -> ads to common }
                .collectLatest { (ads, common) ->
                    if (!adsAvailableState.value) {
                        // First config is applied as is
                        reloadAds(if (common.fastReview) AdsConfig.default() else ads)
                    } else {
                        // Later configs are merged into the current one
                        mergeConfig(if (common.fastReview) AdsConfig.default() else ads)
                    }
                    // Apply non-ads config values
                    if (interBackLazy.isInitialized()) {
                        // Seconds to milliseconds: an interval of 30 gives a delay of 30000. This
                        // is applied only to an existing group; a group not yet built reads the
                        // same value in buildInterBack.
                        interBackLazy.value.delay = common.interBackIntervalSec * 1000L
                    }
                    if (interHomeFeatureLazy.isInitialized()) {
                        // Same pattern as the back interval: a group not yet built picks up
                        // interHomeFeatureSteps in its builder.
                        interHomeFeatureLazy.value.timeToShow = common.interHomeFeatureSteps
                    }
                    AdConfig.sampleRate = common.adImpressionRevenueThreshold
                    // Set last, so observers of adsAvailable see true only after the ads config
                    // and the common values above are in place.
                    adsAvailableState.value = true
                }
        }
    }

    // ── Remote config ──

    fun mergeConfig(newConfig: AdsConfig) {
        // merge combines the current config with the incoming one, and the merged result, not
        // newConfig, becomes the stored config.
        val merged = config.merge(newConfig)
        reloadAds(merged)
        if (DebugFlags.dev) {
            // Runs after reloadAds, so it logs the merged config.
            Log.d("AdsManager", StringBuilder().append("AdsConfig: merge ").append(config).toString())
        }
    }

    /**
     * Merges AdsConfig.default() into the current config instead of replacing it, then reapplies
     * flags the same way mergeConfig does.
     */
    fun resetToDefaultConfig() {
        reloadAds(config.merge(AdsConfig.default()))
    }

    /**
     * Locks on AdsManager itself, the same lock every lazy(this) below uses. A placement is
     * therefore either built before this runs and updated here, or built afterwards and reads the
     * new config in its builder, so it cannot miss the change.
     */
    @Synchronized
    private fun reloadAds(newConfig: AdsConfig) {
        config = newConfig
        // Mute state is pushed on every reload, whether or not any placement exists.
        ForegroundAdManager.setMuted(config.isMuted())
        // Update flags of groups that were already created
        if (interSplashLazy.isInitialized()) interSplashLazy.value.setEnabled(config.isInterSplashHigh(), config.isInterSplash())
        if (bannerSplashLazy.isInitialized()) bannerSplashLazy.value.setEnabled(config.isBannerSplash())
        if (nativeLanguageLazy.isInitialized()) nativeLanguageLazy.value.setEnabled(config.isNativeLanguageMedium(), config.isNativeLanguage())
        if (nativeLanguageCopyLazy.isInitialized()) nativeLanguageCopyLazy.value.setEnabled(config.isNativeLanguageMedium(), config.isNativeLanguage())
        // The three onboarding loaders share unit ids, and each is gated by its own variant flag.
        // A loader whose variant is off gets false for both units; with only variant B on, only
        // nativeObAlt can be enabled.
        if (nativeObLazy.isInitialized()) nativeObLazy.value.setEnabled(config.isNativeObMedium() && config.isNativeObVariantA(), config.isNativeOb() && config.isNativeObVariantA())
        if (nativeObAltLazy.isInitialized()) nativeObAltLazy.value.setEnabled(config.isNativeObMedium() && config.isNativeObVariantB(), config.isNativeOb() && config.isNativeObVariantB())
        if (nativeObThirdLazy.isInitialized()) nativeObThirdLazy.value.setEnabled(config.isNativeObMedium() && config.isNativeObVariantC(), config.isNativeOb() && config.isNativeObVariantC())
        if (nativeObFullscreenLazy.isInitialized()) nativeObFullscreenLazy.value.setEnabled(config.isNativeFullscreenHigh(), config.isNativeFullscreen())
        if (nativeStartLazy.isInitialized()) nativeStartLazy.value.setEnabled(config.isNativeStartMedium(), config.isNativeStart())
        if (nativePermissionLazy.isInitialized()) nativePermissionLazy.value.setEnabled(config.isNativePermission())
        if (bannerNotiLazy.isInitialized()) bannerNotiLazy.value.setEnabled(config.isBannerNoti())
        if (bannerInUseLazy.isInitialized()) bannerInUseLazy.value.setEnabled(config.isBannerInUse())
        if (bannerPrayerTimeLazy.isInitialized()) bannerPrayerTimeLazy.value.setEnabled(config.isBannerPrayerTime())
        if (interMenuLazy.isInitialized()) interMenuLazy.value.setEnabled(config.isInterMenu())
        if (interCompassLazy.isInitialized()) interCompassLazy.value.setEnabled(config.isInterCompass())
        if (nativeDuasLazy.isInitialized()) nativeDuasLazy.value.setEnabled(config.isNativeDuas())
        // nativeDuasAlt is a second, separate loader built by buildNativeDuas, and it follows the
        // same isNativeDuas flag.
        if (nativeDuasAltLazy.isInitialized()) nativeDuasAltLazy.value.setEnabled(config.isNativeDuas())
        if (interBackLazy.isInitialized()) interBackLazy.value.setEnabled(config.isInterBackMedium(), config.isInterBack())
        if (nativeLanguageIndiaLazy.isInitialized()) nativeLanguageIndiaLazy.value.setEnabled(config.isNativeLanguageIndia())
        if (nativeLanguageIndiaAltLazy.isInitialized()) nativeLanguageIndiaAltLazy.value.setEnabled(config.isNativeLanguageIndiaAlt())
        if (interStartKhatamLazy.isInitialized()) interStartKhatamLazy.value.setEnabled(config.isInterStartKhatam())
        if (interHomeFeatureLazy.isInitialized()) interHomeFeatureLazy.value.setEnabled(config.isInterHomeFeature())
        if (interOnboardLazy.isInitialized()) interOnboardLazy.value.setEnabled(config.isInterOnboardHigh(), config.isInterOnboard())
    }

    // ── Lazy ads ──

    private val bannerSplashLazy = lazy(this) { buildBannerSplash() }
    /**
     * lazy(this) runs each initializer while holding the AdsManager monitor, the same lock
     * reloadAds takes.
     */
    private val interSplashLazy = lazy(this) { buildInterSplash() }

    private val nativeLanguageLazy = lazy(this) { buildNativeLanguage() }
    /**
     * A second instance built from the same unit ids and flags as nativeLanguage.
     */
    private val nativeLanguageCopyLazy = lazy(this) { buildNativeLanguageCopy() }
    private val nativeObLazy = lazy(this) { buildNativeOb() }
    private val nativeObAltLazy = lazy(this) { buildNativeObAlt() }
    private val nativeObThirdLazy = lazy(this) { buildNativeObThird() }
    private val nativeStartLazy = lazy(this) { buildNativeStart() }
    private val nativePermissionLazy = lazy(this) { buildNativePermission() }

    private val bannerNotiLazy = lazy(this) { buildBannerNoti() }
    private val bannerInUseLazy = lazy(this) { buildBannerInUse() }
    private val bannerPrayerTimeLazy = lazy(this) { buildBannerPrayerTime() }
    private val interMenuLazy = lazy(this) { buildInterMenu() }
    private val interCompassLazy = lazy(this) { buildInterCompass() }
    private val nativeDuasLazy = lazy(this) { buildNativeDuas() }
    /**
     * Uses the same builder as nativeDuasLazy, but yields its own instance.
     */
    private val nativeDuasAltLazy = lazy(this) { buildNativeDuas() }
    private val interBackLazy = lazy(this) { buildInterBack() }

    private val nativeObFullscreenLazy = lazy(this) { buildNativeObFullscreen() }
    private val nativeLanguageIndiaLazy = lazy(this) { buildNativeLanguageIndia() }
    private val nativeLanguageIndiaAltLazy = lazy(this) { buildNativeLanguageIndiaAlt() }
    private val interStartKhatamLazy = lazy(this) { buildInterStartKhatam() }
    private val interHomeFeatureLazy = lazy(this) { buildInterHomeFeature() }
    private val interOnboardLazy = lazy(this) { buildInterOnboard() }

    // ── Banner builders ──

    private fun buildBannerSplash(): AdLoadGroup = AdLoadGroup(
        arrayOf("ADMOB_UNIT_ID_BANNER_SPLASH" to "banner_splash"),
        "banner_splash",
    ).apply { setEnabled(config.isBannerSplash()) }

    /**
     * Single-unit builders pass one flag. Every builder applies flags from config when it creates
     * its object, which is how placements built after a reload get current values.
     */
    private fun buildBannerNoti(): AdLoadGroup = AdLoadGroup(
        arrayOf("ADMOB_UNIT_ID_BANNER_NOTI" to "banner_noti"),
        "banner_noti",
    ).apply { setEnabled(config.isBannerNoti()) }

    private fun buildBannerInUse(): AdLoadGroup = AdLoadGroup(
        arrayOf("ADMOB_UNIT_ID_BANNER_INUSE" to "banner_inuse"),
        "banner_inuse",
    ).apply { setEnabled(config.isBannerInUse()) }

    private fun buildBannerPrayerTime(): AdLoadGroup = AdLoadGroup(
        arrayOf("ADMOB_UNIT_ID_BANNER_PRAYER_TIME" to "banner_prayer_time"),
        "banner_prayer_time",
    ).apply { setEnabled(config.isBannerPrayerTime()) }

    // ── Inter builders ──

    private fun buildInterSplash(): AdsGroup = AdsGroup(
        arrayOf(
            "ADMOB_UNIT_ID_INTER_SPLASH_HIGH" to "inter_splash_high",
            "ADMOB_UNIT_ID_INTER_SPLASH" to "inter_splash",
        ),
        "inter_splash",
    ).apply { setEnabled(config.isInterSplashHigh(), config.isInterSplash()) }

    /**
     * Here timeToShow and skipFirstShow are fixed values handled inside AdsGroup, unlike
     * interHomeFeature, whose timeToShow comes from common config.
     */
    private fun buildInterMenu(): AdsGroup = AdsGroup(
        arrayOf("ADMOB_UNIT_ID_INTER_MENU" to "inter_menu"),
        "inter_menu",
        timeToShow = 3,
        skipFirstShow = false,
    ).apply { setEnabled(config.isInterMenu()) }

    private fun buildInterBack(): AdsGroup = AdsGroup(
        arrayOf(
            "ADMOB_UNIT_ID_INTER_BACK_MEDIUM" to "inter_back_medium",
            "ADMOB_UNIT_ID_INTER_BACK" to "inter_back",
        ),
        "inter_back",
    ).apply {
        // Read from ConfigHolder.commonConfig at build time; later changes arrive through the
        // collector in init.
        delay = ConfigHolder.commonConfig.interBackIntervalSec * 1000L
        setEnabled(config.isInterBackMedium(), config.isInterBack())
    }

    private fun buildInterCompass(): AdsGroup = AdsGroup(
        arrayOf("ADMOB_UNIT_ID_INTER_COMPASS" to "inter_compass"),
        "inter_compass",
    ).apply { setEnabled(config.isInterCompass()) }

    private fun buildInterHomeFeature(): AdsGroup = AdsGroup(
        arrayOf("ADMOB_UNIT_ID_INTER_HOME_FEATURE" to "inter_home_feature"),
        "inter_home_feature",
    ).apply {
        setEnabled(config.isInterHomeFeature())
        // Kept in step with interHomeFeatureSteps afterwards by the collector in init.
        timeToShow = ConfigHolder.commonConfig.interHomeFeatureSteps
    }

    private fun buildInterOnboard(): AdsGroup = AdsGroup(
        arrayOf(
            "ADMOB_UNIT_ID_INTER_ONBOARD_HIGH" to "inter_onboard_high",
            "ADMOB_UNIT_ID_INTER_ONBOARD" to "inter_onboard",
        ),
        "inter_onboard",
    ).apply { setEnabled(config.isInterOnboardHigh(), config.isInterOnboard()) }

    private fun buildInterStartKhatam(): AdsGroup = AdsGroup(
        arrayOf("ADMOB_UNIT_ID_INTER_START_KHATAM" to "inter_start_khatam"),
        "inter_start_khatam",
    ).apply { setEnabled(config.isInterStartKhatam()) }

    // ── Native builders ──

    private fun buildNativeLanguage(): NativeAdLoader = NativeAdLoader(
        arrayOf(
            "ADMOB_UNIT_ID_NATIVE_LANGUAGE_MEDIUM" to "native_language_medium",
            "ADMOB_UNIT_ID_NATIVE_LANGUAGE" to "native_language",
        ),
        "native_language",
    ).apply { setEnabled(config.isNativeLanguageMedium(), config.isNativeLanguage()) }

    private fun buildNativeLanguageCopy(): NativeAdLoader = NativeAdLoader(
        arrayOf(
            "ADMOB_UNIT_ID_NATIVE_LANGUAGE_MEDIUM" to "native_language_medium",
            "ADMOB_UNIT_ID_NATIVE_LANGUAGE" to "native_language",
        ),
        "native_language",
    ).apply { setEnabled(config.isNativeLanguageMedium(), config.isNativeLanguage()) }

    private fun buildNativeOb(): NativeAdLoader = NativeAdLoader(
        arrayOf(
            "ADMOB_UNIT_ID_NATIVE_OB_MEDIUM" to "native_ob_medium",
            "ADMOB_UNIT_ID_NATIVE_OB" to "native_ob",
        ),
        "native_ob",
    ).apply {
        // Variant A. The alt and third loaders repeat this with variants B and C over the same
        // units.
        setEnabled(
            config.isNativeObVariantA() && config.isNativeObMedium(),
            config.isNativeObVariantA() && config.isNativeOb(),
        )
    }

    private fun buildNativeObAlt(): NativeAdLoader = NativeAdLoader(
        arrayOf(
            "ADMOB_UNIT_ID_NATIVE_OB_MEDIUM" to "native_ob_medium",
            "ADMOB_UNIT_ID_NATIVE_OB" to "native_ob",
        ),
        "native_ob",
    ).apply {
        setEnabled(
            config.isNativeObVariantB() && config.isNativeObMedium(),
            config.isNativeObVariantB() && config.isNativeOb(),
        )
    }

    private fun buildNativeObThird(): NativeAdLoader = NativeAdLoader(
        arrayOf(
            "ADMOB_UNIT_ID_NATIVE_OB_MEDIUM" to "native_ob_medium",
            "ADMOB_UNIT_ID_NATIVE_OB" to "native_ob",
        ),
        "native_ob",
    ).apply {
        setEnabled(
            config.isNativeObVariantC() && config.isNativeObMedium(),
            config.isNativeObVariantC() && config.isNativeOb(),
        )
    }

    private fun buildNativeStart(): NativeAdLoader = NativeAdLoader(
        arrayOf(
            "ADMOB_UNIT_ID_NATIVE_START_MEDIUM" to "native_start_medium",
            "ADMOB_UNIT_ID_NATIVE_START" to "native_start",
        ),
        "native_start",
    ).apply { setEnabled(config.isNativeStartMedium(), config.isNativeStart()) }

    private fun buildNativePermission(): NativeAdLoader = NativeAdLoader(
        arrayOf("ADMOB_UNIT_ID_NATIVE_PERMISSION" to "native_permission"),
        "native_permission",
    ).apply { setEnabled(config.isNativePermission()) }

    private fun buildNativeDuas(): NativeAdLoader = NativeAdLoader(
        arrayOf("ADMOB_UNIT_ID_NATIVE_DUAS" to "native_duas"),
        "native_duas",
    ).apply { setEnabled(config.isNativeDuas()) }

    // ── Fullscreen native ──

    private fun buildNativeObFullscreen(): NativeAdLoader = NativeAdLoader(
        arrayOf(
            "ADMOB_UNIT_ID_NATIVE_OB_FULLSCR_HIGH" to "native_ob_fullscr_high",
            "ADMOB_UNIT_ID_NATIVE_OB_FULLSCR" to "native_ob_fullscr",
        ),
        "native_ob_fullscr",
        preload = true,
    ).apply {
        // The only loader created with preload = true; as with the other two-unit placements, its
        // high-tier flag comes first.
        setEnabled(config.isNativeFullscreenHigh(), config.isNativeFullscreen())
    }

    private fun buildNativeLanguageIndia(): NativeAdLoader = NativeAdLoader(
        arrayOf("ADMOB_UNIT_ID_NATIVE_LANGUAGE_INDIA" to "native_language_india"),
        "native_language_india",
    ).apply { setEnabled(config.isNativeLanguageIndia()) }

    private fun buildNativeLanguageIndiaAlt(): NativeAdLoader = NativeAdLoader(
        arrayOf("ADMOB_UNIT_ID_NATIVE_LANGUAGE_INDIA_ALT" to "native_language_india_alt"),
        "native_language_india_alt",
    ).apply { setEnabled(config.isNativeLanguageIndiaAlt()) }

    // ── Getters ──

    val interSplash get() = interSplashLazy.value
    /**
     * Each getter builds its placement on first read, taking flags from the config held at that
     * moment. Later reads return the same instance.
     */
    val bannerSplash get() = bannerSplashLazy.value
    val nativeLanguage get() = nativeLanguageLazy.value
    val nativeLanguageCopy get() = nativeLanguageCopyLazy.value
    val nativeOb get() = nativeObLazy.value
    val nativeObAlt get() = nativeObAltLazy.value
    val nativeObThird get() = nativeObThirdLazy.value
    val nativeStart get() = nativeStartLazy.value
    val nativePermission get() = nativePermissionLazy.value
    val bannerNoti get() = bannerNotiLazy.value
    val bannerInUse get() = bannerInUseLazy.value
    val bannerPrayerTime get() = bannerPrayerTimeLazy.value
    val interMenu get() = interMenuLazy.value
    val interCompass get() = interCompassLazy.value
    val nativeDuas get() = nativeDuasLazy.value
    val nativeDuasAlt get() = nativeDuasAltLazy.value
    val interBack get() = interBackLazy.value

    val nativeObFullscreen get() = nativeObFullscreenLazy.value
    val nativeLanguageIndia get() = nativeLanguageIndiaLazy.value
    val nativeLanguageIndiaAlt get() = nativeLanguageIndiaAltLazy.value
    val interStartKhatam get() = interStartKhatamLazy.value
    val interHomeFeature get() = interHomeFeatureLazy.value
    val interOnboard get() = interOnboardLazy.value

    // ── Actions ──

    private var interstitialCounter = 0
    /**
     * Compose state, so composables that read isAdFree during composition recompose when setAdFree
     * changes it.
     */
    private val adFreeState = mutableStateOf(false)

    /** Call on each screen transition. Every fourth one switches to ad-free after a second. */
    fun onScreenTransition() {
        // Counts transitions since start or since the last resetCounter. On the 4th, 8th and 12th
        // calls, a coroutine waits 1000 ms and then turns ad-free on; calls 1 to 3 and 5 to 7 do
        // nothing. The > 0 check lets only positive multiples of four trigger. Nothing here turns
        // ad-free off again; only a setAdFree(false) call does.
        interstitialCounter++
        if (interstitialCounter % 4 == 0 && interstitialCounter > 0) {
            scope.launch {
                delay(1000)
                setAdFree(true)
            }
        }
    }

    /**
     * Restarts the count, so the next trigger comes four transitions after this call.
     */
    fun resetCounter() { interstitialCounter = 0 }
    fun setAdFree(free: Boolean) { adFreeState.value = free }
    fun isAdFree(): Boolean = adFreeState.value

    fun showInterMenu(activity: Activity, onUnhandled: (Boolean) -> Unit) {
        // While the compass screen is not dismissed and the splash interstitial is ready, this ad
        // is skipped and the callback gets false. Reading interSplashLazy.value builds the splash
        // group if it does not exist yet.
        if (!CompassStateHolder.isDismissed() && interSplashLazy.value.isReady) {
            onUnhandled(false); return
        }
        // Past the guard, the menu group decides whether an ad is shown and how onUnhandled is
        // called.
        interMenuLazy.value.showAds(activity, onUnhandled)
    }

    fun showInterCompass(activity: Activity, onUnhandled: (Boolean) -> Unit) {
        // Same guard as showInterMenu; reading interSplashLazy here also builds the splash group
        // on first use.
        if (!CompassStateHolder.isDismissed() && interSplashLazy.value.isReady) {
            onUnhandled(false); return
        }
        // The compass group is built on its first show request if no getter has created it
        // already.
        interCompassLazy.value.showAds(activity, onUnhandled)
    }

    fun showInterHomeFeature(activity: Activity, onUnhandled: (Boolean) -> Unit) {
        // Same guard as the other show methods.
        if (!CompassStateHolder.isDismissed() && interSplashLazy.value.isReady) {
            onUnhandled(false); return
        }
        // The group's show-step count was set from interHomeFeatureSteps, either in its builder or
        // later by the collector.
        interHomeFeatureLazy.value.showAds(activity, onUnhandled)
    }

    fun showInterBack(activity: Activity, onUnhandled: (Boolean) -> Unit) {
        // Same guard as the other show methods.
        if (!CompassStateHolder.isDismissed() && interSplashLazy.value.isReady) {
            onUnhandled(false); return
        }
        // The delay this group applies comes from interBackIntervalSec in common config, converted
        // to milliseconds.
        interBackLazy.value.showAds(activity, onUnhandled)
    }

}
