/*
 * Checks, against the app's real navigation graph, that each home-screen action and bottom tab
 * reaches its screen, and that the broadcast action carries its video id as an argument. The
 * NavHostController gets a navigator named fragment that only creates plain destinations. This
 * lets the graph be set and navigated without fragments. setUp places the controller on the home
 * destination before each test.
 */
package app.home

import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import app.action.Actions
import broadcast.BroadcastPlayerViewModel
import com.prinovan.qibla.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import premium.benefits.BottomTab

/**
 * The home screen's tiles, broadcast cards and bottom bar follow the app's navigation graph to
 * their screens.
 */
@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {

    /** Stands for the fragment navigator: records the destinations without fragments. */
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        /**
         * Plain destinations are enough because these tests read only destination ids and
         * arguments.
         */
        override fun createDestination() = NavDestination(this)
    }

    private lateinit var nav: NavHostController

    @Before
    fun setUp() {
        nav = NavHostController(ApplicationProvider.getApplicationContext())
        nav.navigatorProvider.addNavigator(RecordingNavigator())
        nav.setGraph(R.navigation.nav_graph)
        nav.navigate(R.id.homeFragment)
    }

    @Test
    fun tilesAndTabsOpenTheirScreens() {
        val expected = listOf(
            PlayerActions.kalimas to R.id.kalimasFragment,
            PlayerActions.tasbih to R.id.tasbihFragment,
            Actions.getFavourite() to R.id.brideLioFragment,
            Actions.widget to R.id.widgetSettingsFragment,
            Actions.openCenterTab() to R.id.compassFragment,
            BottomTab.PrayerTimes.directions to R.id.prayerTimesFragment,
            BottomTab.Calendar.directions to R.id.calendarFragment,
        )
        for ((directions, destination) in expected) {
            // Going back to home before each pair means every action is resolved from the same
            // starting destination, not from the screen where the previous pair ended.
            nav.navigate(R.id.homeFragment)
            nav.navigate(directions)
            assertEquals(destination, nav.currentDestination?.id)
        }
    }

    @Test
    fun broadcastCardPassesTheVideoIdToThePlayer() {
        // The id passed to the action must come back unchanged as the player's streamUrl argument.
        nav.navigate(PlayerActions.broadcastPlayerAction("CngwZ2EM8Mw"))

        val entry = nav.currentBackStackEntry!!
        assertEquals(R.id.broadcastPlayerFragment, entry.destination.id)
        assertEquals("CngwZ2EM8Mw", BroadcastPlayerViewModel.fromBundle(entry.arguments!!).streamUrl)
    }
}
