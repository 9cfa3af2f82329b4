/*
 * Shows the Quran home screen and sends the user straight to the reader when the screen was opened
 * with a juz or surah argument. On each recomposition, ComposeView collects three view-model flows
 * and passes them, with view-model callbacks, to QuranScreen, then sets up the introduce and
 * completion dialogs from the same state. onAttach reads its navigation arguments once and clears
 * them. onViewCreated and onResume handle the status bar, analytics, audio state and banner
 * loading.
 */
package com.prinovan.qibla.ui.screen.quran.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.Actions
import app.ads4.AdsManager
import app.ads4.OfferingPackages
import app.audio.AudioAssetManager
import app.compass3.CompassStateHolder
import app.prideno.ScreenHelper
import app.quran.home.QuranViewModel
import app.ui.dialog.showCompletionDialog
import app.ui.dialog.showIntroduceDialog
import app.util.AnalyticsLogger
import navigation.NavigationHelper

class QuranFragment : QuranFragmentBase() {

    private val viewModel: QuranViewModel by viewModels()

    @Composable
    override fun ComposeView() {
        // The lifecycle-aware collectors pause while the fragment is below STARTED, and each new
        // value triggers a recomposition with fresh state.
        val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle().value
        val surahList = viewModel.surahListFlow.collectAsStateWithLifecycle().value
        val juzList = viewModel.juzListFlow.collectAsStateWithLifecycle().value

        QuranScreen(
            uiState = uiState,
            surahList = surahList,
            juzList = juzList,
            onSettingsClick = viewModel::setQuranSettingsOpened,
            onSurahMarkedAsRead = viewModel::markSurahRead,
            onJuzMarkedAsRead = viewModel::markJuzRead,
        )

        // Read again on every recomposition and passed as checkPremium.
        val disableCompass = CompassStateHolder.isBusy()
        showIntroduceDialog(
            checkPremium = disableCompass,
            onDismissRequest = { CompassStateHolder.disableCompass() },
            onCreateClick = {
                CompassStateHolder.disableCompass()
                NavigationHelper.navigate(this, Actions.createFifthAction())
            },
        )

        val fragment = this
        showCompletionDialog(
            show = uiState.isKhatamCompleted,
            onDismissRequest = {
                if (uiState.shouldPromptCompass) {
                    NavigationHelper.navigate(fragment, Actions.openCenterTab())
                    NavigationHelper.navigate(fragment, Actions.createSecondAction())
                }
                viewModel.resetUiState()
            },
            isCompact = uiState.shouldPromptCompass && !OfferingPackages.isPremium(),
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if the fragment has no arguments bundle.
        val args = QuranFragmentArgs.fromBundle(requireArguments())
        // Clearing the bundle consumes the arguments, so a later fromBundle on it sees no keys and
        // gets all zeros, which does not redirect again.
        arguments?.clear()

        // Juz wins over surah; for example juz=3, surah=2 opens juz 3 with its juzSurah and
        // juzAyah, and surah is ignored, while both zero means no navigation.
        if (args.juz != 0) {
            val action = ReadQuranActions.createAction(
                juz = args.juz,
                juzAyah = args.juzAyah,
                juzSurah = args.juzSurah,
            )

            NavigationHelper.navigate(this, action)
        } else if (args.surah != 0) {
            val action = ReadQuranActions.createAction(
                surah = args.surah,
                surahAyah = args.surahAyah,
            )

            NavigationHelper.navigate(this, action)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not just the first.
        AdsManager.bannerInUse.loadSimultaneously(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ScreenHelper.setLightStatusBar(this, true)

        AnalyticsLogger.logEvent("quran_scr")

        AudioAssetManager.refreshStates()
    }
}
