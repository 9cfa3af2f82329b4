/*
 * Follows the app's navigation graph between the Khatam and Immerse screens, using a
 * NavHostController whose fragment navigator only creates plain destinations. Directions come from
 * the screens' own factories: KhatamDestinations, SelnoTroFactory, ImmerseRoutes and
 * ImmerseActions. Each check therefore proves both that the factory's route exists in the graph
 * and where it leads. JUnit makes a new instance for each test, so each test starts with a fresh
 * controller.
 */
package app.khatam

import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.prinovan.qibla.R
import com.prinovan.qibla.ui.screen.immerse.ImmerseActions
import com.prinovan.qibla.ui.screen.immerse.ImmerseRoutes
import com.prinovan.qibla.ui.screen.quran.khatam.home.KhatamDestinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selnotro.SelnoTroFactory

/** The Khatam and Immerse screens reach each other through the app's navigation graph. */
@RunWith(RobolectricTestRunner::class)
class KhatamImmerseNavigationTest {

    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        /**
         * Only destination ids and arguments are read, so plain destinations are enough.
         */
        override fun createDestination() = NavDestination(this)
    }

    private val nav = NavHostController(ApplicationProvider.getApplicationContext()).apply {
        navigatorProvider.addNavigator(RecordingNavigator())
        setGraph(R.navigation.nav_graph)
    }

    @Test
    fun khatamHomeOpensHistoryAndCreationAndHistoryOpensCreation() {
        nav.navigate(R.id.khatamHomeFragment)
        nav.navigate(KhatamDestinations.destination())
        assertEquals(R.id.selnoTroFragment, nav.currentDestination?.id)
        nav.navigate(SelnoTroFactory.create())
        assertEquals(R.id.createKhatamFragment, nav.currentDestination?.id)

        // Going back to the Khatam home first means createPlanRoute is resolved from that screen,
        // not from plan creation.
        nav.navigate(R.id.khatamHomeFragment)
        nav.navigate(KhatamDestinations.createPlanRoute())
        assertEquals(R.id.createKhatamFragment, nav.currentDestination?.id)
    }

    @Test
    fun immerseSetUpOpensThePickersAndThePlayerWithItsVerse() {
        nav.navigate(R.id.immerse_nav_graph)
        nav.navigate(ImmerseRoutes.surahSelection)
        assertEquals(R.id.immerseSelectSurahFragment, nav.currentDestination?.id)
        // Popping back to the set-up screen means the next route is resolved from it, not from the
        // surah picker.
        nav.popBackStack()
        nav.navigate(ImmerseRoutes.ayahSelection)
        assertEquals(R.id.immerseSelectAyahFragment, nav.currentDestination?.id)
        nav.popBackStack()
        nav.navigate(ImmerseActions.createImmerseNow(2, 255))
        val entry = nav.currentBackStackEntry!!
        assertEquals(R.id.immerseNowFragment, entry.destination.id)
        // The arguments keep the 1-based numbers passed in: surah 2, ayah 255.
        assertEquals(2, entry.arguments!!.getInt("surah"))
        assertEquals(255, entry.arguments!!.getInt("ayah"))
    }
}
