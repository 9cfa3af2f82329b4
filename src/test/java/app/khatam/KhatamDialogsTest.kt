package app.khatam

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ui.dialog.showCompletionDialog
import app.ui.dialog.showIntroduceDialog
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 59: the Khatam introduction shows to a user without premium when it is asked for, and the
 * completion dialog when a plan has been completed.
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
}
