/*
 * Opens Khatam and Immerse screens in a real NavHostFragment inside a FragmentActivity, with the
 * app's graph started at the screen under test. Each test waits until the fragment's view has
 * children, then checks the class of the primary navigation fragment. open inflates the graph and
 * changes its start destination before assigning it, so the controller creates the tested fragment
 * first and no other screen.
 */
package app.khatam

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.immerse.awaitUntil
import com.prinovan.qibla.R
import com.prinovan.qibla.ui.screen.immerse.ImmerseFragment
import com.prinovan.qibla.ui.screen.quran.khatam.create.CreateKhatamFragment
import com.prinovan.qibla.ui.screen.quran.khatam.history.SelnoTroFragment
import com.prinovan.qibla.ui.screen.quran.khatam.home.KhatamHomeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The Khatam home and the Immerse set-up open as the app opens them: in the nav host, injected by
 * the app's component, their Compose content attached.
 */
@RunWith(RobolectricTestRunner::class)
class KhatamImmerseFragmentsTest {

    /**
     * commitNow attaches the host at once, so its navController exists before the graph is
     * inflated. The start destination is changed before the graph is assigned, because assigning
     * the graph navigates to its start.
     */
    private fun open(destination: Int): NavHostFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.nav_graph)
        graph.setStartDestination(destination)
        host.navController.graph = graph
        return host
    }

    @Test
    fun khatamHomeShows() {
        val host = open(R.id.khatamHomeFragment)
        // A ViewGroup with children means the screen's content is attached. A null view, or an
        // empty ViewGroup, keeps the wait going.
        awaitUntil { host.childFragmentManager.primaryNavigationFragment?.view.let { it is ViewGroup && it.childCount > 0 } }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is KhatamHomeFragment)
    }

    @Test
    fun immerseSetUpShows() {
        // The nested Immerse graph is the start here; the fragment it opens is the ImmerseFragment
        // checked below.
        val host = open(R.id.immerse_nav_graph)
        awaitUntil { host.childFragmentManager.primaryNavigationFragment?.view.let { it is ViewGroup && it.childCount > 0 } }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ImmerseFragment)
    }

    @Test
    fun planCreationAndHistoryShow() {
        // open builds a new activity and host for each destination, so the two screens never share
        // a back stack.
        for ((destination, type) in listOf(
            R.id.createKhatamFragment to CreateKhatamFragment::class.java,
            R.id.selnoTroFragment to SelnoTroFragment::class.java,
        )) {
            val host = open(destination)
            awaitUntil { host.childFragmentManager.primaryNavigationFragment?.view.let { it is ViewGroup && it.childCount > 0 } }
            assertTrue(type.isInstance(host.childFragmentManager.primaryNavigationFragment))
        }
    }
}
