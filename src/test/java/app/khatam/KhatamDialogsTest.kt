package app.khatam

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import app.action.ResourceIds
import app.compass3.CompassStateHolder
import app.ui.dialog.showCompletionDialog
import app.ui.dialog.showIntroduceDialog
import com.prinovan.qibla.R
import com.prinovan.qibla.clickOnScreen
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.ui.screen.compass.compassstyle.CompassStyleFragment
import com.prinovan.qibla.ui.screen.onboard.OnboardHost
import com.prinovan.qibla.waitUntil
import com.prinovan.qibla.windows
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 59: the Khatam introduction shows to a user without premium when it is asked for, and the
 * completion dialog when a plan has been completed; their buttons open plan creation and the
 * compass styles.
 */
@RunWith(RobolectricTestRunner::class)
class KhatamDialogsTest {

    private fun compose(content: @androidx.compose.runtime.Composable () -> Unit) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { content() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun introductionShowsOnlyWhenAskedForAnUnpaidUser() {
        compose { showIntroduceDialog(checkPremium = false, onDismissRequest = {}, onCreateClick = {}) }
        assertNull(ShadowDialog.getLatestDialog())

        compose { showIntroduceDialog(checkPremium = true, onDismissRequest = {}, onCreateClick = {}) }
        assertNotNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun completionDialogShowsWhenThePlanIsCompleted() {
        compose { showCompletionDialog(show = false, onDismissRequest = {}, isCompact = false) }
        assertNull(ShadowDialog.getLatestDialog())

        compose { showCompletionDialog(show = true, onDismissRequest = {}, isCompact = false) }
        assertNotNull(ShadowDialog.getLatestDialog())
    }

    /** Clicks the dialog's button that shows [text] (the dialog is the top window). */
    private fun OnboardHost.clickInDialog(text: Int) {
        clickOnScreen(activity.getString(text))
        settle()
    }

    /** The introduction's Create on the Khatam home opens plan creation, as on the Quran screen. */
    @Test
    fun introductionCreateOnTheKhatamHomeOpensPlanCreation() {
        // Splash's check at start: a new user (no plan, no custom compass) is shown the introduction.
        CompassStateHolder.reset()
        waitUntil { CompassStateHolder.isBusy() }
        val host = OnboardHost(R.id.khatamHomeFragment)
        assertEquals(2, windows().size)

        host.clickInDialog(ResourceIds.createButtonText)
        assertEquals(R.id.createKhatamFragment, host.currentDestination)
    }

    /**
     * Marking the plan's last surah read on the Quran screen completes it; closing the completion
     * dialog opens the compass styles.
     */
    @Test
    fun completingTheKhatamOpensTheCompassStyles() {
        val component = ApplicationProvider.getApplicationContext<App>().component
        runBlocking { component.khatamRepository.saveKhatamPlan(KhatamPlan(followJuz = false, completedSurahIndexes = (2..114).toSet())) }
        val host = OnboardHost(R.id.quran)
        waitUntil { host.settle(); host.texts().contains(host.activity.getString(ResourceIds.markAsRead)) }

        host.click(ResourceIds.markAsRead)
        waitUntil { host.settle(); windows().size == 2 }
        host.clickInDialog(ResourceIds.closeButtonText)
        assertEquals(R.id.compassStyleFragment, host.currentDestination)
        assertTrue(host.currentFragment is CompassStyleFragment)
    }
}
