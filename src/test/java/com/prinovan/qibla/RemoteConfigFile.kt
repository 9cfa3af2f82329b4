package com.prinovan.qibla

import java.io.File
import org.json.JSONObject

/**
 * Test support: what the app's owner publishes in Remote Config, the stand-in's file (README),
 * which the app's start fetches; null publishes nothing again. The start comes before each test,
 * so a test class publishes in its @BeforeClass and clears in its @AfterClass.
 */
fun publishRemoteConfig(values: Map<String, Any>?) {
    if (values == null) {
        System.clearProperty("remoteconfig.file")
        return
    }
    val file = File.createTempFile("remote-config", ".json").apply { deleteOnExit() }
    file.writeText(JSONObject(values).toString())
    System.setProperty("remoteconfig.file", file.path)
}
