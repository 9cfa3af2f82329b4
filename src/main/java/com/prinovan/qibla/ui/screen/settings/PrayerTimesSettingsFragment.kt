/*
 * Shows prayer-time alert settings in Compose from the view model's settingsFlow and hands each
 * edit straight back to the view model to save. Creating the view sets the light status bar flag
 * and logs a screen event, and each resume loads the banner ad.
 */
package com.prinovan.qibla.ui.screen.settings

import app.ads4.AdsManager
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import com.prinovan.qibla.domain.model.PrayerTimeSettings
import app.prideno.ScreenHelper
import app.settings.PrayerTimesAlertSettings
import app.settings.PrayerTimesSettingsViewModel
import app.util.AnalyticsLogger

class PrayerTimesSettingsFragment : PrayerTimesSettingsFragmentBase() {

    @Composable
    override fun ComposeView() {
        // collectAsState redraws the screen on each settingsFlow emission.
        val prayerTimeSettings by viewModel.settingsFlow.collectAsState()
        PrayerTimesAlertSettings(settings = prayerTimeSettings, onSettingsChange = ::onSettingsChanged)
    }

    private val viewModel: PrayerTimesSettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        AnalyticsLogger.logEvent("settings_prayer_time_scr")
    }

    override fun onResume() {
        super.onResume()
        AdsManager.bannerInUse.load(requireActivity())
    }

    private fun onSettingsChanged(settings: PrayerTimeSettings) {
        // No local copy is kept, so the shown settings change only when settingsFlow emits.
        viewModel.saveSettings(settings)
    }
}
