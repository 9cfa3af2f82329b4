package com.prinovan.qibla.ui.screen.settings

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import app.action.Actions
import app.action.ResourceIds
import app.ads4.AdsManager
import app.ads4.OfferingPackages
import analytics.EventParamsBuilder
import analytics.analytics
import context.AppContext
import navigation.NavigationHelper
import settings.ThemeSettingsScreen
import app.util.AnalyticsLogger
import ui.base.BaseComposeFragment

class ThemeSettingsFragment : BaseComposeFragment() {

    @Composable
    override fun ComposeView() {
        val selectedTheme = settingsRepository.getAppTheme()
        ThemeSettingsScreen(
            selectedTheme = selectedTheme,
            onBackClick = {
                AnalyticsLogger.logEvent("theme_settings_scr_back_click")
                AdsManager.showInterBack(requireActivity()) {
                    // This has the same rule as the confirm path: the transition hook runs only on
                    // true, and back navigation is unconditional.
                    if (it) AdsManager.onScreenTransition()
                    NavigationHelper.navigateBack(this)
                }
            },
            onThemeSelected = { theme ->
                val params = EventParamsBuilder()
                params.put("theme_name", theme.name)
                AppContext.analytics.logEvent("theme_settings_scr_confirm_click", params.bundle)
                // Premium themes are only applied for premium users; others are sent to the store
                if (theme.isPremium && !OfferingPackages.isPremium()) {
                    // A locked premium theme is never saved. The user gets a toast and goes to the
                    // store, and this screen stays on the back stack.
                    showToastResId(ResourceIds.premiumThemeLocked)
                    NavigationHelper.navigate(this, Actions.createDirectStore())
                } else {
                    // The theme is saved before the interstitial step, so the choice is stored
                    // however the ad callback turns out.
                    settingsRepository.setAppTheme(theme)
                    AdsManager.showInterBack(requireActivity()) {
                        // onScreenTransition runs only when the callback reports true. Back
                        // navigation happens either way.
                        if (it) AdsManager.onScreenTransition()
                        NavigationHelper.navigateBack(this)
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("theme_settings_scr")
    }

    override fun onResume() {
        super.onResume()
        AdsManager.interBack.show(requireActivity())
        AdsManager.bannerInUse.loadSimultaneously(requireContext())
    }
}
