/*
 * Hosts the Compose session-start screen, feeding it the view model's state as a lifecycle-aware
 * value. Continue logs an event, navigates forward and may also open the store screen. Back closes
 * the activity. Each resume preloads a native ad, and the delayed start marks the screen ready and
 * logs a view event.
 */
package com.prinovan.qibla.ui.screen.sessionstart

import app.action.Actions
import app.ads4.AdsManager
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import navigation.NavigationHelper
import app.prideno.ScreenHelper
import app.sessionstart.SessionStartScreen
import app.sessionstart.SessionStartViewModel
import app.util.AnalyticsLogger
import app.util.TimeUtil

class SessionStartFragment : SessionStartFragmentBase() {
    private val viewModel by viewModels<SessionStartViewModel>()

    private fun onContinueClicked() {
        AnalyticsLogger.logEvent("session_start_scr_continue")
        NavigationHelper.navigate(
            this,
            SessionStartDestinations.sessionStartAction()
        )
        // Only on the first session of a new day
        if (settingsRepository.getLastUpdateTime() < TimeUtil.currentEpochDay()) {
            NavigationHelper.navigate(this, Actions.createDirectStore())
            settingsRepository.resetFirstLaunch()
        }
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    @Composable
    override fun ComposeView() {
        // Back finishes the whole activity instead of leaving this screen through navigation.
        BackHandler(onBack = ::finishActivity)
        SessionStartScreen(viewModel.state.collectAsStateWithLifecycle().value, ::onContinueClicked)
    }

    override fun onResume() {
        super.onResume()
        AdsManager.nativeStart.loadAd(requireActivity())
    }

    override fun onDelayedStart() {
        super.onDelayedStart()
        ScreenHelper.setReady(this, true)
        AnalyticsLogger.logEvent("session_start_scr")
    }
}
