/*
 * Shows the surah list from a view model shared across the immerse navigation graph, and when the
 * user picks a surah it stores the choice in that view model and navigates back. Because the view
 * model is scoped to the graph, any destination in the graph that uses it sees the selection. On
 * resume the fragment loads a banner ad, and once the view exists it logs a screen analytics
 * event.
 */
package com.prinovan.qibla.ui.screen.immerse

import app.ads4.AdsManager
import app.util.AnalyticsLogger
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.navGraphViewModels
import com.prinovan.qibla.domain.model.quran.Surah
import app.immerse.ImmerseNowViewModel
import app.immerse.ImmerseSelectSurahScreen
import app.action.ActionIds
import navigation.NavigationHelper

class ImmerseSelectSurahFragment : BaseImmerseSelectSurahFragment() {

    // Scoped to the navigation graph's back stack entry, so it is shared across that graph.
    private val viewModel: ImmerseNowViewModel by navGraphViewModels(ActionIds.immerseNavGraph) { defaultViewModelProviderFactory }

    /**
     * The choice is stored before navigating back, so it is already in the shared view model when
     * the earlier destination shows again.
     */
    private fun onSurahSelected(surah: Surah) {
        viewModel.selectSurah(surah)
        NavigationHelper.navigateBack(this)
    }

    @Composable
    override fun ComposeView() {
        // collectAsState recomposes this screen whenever surahListState emits a new list.
        val surahList = viewModel.surahListState.collectAsState().value
        ImmerseSelectSurahScreen(
            surahs = surahList,
            onSurahSelect = { surah -> this.onSurahSelected(surah) }
        )
    }

    override fun onResume() {
        super.onResume()
        AdsManager.bannerInUse.loadSimultaneously(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("immerse_select_surah_scr")
    }
}
