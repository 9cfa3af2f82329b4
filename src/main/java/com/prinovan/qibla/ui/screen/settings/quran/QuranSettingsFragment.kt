/*
 * Shows the Quran settings screen in Compose by rendering the state of a view model scoped to
 * quran_settings_graph, and passes the dark mode and translation toggles back to that view model.
 * Back clicks are logged first and then navigate back. Each resume requests a banner load, and
 * view creation logs the screen and sets a light status bar.
 */
package com.prinovan.qibla.ui.screen.settings.quran

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.ads4.AdsManager
import com.prinovan.qibla.R
import navigation.NavigationHelper
import quransettings.QuranSettingsViewModel
import app.quran.translation.showSettingsScreen
import app.prideno.ScreenHelper
import app.util.AnalyticsLogger

class QuranSettingsFragment : QuranSettingsFragmentBase() {

    // Shared with QuranTranslationSettingsFragment through the nav graph's back stack entry
    private val viewModel: QuranSettingsViewModel by hiltNavGraphViewModels(R.id.quran_settings_graph)

    @Composable
    override fun ComposeView() {
        // collectAsState makes this composable recompose on each state emission; .value reads the
        // current snapshot.
        val state = viewModel.state.collectAsState().value

        showSettingsScreen(
            state = state,
            onDarkModeChange = viewModel::updateQuranDarkMode,
            onQuranTranslationChange = viewModel::updateQuranTranslationEnabled,
            onBackClicked = ::onBackClicked
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from another screen in the graph also requests a
        // banner load.
        AdsManager.bannerInUse
            .loadSimultaneously(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("quran_settings_scr")
        ScreenHelper.setLightStatusBar(this, true)
    }

    /**
     * The click is logged before navigation, while the fragment is still attached.
     */
    private fun onBackClicked() {
        AnalyticsLogger.logEvent("quran_settings_scr_back_click")
        NavigationHelper.navigateBack(this)
    }
}
