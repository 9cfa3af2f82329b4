/*
 * Seeds a Khatam plan with juz 1 to 29 done and a last bookmark at 2:255, then checks what
 * QuranViewModel loads: 114 surahs and 30 juz. Continuing from the bookmark must open the reader
 * with its surah and ayah, and marking juz 30 must complete the plan. Navigation runs on a real
 * NavHostController with the app's graph and a navigator that only tracks the back stack.
 * Completion is checked in the Khatam repository and in the custom compass setting.
 */
package app.quran

import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import app.quran.home.QuranViewModel
import app.quran.player.PreferencesStore
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import com.prinovan.qibla.domain.model.quran.QuranBookmark
import com.prinovan.qibla.ui.screen.quran.home.QuranFragmentDirections
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 51: the Quran home lists the surahs and juz, continues reading from the last bookmark, and
 * marks a juz as read in the active Khatam plan, completing it on the 30th.
 */
@RunWith(RobolectricTestRunner::class)
class QuranHomeTest {

    /**
     * Registered under the name "fragment", it takes the place of the fragment navigator, so the
     * graph's fragment destinations can be reached without a fragment manager. Beyond creating
     * destinations, it keeps the base Navigator behavior.
     */
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Test
    fun homeListsTabsContinuesReadingAndMarksTheLastJuzOfThePlan() {
        val component = component()
        runBlocking {
            component.khatamRepository.saveKhatamPlan(KhatamPlan(followJuz = true, completedJuzIndexes = (1..29).toSet()))
        }
        component.quranRepository.setLastBookmark(QuranBookmark(surahIndex = 2, surahAyahIndex = 255))
        val viewModel = component.viewModelFactory.create(QuranViewModel::class.java, MutableCreationExtras())

        awaitTrue("lists and plan loaded") {
            viewModel.surahListFlow.value.size == 114 && viewModel.juzListFlow.value.size == 30 &&
                viewModel.uiStateFlow.value.khatamPlan != null
        }
        val bookmark = viewModel.uiStateFlow.value.lastBookmark!!
        assertEquals(2, bookmark.surahIndex)

        // Continue reading opens the reader at the bookmark.
        val nav = NavHostController(app())
        nav.navigatorProvider.addNavigator(RecordingNavigator())
        nav.setGraph(R.navigation.nav_graph)
        // Actions are resolved from the current destination, so the Quran screen is entered before
        // its action is used.
        nav.navigate(R.id.quran)
        nav.navigate(QuranFragmentDirections.actionQuranToReadQuran(surahIndex = bookmark.surahIndex, ayahIndex = bookmark.surahAyahIndex))
        assertEquals(R.id.quranReadFragment, nav.currentDestination?.id)
        val args = PreferencesStore.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        assertEquals(2, args.surah)
        assertEquals(255, args.surahAyah)

        // Marking the 30th juz completes the plan and unlocks the custom compass.
        viewModel.markJuzRead(viewModel.juzListFlow.value.last())
        awaitTrue("completion shown") { viewModel.uiStateFlow.value.isKhatamCompleted }
        val plans = runBlocking { component.khatamRepository.getAllKhatamPlans().first() }
        // The 29 seeded juz plus the one just marked make 30, and single() also checks that no
        // second plan was created.
        assertEquals(30, plans.single().completedJuzIndexes.size)
        assertNotNull(plans.single().completedDate)
        assertTrue(component.customCompassRepository.isCustomCompassEnabled())
    }
}
