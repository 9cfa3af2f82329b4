package com.prinovan.qibla.ui.screen.home.home

import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.prinovan.qibla.ComposeDispatchers
import com.prinovan.qibla.R
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.ui.activity.MainActivity
import com.prinovan.qibla.ui.screen.splash.ImmersePosition
import com.prinovan.qibla.waitUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * Home in MainActivity's NavHostFragment, reached the way Splash sends a returning user (its root
 * action); job 20: with location and notifications not granted, the permission sheet opens.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private fun logged(name: String) = Firebase.analytics.loggedEvents.any { it.name == name }

    @Test
    fun homeOpensFromSplashsRootActionAndOffersThePermissionSheet() {
        val (host, home) = openHome()
        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        assertTrue(home.view != null && logged("home_scr"))
        // Robolectric grants no permission: the delayed start finds location missing and the
        // sheet opens (it logs permission_bs when it enters the screen).
        waitUntil { logged("permission_bs") }
    }
}

/** Test support: MainActivity started and Home opened by Splash's root action, resumed. */
internal fun openHome(): Pair<NavHostFragment, HomeFragment> {
    // 16 ms frames on the looper's clock (Robolectric's default moves the clock at each frame,
    // so the screen's endless animations would keep the looper busy).
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    ComposeDispatchers.reset()
    val app = ApplicationProvider.getApplicationContext<App>()
    waitUntil { app.ready.value }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    host.navController.navigate(ImmersePosition.actionRoot())
    waitUntil { host.childFragmentManager.primaryNavigationFragment is HomeFragment }

    val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
    waitUntil { home.lifecycle.currentState == Lifecycle.State.RESUMED }
    return host to home
}
