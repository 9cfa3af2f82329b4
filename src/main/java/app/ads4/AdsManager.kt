package app.ads4

import android.app.Activity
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
     * Lives for the whole process as a member of a singleton. It is never cancelled and also runs
     * the delayed ad-free switch in onScreenTransition.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    private var config: AdsConfig = AdsConfig()

    private val adsAvailableState = MutableStateFlow(false)
    val adsAvailable = adsAvailableState.asStateFlow()

    private val keywords = listOf(
        "muslim", "prayer", "prayer time", "azan", "quran", "qibla",
        "dua", "surah", "aya", "azkar", "compass", "islam", "ramadan", "hajj"
    )

    init {
        AdConfig.setTestDeviceIds(keywords)
        AdConfig.setDebugEnabled(true)
        // Until the first config arrives, `config` holds AdsConfig(). Any group built before then
        // gets the flags of that empty config. reloadAds later corrects them.
        scope.launch {
            // Wait until the config holder reports it is ready
            ConfigHolder.loadedFlow.filter { it }.first()
            // Emits whenever either the ads or the common config changes. The block has no
            // suspension point, so collectLatest cannot cut an update short, and each pair is
            // applied in full.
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
                    if (interBack.isInitialized()) {
                        // Common config gives seconds and the group takes milliseconds, e.g. 30
                        // becomes 30000. Only a group that already exists is patched here;
                        // buildInterBack reads the same value itself.
                        interBack.value.delayMs = common.interBackIntervalSec * 1000L
                    }
                    if (interHomeFeature.isInitialized()) {
                        interHomeFeature.value.showEvery = common.interHomeFeatureSteps
                    }
                    // adsAvailable turns true only after the first config has gone through
                    // reloadAds. It also decides whether the next emission replaces the config or
                    // merges into it.
                    AdConfig.setSampleRate(common.adImpressionRevenueThreshold)
                    adsAvailableState.value = true
                }
        }
    }

    // ── Remote config ──

    fun mergeConfig(newConfig: AdsConfig) {
        // The merged result becomes the new current config through reloadAds. Calling this before
        // the first emission merges into AdsConfig().
        val merged = config.merge(newConfig)
        reloadAds(merged)
        if (DebugFlags.dev) {
            StringBuilder().append("AdsConfig: merge ").append(config)
        }
    }

    /**
     * Merges the defaults into the current config instead of replacing it.
     */
    fun resetToDefaultConfig() {
        reloadAds(config.merge(AdsConfig.default()))
    }

    /**
     * `config` must be assigned before anything else, because every builder reads it when its lazy
     * is first touched. Checking isInitialized pushes flags to existing groups without forcing
     * unused ones to be built.
     */
    private fun reloadAds(newConfig: AdsConfig) {
        config = newConfig
        ForegroundAdManager.setMuted(config.isMuted())
        // Update flags of groups that were already created
        if (interSplash.isInitialized()) interSplash.value.setFlags(config.isInterSplashHigh(), config.isInterSplash())
        if (bannerSplash.isInitialized()) bannerSplash.value.setFlags(config.isBannerSplash())
        if (nativeLanguage.isInitialized()) nativeLanguage.value.setFlags(config.isNativeLanguageMedium(), config.isNativeLanguage())
        if (nativeLanguageCopy.isInitialized()) nativeLanguageCopy.value.setFlags(config.isNativeLanguageMedium(), config.isNativeLanguage())
        // All three native_ob loaders share the same units. Each one is enabled only when its own
        // variant flag (A, B or C) is also on, in both the medium and the normal tier.
        if (nativeOb.isInitialized()) nativeOb.value.setFlags(config.isNativeObMedium() && config.isNativeObVariantA(), config.isNativeOb() && config.isNativeObVariantA())
        if (nativeObAlt.isInitialized()) nativeObAlt.value.setFlags(config.isNativeObMedium() && config.isNativeObVariantB(), config.isNativeOb() && config.isNativeObVariantB())
        if (nativeObThird.isInitialized()) nativeObThird.value.setFlags(config.isNativeObMedium() && config.isNativeObVariantC(), config.isNativeOb() && config.isNativeObVariantC())
        if (nativeObFullscreen.isInitialized()) nativeObFullscreen.value.setFlags(config.isNativeFullscreenHigh(), config.isNativeFullscreen())
        if (nativeStart.isInitialized()) nativeStart.value.setFlags(config.isNativeStartMedium(), config.isNativeStart())
        if (nativePermission.isInitialized()) nativePermission.value.setFlags(config.isNativePermission())
        if (bannerNoti.isInitialized()) bannerNoti.value.setFlags(config.isBannerNoti())
        if (bannerInUse.isInitialized()) bannerInUse.value.setFlags(config.isBannerInUse())
        if (bannerPrayerTime.isInitialized()) bannerPrayerTime.value.setFlags(config.isBannerPrayerTime())
        if (interMenu.isInitialized()) interMenu.value.setFlags(config.isInterMenu())
        if (interCompass.isInitialized()) interCompass.value.setFlags(config.isInterCompass())
        if (nativeDuas.isInitialized()) nativeDuas.value.setFlags(config.isNativeDuas())
        // A separate loader from nativeDuas, built by the same builder, so both follow
        // isNativeDuas.
        if (nativeDuasAlt.isInitialized()) nativeDuasAlt.value.setFlags(config.isNativeDuas())
        if (interBack.isInitialized()) interBack.value.setFlags(config.isInterBackMedium(), config.isInterBack())
        if (nativeLanguageIndia.isInitialized()) nativeLanguageIndia.value.setFlags(config.isNativeLanguageIndia())
        if (nativeLanguageIndiaAlt.isInitialized()) nativeLanguageIndiaAlt.value.setFlags(config.isNativeLanguageIndiaAlt())
        if (interStartKhatam.isInitialized()) interStartKhatam.value.setFlags(config.isInterStartKhatam())
        if (interHomeFeature.isInitialized()) interHomeFeature.value.setFlags(config.isInterHomeFeature())
        if (interOnboard.isInitialized()) interOnboard.value.setFlags(config.isInterOnboardHigh(), config.isInterOnboard())
    }

    // ── Lazy ads ──

    private val bannerSplash = lazy { buildBannerSplash() }
    /**
     * Kotlin's lazy is synchronized by default, so each group is built at most once even from
     * several threads. It is built with whatever `config` holds at that moment.
     */
    private val interSplash = lazy { buildInterSplash() }

    private val nativeLanguage = lazy { buildNativeLanguage() }
    /**
     * Same units and key as nativeLanguage but a separate instance, so two screens can hold their
     * own ads.
     */
    private val nativeLanguageCopy = lazy { buildNativeLanguageCopy() }
    private val nativeOb = lazy { buildNativeOb() }
    private val nativeObAlt = lazy { buildNativeObAlt() }
    private val nativeObThird = lazy { buildNativeObThird() }
    private val nativeStart = lazy { buildNativeStart() }
    private val nativePermission = lazy { buildNativePermission() }

    private val bannerNoti = lazy { buildBannerNoti() }
    private val bannerInUse = lazy { buildBannerInUse() }
    private val bannerPrayerTime = lazy { buildBannerPrayerTime() }
    private val interMenu = lazy { buildInterMenu() }
    private val interCompass = lazy { buildInterCompass() }
    private val nativeDuas = lazy { buildNativeDuas() }
    private val nativeDuasAlt = lazy { buildNativeDuas() }
    private val interBack = lazy { buildInterBack() }

    private val nativeObFullscreen = lazy { buildNativeObFullscreen() }
    private val nativeLanguageIndia = lazy { buildNativeLanguageIndia() }
    private val nativeLanguageIndiaAlt = lazy { buildNativeLanguageIndiaAlt() }
    private val interStartKhatam = lazy { buildInterStartKhatam() }
    private val interHomeFeature = lazy { buildInterHomeFeature() }
    private val interOnboard = lazy { buildInterOnboard() }

    // ── Banner builders ──

    private fun buildBannerSplash(): AdLoadGroup = AdLoadGroup(
        arrayOf("ADMOB_UNIT_ID_BANNER_SPLASH" to "banner_splash"),
        "banner_splash",
    ).apply { setFlags(config.isBannerSplash()) }

    private fun buildBannerNoti(): AdLoadGroup = AdLoadGroup(
        arrayOf("ADMOB_UNIT_ID_BANNER_NOTI" to "banner_noti"),
        "banner_noti",
    ).apply { setFlags(config.isBannerNoti()) }

    private fun buildBannerInUse(): AdLoadGroup = AdLoadGroup(
        arrayOf("ADMOB_UNIT_ID_BANNER_INUSE" to "banner_inuse"),
        "banner_inuse",
    ).apply { setFlags(config.isBannerInUse()) }

    private fun buildBannerPrayerTime(): AdLoadGroup = AdLoadGroup(
        arrayOf("ADMOB_UNIT_ID_BANNER_PRAYER_TIME" to "banner_prayer_time"),
        "banner_prayer_time",
    ).apply { setFlags(config.isBannerPrayerTime()) }

    // ── Inter builders ──

    private fun buildInterSplash(): AdsGroup = AdsGroup(
        arrayOf(
            "ADMOB_UNIT_ID_INTER_SPLASH_HIGH" to "inter_splash_high",
            "ADMOB_UNIT_ID_INTER_SPLASH" to "inter_splash",
        ),
        "inter_splash",
    ).apply { setFlags(config.isInterSplashHigh(), config.isInterSplash()) }

    private fun buildInterMenu(): AdsGroup = AdsGroup(
        arrayOf("ADMOB_UNIT_ID_INTER_MENU" to "inter_menu"),
        "inter_menu",
        showEvery = 3,
        resetOnShow = false,
    ).apply { setFlags(config.isInterMenu()) }

    private fun buildInterBack(): AdsGroup = AdsGroup(
        arrayOf(
            "ADMOB_UNIT_ID_INTER_BACK_MEDIUM" to "inter_back_medium",
            "ADMOB_UNIT_ID_INTER_BACK" to "inter_back",
        ),
        "inter_back",
    ).apply {
        // Seeds the interval at build time. A later common config change reaches this group
        // through the collector in init.
        delayMs = ConfigHolder.commonConfig.interBackIntervalSec * 1000L
        setFlags(config.isInterBackMedium(), config.isInterBack())
    }

    private fun buildInterCompass(): AdsGroup = AdsGroup(
        arrayOf("ADMOB_UNIT_ID_INTER_COMPASS" to "inter_compass"),
        "inter_compass",
    ).apply { setFlags(config.isInterCompass()) }

    private fun buildInterHomeFeature(): AdsGroup = AdsGroup(
        arrayOf("ADMOB_UNIT_ID_INTER_HOME_FEATURE" to "inter_home_feature"),
        "inter_home_feature",
    ).apply {
        setFlags(config.isInterHomeFeature())
        // Taken from common config when the group is built. Later updates arrive through the
        // collector in init.
        showEvery = ConfigHolder.commonConfig.interHomeFeatureSteps
    }

    private fun buildInterOnboard(): AdsGroup = AdsGroup(
        arrayOf(
            "ADMOB_UNIT_ID_INTER_ONBOARD_HIGH" to "inter_onboard_high",
            "ADMOB_UNIT_ID_INTER_ONBOARD" to "inter_onboard",
        ),
        "inter_onboard",
    ).apply { setFlags(config.isInterOnboardHigh(), config.isInterOnboard()) }

    private fun buildInterStartKhatam(): AdsGroup = AdsGroup(
        arrayOf("ADMOB_UNIT_ID_INTER_START_KHATAM" to "inter_start_khatam"),
        "inter_start_khatam",
    ).apply { setFlags(config.isInterStartKhatam()) }

    // ── Native builders ──

    private fun buildNativeLanguage(): NativeAdLoader = NativeAdLoader(
        arrayOf(
            "ADMOB_UNIT_ID_NATIVE_LANGUAGE_MEDIUM" to "native_language_medium",
            "ADMOB_UNIT_ID_NATIVE_LANGUAGE" to "native_language",
        ),
        "native_language",
    ).apply { setFlags(config.isNativeLanguageMedium(), config.isNativeLanguage()) }

    private fun buildNativeLanguageCopy(): NativeAdLoader = NativeAdLoader(
        arrayOf(
            "ADMOB_UNIT_ID_NATIVE_LANGUAGE_MEDIUM" to "native_language_medium",
            "ADMOB_UNIT_ID_NATIVE_LANGUAGE" to "native_language",
        ),
        "native_language",
    ).apply { setFlags(config.isNativeLanguageMedium(), config.isNativeLanguage()) }

    private fun buildNativeOb(): NativeAdLoader = NativeAdLoader(
        arrayOf(
            "ADMOB_UNIT_ID_NATIVE_OB_MEDIUM" to "native_ob_medium",
            "ADMOB_UNIT_ID_NATIVE_OB" to "native_ob",
        ),
        "native_ob",
    ).apply {
        // Tier order follows the unit array: medium first, then normal.
        setFlags(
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
        setFlags(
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
        setFlags(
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
    ).apply { setFlags(config.isNativeStartMedium(), config.isNativeStart()) }

    private fun buildNativePermission(): NativeAdLoader = NativeAdLoader(
        arrayOf("ADMOB_UNIT_ID_NATIVE_PERMISSION" to "native_permission"),
        "native_permission",
    ).apply { setFlags(config.isNativePermission()) }

    private fun buildNativeDuas(): NativeAdLoader = NativeAdLoader(
        arrayOf("ADMOB_UNIT_ID_NATIVE_DUAS" to "native_duas"),
        "native_duas",
    ).apply { setFlags(config.isNativeDuas()) }

    // ── Fullscreen native ──

    private fun buildNativeObFullscreen(): NativeAdLoader = NativeAdLoader(
        arrayOf(
            "ADMOB_UNIT_ID_NATIVE_OB_FULLSCR_HIGH" to "native_ob_fullscr_high",
            "ADMOB_UNIT_ID_NATIVE_OB_FULLSCR" to "native_ob_fullscr",
        ),
        "native_ob_fullscr",
        preloadEnabled = true,
    ).apply {
        // The only loader built with preloadEnabled = true.
        setFlags(config.isNativeFullscreenHigh(), config.isNativeFullscreen())
    }

    private fun buildNativeLanguageIndia(): NativeAdLoader = NativeAdLoader(
        arrayOf("ADMOB_UNIT_ID_NATIVE_LANGUAGE_INDIA" to "native_language_india"),
        "native_language_india",
    ).apply { setFlags(config.isNativeLanguageIndia()) }

    private fun buildNativeLanguageIndiaAlt(): NativeAdLoader = NativeAdLoader(
        arrayOf("ADMOB_UNIT_ID_NATIVE_LANGUAGE_INDIA_ALT" to "native_language_india_alt"),
        "native_language_india_alt",
    ).apply { setFlags(config.isNativeLanguageIndiaAlt()) }

    // ── Getters ──

    fun getInterSplash() = interSplash.value
    /**
     * Each getter builds its group on first call, using the current config.
     */
    fun getBannerSplash() = bannerSplash.value
    fun getNativeLanguage() = nativeLanguage.value
    fun getNativeLanguageCopy() = nativeLanguageCopy.value
    fun getNativeOb() = nativeOb.value
    fun getNativeObAlt() = nativeObAlt.value
    fun getNativeObThird() = nativeObThird.value
    fun getNativeStart() = nativeStart.value
    fun getNativePermission() = nativePermission.value
    fun getBannerNoti() = bannerNoti.value
    fun getBannerInUse() = bannerInUse.value
    fun getBannerPrayerTime() = bannerPrayerTime.value
    fun getInterMenu() = interMenu.value
    fun getInterCompass() = interCompass.value
    fun getNativeDuas() = nativeDuas.value
    fun getNativeDuasAlt() = nativeDuasAlt.value
    fun getInterBack() = interBack.value

    fun getNativeObFullscreen() = nativeObFullscreen.value
    fun getNativeLanguageIndia() = nativeLanguageIndia.value
    fun getNativeLanguageIndiaAlt() = nativeLanguageIndiaAlt.value
    fun getInterStartKhatam() = interStartKhatam.value
    fun getInterHomeFeature() = interHomeFeature.value
    fun getInterOnboard() = interOnboard.value

    // ── Actions ──

    private var interstitialCounter = 0
    /**
     * Compose state, so composables that read isAdFree recompose when it changes. It can be
     * written from the Default dispatcher by onScreenTransition.
     */
    private val adFreeState = mutableStateOf(false)

    /** Call on each screen transition. Every fourth one switches to ad-free after a second. */
    fun onScreenTransition() {
        // The switch fires on the 4th, 8th, 12th… call, each one a second later. resetCounter
        // starts the count over. The `> 0` check keeps the counter from firing again if it wraps
        // to negative values.
        interstitialCounter++
        if (interstitialCounter % 4 == 0 && interstitialCounter > 0) {
            scope.launch {
                delay(1000)
                setAdFree(true)
            }
        }
    }

    fun resetCounter() { interstitialCounter = 0 }
    fun setAdFree(free: Boolean) { adFreeState.value = free }
    fun isAdFree(): Boolean = adFreeState.value

    fun showInterMenu(activity: Activity, onUnhandled: (Boolean) -> Unit) {
        // While the compass screen is not dismissed and the splash interstitial is ready, this ad
        // is skipped and the callback gets false. Reading interSplash.value builds the splash
        // group if it does not exist yet.
        if (!CompassStateHolder.isDismissed && interSplash.value.isReady) {
            onUnhandled(false); return
        }
        interMenu.value.showAds(activity, onUnhandled)
    }

    fun showInterCompass(activity: Activity, onUnhandled: (Boolean) -> Unit) {
        // Same splash/compass gate as showInterMenu.
        if (!CompassStateHolder.isDismissed && interSplash.value.isReady) {
            onUnhandled(false); return
        }
        interCompass.value.showAds(activity, onUnhandled)
    }

    fun showInterHomeFeature(activity: Activity, onUnhandled: (Boolean) -> Unit) {
        // Same splash/compass gate as showInterMenu.
        if (!CompassStateHolder.isDismissed && interSplash.value.isReady) {
            onUnhandled(false); return
        }
        interHomeFeature.value.showAds(activity, onUnhandled)
    }

    fun showInterBack(activity: Activity, onUnhandled: (Boolean) -> Unit) {
        // Same splash/compass gate as showInterMenu.
        if (!CompassStateHolder.isDismissed && interSplash.value.isReady) {
            onUnhandled(false); return
        }
        interBack.value.showAds(activity, onUnhandled)
    }

}
