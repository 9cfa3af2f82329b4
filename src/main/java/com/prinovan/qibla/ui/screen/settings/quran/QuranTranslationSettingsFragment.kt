/*
 * Shows the Quran translation settings in Compose, passing language selection and download
 * requests to the view model it shares with the main Quran settings screen. Error events from the
 * injected translation repository are collected once the view exists and shown as short toasts.
 * The repository has to be injected before onViewCreated, because observeMessages reads it there.
 */
package com.prinovan.qibla.ui.screen.settings.quran

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.ads4.AdsManager
import com.prinovan.qibla.R
import com.prinovan.qibla.data.repository.QuranTranslationRepository
import javax.inject.Inject
import quransettings.QuranSettingsViewModel
import app.quran.translation.TranslationSettingsScreen
import app.prideno.ScreenHelper
import app.util.AnalyticsLogger
import util.collectFlow

class QuranTranslationSettingsFragment : QuranTranslationSettingsFragmentBase() {

    /**
     * This is a lateinit field, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var quranTranslationRepository: QuranTranslationRepository

    // Shared with QuranSettingsFragment through the nav graph's back stack entry
    private val viewModel: QuranSettingsViewModel by hiltNavGraphViewModels(R.id.quran_settings_graph)

    @Composable
    override fun ComposeView() {
        val state = viewModel.state.collectAsState().value

        // Unlike the main settings screen, no back callback is passed here.
        TranslationSettingsScreen(
            state = state,
            onTranslationSelected = viewModel::updateQuranTranslationLanguage,
            onDownloadClicked = viewModel::downloadQuranTranslation
        )
    }

    override fun onResume() {
        super.onResume()
        AdsManager.bannerInUse
            .loadSimultaneously(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("quran_trans_settings_scr")
        ScreenHelper.setLightStatusBar(this, true)
        // Starting collection in onViewCreated means each recreated view starts a fresh
        // collection.
        observeMessages()
    }

    private fun observeMessages() {
        // Passing viewLifecycleOwner rather than the fragment ties the collection to the view's
        // lifecycle, not the fragment's.
        viewLifecycleOwner.collectFlow(quranTranslationRepository.errorEventsFlow) {
            // Each emission is passed straight to makeText, so it must be text or a string
            // resource id.
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
    }
}
