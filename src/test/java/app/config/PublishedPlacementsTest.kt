package app.config

import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import com.appsflyer.AppsFlyerLib
import com.prinovan.qibla.goOnline
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.publishRemoteConfig
import com.prinovan.qibla.startApp
import com.prinovan.qibla.waitUntil
import com.prinovan.qibla.windows
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 5, 75 and 78: the ad placements that the app's owner turns on in Remote Config reach the
 * ads: on a first launch, once the store sheet is closed, the splash interstitial shows and its
 * impression is reported as ad revenue.
 */
@RunWith(RobolectricTestRunner::class)
class PublishedPlacementsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun publishSplashAds() = publishRemoteConfig(mapOf("inter_splash" to true))

        @AfterClass @JvmStatic
        fun publishNothing() = publishRemoteConfig(null)
    }

    @Test
    fun splashAdsShowWhenTheOwnerTurnsThemOn() {
        val app = ApplicationProvider.getApplicationContext<App>()
        goOnline(app)
        startApp()
        waitUntil { windows().size == 2 }
        val sheet = windows().last()
        sheet.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        sheet.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))

        waitUntil { AppsFlyerLib.getInstance().loggedAdRevenue.any { it.additionalParameters["ad_unit"] == "ADMOB_UNIT_ID_INTER_SPLASH" } }
    }
}
