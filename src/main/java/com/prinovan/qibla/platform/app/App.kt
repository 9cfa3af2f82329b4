/*
 * Starts the app process: it sets the shared instance, turns crash and analytics collection off in
 * dev builds, and sets up the compass and foreground ad handling during onCreate. The rest runs in
 * one background coroutine in a fixed order. First come audio and purchases, then location
 * tracking and the process lifecycle observer on the main thread. After that come notification
 * channels, prayer and Quran alarms, remote config, connectivity and ads. The ready flow turns
 * true only once that whole sequence has returned.
 */
package com.prinovan.qibla.platform.app

import alarm.PrayerTimesAlarmScheduler
import alarm.QuranNotificationScheduler
import androidx.lifecycle.ProcessLifecycleOwner
import app.action.DebugFlags
import app.ads.ForegroundAdManager
import app.audio.AudioAssetManager
import app.compass3.CompassStateHolder
import app.config.ConfigHolder
import app.di.DiApplication
import app.notify.NotificationHelper
import app.purchases.PurchaseManager
import app.qibla.device.ConnectivityState
import app.qibla.device.LocationTracker
import com.prinovan.qibla.data.repository.LocationRepository
import com.prinovan.qibla.data.repository.RemoteConfigRepository
import com.prinovan.qibla.ui.activity.MainActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class App : DiApplication() {
    /**
     * Both lateinit repositories are read inside the coroutine started by onCreate, so they must
     * be assigned by then or the read throws UninitializedPropertyAccessException.
     */
    lateinit var locationRepository: LocationRepository
    lateinit var remoteConfigRepository: RemoteConfigRepository

    /**
     * Starts false and is set true once, as the last step of startup; if any earlier step throws,
     * it stays false.
     */
    private val mutableReady = MutableStateFlow(false)
    val ready = mutableReady.asStateFlow()

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, since other code such as ExclusiveAlarmObserver reaches the
        // application context through App.instance.
        instance = this
        val isDebug = DebugFlags.dev
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(isDebug.not())
        Firebase.analytics.setAnalyticsCollectionEnabled(isDebug.not())
        CompassStateHolder.initialize()
        // Before the first activity starts: the open ad is preloaded and shown for the activities
        // the manager has seen start.
        ForegroundAdManager.register(this@App)
        GlobalScope.launch(
            Dispatchers.Default
        ) {

            AudioAssetManager.init(this@App)
            PurchaseManager.configure(
                this@App,
                DebugFlags.dev
            )
            // Lifecycle observers must be added on the main thread, so this block switches there,
            // and the coroutine resumes on Dispatchers.Default afterwards.
            withContext(Dispatchers.Main) {
                LocationTracker.start(
                    this@App,
                    locationRepository
                )
                ProcessLifecycleOwner.get()
                    .lifecycle.addObserver(ExclusiveAlarmObserver)
            }

            NotificationHelper.createNotificationChannels(this@App)
            NotificationHelper.showPrayerTimesNotification()
            PrayerTimesAlarmScheduler.schedulePrayerTimesAlarms()
            QuranNotificationScheduler.scheduleQuranNotifications()

            // Fetched before ConfigHolder reads from the same repository on the next line.
            remoteConfigRepository.fetchRemoteConfig()
            ConfigHolder.fetchConfig(remoteConfigRepository)

            ConnectivityState.start(this@App)
            runInitAds()
            mutableReady.value = true
        }
    }

    private suspend fun runInitAds() {


        val testDeviceIds = listOf(
            "YOUR_TEST_DEVICE_ID_1",
            "YOUR_TEST_DEVICE_ID_2",
            "YOUR_TEST_DEVICE_ID_3"
        )
        // The request configuration is applied before MobileAds.initialize, so it is in effect for
        // every ad request that follows.
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build()
        MobileAds.setRequestConfiguration(configuration)

        MobileAds.initialize(
            this@App
        ) {
            onAdsInitialized(it)
        }
        ForegroundAdManager.loadAd(
            "YOUR_OPEN_RESUME_AD_UNIT_ID",
            "open_resume",
            allowShowOnFirstForeground = false,
            activityFilter = MainActivity::class
        )
    }

    private fun onAdsInitialized(_unused: InitializationStatus) {
    }

    companion object {
        lateinit var instance: App
    }
}
