package com.prinovan.qibla.platform.app

import androidx.test.core.app.ApplicationProvider
import app.config.ConfigHolder
import com.prinovan.qibla.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startUpCompletesWithRemoteConfigReadThroughConfigHolder() {
        val app = ApplicationProvider.getApplicationContext<App>()
        waitUntil { app.ready.value && ConfigHolder.loadedFlow.value }
        assertTrue(app.ready.value)
        assertTrue(ConfigHolder.loadedFlow.value)
        // No server: the values are the keys' defaults, read back through the store.
        assertEquals("CngwZ2EM8Mw", ConfigHolder.commonConfig.makkah_video_id)
        assertEquals(40, ConfigHolder.commonConfig.interBackIntervalSec)
    }
}
