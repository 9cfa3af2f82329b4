package com.prinovan.qibla.ui.activity

import android.os.Looper
import android.view.KeyEvent
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceLocator
import app.provider.RepositoryProvider
import com.prinovan.qibla.R
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.splashDeepLink
import com.prinovan.qibla.startApp
import com.prinovan.qibla.windows
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import splash.compose.SplashFragmentArgs

/**
 * Jobs 3 and 4: MainActivity starts with its NavHostFragment at Splash, and Splash routes a first launch
 * (after the store sheet) to onboarding, and a returning user with a deep link to home and the
 * link's screen above it.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    private fun start(destination: String): NavHostFragment {
        // As the notifications open it: a deep link to Splash with its arguments.
        val activity = startApp(splashDeepLink(app, SplashFragmentArgs(destination, "test"))).get()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("condition not met in time", condition())
    }

    @Test
    fun firstLaunchGoesFromTheStoreSheetToOnboarding() {
        val host = start("")
        assertEquals(R.id.splashFragment, host.navController.currentDestination?.id)
        // The store sheet opens over Splash in a window of its own; Back closes it.
        waitUntil { windows().size == 2 }
        val sheet = windows().last()
        sheet.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        sheet.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        waitUntil { host.navController.currentDestination?.id == R.id.onboardSessionStartFragment }
    }

    @Test
    fun returningUserOpensTheDeepLinkAboveHome() {
        val settings = ServiceLocator.get(app, RepositoryProvider::class.java).settingsRepository
        repeat(2) { settings.incrementLaunchCount() }
        val host = start("quran")
        waitUntil { host.navController.currentDestination?.id == R.id.quran }
        assertEquals(R.id.homeFragment, host.navController.previousBackStackEntry?.destination?.id)
    }
}
