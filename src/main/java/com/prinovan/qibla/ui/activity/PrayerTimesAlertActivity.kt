/*
 * Shows a full-screen prayer-time alert over the lock screen. onCreate reads the prayer type and
 * the minute-of-day time from the launch intent, logs a lockscreen_show analytics event, enables
 * show-when-locked and renders displayScreen. The edit, mute and test actions show an interstitial
 * ad, deep-link into MainActivity's splash destination with a target screen, request keyguard
 * dismissal and finish. Dismissing the alert only finishes it. On destroy, the notification with
 * id 100002 is cancelled.
 */
package com.prinovan.qibla.ui.activity

import android.app.KeyguardManager
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.navigation.NavDeepLinkBuilder
import app.ads4.AdsManager
import app.clock.TimeOfDay
import app.notify.NotificationHelper
import app.prideno.displayScreen
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.platform.app.App
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import splash.compose.SplashFragmentArgs

class PrayerTimesAlertActivity : PrayerTimesAlertActivityBase() {

    private lateinit var prayerType: PrayerTimeType
    private lateinit var prayerTime: TimeOfDay

    /**
     * This runs before onCreate, so the fontScale override applies to all text in the alert. The
     * configuration is copied first so that newBase's own configuration is left untouched. A null
     * context is passed through unchanged.
     */
    override fun attachBaseContext(newBase: android.content.Context?) {
        // Pin the font scale to 1.0 regardless of the system setting
        val overrideConfiguration = newBase?.resources?.configuration?.let { android.content.res.Configuration(it) }?.apply {
            this.fontScale = 1.0f
        }
        if (overrideConfiguration != null && newBase != null) {
            val uiContext = newBase.createConfigurationContext(overrideConfiguration)
            super.attachBaseContext(uiContext)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or unrecognised prayer type name falls back to Fajr.
        prayerType = intent?.getStringExtra("prayerType")?.let { PrayerTimeType.valueOfOrNull(it) }
            ?: PrayerTimeType.Fajr
        prayerTime = intent?.let {
            // The receiver passes the time as minutes of the day. -1 marks a missing extra and is
            // passed to TimeOfDay.fromMinutes unchanged. A default TimeOfDay is used only when
            // there is no intent.
            val minutes = it.getIntExtra("prayerTime", -1)
            TimeOfDay.fromMinutes(minutes)
        } ?: TimeOfDay()

        // The event bundle carries a fixed lockscreen_type and the prayer type's enum name.
        ParametersBuilder()
            .apply {
                param("lockscreen_type", "Prayer Times")
                param("prayer_time_type", prayerType.name)
            }
            .bundle
            .also {
                StringBuilder().append("logEvent: ").append("lockscreen_show").append(": ").append(it)
                Firebase.analytics.logEvent("lockscreen_show", it)
            }


        showOverLockscreen()

        setContent {
            MaterialTheme {
                // The edit and mute actions both deep-link to the compass screen, while the test
                // action opens the quran screen.
                displayScreen(
                    type = prayerType,
                    time = prayerTime,
                    onDismissRequest = { finish() },
                    onEditClicked = { sendLaunchIntent(SplashFragmentArgs("compass", "lockscreen", 0)) },
                    onMuteClicked = { sendLaunchIntent(SplashFragmentArgs("compass", "lockscreen", 0)) },
                    onTestClicked = { sendLaunchIntent(SplashFragmentArgs("quran", "lockscreen", 0)) },
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs however the alert closes, whether it is dismissed or launches the app.
        NotificationHelper.cancelNotification(this, 100002)
    }

    private fun showOverLockscreen() {
        setShowWhenLocked(true)
    }

    private fun sendLaunchIntent(args: SplashFragmentArgs) {
        // The ad is shown through the App instance, not this activity, before the deep link is
        // sent.
        AdsManager.interSplash.show(App.instance)

        // The pending intent opens MainActivity at splashFragment in nav_graph with the given args
        // and is sent at once.
        NavDeepLinkBuilder(this)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.nav_graph)
            .setDestination(R.id.splashFragment)
            .setArguments(args.toBundle())
            .createPendingIntent()
            .send()

        dismissKeyguard()

        finish()
    }

    private fun dismissKeyguard() {
        // The !! throws if the service is unavailable. Passing a null callback means the result of
        // the dismissal request is ignored, and the activity finishes right after.
        val keyguardManager = getSystemService(KeyguardManager::class.java)!!
        keyguardManager.requestDismissKeyguard(this, null)
    }
}
