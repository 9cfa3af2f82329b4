/*
 * Shows the theme picker in Compose, starting from the theme stored in settingsRepository. On
 * confirm, it either saves the choice or, for a premium theme when the user has no premium status,
 * shows a locked message and opens the store. Every exit back goes through
 * AdsManager.showInterBack, whose callback receives a flag; when that flag is true,
 * onScreenTransition is called before navigating back. Each confirm is logged to Firebase
 * Analytics with the chosen theme's name.
 */
package com.prinovan.qibla.ui.screen.settings

import android.content.Context
import app.di.AppComponent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import app.action.Actions
import app.action.ResourceIds
import app.ads4.AdsManager
import app.ads4.OfferingPackages
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import navigation.NavigationHelper
import app.settings.ThemeSettingsScreen
import app.util.AnalyticsLogger
import ui.base.BaseComposeFragment

class ThemeSettingsFragment : BaseComposeFragment() {

    /** No generated base: the fragment hands itself to the app's component when it attaches. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (generatedComponent() as AppComponent).inject(this)
    }

    @Composable
    override fun ComposeView() {
        // This is read on each composition and passed only as the starting selection; the stored
        // theme changes only on a confirm that saves it.
        val selectedTheme = settingsRepository.getAppTheme()
        ThemeSettingsScreen(
            initialTheme = selectedTheme,
            onBack = {
                AnalyticsLogger.logEvent("theme_settings_scr_back_click")
                AdsManager.showInterBack(requireActivity()) {
                    if (it) AdsManager.onScreenTransition()
                    NavigationHelper.navigateBack(this)
                }
            },
            onThemeChanged = { theme ->
                val params = ParametersBuilder()
                params.param("theme_name", theme.name)
                Firebase.analytics.logEvent("theme_settings_scr_confirm_click", params.bundle)
                // Premium themes are only applied for premium users; others are sent to the store
                if (theme.isPremium && !OfferingPackages.getIsPremium()) {
                    showToastResId(ResourceIds.premiumThemeLocked)
                    // The theme is not saved on this path, so the stored theme stays unchanged
                    // while the user is sent to the store.
                    NavigationHelper.navigate(this, Actions.createDirectStore())
                } else {
                    // The theme is saved before the ad and navigation start, so the choice is
                    // stored whatever the ad callback reports.
                    settingsRepository.setAppTheme(theme)
                    AdsManager.showInterBack(requireActivity()) {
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
        AdsManager.bannerInUse.load(requireContext())
    }
}
