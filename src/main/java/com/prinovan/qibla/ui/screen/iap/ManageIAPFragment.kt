/*
 * Shows the subscription management screen only to premium users. Anyone else is sent back before
 * the manage_iap_scr event is logged.
 */
package com.prinovan.qibla.ui.screen.iap

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import app.ads4.OfferingPackages
import dagger.hilt.android.AndroidEntryPoint
import app.iap.ManageIAPScreen
import navigation.NavigationHelper
import app.util.AnalyticsLogger

@AndroidEntryPoint
class ManageIAPFragment : HiltManageIAPFragment() {
    @Composable override fun ComposeView() = ManageIAPScreen()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The check runs once, when the view is created.
        if (!OfferingPackages.isPremium) {
            NavigationHelper.navigateBack(this)
            return
        }

        AnalyticsLogger.logEvent("manage_iap_scr")
    }
}
