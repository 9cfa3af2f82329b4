package app.ads

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceLocator
import app.provider.RepositoryProvider
import com.appsflyer.AppsFlyerLib
import com.prinovan.qibla.R
import com.prinovan.qibla.goOnline
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.splashDeepLink
import com.prinovan.qibla.startApp
import com.prinovan.qibla.ui.activity.MainActivity
import com.prinovan.qibla.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import splash.compose.SplashFragmentArgs
import java.time.Duration

/**
 * Job 76: from the app's start, the app's open ad shows over MainActivity when the app comes back
 * to the foreground, not on its first foreground, and not while a screen (Splash, Settings, the
 * paywalls) has turned it off.
 */
@RunWith(RobolectricTestRunner::class)
class ForegroundAdManagerTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /** The open ads shown before this test (AppsFlyer's stand-in keeps them for the test run). */
    private val before = openAdsShown()

    @Test
    fun openAdShowsOnReturnToForegroundButNotOnTheFirst() {
        val activity = startAndLeave()

        activity.start().resume()
        waitUntil { shownAds() > 0 }

        assertEquals(1, shownAds())
    }

    @Test
    fun noOpenAdWhileAScreenHasTurnedItOff() {
        val activity = startAndLeave()

        // As Splash, Settings and the paywalls do in onViewCreated.
        ForegroundAdManager.disable()
        activity.start().resume()
        idleFor(1_000)

        assertEquals(0, shownAds())
    }

    /**
     * A returning user opens the app on the Quran screen (Splash, which holds the open ad back, is
     * gone), then leaves it: no open ad showed on that first foreground.
     */
    private fun startAndLeave(): ActivityController<MainActivity> {
        repeat(2) { ServiceLocator.get(app, RepositoryProvider::class.java).settingsRepository.incrementLaunchCount() }
        val activity = startApp(splashDeepLink(app, SplashFragmentArgs("quran", "test")))
        goOnline(app)
        waitUntil { activity.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.none { it.javaClass.simpleName == "SplashFragment" } }
        idleFor(1_000)
        assertEquals(0, shownAds())
        // Back in the background for a while: the process stops, and the ad preloads.
        activity.pause().stop()
        idleFor(1_500)
        return activity
    }

    private fun shownAds() = openAdsShown() - before

    /** The stand-in's open ad reports a paid event when shown, which reaches AppsFlyer. */
    private fun openAdsShown() = AppsFlyerLib.getInstance().loggedAdRevenue.count {
        it.additionalParameters["ad_unit"] == "YOUR_OPEN_RESUME_AD_UNIT_ID"
    }

    private fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(30)
        }
    }
}
