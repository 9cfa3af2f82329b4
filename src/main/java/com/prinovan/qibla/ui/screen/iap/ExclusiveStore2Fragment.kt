/*
 * Displays the ExclusiveStore2Screen composable and records analytics for it. onViewCreated logs
 * the screen view with iap_store_type Exclusive Store and disables foreground ads. The screen's
 * onClose action goes to onYearlyClicked.
 */
package com.prinovan.qibla.ui.screen.iap

import app.ads.ForegroundAdManager
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import com.google.firebase.Firebase
import dagger.hilt.android.AndroidEntryPoint
import app.iap.ExclusiveStore2Screen
import navigation.NavigationHelper
import app.prideno.ScreenHelper
import app.util.AnalyticsLogger

@AndroidEntryPoint
class ExclusiveStore2Fragment : HiltExclusiveStore2Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ScreenHelper.setLightStatusBar(this, false)

        NavigationHelper.navigateBack(this)
        AnalyticsLogger.logEvent("es2_scr")

        val eventParamsBuilder = ParametersBuilder().apply {
            param("iap_store_type", "Exclusive Store")
        }
        Firebase.analytics.logEvent("iap_screen_viewed", eventParamsBuilder.bundle)

        ForegroundAdManager.disable()
    }

    @Composable
    override fun ComposeView() =
        ExclusiveStore2Screen(onClose = {
            onYearlyClicked()
        })

    /**
     * Only records analytics, with the fixed iap_name yearly_discount. No purchase is started from
     * here.
     */
    private fun onYearlyClicked() {
        val eventParamsBuilder = ParametersBuilder().apply {
            param("iap_name", "yearly_discount")
            param("iap_store_type", "Exclusive Store")
        }

        Firebase.analytics.logEvent("iap_screen_continue_clicked", eventParamsBuilder.bundle)
        AnalyticsLogger.logEvent("es2_scr_purchase_click")
    }
}
