/*
 * Shows the session-start onboarding screen, where continue logs an event and takes the default
 * onboarding action, while back takes a separate action. Viewing the screen preloads two native
 * ads, and each resume loads a third, all against the application instance rather than the
 * activity.
 */
package com.prinovan.qibla.ui.screen.onboard

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.prinovan.qibla.platform.app.App
import app.ads4.AdsManager
import app.util.AnalyticsLogger
import navigation.NavigationHelper
import onboard.OnboardSessionStartScreen
import app.prideno.ScreenHelper

class OnboardSessionStartFragment : BaseOnboardSessionStartFragment() {
    
    @Composable
    override fun ComposeView() {
        BackHandler { onStartClick() }
        OnboardSessionStartScreen({ onContinueClick() })
    }

    private fun onStartClick() {
        NavigationHelper.navigate(
            this@OnboardSessionStartFragment,
            OnboardSessionStartActions.create()
        )
    }

    private fun onContinueClick() {
        AnalyticsLogger.logEvent("session_start_fo_scr_continue")

        NavigationHelper.navigate(
            this@OnboardSessionStartFragment,
            OnboardSessionStartActions.createDefault()
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen requests the start native ad again.
        AdsManager.nativeStart.loadAd(App.instance)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ScreenHelper.setLightStatusBar(this, true)

        AnalyticsLogger.logEvent("session_start_fo_scr")

        AdsManager.nativeOb.loadAd(App.instance)

        AdsManager.nativeObAlt.loadAd(App.instance)
    }
    
}
