/*
 * Hosts the Quran reading screen, feeding Compose content from the player view model's state flows
 * and sending every UI callback back to that view model. Navigation arguments choose the starting
 * surah and ayah. Analytics and ads wrap the back action and each resume. The screen is kept on
 * from view creation until destroy, when playback also stops, and the view model's progress ticker
 * is started in onResume and stopped in onStop.
 */
package com.prinovan.qibla.ui.screen.quran.read

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import app.ads4.AdsManager
import app.util.AnalyticsLogger
import app.prideno.ScreenHelper
import app.quran.player.PreferencesStore
import app.quran.player.QuranPlayerViewModel
import quran.read.QuranReadContent
import com.prinovan.qibla.domain.model.quran.Ayah
import com.prinovan.qibla.platform.app.App
import navigation.NavigationHelper

class QuranReadFragment : QuranReadFragmentBase() {

    private val viewModel: QuranPlayerViewModel by viewModels()
    /**
     * Read in ComposeView for the juz and surah start positions; a value of 0 in any of them
     * counts as not set.
     */
    private val navArgs: PreferencesStore by navArgs()


    @Composable
    override fun ComposeView() {
        // A juz surah of 0 means no juz start position was passed.
        val hasLastSurah = navArgs.juzSurah != 0
        val selectedSurah by viewModel.selectedSurah.collectAsStateWithLifecycle()
        val selectedSurahVerses by viewModel.surahWithAyah.collectAsStateWithLifecycle()
        val surahList by viewModel.surahList.collectAsStateWithLifecycle()
        val juzSurahVerses by viewModel.selectedJuz.collectAsStateWithLifecycle()
        val juzList by viewModel.juzWithAyah.collectAsStateWithLifecycle()
        val allJuzList by viewModel.juzList.collectAsStateWithLifecycle()
        val juzInfoData by viewModel.juzInfo.collectAsStateWithLifecycle()
        // The juz start position wins over the surah one; 0 means none
        val startSurahId =
            if (navArgs.juzSurah != 0) navArgs.juzSurah else if (navArgs.surah != 0) navArgs.surah else 0
        // Surah and ayah are picked independently, so they can come from different pairs: juzSurah
        // 2, juzAyah 0, surah 5, surahAyah 7 gives surah 2 and ayah 7.
        val startAyahId =
            if (navArgs.juzAyah != 0) navArgs.juzAyah else if (navArgs.surahAyah != 0) navArgs.surahAyah else 0
        val playerUiState by viewModel.playerStateFlow.collectAsStateWithLifecycle()
        QuranReadContent(
            hasLastSurah = hasLastSurah,
            selectedSurah = selectedSurah,
            selectedSurahVerses = selectedSurahVerses,
            surahList = surahList,
            onSelectSurah = viewModel::loadSurah,
            juzSurahVerses = juzSurahVerses,
            juzList = juzList,
            allJuzList = allJuzList,
            onSelectJuz = viewModel::loadJuz,
            onBackPressed = { onBackClick() },
            juzInfoData = juzInfoData,
            initialSurahId = startSurahId,
            initialAyahId = startAyahId,
            saveBookmark = viewModel::saveBookmark,
            playerUiState = playerUiState,
            onAyahClick = { ayah -> onAyahClick(ayah) },
            onPlayClick = { onPlayClick() },
            onPreviousClick = { onSkipPrevious() },
            onNextClick = { onSkipNext() },
            onStopPlayback = { onStopPlayback() },
            onVolumeChange = { onVolumeChanged(it) },
        )
    }

    private fun onSkipPrevious() {
        viewModel.playPrevious()
    }

    private fun onSkipNext() {
        viewModel.playNext()
    }

    private fun onStopPlayback() {
        viewModel.stopPlayback()
    }

    private fun onVolumeChanged(value: Float) {
        // The value goes to seekToFraction, so this callback moves the playback position by
        // fraction rather than changing the volume.
        viewModel.seekToFraction(value)
    }

    private fun onBackClick() {
        AnalyticsLogger.logEvent("quran_read_scr_back_click")
        // Navigation up happens only inside the callback given to showInterBack. A true isBanner
        // runs the screen transition first.
        AdsManager.showInterBack(requireActivity()) { isBanner ->
            if (isBanner == true) {
                AdsManager.onScreenTransition()
            }
            NavigationHelper.navigateUp(this)
        }
    }

    private fun onAyahClick(ayah: Ayah) {
        val current = viewModel.playerStateFlow.value
        // Tapping the ayah that is already playing pauses it. Any other tap, including one on the
        // current ayah while it is paused, calls playAyah for it. The match uses Ayah equality.
        if (current.currentPlayingAyah == ayah && current.isPlaying)
            viewModel.pause()
        else
            viewModel.playAyah(ayah)
    }

    private fun onPlayClick() {
        val state = viewModel.playerStateFlow.value
        // Checked in order: playing pauses, a paused current ayah is resumed through playAyah, and
        // otherwise the first verse of the selected surah starts. If there is no surah or it has
        // no verses, the method returns without doing anything.
        when {
            state.isPlaying -> viewModel.pause()
            state.currentPlayingAyah != null -> viewModel.playAyah(state.currentPlayingAyah)
            else -> {
                val surah = viewModel.selectedSurah.value ?: return
                val firstAyah = surah.verses.firstOrNull() ?: return
                viewModel.playAyah(firstAyah)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the keep-screen-on flag added in onViewCreated, then stops playback when the
        // fragment is destroyed.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        AdsManager.bannerInUse.load(requireActivity())
        // Restarted on every resume, paired with stopTicker in onStop.
        viewModel.startProgressTicker()
        AdsManager.interBack.show(App.instance)
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopTicker()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        AnalyticsLogger.logEvent("quran_read_scr")
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

}
