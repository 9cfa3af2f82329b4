package com.prinovan.qibla.ui.screen.prayertimes

import com.prinovan.qibla.splashDeepLink
import android.text.format.DateFormat
import app.clock.TimeOfDay
import clock.CalculationParams
import com.prinovan.qibla.feedLocation
import com.prinovan.qibla.moveAwayFromPrayerTimes
import com.prinovan.qibla.openPrayerTimes
import com.prinovan.qibla.screenTexts
import com.prinovan.qibla.waitUntil
import java.time.LocalDate
import org.junit.Assert.assertFalse
import org.robolectric.annotation.Config
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceLocator
import app.qibla.device.LocationTracker
import com.google.android.gms.location.LocationResult
import app.provider.RepositoryProvider
import com.prinovan.qibla.ComposeDispatchers
import com.prinovan.qibla.R
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.ui.activity.MainActivity
import com.prinovan.qibla.ui.screen.prayertimes.prayertimes.PrayerTimesFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import splash.compose.SplashFragmentArgs
import java.time.Duration

/**
 * Job 27: the ongoing notification's deep link opens the prayer times screen, which shows the day's
 * prayers for the place and the countdown to the next one.
 */
@RunWith(RobolectricTestRunner::class)
class PrayerTimesScreenTest {

    @Test
    fun deepLinkOpensThePrayerTimesOfTheDay() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        ComposeDispatchers.reset()
        val app = ApplicationProvider.getApplicationContext<App>()
        ServiceLocator.get(app, RepositoryProvider::class.java).settingsRepository.incrementLaunchCount()
        val intent = splashDeepLink(app, SplashFragmentArgs("prayerTimes", "notification", 100001))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The place the times are for, as the fused location provider reports it.
        LocationTracker.onLocationResult(LocationResult(listOf(Location("test").apply { latitude = 21.4225; longitude = 39.8262 })))
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val shown = {
            val top = host.childFragmentManager.primaryNavigationFragment
            top is PrayerTimesFragment && top.lifecycle.currentState == Lifecycle.State.RESUMED &&
                texts(activity.window.decorView).let { "Fajr" in it && "Next prayer time" in it && "--:--" !in it }
        }
        repeat(200) { if (!shown()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } }
        assertTrue(shown())
    }

    /**
     * Job 27: opened by its deep link before any place is known, the screen's countdown follows the
     * day's times once a fix gives them: the time left to the next prayer by the clock, not 00:00.
     */
    @Test
    fun countdownFollowsTheTimesThatComeAfterTheScreenOpens() {
        val app = ApplicationProvider.getApplicationContext<App>()
        openPrayerTimes()
        // A place where no prayer is within the next 46 minutes, so the countdown is never 00:00.
        moveAwayFromPrayerTimes(app)
        val latitude = app.component.locationRepository.getLatitude()
        val longitude = app.component.locationRepository.getLongitude()
        feedLocation(latitude, longitude)

        val times = listOf(LocalDate.now(), LocalDate.now().plusDays(1)).map {
            app.component.prayerTimeRepository.calculatePrayerTimes(latitude, longitude, CalculationParams.paramsFor(it))
        }
        fun timeLeft(): String {
            val now = TimeOfDay.now()
            val next = times[0].getNextPrayerTime(now) ?: times[1].getNextPrayerTime(TimeOfDay(0, 0, 0))!!
            return next.second.durationSince(now).formatTime(true)
        }
        waitUntil(Duration.ofMillis(100)) { timeLeft() in screenTexts() }
        assertFalse("00:00" in screenTexts())
    }

    /** Job 27: opened by its deep link before any place is known, the screen lists the day's times once a fix gives them. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    fun listShowsTheTimesThatComeAfterTheScreenOpens() {
        val app = ApplicationProvider.getApplicationContext<App>()
        openPrayerTimes()
        feedLocation(51.5074, -0.1278)

        val london = app.component.prayerTimeRepository.calculatePrayerTimes(51.5074, -0.1278, CalculationParams.paramsForToday())
        val times = (0 until 6).map { london[it].formatTime(DateFormat.is24HourFormat(app)) }
        waitUntil(Duration.ofMillis(100)) { screenTexts().containsAll(times) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> compose(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun compose(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { compose(it) }
}
