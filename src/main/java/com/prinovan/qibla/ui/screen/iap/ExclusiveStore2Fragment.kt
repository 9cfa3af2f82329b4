package com.prinovan.qibla.ui.screen.iap

import app.ads.ForegroundAdManager
import analytics.EventParamsBuilder
import analytics.eventLogger
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import core.AppContext
import dagger.hilt.android.AndroidEntryPoint
import app.iap.ExclusiveStore2Screen
import navigation.NavigationHelper
import app.prideno.ScreenHelper
import app.util.AnalyticsLogger
import app.util.AppTheme2

/**
 * This exclusive store variant logs view and click events, but its yearly button starts no
 * purchase here.
 */
@AndroidEntryPoint
class ExclusiveStore2Fragment : HiltExclusiveStore2Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ScreenHelper.setLightStatusBar(this, false)

        NavigationHelper.navigateBack(this)
        AnalyticsLogger.logEvent("es2_scr")

        val eventParamsBuilder = EventParamsBuilder().apply {
            put("iap_store_type", "Exclusive Store")
        }
        AppContext.eventLogger.logEvent("iap_screen_viewed", eventParamsBuilder.build())

        ForegroundAdManager.disable()
    }

    @Composable
    override fun ComposeView() =
        ExclusiveStore2Screen(timeLeft = AppTheme2.instance.timeLeft, onYearlyClicked = {
            onYearlyClicked()
        })

    private fun onYearlyClicked() {
        val eventParamsBuilder = EventParamsBuilder().apply {
            // A fixed name is logged here rather than a package identifier.
            put("iap_name", "yearly_discount")
            put("iap_store_type", "Exclusive Store")
        }

        AppContext.eventLogger.logEvent("iap_screen_continue_clicked", eventParamsBuilder.build())
        AnalyticsLogger.logEvent("es2_scr_purchase_click")
    }
}
