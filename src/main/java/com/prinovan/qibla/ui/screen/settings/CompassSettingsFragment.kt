/*
 * Shows the Compose compass settings screen, binding its auto-location, vibration and sound
 * toggles to the settings view model's values and setters. Back logs a click event and navigates
 * back. A banner ad loads on every resume, and a screen-view event is logged when the view is
 * created.
 */
package com.prinovan.qibla.ui.screen.settings

import app.ads4.AdsManager
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import navigation.NavigationHelper
import app.settings.CompassSettingsScreen
import app.settings.SettingsViewModel
import app.util.AnalyticsLogger

class CompassSettingsFragment : CompassSettingsFragmentBase() {
    private val viewModel by viewModels<SettingsViewModel>()

    private fun onBackClicked() {
        AnalyticsLogger.logEvent("compass_settings_scr_back_click")
        NavigationHelper.navigateBack(this)
    }

    @Composable
    override fun ComposeView() {
        // The arguments are positional value/setter pairs followed by the back callback, so their
        // order must match CompassSettingsScreen's parameters.
        CompassSettingsScreen(
            viewModel.isAutoLocationEnabled,
            viewModel::setAutoLocationEnabled,
            viewModel.isVibrationEnabled,
            viewModel::setVibrationEnabled,
            viewModel.isSoundEnabled,
            viewModel::setSoundEnabled,
            ::onBackClicked
        )
    }

    override fun onResume() {
        super.onResume()
        AdsManager.bannerInUse.load(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("compass_settings_scr")
    }
}
