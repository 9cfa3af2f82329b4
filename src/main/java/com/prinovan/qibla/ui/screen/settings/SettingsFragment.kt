/*
 * Shows the settings screen in Compose, wiring one toggle to SettingsViewModel and sending the
 * back action through an interstitial ad before leaving. While the fragment lives, the foreground
 * ad manager is disabled. When the fragment is destroyed, that manager is re-enabled and the
 * activity-scoped PrayerTimesViewModel is refreshed, so the shared prayer-times state is reloaded
 * after settings close.
 */
package com.prinovan.qibla.ui.screen.settings

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ads.ForegroundAdManager
import app.ads4.AdsManager
import navigation.NavigationHelper
import app.prideno.ScreenHelper
import app.settings.SettingsScreen
import app.settings.SettingsViewModel
import app.ui.viewmodel.PrayerTimesViewModel
import app.util.AnalyticsLogger

class SettingsFragment : SettingsFragmentBase() {

    private val settingsViewModel: SettingsViewModel by viewModels()
    /**
     * Scoped to the activity rather than to this fragment, so the refresh in onDestroy reaches the
     * instance shared with the other screens.
     */
    private val mainViewModel: PrayerTimesViewModel by activityViewModels()

    @Composable
    override fun ComposeView() {
        SettingsScreen(
            prayerTimeEnabled = settingsViewModel.isDarkModeEnabled,
            onPrayerTimeChange = settingsViewModel::setDarkModeEnabled,
            onBack = {
                AnalyticsLogger.logEvent("settings_scr_back_click")
                AdsManager.showInterBack(requireActivity()) {
                    // Navigation runs inside the ad callback, so leaving the screen waits until
                    // the ad flow finishes.
                    NavigationHelper.navigateBack(this)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)

        AnalyticsLogger.logEvent("settings_scr")
        ForegroundAdManager.disable()
    }

    override fun onResume() {
        super.onResume()
        AdsManager.bannerInUse.load(requireActivity())
        AdsManager.interBack.show(requireActivity())
    }

    override fun onDestroy() {
        super.onDestroy()
        mainViewModel.refresh()
        ForegroundAdManager.enable()
    }
}
