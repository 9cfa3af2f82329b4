package app.util

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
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
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty(FEEDBACK_URL_PROPERTY)
    }

    @Test
    fun feedbackIsPostedAsAFormToTheAddressFromTheSetting() {
        var path = ""
        var body = ""
        server.createContext("/") { exchange ->
            path = exchange.requestURI.path
            body = URLDecoder.decode(exchange.requestBody.readBytes().decodeToString(), "UTF-8")
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        System.setProperty(FEEDBACK_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")

        runBlocking { postFeedback(RuntimeEnvironment.getApplication(), 2, "too slow") }

        assertEquals("/YOUR_FORM_ID/formResponse", path)
        assertTrue(body, body.contains("entry.1008449697=2"))
        assertTrue(body, body.contains("entry.594937320=too slow"))
    }
}
