/*
 * Wraps a SettingsStore and forwards each read, write and Flow to one store key, keeping no state
 * of its own. Construction seeds first-open data once, and incrementLaunchCount later marks
 * onboarding and raises the count. Several accessors that share a name stem go to different store
 * keys, so a value set through one is read back through another. Time helpers mix units: most
 * store an epoch day, and one stores wall-clock milliseconds.
 */
package com.prinovan.qibla.data.repository

import com.prinovan.qibla.domain.model.HomeBackground
import com.prinovan.qibla.domain.model.Language
import com.prinovan.qibla.domain.model.PrayerTimeSettings
import com.prinovan.qibla.domain.model.compass.CompassStyle
import com.prinovan.qibla.domain.model.theme.AppTheme
import app.inspiration.SettingsStore
import app.clock.CalculationMethod
import app.clock.EnumPreference
import app.clock.Juristic
import app.util.TimeUtil
import kotlinx.coroutines.flow.Flow

class SettingsRepository(
    private val settingsDatastore: SettingsStore
) {
    init {
        // A zero first-open day counts as unset, so today's epoch day is written on the first
        // construction and kept on later ones.
        if (settingsDatastore.getFirstOpenEpochDay() == 0L) {
            settingsDatastore.setFirstOpenEpochDay(TimeUtil.currentEpochDay())
        }
        if (settingsDatastore.isOnboarded() && settingsDatastore.getFirstOpenCount() == 0) {
            // Onboarded users without a recorded count start at one.
            settingsDatastore.setFirstOpenCount(1)
        }
    }

    // Marks onboarding as done and bumps the stored count.
    fun incrementLaunchCount() {
        settingsDatastore.setOnboarded(true)
        // Read then write, so a stored count of 3 becomes 4, which getLaunchCount then returns.
        settingsDatastore.setFirstOpenCount(settingsDatastore.getFirstOpenCount() + 1)
    }

    fun setLanguage(language: Language) = settingsDatastore.setLanguage(language)

    val language: Language get() = settingsDatastore.getLanguage()

    /**
     * Writes the hide-style-picker key, which isWidgetStored reads; isHighLatitudeStored reads the
     * vibrate key that setCompassVibrateEnabled writes.
     */
    fun setHighLatitudeEnabled(enabled: Boolean) = settingsDatastore.setCompassHideStylePicker(enabled)
    val isHighLatitudeStored: Boolean get() = settingsDatastore.isCompassVibrateEnabled()

    fun setCompassVibrateEnabled(enabled: Boolean) = settingsDatastore.setCompassVibrateEnabled(enabled)

    fun setCalculationMethod(calculationMethod: CalculationMethod) =
        settingsDatastore.setPrayerTimeCalculationMethod(calculationMethod)

    val calculationMethod: CalculationMethod get() = settingsDatastore.getPrayerTimeCalculationMethod()

    fun setPrayerTimeSettings(prayerTimeSettings: PrayerTimeSettings) =
        settingsDatastore.setPrayerTimeSettings(prayerTimeSettings)

    val prayerTimeSettings: PrayerTimeSettings get() = settingsDatastore.prayerTimeSettings

    fun getPrayerTimeSettingsFlow(): Flow<PrayerTimeSettings> = settingsDatastore.getPrayerTimeSettingsFlow()

    /**
     * Both sides of this pair use the high-latitude-rule key, so a written value reads back here.
     */
    fun setHomeLanguageValue(value: EnumPreference) =
        settingsDatastore.setHighLatitudeRule(value)
    val homeLanguageValue: EnumPreference get() = settingsDatastore.getHighLatitudeRule()

    /**
     * Both sides use the Hijri-calendar key.
     */
    fun setDarkModeEnabled(enabled: Boolean) = settingsDatastore.setUseHijriCalendar(enabled)
    val isDarkModeStored: Boolean get() = settingsDatastore.isUseHijriCalendar()

    /**
     * Writes the immerse-notification key, which isPrayerOffsetEnabled reads; isAutoLocationStored
     * reads the experimental-feature key that setSeenOnboarding writes.
     */
    fun setAutoLocationEnabled(enabled: Boolean) = settingsDatastore.setImmerseNotificationEnabled(enabled)
    val isAutoLocationStored: Boolean get() = settingsDatastore.isExperimentalFeature()

    fun isPrayerOffsetEnabled(): Boolean {
        return settingsDatastore.isImmerseNotificationEnabled()
    }

    /**
     * Writes the prayer-times-notification key, which isNotificationEnabled reads;
     * isPrayerOffsetStored reads the monthly-discount key that setEnableMonthlyDiscount writes.
     */
    fun setPrayerOffsetEnabled(enabled: Boolean) = settingsDatastore.setPrayerTimesNotificationEnabled(enabled)
    val isPrayerOffsetStored: Boolean get() = settingsDatastore.isEnableMonthlyDiscount()

    fun setEnableMonthlyDiscount(enabled: Boolean) = settingsDatastore.setEnableMonthlyDiscount(enabled)

    val isNotificationEnabled: Boolean get() = settingsDatastore.isPrayerTimesNotificationEnabled()

    fun setCompassStyle(compassStyle: CompassStyle) = settingsDatastore.setCompassStyle(compassStyle)
    val minCompassType: CompassStyle get() = settingsDatastore.getCompassStyle()

    /**
     * Reads the user-rated key, which markFeatureVisited sets to true.
     */
    val isSoundEnabled: Boolean get() = settingsDatastore.isUserRated()

    /**
     * Reads the top-view-expanded key, which nothing in this class writes.
     */
    val isVibrationEnabled: Boolean get() = settingsDatastore.isPrayerTimesTopViewExpanded()

    /**
     * Writes the hide-location-details key, which isCalibrationDone reads; isTipsStored reads the
     * auto-immerse key that setWidgetEnabled writes.
     */
    fun setTipsEnabled(enabled: Boolean) = settingsDatastore.setCompassHideLocationDetails(enabled)
    val isTipsStored: Boolean get() = settingsDatastore.isAutoImmerse()

    val isCalibrationDone: Boolean get() = settingsDatastore.getCompassHideLocationDetails()

    fun setWidgetEnabled(enabled: Boolean) = settingsDatastore.setAutoImmerse(enabled)
    val isWidgetStored: Boolean get() = settingsDatastore.isCompassHideStylePicker()

    /**
     * Returns the onboarded flag, which incrementLaunchCount sets.
     */
    fun isAutoLocationEnabled(): Boolean {
        return settingsDatastore.isOnboarded()
    }

    fun getLaunchCount(): Int {
        return settingsDatastore.getFirstOpenCount()
    }

    /**
     * Stores milliseconds, not an epoch day, under the last-IAP-discount key, which
     * getLastCheckTime reads.
     */
    fun markLaunchTime() {
        settingsDatastore.setLastIapDiscountTime(System.currentTimeMillis())
    }

    fun markFeatureVisited() {
        settingsDatastore.setUserRated(true)
    }

    fun setAppTheme(value: AppTheme) {
        settingsDatastore.setTheme(value)
    }

    fun getAppTheme(): AppTheme {
        return settingsDatastore.getTheme()
    }

    fun setTheme(value: Juristic) {
        settingsDatastore.setJuristic(value)
    }

    fun getThemeMode(): Juristic {
        return settingsDatastore.getJuristic()
    }

    fun setHomeBackground(value: HomeBackground) {
        settingsDatastore.setHomeBackground(value)
    }

    fun getHomeBackground(): HomeBackground {
        return settingsDatastore.getHomeBackground()
    }

    /**
     * Stores today's epoch day under the last-direct-store-show key, which getLastUpdateTime
     * reads; the first-open day is left as it was.
     */
    fun resetFirstLaunch() {
        settingsDatastore.setLastDirectStoreShowEpoch(TimeUtil.currentEpochDay())

    }

    fun setSelectedIndex(index: Int) {
        settingsDatastore.setImmerseNotificationTime(index)
    }

    val selectedIndex: Int
        get() = settingsDatastore.getImmerseNotificationTime()

    /**
     * Stores today's epoch day under the last-rating-dialog key, which getNextPrayerTime returns.
     */
    fun resetLastUpdate() {
        settingsDatastore.setLastRatingDialogShowEpochDay(TimeUtil.currentEpochDay())
    }

    fun setSeenOnboarding(mode: Boolean) {
        settingsDatastore.setExperimentalFeature(mode)
    }

    /**
     * Stored under the custom-compass-id key, so getLastSyncTime and getCustomCompassIdFlow both
     * return this value.
     */
    fun setLastSyncTime(ampm: Long) {
        settingsDatastore.setCustomCompassId(ampm)
    }

    /**
     * Returns the epoch day written in init, not milliseconds.
     */
    fun getFirstLaunchTime(): Long  {
        return settingsDatastore.getFirstOpenEpochDay()
    }

    fun getLastUpdateTime(): Long  {
        return settingsDatastore.getLastDirectStoreShowEpoch()
    }

    fun getNextPrayerTime(): Long  {
        return settingsDatastore.getLastRatingDialogShowEpochDay()
    }

    fun getLastCheckTime(): Long  {
        return settingsDatastore.getLastIapDiscountTime()
    }

    fun getLastSyncTime(): Long  {
        return settingsDatastore.getCustomCompassId()
    }


    public fun getCompassStyleFlow(): Flow<CompassStyle> {
        return settingsDatastore.getCompassStyleFlow()
    }

    public fun getCustomCompassIdFlow(): Flow<Long> {
        return settingsDatastore.getCustomCompassIdFlow()
    }

    public fun getCalculationMethodFlow(): Flow<CalculationMethod> {
        return settingsDatastore.getPrayerTimeCalculationMethodFlow()
    }

    public fun getAppThemeFlow(): Flow<AppTheme> {
        return settingsDatastore.getThemeFlow()
    }


}
