/*
 * Renders the immerse settings screen in Compose from the graph-shared view model's state and
 * passes each setting change straight to that view model. Starting immersion resolves a surah and
 * ayah index and navigates to the immerse-now destination with them. Leaving the screen goes
 * through the back interstitial flow before navigating up, and ads are requested again on each
 * resume.
 */
package com.prinovan.qibla.ui.screen.immerse

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.navGraphViewModels
import app.action.ActionIds
import app.ads4.AdsManager
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import app.immerse.ImmerseNowViewModel
import navigation.NavigationHelper
import app.prideno.ScreenHelper
import app.util.logEvent
import com.prinovan.qibla.domain.model.quran.ImmerseSurahAndAyahList

class ImmerseFragment : BaseImmerseFragment() {

    // Shared with the other screens of the immerse navigation graph
    private val viewModel: ImmerseNowViewModel by navGraphViewModels(ActionIds.immerseGraph) { defaultViewModelProviderFactory }

    @Composable
    override fun ComposeView()  {
        // Recomposes ImmerseScreen whenever uiState emits a new value.
        val state by viewModel.uiState.collectAsState()
        ImmerseScreen(
            state,
            viewModel::onNotificationChange,
            viewModel::onNotificationTimeChange,
            viewModel::onAutoImmerseChange,
            {
                openImmerse()
            },
            ::onBackClick
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        logEvent("immerse_scr")
    }

    private fun openImmerse() {
        // Reads the flow's current value directly, so the pick reflects the latest state at click
        // time.
        val state = viewModel.uiState.value

        // Only manual picks are logged; a random pick from ImmerseSurahAndAyahList sends no event.
        val (surahIndex, ayahIndex) = if(state.isAutoEnabled) {
            ImmerseSurahAndAyahList.random()
        } else {
            // Unset picks fall back to 1; for example, no surah and ayah 3 gives the indices 1 and
            // 3, logged as "1-3".
            val surahIndex = state.surah?.index ?: 1
            val ayahIndex = state.ayah?.index ?: 1
            val params = ParametersBuilder()
            params.param("surah_ayah", "${surahIndex}-${ayahIndex}")
            Firebase.analytics.logEvent("immerse_scr_manual_immerse", params.bundle)
            surahIndex to ayahIndex
        }
        NavigationHelper.navigate(this, ImmerseActions.createImmerseNow(surahIndex, ayahIndex))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the immerse-now screen.
        AdsManager.bannerInUse.loadSimultaneously(requireActivity())
        AdsManager.interBack.loadAlternative(requireActivity())
    }

    private fun onBackClick() {
        logEvent("immerse_scr_back_click")
        // Navigation waits inside the callback, so the screen stays until the ad flow reports
        // back.
        AdsManager.showInterBack(requireActivity()) { onExitConfirmed(it) }
    }

    private fun onExitConfirmed(shownAd:Boolean) {
        // The transition hook runs only when an ad was actually shown.
        if (shownAd) {
            AdsManager.onScreenTransition()
        }
        NavigationHelper.navigateUp(this)
    }
}
