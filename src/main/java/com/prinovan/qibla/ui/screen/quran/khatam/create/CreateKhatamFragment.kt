/*
 * Hosts the Compose screen for creating a khatam plan and wires it to CreateKhatamViewModel. The
 * view model's state flows into CreateKhatamScreen, and edits to follow-by, completion date and
 * read-in-app go straight back to view model methods. Save and back both pass through AdsManager
 * first, and the save or navigation runs from the ad callback. Resuming the fragment also triggers
 * ad loading.
 */
package com.prinovan.qibla.ui.screen.quran.khatam.create

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ads4.AdsManager
import app.util.AnalyticsLogger
import app.prideno.ScreenHelper
import quran.khatam.create.CreateKhatamScreen
import khatam.CreateKhatamViewModel
import navigation.NavigationHelper

class CreateKhatamFragment : CreateKhatamFragmentBase() {
    
    private val viewModel: CreateKhatamViewModel by viewModels()
    
    @Composable
    override fun ComposeView() {
        // Collection pauses while the lifecycle is below STARTED, so the screen redraws only while
        // visible.
        val state by viewModel.state.collectAsStateWithLifecycle()
        
        CreateKhatamScreen.ShowScreen(
            state = state,
            onFollowByChange = viewModel::updateFollowBy,
            onCompleteDateSelected = viewModel::updatePlanCompleteDate,
            onReadInApp = viewModel::updateReadInApp,
            onBackClick = { showRatingDialog() },
            onSaveClick = { showConfirmDialog() }
        )
    }

    /** Shows the interstitial, then saves the plan and leaves the screen */
    private fun showConfirmDialog() {
        AdsManager.interStartKhatam.showAds(
            activity = requireActivity(),
            onNextAction = { dialogShown -> onDialogConfirmed(dialogShown) }
        )
    }

    private fun onDialogConfirmed(dialogShown: Boolean) {
        // Navigation is handed over as the completion callback, so leaving the screen waits on the
        // view model's save.
        viewModel.saveAndExit { navigateBack() }
    }

    private fun navigateBack() {
        NavigationHelper.navigateBack(this)
    }

    private fun showRatingDialog() {
        AdsManager.showInterBack(
            activity = requireActivity(),
            onUnhandled = { dialogShown -> onRatingResult(dialogShown) }
        )
    }

    private fun onRatingResult(dialogShown: Boolean) {
        // In both cases the user leaves; onScreenTransition is called first only when the callback
        // reports a shown dialog.
        if (dialogShown) {
            AdsManager.onScreenTransition()
        }

        navigateBack()
    }

    override fun onResume() {
        // Runs on every resume, so these ad calls repeat each time the user comes back to this
        // screen.
        super.onResume()
        AdsManager.interStartKhatam.show(requireActivity())
        AdsManager.bannerInUse.loadSimultaneously(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        // Logged once per view creation, not per resume.
        AnalyticsLogger.logEvent("create_khatam_scr")
    }
}
