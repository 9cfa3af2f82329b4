/*
 * Drives the paywall fragments against the app's navigation graph without a real host. setUp waits
 * for the app and the purchase manager, then builds a NavHostController whose fragment navigator
 * only records destinations. Each test navigates to a paywall's destination and attaches the
 * fragment to a fresh activity whose container carries that controller, so a screen that closes
 * itself leaves the controller at splashFragment. paid and unpaid swap the customer info that
 * Purchases returns, then wait for the premium flow to agree.
 */
package com.prinovan.qibla.ui.screen.iap

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import app.ads4.OfferingPackages
import app.iap.ExclusiveScreenMarks
import app.purchases.PurchaseManager
import app.purchases.SamplePackages
import com.prinovan.qibla.R
import com.prinovan.qibla.platform.app.App
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesErrorCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Date

/**
 * Job 80: the paywalls close at once for premium users (Manage subscription for the others), and a
 * purchase through the billing stand-in is refused, which the screen tells in a toast.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallsTest {

    /** Stands for the fragment navigator: records the destinations without fragments. */
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        /**
         * Registered as "fragment", it takes the place of the navigator that the graph's fragment
         * destinations ask for, so navigate moves the back stack without creating fragments.
         */
        override fun createDestination() = NavDestination(this)
    }

    private val app = ApplicationProvider.getApplicationContext<App>()
    private lateinit var nav: NavHostController

    @Before
    fun setUp() {
        // Waits for the app, then configures the purchase manager and waits for its ready flow, so
        // each test starts with both up.
        idleUntil { app.ready.value }
        PurchaseManager.configure(app, debug = false)
        idleUntil { PurchaseManager.readyFlow.value }
        nav = NavHostController(app)
        nav.navigatorProvider.addNavigator(RecordingNavigator())
        nav.setGraph(R.navigation.nav_graph)
    }

    @After
    fun unpaid() {
        // Resets to no entitlements after each test, so a test that called paid leaves the next
        // one unpaid.
        Purchases.customerInfoSource = { CustomerInfo(EntitlementInfos(emptyMap())) }
        idleUntil { !PurchaseManager.isPremiumFlow.value }
    }

    @Test
    fun directStoreClosesAtOnceForPremiumUser() {
        paid()
        open(DirectStoreFragment(), R.id.directStoreFragment)

        assertEquals(R.id.splashFragment, nav.currentDestination?.id)
    }

    @Test
    fun directStoreStaysForUnpaidUserAndShowsTheRefusal() {
        purchaseIsRefused(DirectStoreFragment(), R.id.directStoreFragment)
        assertFalse(OfferingPackages.isPremium)
    }

    @Test
    fun manageSubscriptionClosesForUnpaidUserAndStaysForPremium() {
        open(ManageIAPFragment(), R.id.manageIAPFragment)
        // Without premium, the manage screen closes itself and the controller returns to
        // splashFragment.
        assertEquals(R.id.splashFragment, nav.currentDestination?.id)

        paid()
        open(ManageIAPFragment(), R.id.manageIAPFragment)
        assertEquals(R.id.manageIAPFragment, nav.currentDestination?.id)
    }

    @Test
    fun storesCloseAtOnceForPremiumUser() {
        paid()
        open(StoreFragment(), R.id.storeFragment)
        assertEquals(R.id.splashFragment, nav.currentDestination?.id)

        open(ExclusiveStoreFragment(), R.id.exclusiveStoreFragment)
        assertEquals(R.id.splashFragment, nav.currentDestination?.id)

        // This variant closes at once for every user.
        open(ExclusiveStore2Fragment(), R.id.exclusiveStore2Fragment)
        assertEquals(R.id.splashFragment, nav.currentDestination?.id)
    }

    @Test
    fun storeShowsTheRefusalOfAPurchase() {
        purchaseIsRefused(StoreFragment(), R.id.storeFragment)
    }

    @Test
    fun exclusiveStoreStaysForUnpaidUserWithTheOfferAndCountsTheShowing() {
        // Waits for the offer's package, then reads the count first, so the assertion checks for
        // exactly one more showing whatever earlier tests did.
        idleUntil { OfferingPackages.esPackage.value != null }
        val shown = ExclusiveScreenMarks.shownCount

        open(ExclusiveStoreFragment(), R.id.exclusiveStoreFragment)

        assertEquals(R.id.exclusiveStoreFragment, nav.currentDestination?.id)
        assertEquals(shown + 1, ExclusiveScreenMarks.shownCount)
    }

    /** The store stays open and shows the stand-in's refusal of what its Continue hands the fragment. */
    private fun purchaseIsRefused(store: Fragment, destination: Int) {
        val fragment = open(store, destination)
        assertEquals(destination, nav.currentDestination?.id)

        // Calls the private handler by reflection with the sample weekly package.
        fragment::class.java.getDeclaredMethod("onPurchaseClicked", Package::class.java)
            .apply { isAccessible = true }
            .invoke(fragment, SamplePackages.weeklyPackage)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        // The toast carries the description of PurchaseNotAllowedError, the refusal this purchase
        // gets.
        assertEquals(PurchasesErrorCode.PurchaseNotAllowedError.description, ShadowToast.getTextOfLatestToast())
        assertEquals(destination, nav.currentDestination?.id)
    }

    private fun paid() {
        // An active Premium entitlement turns the premium flow true; the wait keeps screens from
        // opening before that.
        val premium = EntitlementInfo("Premium", isActive = true, productIdentifier = "weekly", latestPurchaseDate = Date())
        Purchases.customerInfoSource = { CustomerInfo(EntitlementInfos(mapOf("Premium" to premium))) }
        idleUntil { PurchaseManager.isPremiumFlow.value }
    }

    /** Opens the fragment as the navigation graph's destination, in a plain host activity. */
    private fun <F : Fragment> open(fragment: F, destination: Int): F {
        // Navigating first makes the paywall the current destination; the fragment's own
        // navigation calls then act on nav, since the container carries it as its view's
        // controller.
        nav.navigate(destination)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        Navigation.setViewNavController(container, nav)
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        // Runs the posted main-thread work, so a screen that closes at once has done so before
        // open returns.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Polls for up to 10 seconds, each round moving the main looper 50 ms and sleeping 30 ms
        // of real time for other threads; on timeout it returns and the assertions that follow
        // decide.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(30)
        }
    }
}
