package com.prinovan.qibla.ui.screen.home.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.action.ResourceIds
import app.home.model.HomeItem
import com.prinovan.qibla.ComposeDispatchers
import com.prinovan.qibla.R
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.semanticsNodes
import com.prinovan.qibla.shows
import com.prinovan.qibla.ui.activity.MainActivity
import com.prinovan.qibla.ui.screen.compass.compass.CompassFragment
import com.prinovan.qibla.ui.screen.settings.PrayerTimesSettingsFragment
import com.prinovan.qibla.ui.screen.settings.SettingsFragment
import com.prinovan.qibla.ui.screen.settings.WidgetSettingsFragment
import com.prinovan.qibla.ui.screen.splash.ImmersePosition
import com.prinovan.qibla.waitUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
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

    private fun NavHostFragment.top() = childFragmentManager.primaryNavigationFragment

    private fun NavHostFragment.topResumed() = top()?.lifecycle?.currentState == Lifecycle.State.RESUMED

    /**
     * The clickable nodes of the screen on top, from the first that shows [text] or is described by
     * it. The tests that open screens after Home run with real graphics, which mark the activity's
     * window visible, so those screens are laid out (and Home's grid composes its items).
     */
    private fun NavHostFragment.clickablesWith(text: String): List<SemanticsNode> {
        val clickables = { semanticsNodes(top()!!.requireView()).filter { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        val shows = { node: SemanticsNode -> text in node.shows() }
        waitUntil { clickables().any(shows) }
        return clickables().let { nodes -> nodes.drop(nodes.indexOfFirst(shows)) }
    }

    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    private fun NavHostFragment.tap(text: String) = clickablesWith(text).first().click()

    private fun NavHostFragment.back() = requireActivity().onBackPressedDispatcher.onBackPressed()

    /**
     * Jobs 18, 44 and 71: the Widget tile opens the widget screen, then the settings screen over it,
     * whose rows open their screens; Back leaves each screen for the one below it, down to Home.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun widgetTileEndsOnTheSettingsScreenWhoseRowsOpenTheirScreens() {
        val (host, _) = openHome()
        // The tiles' row scrolls sideways; the Widget tile is its last.
        val row = host.clickablesWith(host.getString(HomeItem.Kalimas.label)).first().parent!!
        row.config[SemanticsActions.ScrollToIndex].action!!.invoke(HomeItem.entries.lastIndex)
        host.tap(host.getString(HomeItem.Widget.label))
        waitUntil { host.top() is SettingsFragment && host.topResumed() }

        mapOf(
            ResourceIds.prayerMethod to R.id.prayerMethodSettingsFragment,
            ResourceIds.compass to R.id.compassSettingsFragment,
            ResourceIds.quran to R.id.quranSettingsFragment,
            ResourceIds.theme to R.id.themeSettingsFragment,
            ResourceIds.widget to R.id.widgetSettingsFragment,
            ResourceIds.prayerTimeAlert to R.id.prayerTimesSettingsFragment,
            ResourceIds.language to R.id.languageSettingsFragment,
        ).forEach { (title, screen) ->
            host.tap(host.getString(title))
            waitUntil { host.navController.currentDestination?.id == screen && host.topResumed() }
            host.back()
            waitUntil { host.top() is SettingsFragment && host.topResumed() }
        }

        host.back()
        waitUntil { host.top() is WidgetSettingsFragment && host.topResumed() }
        host.back()
        waitUntil { host.top() is HomeFragment && host.topResumed() }
    }

    /**
     * Job 32: the gear opens the prayer-time settings in Home's place; Back there leaves the app as
     * the system's Back does on the last screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun backFromTheGearsPrayerSettingsLeavesTheApp() {
        val (host, _) = openHome()
        // The gear has no description: it is the header's clickable icon after the background one.
        host.clickablesWith(host.getString(R.string.change_background))[1].click()
        waitUntil { host.top() is PrayerTimesSettingsFragment && host.topResumed() }

        host.back()
        assertTrue(host.requireActivity().isFinishing)
    }

    /** Job 25: the compass tab shows the bottom bar, and its Home tab goes back to Home. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun compassTabShowsTheBottomBarWhoseTabsWork() {
        val (host, _) = openHome()
        host.tap(host.getString(R.string.center_tab))
        waitUntil { host.top() is CompassFragment && host.topResumed() }

        host.tap(host.getString(R.string.home))
        waitUntil { host.top() is HomeFragment && host.topResumed() }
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
