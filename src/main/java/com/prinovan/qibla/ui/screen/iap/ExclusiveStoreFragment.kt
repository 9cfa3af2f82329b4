/*
 * Shows a discounted offer for the package held in OfferingPackages.esPackage and buys it through
 * PurchaseManager. onViewCreated leaves when the user is already premium or no package is loaded.
 * Otherwise it logs the view, disables foreground ads, and records in settingsRepository that the
 * screen is active and has been shown. The composable's onRestart action calls onMonthlyClicked,
 * which leads to onPurchaseMade (navigate back) or a toast.
 */
package com.prinovan.qibla.ui.screen.iap

import app.ads.ForegroundAdManager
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
import app.iap.ExclusiveStoreScreen
import app.iap.markExclusiveScreenShown
import app.iap.setExclusiveScreenActive
import navigation.NavigationHelper
import app.purchases.PurchaseManager
import app.prideno.ScreenHelper
import app.util.AnalyticsLogger

@AndroidEntryPoint
class ExclusiveStoreFragment : HiltExclusiveStoreFragment() {
    @Composable
    override fun ComposeView() =
        ExclusiveStoreScreen(onRestart = { onMonthlyClicked() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (OfferingPackages.isPremium) {
            NavigationHelper.navigateBack(this)
            return
        }

        // With no package there is nothing to buy, so the screen is left before any event is
        // logged or any setting changes.
        if (OfferingPackages.esPackage.value == null) {
            NavigationHelper.navigateBack(this)
            return
        }

        ScreenHelper.setLightStatusBar(this, false)

        AnalyticsLogger.logEvent("es_scr")

        val eventParamsBuilder = ParametersBuilder().apply {
            param("iap_store_type", "Exclusive Store")
        }
        Firebase.analytics.logEvent("iap_screen_viewed", eventParamsBuilder.bundle)

        ForegroundAdManager.disable()
        // These run only after both exit checks pass, so a screen that closes at once is neither
        // marked active nor counted as shown.
        settingsRepository.setExclusiveScreenActive(true)
        settingsRepository.markExclusiveScreenShown()
    }

    private fun onMonthlyClicked() {
        // The package is read again when the user clicks. If it has become null since
        // onViewCreated, the click is ignored and nothing is logged.
        val rcPackage = OfferingPackages.esPackage.value ?: return

        val eventParamsBuilder = ParametersBuilder().apply {
            // The click event uses the fixed name monthly_discount, while onPurchaseMade logs the
            // package's own identifier.
            param("iap_name", "monthly_discount")
            param("iap_store_type", "Exclusive Store")
        }

        Firebase.analytics.logEvent("iap_screen_continue_clicked", eventParamsBuilder.bundle)
        AnalyticsLogger.logEvent("es_scr_purchase_click")

        PurchaseManager.purchase(
            rcPackage = rcPackage,
            purchaseParams = PurchaseParams.Builder(requireActivity(), rcPackage).build(),
            onError = { error, userCancelled ->
                showPurchaseError(error, userCancelled)
            },
            onSuccess = { storeTransaction, customerInfo ->
                onPurchaseMade(rcPackage, storeTransaction, customerInfo)
            }
        )
    }

    private fun onPurchaseMade(
        rcPackage: Package,
        storeTransaction: StoreTransaction?,
        customerInfo: CustomerInfo
    ) {
        val eventParamsBuilder = ParametersBuilder().apply {
            param("iap_name", rcPackage.identifier)
            param("iap_store_type", "Exclusive Store")
        }
        Firebase.analytics.logEvent("iap_screen_purchase_made", eventParamsBuilder.bundle)
        NavigationHelper.navigateBack(this)
    }

    private fun showPurchaseError(
        error: PurchasesError,
        userCancelled: Boolean
    ) {
        Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
    }
}
