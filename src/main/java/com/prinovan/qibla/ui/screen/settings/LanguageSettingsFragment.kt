/*
 * Shows a Compose language picker whose pending choice lives in a LanguageSettingsViewModel.
 * Picking a language only logs an analytics event with its code and updates the view model.
 * Confirming logs again, saves, recreates the activity and navigates back. Creating the view logs
 * a screen event, and every resume loads the shared banner ad.
 */
package com.prinovan.qibla.ui.screen.settings

import app.ads4.AdsManager
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.prinovan.qibla.domain.model.Language
import navigation.NavigationHelper
import app.settings.LanguageSettingsScreen
import app.settings.LanguageSettingsViewModel
import app.util.AnalyticsLogger
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics

class LanguageSettingsFragment : LanguageSettingsFragmentBase() {

    @Composable
    override fun ComposeView() {
        val currentSelected = viewModel.selectedLanguage
        LanguageSettingsScreen(
            language = currentSelected,
            onLanguageSelected = ::onLanguageSelected,
            onConfirmClick = ::onConfirmClick
        )
    }

    private val viewModel: LanguageSettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("settings_language_scr")
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen loads the banner again.
        AdsManager.bannerInUse.load(requireActivity())
    }

    private fun onLanguageSelected(language: Language) {
        val params = ParametersBuilder()
        params.param("language_code", language.code)
        Firebase.analytics.logEvent("settings_language_scr_language_select", params.bundle)
        // Nothing is saved here; the choice stays in the view model until confirm.
        viewModel.selectedLanguage = language
    }

    private fun onConfirmClick() {
        val params = ParametersBuilder()
        params.param("language_code", viewModel.selectedLanguage.code)
        Firebase.analytics.logEvent("settings_language_scr_confirm_click", params.bundle)
        // Saving comes before recreate() so the stored language is in place when the activity is
        // rebuilt.
        viewModel.saveLanguage()
        // Recreate the activity to apply changes
        requireActivity().recreate()
        NavigationHelper.navigateBack(this)
    }
}
