/*
 * Shows a Compose screen driven by the view model's UI state and adds ad loading and analytics
 * around it. The back action logs a click and shows the back interstitial, and its callback's
 * boolean decides whether to call AdsManager.onScreenTransition before navigating back.
 */
package com.prinovan.qibla.ui.screen.quran.khatam.history

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import app.ads4.AdsManager
import app.util.AnalyticsLogger
import selnotro.SelnoTroScreen
import selnotro.SelnoTroViewModel
import navigation.NavigationHelper

class SelnoTroFragment : SelnoTroFragmentBase() {

    private val viewModel: SelnoTroViewModel by viewModels()

    @Composable
    override fun ComposeView() {
        // collectAsState recomposes the screen each time uiState emits a new value.
        val uiState by viewModel.uiState.collectAsState()
        SelnoTroScreen(
            state = uiState,
            onBack = { onBackClicked() }
        )
    }

    override fun onResume() {
        super.onResume()
        // Both ad loads are requested on every resume, not only the first.
        AdsManager.bannerInUse.loadSimultaneously(requireActivity())
        AdsManager.interBack.loadAlternative(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("khatam_history_scr")
    }

    // Shows the back interstitial first, then leaves the screen
    private fun onBackClicked() {
        AnalyticsLogger.logEvent("khatam_history_scr_back_click")
        AdsManager.showInterBack(requireActivity()) {
            handleDialogResult(it)
        }
    }

    private fun handleDialogResult(addScreenIntervalToTransition : Boolean) {
        // A false result skips onScreenTransition, but navigation back happens in both cases.
        if (addScreenIntervalToTransition) AdsManager.onScreenTransition()
        NavigationHelper.navigateBack(this)
    }
}
