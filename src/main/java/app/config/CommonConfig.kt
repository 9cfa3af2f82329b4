/*
 * Bundles general remote settings, such as video ids, banner reloading, forced update,
 * interstitial pacing and onboarding rules, into one immutable value. The no-argument form gives
 * built-in defaults, while the secondary constructor reads every key from the remote config
 * repository. The camelCase getters and query methods below each forward a single field and add no
 * logic of their own.
 */
package app.config

import com.prinovan.qibla.data.repository.RemoteConfigRepository

data class CommonConfig(
    val makkah_video_id: String = "CngwZ2EM8Mw",
    val medina_video_id: String = "Kt7hKHlArl8",
    val fast_reload_banner: Boolean = true,
    val fast_reload_banner_period: Int = 15,
    val force_update: Boolean = false,
    val enable_india_language_fo: Boolean = false,
    val enable_no_internet_dialog: Boolean = true,
    val ad_impression_revenue_threshold: Double = 0.0,
    val fast_review: Boolean = false,
    val inter_back_interval_sec: Int = 40,
    val inter_home_feature_steps: Int = 3,
    val enable_iap_bottom_sheet: Boolean = true,
    val skip_first_open: Boolean = false,
    val fo_show_times: Int = 1,
    val ds_close_delay_sec: Int = 1,
    val experiment_percent: Int = 0,
) {
    /**
     * These fallbacks are written apart from the property defaults above, so a default changed in
     * one place must also be changed in the other wherever the two should agree.
     */
    constructor(kv: RemoteConfigRepository) : this(
        makkah_video_id = kv.getString("makkah_video_id", "CngwZ2EM8Mw"),
        medina_video_id = kv.getString("medina_video_id", "Kt7hKHlArl8"),
        fast_reload_banner = kv.getBoolean("fast_reload_banner", false),
        fast_reload_banner_period = kv.getInt("fast_reload_banner_period", 15),
        force_update = kv.getBoolean("force_update", false),
        enable_india_language_fo = kv.getBoolean("enable_india_language_fo", false),
        enable_no_internet_dialog = kv.getBoolean("enable_no_internet_dialog", true),
        ad_impression_revenue_threshold = kv.getDouble("ad_impression_revenue_threshold", 0.0),
        fast_review = kv.getBoolean("fast_review", false),
        inter_back_interval_sec = kv.getInt("inter_back_interval_sec", 40),
        inter_home_feature_steps = kv.getInt("inter_home_feature_steps", 3),
        enable_iap_bottom_sheet = kv.getBoolean("enable_iap_bottom_sheet", true),
        skip_first_open = kv.getBoolean("skip_first_open", false),
        fo_show_times = kv.getInt("fo_show_times", 1),
        ds_close_delay_sec = kv.getInt("ds_close_delay_sec", 0),
        experiment_percent = kv.getInt("experiment_percent", 0),
    )

    /**
     * Each getter returns the field of this instance, so it only changes after the holder
     * publishes a newly built config.
     */
    val fastReview: Boolean get() = fast_review
    val interBackIntervalSec: Int get() = inter_back_interval_sec
    val interHomeFeatureSteps: Int get() = inter_home_feature_steps
    val adImpressionRevenueThreshold: Double get() = ad_impression_revenue_threshold

    /** Onboarding shows until the launch count (completed onboardings) reaches this. */
    fun minLaunchCount(): Int = fo_show_times
    /**
     * Returns only the enable_iap_bottom_sheet flag; the forced-update hold is a separate check in
     * isStoreSheetSuppressed.
     */
    fun isStoreSheetEnabled(): Boolean = enable_iap_bottom_sheet
    /** The sheet is held back while an update is forced. */
    fun isStoreSheetSuppressed(): Boolean = force_update
    /**
     * Returns skip_first_open directly, which is false unless the remote key sets it.
     */
    fun skipLanguageScreen(): Boolean = skip_first_open
    /** Share (in percent) of first runs enrolled in the onboarding experiment. */
    fun experimentPercent(): Int = experiment_percent
    /**
     * Reads the same field as waitForConnection, so one remote key switches the dialog and the
     * wait together.
     */
    fun isNoInternetDialogEnabled(): Boolean = enable_no_internet_dialog
    /** While the no-internet dialog is on, an offline splash waits for a connection behind it. */
    fun waitForConnection(): Boolean = enable_no_internet_dialog
}
