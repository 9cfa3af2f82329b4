/*
 * Tests PurchaseManager against a Purchases client whose customer info the test can replace. A
 * refused purchase must leave premium off, and an active "Premium" entitlement must turn it on in
 * both isPremiumFlow and OfferingPackages. Each test starts from configure and ends by resetting
 * to a customer with no entitlements, because this state is reached statically and outlives a
 * single test.
 */
package app.purchases

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads4.OfferingPackages
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PurchaseManagerTest {

    @Before
    fun configure() {
        PurchaseManager.configure(ApplicationProvider.getApplicationContext<Application>(), debug = false)
        waitUntil { PurchaseManager.readyFlow.value }
    }

    @After
    fun unpaid() {
        Purchases.customerInfoSource = { CustomerInfo(EntitlementInfos(emptyMap())) }
        // Idling the main looper runs any work the reset posted to the main thread before the next
        // test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun purchaseIsRefusedAndPremiumStaysOff() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pkg = SamplePackages.weeklyPackage
        var refused: PurchasesError? = null
        var bought = false

        PurchaseManager.purchase(
            pkg,
            PurchaseParams.Builder(activity, pkg).build(),
            onError = { error, _ -> refused = error },
            onSuccess = { _, _ -> bought = true },
        )
        // The test waits for the error callback first; the shorter wait that follows is expected
        // to run out.
        waitUntil { refused != null }
        // Gives a wrongly granted entitlement time to reach the premium flow.
        waitUntil(timeoutMillis = 500) { PurchaseManager.isPremiumFlow.value }

        assertEquals(PurchasesErrorCode.PurchaseNotAllowedError, refused?.code)
        assertFalse(bought)
        assertFalse(PurchaseManager.isPremiumFlow.value)
        assertFalse(OfferingPackages.isPremium)
    }

    @Test
    fun paidCustomerTurnsPremiumOn() {
        val premium = EntitlementInfo("Premium", isActive = true, productIdentifier = "weekly", latestPurchaseDate = Date())
        Purchases.customerInfoSource = { CustomerInfo(EntitlementInfos(mapOf("Premium" to premium))) }

        waitUntil { PurchaseManager.isPremiumFlow.value }

        assertTrue(OfferingPackages.isPremium)
    }

    /**
     * Each round checks the condition, idles the main looper so posted callbacks run, and sleeps
     * 30 ms. On timeout it simply returns and leaves the failure to the asserts after it. With 500
     * ms that is about 17 rounds at most.
     */
    private fun waitUntil(timeoutMillis: Long = 5_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
    }
}
