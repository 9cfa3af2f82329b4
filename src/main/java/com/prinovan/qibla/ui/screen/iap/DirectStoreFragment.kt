/*
 * Shows a paywall where the user buys a RevenueCat package, logs each step to Firebase Analytics
 * and AnalyticsLogger under iap_store_type Direct Store, and goes back once the screen is done. A
 * package tapped in the Compose screen goes to onPurchaseClicked, which starts
 * PurchaseManager.purchase. Success leads to onPurchaseMade and navigation back, and failure shows
 * a toast. onViewCreated returns early for premium users; otherwise it logs the view and calls
 * ForegroundAdManager.disable.
 */
package com.prinovan.qibla.ui.screen.iap

import app.ads.ForegroundAdManager
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import app.ads4.OfferingPackages
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import com.google.firebase.Firebase
import dagger.hilt.android.AndroidEntryPoint
import iap.DirectStoreFragmentArgs
import app.iap.DirectStoreScreen
import navigation.NavigationHelper
import app.purchases.PurchaseManager
import app.prideno.ScreenHelper
import app.util.AnalyticsLogger

@AndroidEntryPoint
class DirectStoreFragment : HiltDirectStoreFragment() {
    private val args by navArgs<DirectStoreFragmentArgs>()

    @Composable
    override fun ComposeView() = DirectStoreScreen(OfferingPackages.isPremium, onPurchaseClicked = {
        onPurchaseClicked(it)
    }, onCloseClicked = {
        finishScreen()
    })

    /**
     * The click is logged before the purchase starts, so it is counted even if the purchase later
     * fails or is cancelled. PurchaseParams needs the host activity, and requireActivity throws
     * when the fragment is detached.
     */
    private fun onPurchaseClicked(rcPackage: Package) {
        val eventParamsBuilder = ParametersBuilder().apply {
            param("iap_name", rcPackage.identifier)
            param("iap_store_type", "Direct Store")
        }
        Firebase.analytics.logEvent("iap_screen_continue_clicked", eventParamsBuilder.bundle)
        AnalyticsLogger.logEvent("ds_scr_purchase_click")

        PurchaseManager.purchase(
            rcPackage = rcPackage,
            purchaseParams = PurchaseParams.Builder(requireActivity(), rcPackage).build(),
            onError = { error, userCancelled ->
                showPurchaseError(error, userCancelled)
            },
            onSuccess = { storeTransaction, customerInfo ->
                onPurchaseMade(rcPackage, storeTransaction, customerInfo)
            },
        )
    }

    private fun onPurchaseMade(
        rcPackage: Package,
        storeTransaction: StoreTransaction?,
        customerInfo: CustomerInfo
    ) {
        val eventParamsBuilder = ParametersBuilder().apply {
            param("iap_name", rcPackage.identifier)
            param("iap_store_type", "Direct Store")
        }
        Firebase.analytics.logEvent("iap_screen_purchase_made", eventParamsBuilder.bundle)
        finishScreen()
    }

    /**
     * Shows the library's error message as a short toast, and the screen stays open so the user
     * can try again.
     */
    private fun showPurchaseError(error: PurchasesError, userCancelled: Boolean) {
        Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
    }

    private fun finishScreen() {
        NavigationHelper.navigateBack(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Premium users leave at once, so the view events and the ad disabling below do not happen
        // for them.
        if (OfferingPackages.isPremium) {
            finishScreen()
            return
        }

        ScreenHelper.setLightStatusBar(this, false)

        AnalyticsLogger.logEvent("ds_scr")
        val eventParamsBuilder = ParametersBuilder().apply {
            param("iap_store_type", "Direct Store")
        }
        Firebase.analytics.logEvent("iap_screen_viewed", eventParamsBuilder.bundle)

        ForegroundAdManager.disable()
    }

    /**
     * ForegroundAdManager.enable runs on every destroy, including the premium path that returned
     * before disable was called.
     */
    override fun onDestroy() {
        super.onDestroy()
        ForegroundAdManager.enable()
    }
}
