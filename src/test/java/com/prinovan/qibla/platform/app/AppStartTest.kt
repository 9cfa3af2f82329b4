package com.prinovan.qibla.platform.app

import android.content.Context
import android.net.ConnectivityManager
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import app.ads.NetworkMonitor
import app.config.ConfigHolder
import app.consent.AdsConsent
import com.prinovan.monetization.MonetizationInitializer
import com.prinovan.qibla.startApp
import com.prinovan.qibla.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

    /** Job 2: the process start runs the monetization initializer: stored consent read, network monitor started. */
    @Test
    fun processStartRunsTheMonetizationInitializer() {
        val app = ApplicationProvider.getApplicationContext<App>()
        app.getSharedPreferences("ads_consent", Context.MODE_PRIVATE).edit().putBoolean("can_request_ads", false).commit()
        // A device with no network: the monitor, true until it starts, reads it at its start.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        startApp()

        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(MonetizationInitializer::class.java))
        assertFalse(AdsConsent.canRequestAds)
        assertFalse(NetworkMonitor.isNetworkConnected)
    }
}
