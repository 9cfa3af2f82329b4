package app.util

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Test support: a local server that the feedback setting points at. It answers each post with 200
 * and hands its path and decoded form body to [onPost]. Stop it and clear the setting afterwards.
 */
fun startFeedbackServer(onPost: (path: String, body: String) -> Unit): HttpServer =
    HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            onPost(exchange.requestURI.path, URLDecoder.decode(exchange.requestBody.readBytes().decodeToString(), "UTF-8"))
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
        System.setProperty(FEEDBACK_URL_PROPERTY, "http://127.0.0.1:${address.port}/")
    }
