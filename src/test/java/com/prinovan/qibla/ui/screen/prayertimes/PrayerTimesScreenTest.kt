package com.prinovan.qibla.ui.screen.prayertimes

import com.prinovan.qibla.splashDeepLink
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

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> compose(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun compose(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { compose(it) }
}
