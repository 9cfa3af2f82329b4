/*
 * Covers Khatam plan creation, managing the plan from the Khatam home, and the history list. Most
 * of it goes through the ViewModels and the component's Khatam repository, plus one screen-level
 * check through OnboardHost. Changes are made through the ViewModels, then read back from Room
 * with activePlan. The ViewModels write asynchronously, so every change is followed by awaitUntil
 * on state or a callback before anything is asserted.
 */
package app.khatam

import androidx.test.core.app.ApplicationProvider
import app.immerse.awaitUntil
import app.khatam.home.KhatamHomeViewModel
import app.quran.player.PreferencesStore
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import com.prinovan.qibla.domain.model.quran.QuranBookmark
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.ui.screen.onboard.OnboardHost
import java.util.Date
import khatam.CreateKhatamViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selnotro.SelnoTroViewModel

/** Jobs 60-62: create a Khatam plan, manage it from the Khatam home, and list the history. */
@RunWith(RobolectricTestRunner::class)
class KhatamPlanScreensTest {

    /**
     * This is the application's component, so the repository is the same instance the ViewModels
     * and screens use.
     */
    private val component = ApplicationProvider.getApplicationContext<App>().component
    private val repository = component.khatamRepository

    /**
     * Blocks for the first value of the active-plan flow, which reflects what is stored at that
     * moment; null means no active plan.
     */
    private fun activePlan() = runBlocking { repository.getActiveKhatamPlan().first() }

    @Test
    fun createdPlanIsSavedToRoomWithTheChosenArrangement() {
        val viewModel = CreateKhatamViewModel(repository)
        // Forty days in milliseconds is 40 × 24 × 3600 × 1000 = 3,456,000,000, above the Int
        // range. The L suffix keeps the product a Long.
        val target = Date(System.currentTimeMillis() + 40L * 24 * 3600 * 1000)
        // false picks an arrangement by surah, which is why followJuz is false and surahLeft is
        // 114 below.
        viewModel.updateFollowBy(false)
        viewModel.updatePlanCompleteDate(target)
        viewModel.updateReadInApp(false)
        var saved = false
        // saveAndExit reports completion only through its callback, so the test waits on the flag.
        viewModel.saveAndExit { saved = true }
        awaitUntil { saved }

        val plan = activePlan()!!
        assertFalse(plan.followJuz)
        assertFalse(plan.readInApp)
        assertEquals(target, plan.planCompleteDate)
        // A new plan arranged by surah has all 114 surahs left.
        assertEquals(114, plan.surahLeft)
    }

    @Test
    fun homeRenamesReschedulesAndDeletesTheRunningPlan() {
        runBlocking { repository.saveKhatamPlan(KhatamPlan(name = "Khatam")) }
        val viewModel = KhatamHomeViewModel(repository, component.quranRepository, component.customCompassRepository)
        awaitUntil { viewModel.state.value.currentKhatamPlan != null }

        viewModel.renameKhatamPlan("Ramadan")
        awaitUntil { viewModel.state.value.currentKhatamPlan?.name == "Ramadan" }

        // The arguments are the notification switch and its time in minutes after midnight: 21 *
        // 60 = 1260, which is 21:00.
        viewModel.updateKhatamPreferences(false, 21 * 60)
        awaitUntil { viewModel.state.value.currentKhatamPlan?.notificationEnabled == false }
        assertEquals(21 * 60, activePlan()!!.notificationTimeOfDay)

        // Ten days ahead; the L keeps the millisecond product a Long.
        val target = Date(System.currentTimeMillis() + 10L * 24 * 3600 * 1000)
        viewModel.updateKhatamDate(target)
        // Dates compare by their milliseconds, so the state must hold exactly the target passed
        // in.
        awaitUntil { viewModel.state.value.currentKhatamPlan?.planCompleteDate == target }

        // Resetting removes the running plan, so both the home state and the repository end with
        // no active plan.
        viewModel.resetKhatamPlan()
        awaitUntil { viewModel.state.value.currentKhatamPlan == null }
        assertEquals(null, activePlan())
    }

    /** Job 60: for a plan by juz, continue reading opens the reader at the juz bookmark the card shows. */
    @Test
    fun continueReadingOpensTheReaderAtTheJuzBookmarkOfAPlanByJuz() {
        runBlocking { repository.saveKhatamPlan(KhatamPlan(followJuz = true)) }
        // The reader in juz mode keeps its place as the juz bookmark only.
        component.quranRepository.setBookmark(QuranBookmark(followJuz = true, juzIndex = 3, juzSurahIndex = 2, juzAyahIndex = 255))
        // The Khatam home is opened in a real host so the card's text can be read and its button
        // clicked.
        val host = OnboardHost(R.id.khatamHomeFragment)
        // The card shows Juz 3 once it has read the juz bookmark stored above.
        awaitUntil { host.settle(); host.texts().contains("Juz 3") }
        host.click(R.string.continue_reading)
        awaitUntil { host.currentDestination == R.id.quranReadFragment }
        // The reader's arguments carry the bookmark's juz, surah and ayah indices, in that order.
        val args = PreferencesStore.fromBundle(host.navController.currentBackStackEntry!!.arguments!!)
        assertEquals(listOf(3, 2, 255), listOf(args.juz, args.juzSurah, args.juzAyah))
    }

    @Test
    fun historyListsPlansInProgressAndCompleted() {
        runBlocking {
            // The completed plan is saved first. The assert below expects the history to list Done
            // before Running.
            repository.saveKhatamPlan(KhatamPlan(name = "Done", completedDate = Date()))
            repository.saveKhatamPlan(KhatamPlan(name = "Running"))
        }
        val viewModel = SelnoTroViewModel(repository)
        awaitUntil { viewModel.uiState.value.khatamPlans.size == 2 }
        // A non-null completedDate marks a plan as completed, so the expected flags are true for
        // Done and false for Running.
        assertEquals(
            listOf("Done" to true, "Running" to false),
            viewModel.uiState.value.khatamPlans.map { it.name to (it.completedDate != null) }
        )
    }
}
