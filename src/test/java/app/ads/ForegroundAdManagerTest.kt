package app.ads

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.appsflyer.AppsFlyerLib
import com.prinovan.qibla.goOnline
import com.prinovan.qibla.platform.app.App
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 76: the app-open ad shows when the app comes back to the foreground, not on its first
 * foreground, and not while a screen (Splash, Settings, the paywalls) has turned it off.
 */
@RunWith(RobolectricTestRunner::class)
class ForegroundAdManagerTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun startedAndOnline() {
        goOnline(app)
        // The app's start registers the manager and sets up its own open ad; wait for it, so it
        // does not replace the one set up here for a plain activity.
        idleUntil { app.ready.value }
        ForegroundAdManager.loadAd("open-unit", "open_test", true, Activity::class)
        ForegroundAdManager.enable()
    }

    @Test
    fun openAdShowsOnReturnToForegroundButNotOnTheFirst() {
        val before = shownAds()
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        enterForeground()
        idleFor(1_000)
        assertEquals(before, shownAds())

        activity.pause().stop()
        idleFor(1_500)
        activity.start().resume()
        enterForeground()
        idleUntil { shownAds() > before }

        assertEquals(before + 1, shownAds())
    }

    @Test
    fun noOpenAdWhileAScreenHasTurnedItOff() {
        val before = shownAds()
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        enterForeground()
        activity.pause().stop()
        idleFor(1_500)

        // As Splash, Settings and the paywalls do in onViewCreated.
        ForegroundAdManager.disable()
        activity.start().resume()
        enterForeground()
        idleFor(1_000)

        assertEquals(before, shownAds())
    }

    /** The stand-in's open ad reports a paid event when shown, which reaches AppsFlyer. */
    private fun shownAds() = AppsFlyerLib.getInstance().loggedAdRevenue.count {
        it.additionalParameters["ad_unit"] == "open-unit"
    }

    /** The process lifecycle's ON_START: the app comes to the foreground. */
    private fun enterForeground() =
        ForegroundAdManager.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START)

    private fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(30)
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(30)
        }
    }
}
