/*
 * Hosts the tasbih counter. It collects the view model's UI state and passes each screen action to
 * a view model method, except back and change-dhikr, which navigate. Restart and reset both call
 * the same reset method. A banner load is requested on each resume. An interstitial show is
 * attempted when the view is created and again on back, where leaving the screen waits for the ad
 * callback.
 */
package com.prinovan.qibla.ui.screen.home.tasbih

import app.ads4.AdsManager
import app.util.AnalyticsLogger
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import com.prinovan.qibla.platform.app.App
import dagger.hilt.android.AndroidEntryPoint
import navigation.NavigationHelper
import resources.R
import app.prideno.ScreenHelper
import app.tasbih.ui.TasbihScreen
import app.tasbih.ui.TasbihViewModel

@AndroidEntryPoint
class TasbihFragment : HiltTasbihFragment() {

    // Scoped to the nav graph's back stack entry, so it is shared with ChangeDhikrFragment
    private val viewModel: TasbihViewModel by hiltNavGraphViewModels(
        R.id.tasbih_nav_graph,
    )

    @Composable
    override fun ComposeView() {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // state changes are not processed while the screen is in the background.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        TasbihScreen(
            state = uiState,
            onTap = viewModel::increment,
            onDailyGoalChange = viewModel::setTarget,
            onRestart = viewModel::reset,
            onReset = viewModel::reset,
            onToggleSound = viewModel::toggleSound,
            onBack = { onBackClicked() },
            onNextDhikr = viewModel::nextDhikr,
            onPreviousDhikr = viewModel::previousDhikr,
            onChangeDhikr = {
                NavigationHelper.navigate(this, ActionOnlyNavDirections(R.id.action_tasbih_to_change_dhikr))
            },
        )
    }

    override fun onResume() {
        super.onResume()
        AdsManager.bannerInUse.loadSimultaneously(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ScreenHelper.setLightStatusBar(this, true)
        AnalyticsLogger.logEvent("tasbih_scr")

        // This runs in onViewCreated, so a show is attempted again whenever the view is recreated,
        // such as on return from the picker.
        AdsManager.interBack.show(App.instance)
    }

    private fun onBackClicked() {
        AnalyticsLogger.logEvent("tasbih_scr_back_click")
        // Navigation happens inside the callback whether or not the ad appeared.
        // onScreenTransition runs only when isShown is true.
        AdsManager.showInterBack(requireActivity()) { isShown ->
            if (isShown) {
                AdsManager.onScreenTransition()
            }
            NavigationHelper.navigateBack(this)
        }
    }
}
