package app.ui.dialog

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.action.ResourceIds
import app.compass3.CompassStateHolder
import app.util.FEEDBACK_URL_PROPERTY
import app.util.startFeedbackServer
import com.prinovan.qibla.R
import com.prinovan.qibla.ui.screen.onboard.OnboardHost
import com.prinovan.qibla.windows
import com.sun.net.httpserver.HttpServer
import java.util.concurrent.CompletableFuture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 74: the settings screen's rating dialog posts a low rating with its feedback text, then closes. */
@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {
    private lateinit var server: HttpServer

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty(FEEDBACK_URL_PROPERTY)
        // The dialog's flag is app-wide: a failure here leaves no dialog over later settings screens.
        CompassStateHolder.setFeatureHintShown(false)
    }

    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun lowRatingWithFeedbackIsPostedAndTheDialogCloses() {
        val posted = CompletableFuture<String>()
        server = startFeedbackServer { _, body -> posted.complete(body) }

        val host = OnboardHost(R.id.settingsFragment)
        host.click(ResourceIds.rateApp)
        // The dialog is a window of its own over the activity's.
        assertEquals(2, windows().size)
        val dialog = { host.nodes(windows().last()) }
        // The five stars are the clickable nodes that show no text, first in the dialog.
        val stars = dialog().filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.Text) == null &&
                it.config.getOrNull(SemanticsActions.SetText) == null
        }.take(5)
        assertEquals(5, stars.size)
        assertTrue(dialog().none { it.config.getOrNull(SemanticsActions.SetText) != null })
        stars[1].click()
        host.settle(500)

        // Under four stars the feedback field appears.
        val field = dialog().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("too slow"))
        host.settle()
        dialog().first {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == host.activity.getString(ResourceIds.submitLabel) } == true
        }.click()

        // The post goes out on a background thread.
        for (i in 0 until 100) {
            if (posted.isDone) break
            host.settle()
            Thread.sleep(30)
        }
        val body = posted.getNow("")
        assertTrue(body, body.contains("entry.1008449697=2"))
        assertTrue(body, body.contains("entry.594937320=too slow"))
        assertEquals(1, windows().size)
    }
}
