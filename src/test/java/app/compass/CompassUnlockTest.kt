/*
 * Drives a real package purchase through PurchaseManager, the way the unlock dialog does, and
 * checks that the purchase is refused while the user is unpaid. The steps follow a fixed order:
 * configure the manager, wait for readiness, wait for the compass package from OfferingPackages,
 * then purchase. The callbacks only set local variables, which the test polls. Last, it checks
 * that CompassUIState marks CompassStyle8 unavailable and CompassStyle1 available while isPremium
 * is false.
 */
package app.compass

import android.app.Activity
import app.ads4.OfferingPackages
import app.compass.ui.CompassUIState
import app.purchases.PurchaseManager
import com.prinovan.qibla.domain.model.compass.CompassStyle
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 49: buying the compass package, as the unlock dialog does, is refused while the user is
 * unpaid, and the premium style stays locked.
 */
@RunWith(RobolectricTestRunner::class)
class CompassUnlockTest {

    @Test
    fun unlockIsRefusedWhileUnpaidAndThePremiumStyleStaysLocked() {
        PurchaseManager.configure(ApplicationProvider.getApplicationContext<Application>(), debug = false)
        waitUntil { PurchaseManager.readyFlow.value }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var compassPackage: com.revenuecat.purchases.Package? = null
        // The package appears in OfferingPackages only after the offerings load. The lambda copies
        // it out and also serves as the wait condition.
        waitUntil { compassPackage = OfferingPackages.compassPackage.value; compassPackage != null }
        val pkg = compassPackage!!

        var refused: PurchasesError? = null
        var bought = false
        PurchaseManager.purchase(
            rcPackage = pkg,
            purchaseParams = PurchaseParams.Builder(activity, pkg).build(),
            onError = { error, _ -> refused = error },
            onSuccess = { _, _ -> bought = true },
        )
        // waitUntil idles the main looper between checks, so a callback posted there can run
        // before onError is checked again.
        waitUntil { refused != null }

        assertEquals(PurchasesErrorCode.PurchaseNotAllowedError, refused?.code)
        assertFalse(bought)
        assertFalse(OfferingPackages.isPremium)
        val state = CompassUIState(compassStyle = CompassStyle.CompassStyle8)
        assertFalse(state.isAvailable)
        // Only the style changes in the copy, which shows that availability follows the style.
        assertTrue(state.copy(compassStyle = CompassStyle.CompassStyle1).isAvailable)
    }
}
