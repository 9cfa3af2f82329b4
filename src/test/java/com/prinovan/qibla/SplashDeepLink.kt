package com.prinovan.qibla

import android.content.Context
import android.content.Intent
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.ui.activity.MainActivity
import com.prinovan.qibla.ui.screen.prayertimes.prayertimes.PrayerTimesFragment
import java.time.Duration
import splash.compose.SplashFragmentArgs

/** Test support: MainActivity's intent as the app's notifications build it, a deep link to Splash with its arguments. */
fun splashDeepLink(context: Context, args: SplashFragmentArgs): Intent =
    NavDeepLinkBuilder(context).setComponentName(MainActivity::class.java)
        .setGraph(R.navigation.nav_graph).setDestination(R.id.splashFragment)
        .setArguments(args.toBundle())
        .createTaskStackBuilder().intents.last()

/**
 * Test support: the app started as its ongoing notification opens it, by a user who has been
 * through onboarding (Splash sends a first launch there), with location permitted and none known
 * yet; returns the prayer times screen once it is shown.
 */
fun openPrayerTimes(): PrayerTimesFragment {
    val app = ApplicationProvider.getApplicationContext<App>()
    app.component.settingsRepository.incrementLaunchCount()
    val intent = splashDeepLink(app, SplashFragmentArgs("prayerTimes", "ongoingNotification", 100001))
    val activity = startApp(intent, grantLocation = true).get()
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    fun shown() = host.childFragmentManager.primaryNavigationFragment as? PrayerTimesFragment
    // Shown once its first frame is composed: the title is there.
    val title = app.getString(R.string.prayer_times)
    waitUntil(Duration.ofMillis(100)) { shown()?.view?.let { view -> semanticsNodes(view).any { title in it.shows() } } == true }
    return shown()!!
}
