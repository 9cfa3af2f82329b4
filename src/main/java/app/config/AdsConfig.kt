/*
 * Holds one nullable flag per ad placement, plus a mute flag and an onboarding native variant;
 * null means the source said nothing. A config is built from remote config through the secondary
 * constructor, layered onto another with merge, and read through the is getters, which turn null
 * into false. Each field must appear in the constructor, the getters, merge and default(). Because
 * merge builds a new instance, a field left out of it comes back null whatever either side held.
 */
package app.config

import com.prinovan.qibla.data.repository.RemoteConfigRepository

/**
 * Which ad placements are on, read from remote config (one key per placement, "true" or "false").
 * A key that is missing or holds other text stays null, so merge keeps the value it had; an
 * unset placement is off. The "high" and "medium" flags ask for the placement's higher-floor ad
 * unit, and native_ob_variant ("a", "b" or "c") picks which onboarding native is shown.
 */
data class AdsConfig(
    val inter_splash: Boolean? = null,
    val inter_splash_high: Boolean? = null,
    val banner_splash: Boolean? = null,
    val native_language: Boolean? = null,
    val native_language_medium: Boolean? = null,
    val native_ob: Boolean? = null,
    val native_ob_medium: Boolean? = null,
    val native_fullscreen: Boolean? = null,
    val native_fullscreen_high: Boolean? = null,
    val native_start: Boolean? = null,
    val native_start_medium: Boolean? = null,
    val native_permission: Boolean? = null,
    val banner_noti: Boolean? = null,
    val banner_in_use: Boolean? = null,
    val banner_prayer_time: Boolean? = null,
    val inter_menu: Boolean? = null,
    val inter_compass: Boolean? = null,
    val native_duas: Boolean? = null,
    val inter_back: Boolean? = null,
    val inter_back_medium: Boolean? = null,
    val native_language_india: Boolean? = null,
    val native_language_india_alt: Boolean? = null,
    val inter_start_khatam: Boolean? = null,
    val inter_home_feature: Boolean? = null,
    val inter_onboard: Boolean? = null,
    val inter_onboard_high: Boolean? = null,
    val muted: Boolean? = null,
    val native_ob_variant: String? = null,
) {
    /**
     * Each key is read with an empty fallback. toBooleanStrictOrNull accepts only the exact text
     * "true" or "false", so "True", " true", "1" or an empty value all give null; for example, a
     * stored "TRUE" for inter_menu leaves inter_menu null, and a later merge keeps the earlier
     * value. native_ob_variant keeps any non-empty text unchanged, and only an empty value becomes
     * null.
     */
    constructor(kv: RemoteConfigRepository) : this(
        inter_splash = kv.getString("inter_splash", "").toBooleanStrictOrNull(),
        inter_splash_high = kv.getString("inter_splash_high", "").toBooleanStrictOrNull(),
        banner_splash = kv.getString("banner_splash", "").toBooleanStrictOrNull(),
        native_language = kv.getString("native_language", "").toBooleanStrictOrNull(),
        native_language_medium = kv.getString("native_language_medium", "").toBooleanStrictOrNull(),
        native_ob = kv.getString("native_ob", "").toBooleanStrictOrNull(),
        native_ob_medium = kv.getString("native_ob_medium", "").toBooleanStrictOrNull(),
        native_fullscreen = kv.getString("native_fullscreen", "").toBooleanStrictOrNull(),
        native_fullscreen_high = kv.getString("native_fullscreen_high", "").toBooleanStrictOrNull(),
        native_start = kv.getString("native_start", "").toBooleanStrictOrNull(),
        native_start_medium = kv.getString("native_start_medium", "").toBooleanStrictOrNull(),
        native_permission = kv.getString("native_permission", "").toBooleanStrictOrNull(),
        banner_noti = kv.getString("banner_noti", "").toBooleanStrictOrNull(),
        banner_in_use = kv.getString("banner_in_use", "").toBooleanStrictOrNull(),
        banner_prayer_time = kv.getString("banner_prayer_time", "").toBooleanStrictOrNull(),
        inter_menu = kv.getString("inter_menu", "").toBooleanStrictOrNull(),
        inter_compass = kv.getString("inter_compass", "").toBooleanStrictOrNull(),
        native_duas = kv.getString("native_duas", "").toBooleanStrictOrNull(),
        inter_back = kv.getString("inter_back", "").toBooleanStrictOrNull(),
        inter_back_medium = kv.getString("inter_back_medium", "").toBooleanStrictOrNull(),
        native_language_india = kv.getString("native_language_india", "").toBooleanStrictOrNull(),
        native_language_india_alt = kv.getString("native_language_india_alt", "").toBooleanStrictOrNull(),
        inter_start_khatam = kv.getString("inter_start_khatam", "").toBooleanStrictOrNull(),
        inter_home_feature = kv.getString("inter_home_feature", "").toBooleanStrictOrNull(),
        inter_onboard = kv.getString("inter_onboard", "").toBooleanStrictOrNull(),
        inter_onboard_high = kv.getString("inter_onboard_high", "").toBooleanStrictOrNull(),
        muted = kv.getString("muted", "").toBooleanStrictOrNull(),
        native_ob_variant = kv.getString("native_ob_variant", "").ifEmpty { null },
    )

    /**
     * Unset reads as off: an inter_splash of null or false both give false, so only an explicit
     * true turns this on.
     */
    fun isInterSplash(): Boolean = inter_splash ?: false
    /**
     * Like every high and medium getter, this reads only its own field, so it can return true
     * while the base placement flag is false or null.
     */
    fun isInterSplashHigh(): Boolean = inter_splash_high ?: false
    fun isBannerSplash(): Boolean = banner_splash ?: false
    fun isNativeLanguage(): Boolean = native_language ?: false
    fun isNativeLanguageMedium(): Boolean = native_language_medium ?: false
    /**
     * native_ob and native_ob_variant are separate fields: isNativeOb being false does not clear
     * the variant, and the variant getters still answer.
     */
    fun isNativeOb(): Boolean = native_ob ?: false
    fun isNativeObMedium(): Boolean = native_ob_medium ?: false
    fun isNativeFullscreen(): Boolean = native_fullscreen ?: false
    fun isNativeFullscreenHigh(): Boolean = native_fullscreen_high ?: false
    fun isNativeStart(): Boolean = native_start ?: false
    fun isNativeStartMedium(): Boolean = native_start_medium ?: false
    fun isNativePermission(): Boolean = native_permission ?: false
    fun isBannerNoti(): Boolean = banner_noti ?: false
    fun isBannerInUse(): Boolean = banner_in_use ?: false
    fun isBannerPrayerTime(): Boolean = banner_prayer_time ?: false
    fun isInterMenu(): Boolean = inter_menu ?: false
    fun isInterCompass(): Boolean = inter_compass ?: false
    fun isNativeDuas(): Boolean = native_duas ?: false
    fun isInterBack(): Boolean = inter_back ?: false
    fun isInterBackMedium(): Boolean = inter_back_medium ?: false
    fun isNativeLanguageIndia(): Boolean = native_language_india ?: false
    fun isNativeLanguageIndiaAlt(): Boolean = native_language_india_alt ?: false
    fun isInterStartKhatam(): Boolean = inter_start_khatam ?: false
    fun isInterHomeFeature(): Boolean = inter_home_feature ?: false
    fun isInterOnboard(): Boolean = inter_onboard ?: false
    fun isInterOnboardHigh(): Boolean = inter_onboard_high ?: false
    /**
     * muted is not a placement; null reads false here, while default() sets it true.
     */
    fun isMuted(): Boolean = muted ?: false
    /**
     * Variant A is also the fallback, so null gives A. Any other non-null text outside "a", "b"
     * and "c", such as "d" or "A", makes all three variant getters false, since each comparison is
     * exact.
     */
    fun isNativeObVariantA(): Boolean = (native_ob_variant ?: "a") == "a"
    /**
     * B and C need the exact lowercase letter and have no fallback, so with the variant null only
     * isNativeObVariantA is true.
     */
    fun isNativeObVariantB(): Boolean = native_ob_variant == "b"
    fun isNativeObVariantC(): Boolean = native_ob_variant == "c"

    /** Values set in [other] replace this config's; the ones it leaves unset are kept. */
    fun merge(other: AdsConfig): AdsConfig = AdsConfig(
        inter_splash = other.inter_splash ?: inter_splash,
        inter_splash_high = other.inter_splash_high ?: inter_splash_high,
        banner_splash = other.banner_splash ?: banner_splash,
        native_language = other.native_language ?: native_language,
        native_language_medium = other.native_language_medium ?: native_language_medium,
        native_ob = other.native_ob ?: native_ob,
        native_ob_medium = other.native_ob_medium ?: native_ob_medium,
        native_fullscreen = other.native_fullscreen ?: native_fullscreen,
        native_fullscreen_high = other.native_fullscreen_high ?: native_fullscreen_high,
        native_start = other.native_start ?: native_start,
        native_start_medium = other.native_start_medium ?: native_start_medium,
        native_permission = other.native_permission ?: native_permission,
        banner_noti = other.banner_noti ?: banner_noti,
        banner_in_use = other.banner_in_use ?: banner_in_use,
        banner_prayer_time = other.banner_prayer_time ?: banner_prayer_time,
        inter_menu = other.inter_menu ?: inter_menu,
        inter_compass = other.inter_compass ?: inter_compass,
        native_duas = other.native_duas ?: native_duas,
        inter_back = other.inter_back ?: inter_back,
        inter_back_medium = other.inter_back_medium ?: inter_back_medium,
        native_language_india = other.native_language_india ?: native_language_india,
        native_language_india_alt = other.native_language_india_alt ?: native_language_india_alt,
        inter_start_khatam = other.inter_start_khatam ?: inter_start_khatam,
        inter_home_feature = other.inter_home_feature ?: inter_home_feature,
        inter_onboard = other.inter_onboard ?: inter_onboard,
        inter_onboard_high = other.inter_onboard_high ?: inter_onboard_high,
        muted = other.muted ?: muted,
        native_ob_variant = other.native_ob_variant ?: native_ob_variant,
    )

    /**
     * default() sets every field, with the high and medium flags false and the variant "a", so
     * merging a remote config onto it never leaves a field null. A remote "false" still overrides
     * a true here: default().merge(remote) with only inter_back false in remote gives inter_back
     * false and keeps every other default.
     */
    companion object {
        /** Every placement on at its normal floor, sound muted: used in review builds and as the reset. */
        fun default(): AdsConfig = AdsConfig(
            inter_splash = true,
            inter_splash_high = false,
            banner_splash = true,
            native_language = true,
            native_language_medium = false,
            native_ob = true,
            native_ob_medium = false,
            native_fullscreen = true,
            native_fullscreen_high = false,
            native_start = true,
            native_start_medium = false,
            native_permission = true,
            banner_noti = true,
            banner_in_use = true,
            banner_prayer_time = true,
            inter_menu = true,
            inter_compass = true,
            native_duas = true,
            inter_back = true,
            inter_back_medium = false,
            native_language_india = true,
            native_language_india_alt = true,
            inter_start_khatam = true,
            inter_home_feature = true,
            inter_onboard = true,
            inter_onboard_high = false,
            muted = true,
            native_ob_variant = "a",
        )
    }
}
