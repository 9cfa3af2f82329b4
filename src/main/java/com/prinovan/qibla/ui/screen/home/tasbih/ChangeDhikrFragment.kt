/*
 * Shows the list of dhikr choices. Tapping one stores it in the TasbihViewModel scoped to the
 * tasbih nav graph, then returns to the previous screen. That screen reads the new choice from the
 * same view model instead of receiving a result argument.
 */
package com.prinovan.qibla.ui.screen.home.tasbih

import app.ads4.AdsManager
import app.util.AnalyticsLogger
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import navigation.NavigationHelper
import resources.R
import app.tasbih.ui.TasbihViewModel
import app.tasbih.ui.ChangeDhikrScreen

@AndroidEntryPoint
class ChangeDhikrFragment : HiltChangeDhikrFragment() {

    // Scoped to the nav graph's back stack entry, so it is shared with TasbihFragment
    private val viewModel: TasbihViewModel by hiltNavGraphViewModels(
        R.id.tasbih_nav_graph,
    )

    @Composable
    override fun ComposeView() {
        ChangeDhikrScreen(
            onDhikrClick = { dhikr ->
                viewModel.selectDhikr(dhikr)
                NavigationHelper.navigateBack(this)
            },
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so a banner load is requested each time, not
        // only on first display.
        AdsManager.bannerInUse.loadSimultaneously(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is destroyed while on the back stack, so this event fires again each time the
        // view is recreated.
        AnalyticsLogger.logEvent("change_dhikr_scr")
    }
}
