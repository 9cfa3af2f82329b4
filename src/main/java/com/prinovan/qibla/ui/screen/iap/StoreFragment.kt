/*
 * Shows the general store screen, where a tapped RevenueCat package is bought through
 * PurchaseManager and each step is logged to Firebase Analytics with iap_store_type Store. Unlike
 * the Direct and Exclusive screens, it does not call ForegroundAdManager. onViewCreated sends
 * premium users back. A successful purchase logs iap_screen_purchase_made and navigates back,
 * while a failure shows a toast and keeps the screen open.
 */
package com.prinovan.qibla.ui.screen.iap

import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import app.ads4.OfferingPackages
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import com.google.firebase.Firebase
import dagger.hilt.android.AndroidEntryPoint
import app.iap.StoreScreen
import navigation.NavigationHelper
import app.purchases.PurchaseManager
import app.prideno.ScreenHelper
import app.util.AnalyticsLogger

@AndroidEntryPoint
class StoreFragment : HiltStoreFragment() {
    @Composable
    override fun ComposeView() = StoreScreen(onPackageClick = {
        onPurchaseClicked(it)
    }, onBackClick = {
        finishScreen()
    })

    /**
     * The click is logged before PurchaseManager.purchase runs, so it is counted even when the
     * purchase fails or is cancelled. requireActivity throws if the fragment is detached.
     */
    private fun onPurchaseClicked(rcPackage: Package) {
        val eventParamsBuilder = ParametersBuilder().apply {
            param("iap_name", rcPackage.identifier)
            param("iap_store_type", "Store")
        }
        Firebase.analytics.logEvent("iap_screen_continue_clicked", eventParamsBuilder.bundle)
        AnalyticsLogger.logEvent("store_scr_purchase_click")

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

    /**
     * storeTransaction and customerInfo come from the purchase callback. Only the package
     * identifier is used for the event here.
     */
    private fun onPurchaseMade(
        rcPackage: Package,
        storeTransaction: StoreTransaction?,
        customerInfo: CustomerInfo
    ) {
        val eventParamsBuilder = ParametersBuilder().apply {
            param("iap_name", rcPackage.identifier)
            param("iap_store_type", "Store")
        }
        Firebase.analytics.logEvent("iap_screen_purchase_made", eventParamsBuilder.bundle)
        finishScreen()
    }

    private fun showPurchaseError(error: PurchasesError, userCancelled: Boolean) {
        Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
    }

    private fun finishScreen() {
        NavigationHelper.navigateBack(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The premium check comes before the status bar change and the view events, so premium
        // users skip both.
        if (OfferingPackages.isPremium) {
            NavigationHelper.navigateBack(this)
            return
        }

        ScreenHelper.setLightStatusBar(this, false)

        AnalyticsLogger.logEvent("store_scr")

        val eventParamsBuilder = ParametersBuilder().apply {
            param("iap_store_type", "Store")
        }
        Firebase.analytics.logEvent("iap_screen_viewed", eventParamsBuilder.bundle)
    }
}
