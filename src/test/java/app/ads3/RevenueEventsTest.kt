/*
 * Checks revenue reporting under Robolectric. One test loads and shows an interstitial through an
 * AdsGroup, then reads the ad revenue recorded by the AppsFlyer instance and the events recorded
 * by Firebase Analytics. The other starts a purchase through PurchaseManager that ends in an
 * error, and compares the count of af_purchase events before and after. Both tests poll with the
 * local waitUntil, which pumps the main looper, so callbacks posted there run before the next
 * check.
 */
package app.ads3

import android.app.Activity
import android.app.Application
import android.os.Looper
import adstate.AdState
import ads.AdsGroup
import androidx.test.core.app.ApplicationProvider
import app.purchases.PurchaseManager
import app.purchases.SamplePackages
import com.appsflyer.AppsFlyerLib
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.prinovan.qibla.goOnline
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.PurchasesError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 78: a shown ad's paid event reaches analytics and AppsFlyer as ad revenue; a refused purchase
 * reports no purchase revenue.
 */
@RunWith(RobolectricTestRunner::class)
class RevenueEventsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs before each test, so analytics collection is on before any event the tests count could
     * be logged.
     */
    @Before
    fun onlineWithAnalytics() {
        goOnline(context)
        Firebase.analytics.setAnalyticsCollectionEnabled(true)
    }

    @Test
    fun shownInterstitialReportsItsRevenue() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val group = AdsGroup(arrayOf("inter-revenue-unit" to "inter_revenue"), "inter_revenue")
        group.setEnabled(true)
        group.show(activity)
        // show is called first and the test waits for Ready, so showAds below acts on an ad that
        // has finished loading.
        waitUntil { group.stateFlow.value == AdState.Ready }

        group.showAds(activity, onNextAction = {})
        waitUntil { revenueOf("inter-revenue-unit") != null }

        assertEquals("Interstitial", revenueOf("inter-revenue-unit")?.additionalParameters?.get("ad_type"))
        // last takes the newest matching event and throws if none matches, which fails the test.
        val impression = Firebase.analytics.loggedEvents.last {
            it.name == "ad_impression_revenue_all" && it.params?.getString("ad_unit_id") == "inter-revenue-unit"
        }
        assertEquals("interstitial", impression.params?.getString("ad_format"))
        // Besides the "all" event, each impression is logged once as high or low value.
        assertEquals(1, Firebase.analytics.loggedEvents.count {
            (it.name == "ad_impression_revenue_high" || it.name == "ad_impression_revenue_low") &&
                it.params?.getString("ad_unit_id") == "inter-revenue-unit"
        })
    }

    @Test
    fun refusedPurchaseReportsNoPurchaseRevenue() {
        PurchaseManager.configure(context, debug = false)
        waitUntil { PurchaseManager.readyFlow.value }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pkg = SamplePackages.weeklyPackage
        // The count is taken before the purchase, so af_purchase events logged earlier in the run
        // do not change the comparison.
        val purchasesBefore = AppsFlyerLib.getInstance().loggedEvents.count { it.name == "af_purchase" }
        var refused: PurchasesError? = null

        PurchaseManager.purchase(pkg, PurchaseParams.Builder(activity, pkg).build(),
            onError = { error, _ -> refused = error }, onSuccess = { _, _ -> })
        waitUntil { refused != null }

        // waitUntil gives up silently at its deadline, so this assertion is what fails the test
        // when onError is never called.
        assertTrue(refused != null)
        assertEquals(purchasesBefore, AppsFlyerLib.getInstance().loggedEvents.count { it.name == "af_purchase" })
    }

    private fun revenueOf(unit: String) =
        AppsFlyerLib.getInstance().loggedAdRevenue.lastOrNull { it.additionalParameters["ad_unit"] == unit }

    /**
     * Checks the condition, then idles the main looper and sleeps 30 ms between checks, for at
     * most 5 seconds. It never fails by itself, so callers assert afterwards.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
    }
}
