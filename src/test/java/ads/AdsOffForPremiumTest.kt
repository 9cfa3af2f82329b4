/*
 * Checks that an interstitial loaded before the user turns premium is neither shown nor kept.
 * showAds must answer onNextAction with false, no unit may stay ready, and no ad revenue may be
 * logged for the unit. Premium status comes from the customerInfoSource the test sets on
 * Purchases.
 */
package ads

import android.app.Activity
import android.app.Application
import android.os.Looper
import adstate.AdState
import androidx.test.core.app.ApplicationProvider
import app.purchases.PurchaseManager
import com.appsflyer.AppsFlyerLib
import com.prinovan.qibla.goOnline
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Job 75: ad placements are off for premium users. */
@RunWith(RobolectricTestRunner::class)
class AdsOffForPremiumTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun onlineAndConfigured() {
        goOnline(context)
        PurchaseManager.configure(context, debug = false)
        waitUntil { PurchaseManager.readyFlow.value }
    }

    @After
    fun unpaid() {
        // Resets to no entitlements after each test and waits for isPremiumFlow to drop, so
        // premium status does not carry over into later tests in the same process.
        Purchases.customerInfoSource = { CustomerInfo(EntitlementInfos(emptyMap())) }
        waitUntil { !PurchaseManager.isPremiumFlow.value }
    }

    @Test
    fun loadedInterstitialIsNotShownOnceTheUserIsPremium() {
        // setup() drives the Activity through create, start and resume before showAds is given it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val group = AdsGroup(arrayOf("inter-premium-unit" to "inter_premium"), "inter_premium")
        group.setEnabled(true)
        group.show(activity)
        waitUntil { group.stateFlow.value == AdState.Ready }

        // The entitlement is switched only after the ad is Ready, so the test covers premium
        // arriving after loading.
        val premium = EntitlementInfo("Premium", isActive = true, productIdentifier = "weekly", latestPurchaseDate = Date())
        Purchases.customerInfoSource = { CustomerInfo(EntitlementInfos(mapOf("Premium" to premium))) }
        waitUntil { PurchaseManager.isPremiumFlow.value }
        // Stays null until the callback runs, so waitUntil can tell no answer yet from an answer
        // of false.
        var shown: Boolean? = null
        group.showAds(activity, onNextAction = { shown = it })
        waitUntil { shown != null }

        assertEquals(false, shown)
        assertFalse(group.isAnyReady())
        // Matched on ad_unit, so revenue that other tests logged for other units does not count.
        assertFalse(AppsFlyerLib.getInstance().loggedAdRevenue.any { it.additionalParameters["ad_unit"] == "inter-premium-unit" })
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
    }
}
