/*
 * Checks that postFeedback sends a rating and its text as a form to the address in
 * FEEDBACK_URL_PROPERTY, by pointing that property at a local feedback server that records the
 * path and decoded body.
 */
package app.util

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private lateinit var server: HttpServer

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty(FEEDBACK_URL_PROPERTY)
    }

    @Test
    fun feedbackIsPostedAsAFormToTheAddressFromTheSetting() {
        var path = ""
        var body = ""
        server = startFeedbackServer { postedPath, postedBody ->
            path = postedPath
            body = postedBody
        }

        // runBlocking waits for the suspending post to finish, so path and body are filled in
        // before the asserts.
        runBlocking { postFeedback(RuntimeEnvironment.getApplication(), 2, "too slow") }

        assertEquals("/YOUR_FORM_ID/formResponse", path)
        assertTrue(body, body.contains("entry.1008449697=2"))
        assertTrue(body, body.contains("entry.594937320=too slow"))
    }
}
