/*
 * Persists the app's user settings in one Preferences DataStore file named "settings" and exposes
 * them as blocking getters and setters plus a few Flows. Each getter takes one snapshot of the
 * stored preferences with first() inside runBlocking. When a key has never been written, the
 * getter substitutes a hard-coded default. Each setter runs one edit transaction in the same
 * blocking way. Enum-like settings are written as their name string and read back through the
 * type's valueOfOrDefault, while the language setting bypasses the DataStore and goes through
 * AppCompatDelegate's application locales.
 */
package app.inspiration

import android.content.Context

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.prinovan.qibla.domain.model.HomeBackground
import com.prinovan.qibla.domain.model.Language
import com.prinovan.qibla.domain.model.PrayerTimeSettings
import com.prinovan.qibla.domain.model.compass.CompassStyle
import com.prinovan.qibla.domain.model.theme.AppTheme
import com.prinovan.qibla.platform.app.App

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

import app.clock.CalculationMethod
import app.clock.EnumPreference
import app.clock.Juristic

/**
 * App is passed where a Context is expected, so it is the Context through which the DataStore file
 * is opened.
 */
class SettingsStore(app: App) {
    /**
     * Declared as a Context extension so createDataStore can reach it from the App instance.
     * "settings" is the on-disk file name; changing it would start from an empty store, with every
     * getter returning its default.
     */
    private val Context.datastore by preferencesDataStore("settings")

    private val dataStore = createDataStore(app)

    /**
     * Computed on every access rather than cached. Each read blocks the calling thread while
     * DataStore delivers its current snapshot, then maps that snapshot through
     * toPrayerTimeSettings.
     */
    val prayerTimeSettings: PrayerTimeSettings
        get() = runBlocking { dataStore.data.first().toPrayerTimeSettings() }

    /**
     * Missing keys fall back per prayer: every notification defaults to on except sunrise. A fresh
     * install therefore yields fajr, dhuhr, asr, maghrib and isha true and sunrise false. The Flow
     * variant goes through this function too, so it applies the same defaults.
     */
    private fun Preferences.toPrayerTimeSettings(): PrayerTimeSettings = PrayerTimeSettings(
        fajr = this[isFajrNotificationEnabledKey] ?: true,
        sunrise = this[isSunriseNotificationEnabledKey] ?: false,
        dhuhr = this[isDhuhrNotificationEnabledKey] ?: true,
        asr = this[isAsrNotificationEnabledKey] ?: true,
        maghrib = this[isMaghribNotificationEnabledKey] ?: true,
        isha = this[isIshaNotificationEnabledKey] ?: true,
    )

    /**
     * The edit suspends until the new value is written, and runBlocking holds the caller until
     * then. A getter called right after any of these setters returns therefore sees the new value.
     */
    fun setImmerseNotificationTime(timeInMinutes: Int) {
        runBlocking {
            dataStore.edit { prefs -> prefs[immerseNotificationTimeKey] = timeInMinutes }
        }
    }

    fun setImmerseNotificationEnabled(enabled: Boolean) {
        runBlocking {
            dataStore.edit { prefs -> prefs[isImmerseNotificationEnabledKey] = enabled }
        }
    }

    fun setAutoImmerse(enabled: Boolean) {
        runBlocking {
            dataStore.edit { prefs -> prefs[isAutoImmerseKey] = enabled }
        }
    }

    fun setPrayerTimesNotificationEnabled(enabled: Boolean) {
        runBlocking {
            dataStore.edit { prefs -> prefs[isPrayerTimesNotificationEnabledKey] = enabled }
        }
    }

    fun setUseHijriCalendar(enabled: Boolean) {
        runBlocking {
            dataStore.edit { prefs -> prefs[useHijriCalendarKey] = enabled }
        }
    }

    fun setCompassVibrateEnabled(vibrateEnabled: Boolean) {
        runBlocking { dataStore.edit { prefs -> prefs[isCompassVibrateEnabledKey] = vibrateEnabled } }
    }

    fun setCompassHideLocationDetails(hide: Boolean) {
        runBlocking { dataStore.edit { prefs -> prefs[isCompassHideLocationDetailsKey] = hide } }
    }

    fun setCompassHideStylePicker(hide: Boolean) {
        runBlocking { dataStore.edit { prefs -> prefs[isCompassHideStylePickerKey] = hide } }
    }

    /**
     * Stores the enum constant's name, so renaming a CalculationMethod constant leaves saved
     * strings that no longer match any constant. What is returned for them is up to
     * valueOfOrDefault.
     */
    fun setPrayerTimeCalculationMethod(calculationMethod: CalculationMethod) {
        runBlocking {
            dataStore.edit { prefs ->
                val value = calculationMethod.name
                prefs[prayerTimeCalculationMethodKey] = value
            }
        }
    }

    fun setJuristic(juristic: Juristic) {
        runBlocking {
            dataStore.edit { prefs ->
                val value = juristic.name
                prefs[juristicKey] = value
            }
        }
    }

    /**
     * Vibration defaults to on when unset, while the two hide options below default to off.
     */
    fun isCompassVibrateEnabled(): Boolean =
        runBlocking { dataStore.data.first()[isCompassVibrateEnabledKey] ?: true }

    fun getCompassHideLocationDetails(): Boolean =
        runBlocking { dataStore.data.first()[isCompassHideLocationDetailsKey] ?: false }

    fun isCompassHideStylePicker(): Boolean =
        runBlocking { dataStore.data.first()[isCompassHideStylePickerKey] ?: false }

    /**
     * The stored string, or null when the key was never written, goes straight to
     * EnumPreference.valueOfOrDefault, which decides the result in both cases.
     */
    fun getHighLatitudeRule(): EnumPreference {
        return runBlocking {
            EnumPreference.valueOfOrDefault(dataStore.data.first()[highLatitudeRuleKey])
        }
    }

    fun getJuristic(): Juristic {
        return runBlocking { Juristic.valueOfOrDefault(dataStore.data.first()[juristicKey]) }
    }

    fun getPrayerTimeCalculationMethod(): CalculationMethod {
        return runBlocking {
            CalculationMethod.valueOfOrDefault(dataStore.data.first()[prayerTimeCalculationMethodKey])
        }
    }

    /**
     * All six flags are written inside one edit, so they are committed together. Collectors of
     * getPrayerTimeSettingsFlow see a single new snapshot rather than six partial ones.
     */
    fun setPrayerTimeSettings(settings: PrayerTimeSettings) {
        runBlocking {
            dataStore.edit { prefs ->
                prefs[isFajrNotificationEnabledKey] = settings.fajr
                prefs[isSunriseNotificationEnabledKey] = settings.sunrise
                prefs[isDhuhrNotificationEnabledKey] = settings.dhuhr
                prefs[isAsrNotificationEnabledKey] = settings.asr
                prefs[isMaghribNotificationEnabledKey] =
                    settings.maghrib
                prefs[isIshaNotificationEnabledKey] = settings.isha
            }
        }
    }

    fun getCompassStyle(): CompassStyle {
        return runBlocking {
            CompassStyle.valueOfOrDefault(dataStore.data.first()[compassStyleKey])
        }
    }

    /**
     * The mapping runs for every new preferences snapshot, including ones caused by unrelated keys
     * changing. An equal CompassStyle can therefore be emitted more than once.
     */
    fun getCompassStyleFlow(): Flow<CompassStyle> =
        dataStore.data.map { prefs -> CompassStyle.valueOfOrDefault(prefs[compassStyleKey]) }

    /**
     * Like the compass style Flow, this does not block the caller and re-emits on each store
     * update, mapping null through valueOfOrDefault.
     */
    fun getPrayerTimeCalculationMethodFlow(): Flow<CalculationMethod> =
        dataStore.data.map { prefs ->
            CalculationMethod.valueOfOrDefault(prefs[prayerTimeCalculationMethodKey])
        }

    fun setCompassStyle(style: CompassStyle) {
        runBlocking { dataStore.edit { prefs -> prefs[compassStyleKey] = style.name } }
    }

    /**
     * Returns 0L when no custom compass id has been stored, so callers cannot tell an unset id
     * from one saved as 0.
     */
    fun getCustomCompassId(): Long {
        return runBlocking { dataStore.data.first()[customCompassIdKey] ?: 0L }
    }

    fun getCustomCompassIdFlow(): Flow<Long> =
        dataStore.data.map { prefs -> prefs[customCompassIdKey] ?: 0L }

    fun setCustomCompassId(id: Long) {
        runBlocking { dataStore.edit { prefs -> prefs[customCompassIdKey] = id } }
    }

    /**
     * An unset value reads as epoch day 0L. The setter stores whatever day value the caller
     * passes, unchanged.
     */
    fun getFirstOpenEpochDay(): Long {
        return runBlocking { dataStore.data.first()[firstOpenEpochDayKey] ?: 0L }
    }

    fun setFirstOpenEpochDay(day: Long) {
        runBlocking { dataStore.edit { prefs -> prefs[firstOpenEpochDayKey] = day } }
    }

    fun setFirstOpenCount(count: Int) {
        runBlocking { dataStore.edit { prefs -> prefs[firstOpenCountKey] = count } }
    }

    fun getFirstOpenCount(): Int {
        return runBlocking { dataStore.data.first()[firstOpenCountKey] ?: 0 }
    }

    fun setTheme(appTheme: AppTheme) {
        runBlocking { dataStore.edit { prefs -> prefs[themeKey] = appTheme.name } }
    }

    fun getTheme(): AppTheme {
        return runBlocking {
            AppTheme.valueOfOrDefault(dataStore.data.first()[themeKey])
        }
    }

    fun getThemeFlow(): Flow<AppTheme> =
        dataStore.data.map { prefs -> AppTheme.valueOfOrDefault(prefs[themeKey]) }

    fun getLastRatingDialogShowEpochDay(): Long {
        return runBlocking {
            dataStore.data.first()[lastRatingDialogShowEpochDayKey]
                ?: 0L
        }
    }

    fun isOnboarded(): Boolean {
        return runBlocking {
            dataStore.data.first()[onboardedKey] ?: false
        }
    }

    fun isUserRated(): Boolean {
        return runBlocking {
            dataStore.data.first()[isUserRatedKey] ?: false
        }
    }

    fun setUserRated(value: Boolean) {
        runBlocking { dataStore.edit { prefs -> prefs[isUserRatedKey] = value } }
    }

    fun isExperimentalFeature(): Boolean {
        return runBlocking {
            dataStore.data.first()[experimentalFeatureKey] ?: false
        }
    }

    fun getHomeBackground(): HomeBackground {
        return runBlocking {
            HomeBackground.valueOfOrDefault(dataStore.data.first()[homeBackgroundKey])
        }
    }

    fun isAutoImmerse(): Boolean {
        return runBlocking {
            dataStore.data.first()[isAutoImmerseKey] ?: true
        }
    }

    fun isImmerseNotificationEnabled(): Boolean {
        return runBlocking {
            dataStore.data.first()[isImmerseNotificationEnabledKey] ?: true
        }
    }

    fun isPrayerTimesNotificationEnabled(): Boolean {
        return runBlocking {
            dataStore.data.first()[isPrayerTimesNotificationEnabledKey] ?: true
        }
    }

    fun isUseHijriCalendar(): Boolean {
        return runBlocking {
            dataStore.data.first()[useHijriCalendarKey] ?: false
        }
    }

    /**
     * When no time has been saved, the default is 21 * 60 = 1260 minutes, in the same unit as
     * setImmerseNotificationTime's timeInMinutes.
     */
    fun getImmerseNotificationTime(): Int {
        return runBlocking {
            dataStore.data.first()[immerseNotificationTimeKey] ?: 21 * 60
        }
    }

    fun isEnableMonthlyDiscount(): Boolean {
        return runBlocking {
            dataStore.data.first()[enableMonthlyDiscountKey] ?: false
        }
    }

    /**
     * Unlike the prayerTimeSettings property, this does not block. It emits the mapped settings
     * for the current snapshot and again after every edit to the store.
     */
    fun getPrayerTimeSettingsFlow(): Flow<PrayerTimeSettings> =
        dataStore.data.map { prefs -> prefs.toPrayerTimeSettings() }

    fun getLastDirectStoreShowEpoch(): Long {
        return runBlocking {
            dataStore.data.first()[lastDirectStoreShowEpochKey]
                ?: 0L
        }
    }

    fun setOnboarded(value: Boolean) {
        runBlocking { dataStore.edit { prefs -> prefs[onboardedKey] = value } }
    }

    fun setExperimentalFeature(value: Boolean) {
        runBlocking { dataStore.edit { prefs -> prefs[experimentalFeatureKey] = value } }
    }

    fun setHomeBackground(background: HomeBackground) {
        runBlocking { dataStore.edit { prefs -> prefs[homeBackgroundKey] = background.name } }
    }

    fun setEnableMonthlyDiscount(value: Boolean) {
        runBlocking { dataStore.edit { prefs -> prefs[enableMonthlyDiscountKey] = value } }
    }

    fun setLastIapDiscountTime(time: Long) {
        runBlocking { dataStore.edit { prefs -> prefs[lastIapDiscountTimeKey] = time } }
    }

    fun getLastIapDiscountTime(): Long {
        return runBlocking {
            dataStore.data.first()[lastIapDiscountTimeKey] ?: 0L
        }
    }

    fun setLastDirectStoreShowEpoch(value: Long) {
        runBlocking { dataStore.edit { prefs -> prefs[lastDirectStoreShowEpochKey] = value } }
    }

    fun isPrayerTimesTopViewExpanded(): Boolean {
        return runBlocking {
            dataStore.data.first()[isPrayerTimesTopViewExpandedKey] ?: true
        }
    }

    fun setLastRatingDialogShowEpochDay(value: Long) {
        runBlocking { dataStore.edit { prefs -> prefs[lastRatingDialogShowEpochDayKey] = value } }
    }

    fun setHighLatitudeRule(value: EnumPreference) {
        runBlocking {
            dataStore.edit { prefs ->
                val name = value.name
                prefs[highLatitudeRuleKey] = name
            }
        }
    }

    /**
     * The language is not saved in the DataStore. It is handed to AppCompatDelegate as the
     * application locale list, which getLanguage reads back.
     */
    fun setLanguage(value: Language) {
        // forLanguageTags parses the code as a comma-separated list of BCP 47 tags, so a code such
        // as "pt-BR" yields one locale carrying both language and region.
        val appLocale = LocaleListCompat.forLanguageTags(value.code)
        AppCompatDelegate.setApplicationLocales(appLocale)
    }

    /**
     * Reads from AppCompatDelegate, not the DataStore, so the result reflects whatever setLanguage
     * last applied, and only the first locale of the list is considered.
     */
    fun getLanguage(): Language {
        val localeComp = AppCompatDelegate.getApplicationLocales()
        // Falls back to the system locale when no app-specific locale is set
        val locale = localeComp.get(0) ?: LocaleListCompat.getDefault().get(0)!!
        // language keeps just the language subtag. A locale set from "pt-BR" comes back as "pt",
        // and that is the code matched against Language.
        val code = locale.language
        return Language.valueOfOrDefault(code)
    }

    // ---------- Internal ----------
    private fun createDataStore(context: Context): DataStore<Preferences> {
        // Called once, at construction, to fill dataStore from the delegated extension property.
        return context.datastore
    }

    companion object {
        // ---------- DataStore Keys ----------
        private val onboardedKey = booleanPreferencesKey("onboarded")
        /**
         * The string passed to each key factory is the persisted name. The Kotlin property name is
         * free to change, but changing the string orphans the value already saved under it.
         */
        private val isUserRatedKey = booleanPreferencesKey("isUserRated")

        /**
         * Long-valued entries; their getters return 0L when unset.
         */
        private val lastRatingDialogShowEpochDayKey = longPreferencesKey("lastRatingDialogShowEpochDay")
        private val firstOpenEpochDayKey = longPreferencesKey("firstOpenEpochDay")

        // Prayer settings
        private val isFajrNotificationEnabledKey = booleanPreferencesKey("isFajrNotificationEnabled")
        /**
         * Each of these six keys backs one field of PrayerTimeSettings, both in
         * toPrayerTimeSettings and in setPrayerTimeSettings.
         */
        private val isSunriseNotificationEnabledKey = booleanPreferencesKey("isSunriseNotificationEnabled")
        private val isDhuhrNotificationEnabledKey = booleanPreferencesKey("isDhuhrNotificationEnabled")
        private val isAsrNotificationEnabledKey = booleanPreferencesKey("isAsrNotificationEnabled")
        private val isMaghribNotificationEnabledKey = booleanPreferencesKey("isMaghribNotificationEnabled")
        private val isIshaNotificationEnabledKey = booleanPreferencesKey("isIshaNotificationEnabled")

        /**
         * These three hold enum names as strings rather than ordinals. Reordering constants
         * therefore keeps saved values valid, while renaming them does not.
         */
        private val juristicKey = stringPreferencesKey("juristic")
        private val highLatitudeRuleKey = stringPreferencesKey("highLatitudeRule")
        private val prayerTimeCalculationMethodKey = stringPreferencesKey("prayerTimeCalculationMethod")

        private val compassStyleKey = stringPreferencesKey("compassStyle")
        private val customCompassIdKey = longPreferencesKey("customCompassId")
        private val useHijriCalendarKey = booleanPreferencesKey("useHijriCalendar")
        private val isPrayerTimesNotificationEnabledKey = booleanPreferencesKey("isPrayerTimesNotificationEnabled")
        private val isPrayerTimesTopViewExpandedKey = booleanPreferencesKey("isPrayerTimesTopViewExpanded")
        private val isImmerseNotificationEnabledKey = booleanPreferencesKey("isImmerseNotificationEnabled")
        private val immerseNotificationTimeKey = intPreferencesKey("immerseNotificationTime")
        private val isAutoImmerseKey = booleanPreferencesKey("isAutoImmerse")
        /**
         * The stored name uses "IAP" in capitals, unlike the property name. It is that string that
         * must stay as it is to read existing data.
         */
        private val lastIapDiscountTimeKey = longPreferencesKey("lastIAPDiscountTime")
        private val lastDirectStoreShowEpochKey = longPreferencesKey("lastDirectStoreShowEpoch")

        /**
         * These compass keys drop the "is" prefix in their stored names. The stored string, not
         * the property name, is what identifies the entry.
         */
        private val isCompassVibrateEnabledKey = booleanPreferencesKey("compassVibrateEnabled")
        private val isCompassHideLocationDetailsKey = booleanPreferencesKey("compassHideLocationDetails")
        private val isCompassHideStylePickerKey = booleanPreferencesKey("compassHideStylePicker")

        private val enableMonthlyDiscountKey = booleanPreferencesKey("enableMonthlyDiscount")

        /**
         * Home background and theme are stored as enum names like the other string keys.
         * firstOpenCount is an Int counter whose getter defaults to 0.
         */
        private val homeBackgroundKey = stringPreferencesKey("homeBackground")
        private val firstOpenCountKey = intPreferencesKey("firstOpenCount")
        private val themeKey = stringPreferencesKey("theme")
        private val experimentalFeatureKey = booleanPreferencesKey("experimentalFeature")

        // Read by the Save*Action and ThemeFlowCollector classes of this package.
        internal fun getCompassHideLocationDetailsKey() = isCompassHideLocationDetailsKey
        /**
         * These getters return the same Key instances used above, so code reading or editing
         * through them addresses exactly the entries this class reads.
         */
        internal fun getCompassHideStylePickerKey() = isCompassHideStylePickerKey
        internal fun getCompassStyleKey() = compassStyleKey
        internal fun getCompassVibrateEnabledKey() = isCompassVibrateEnabledKey
        internal fun getCustomCompassIdKey() = customCompassIdKey
        internal fun getEnableMonthlyDiscountKey() = enableMonthlyDiscountKey
        internal fun getExperimentalFeatureKey() = experimentalFeatureKey
        internal fun getFirstOpenCountKey() = firstOpenCountKey
        internal fun getFirstOpenEpochDayKey() = firstOpenEpochDayKey
        internal fun getHighLatitudeRuleKey() = highLatitudeRuleKey
        internal fun getHomeBackgroundKey() = homeBackgroundKey
        internal fun getImmerseNotificationTimeKey() = immerseNotificationTimeKey
        internal fun getThemeKey() = themeKey
        internal fun getUseHijriCalendarKey() = useHijriCalendarKey
    }

}
