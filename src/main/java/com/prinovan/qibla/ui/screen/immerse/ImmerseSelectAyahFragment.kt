/*
 * Shows the ayah list held by the graph-scoped view model. Picking an ayah records it in that
 * shared instance and then pops this screen. The choice stays available to the other destinations
 * of the immerse graph after this fragment is gone.
 */
package com.prinovan.qibla.ui.screen.immerse

import app.action.ActionIds
import app.ads4.AdsManager
import app.util.AnalyticsLogger
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.navGraphViewModels
import app.immerse.ImmerseNowViewModel
import app.immerse.showSelectAyahScreen
import navigation.NavigationHelper

class ImmerseSelectAyahFragment : BaseImmerseSelectAyahFragment() {

    // Shared with the other screens of the immerse navigation graph
    private val viewModel: ImmerseNowViewModel by navGraphViewModels(
        ActionIds.immerseNavGraph
    ) { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("immerse_select_ayah_scr")
    }

    override fun onResume() {
        super.onResume()
        AdsManager.bannerInUse.loadAlternative(requireActivity())
    }

    @Composable
    override fun ComposeView() {
        // collectAsState keeps collecting whatever the lifecycle state, unlike the lifecycle-aware
        // collector.
        val ayahs = viewModel.ayahsState.collectAsState()
        // selectAyah runs before navigateBack, so the shared state already holds the choice when
        // the previous screen returns.
        showSelectAyahScreen(
            list = ayahs.value,
            onSelectAyah = {
                viewModel.selectAyah(it)
                NavigationHelper.navigateBack(this)
            }
        )
    }
}
