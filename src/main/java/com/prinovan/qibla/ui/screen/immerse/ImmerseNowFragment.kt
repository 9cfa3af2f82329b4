/*
 * Hosts an audio playback screen that keeps the display awake and starts playback once the view is
 * created. Every control on the Compose screen is passed to AudioPlayerViewModel. The lifecycle
 * callbacks frame the player's work: position updates start in onResume and stop in onStop. The
 * player is released in onDestroy unless the activity is only being recreated. Moving to the next
 * verse reopens this same screen with new surah and ayah indices.
 */
package com.prinovan.qibla.ui.screen.immerse

import app.ads4.AdsManager
import app.util.AnalyticsLogger
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.prinovan.qibla.platform.app.App
import app.immerse.AudioPlayerViewModel
import app.immerse.ImmerseNowHandlers
import app.immerse.ImmerseNowScreen
import navigation.NavigationHelper

class ImmerseNowFragment : BaseImmerseNowFragment() {

    private val viewModel: AudioPlayerViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logEvent("immerse_now_scr")

        // Keep the screen on
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        viewModel.togglePlayPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clear flag when leaving
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The view model is scoped to this fragment and survives a configuration change, so
        // releasing the player then would stop audio that the recreated fragment keeps using.
        if (activity?.isChangingConfigurations != true) viewModel.releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        AdsManager.bannerInUse.loadAlternative(requireActivity())

        viewModel.startPositionUpdates()

        AdsManager.interBack.show(App.instance)
    }

    override fun onStop() {
        super.onStop()
        // This pairs with startPositionUpdates in onResume, so updates stop once the screen is no
        // longer visible.
        viewModel.stopPositionUpdates()
    }

    @Composable
    override fun ComposeView() {
        // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED.
        val state by viewModel.state.collectAsStateWithLifecycle()

        ImmerseNowScreen(
            state = state,
            handlers = ImmerseNowHandlers(
                onToggleSound = { viewModel.toggleMute() },
                onRewind = { viewModel.skipBackward() },
                onForward = { viewModel.skipForward() },
                onTogglePlayPause = { viewModel.togglePlayPause() },
                onToggleTextVisibility = { viewModel.toggleTextVisibility() },
                onSeek = viewModel::seekToFraction,
                onNext = {
                    viewModel.getNextVerse()?.let { (surah, ayah) ->
                        NavigationHelper.navigate(
                            this, ImmerseSelfActions.createImmerseNowSelf(
                                surah = surah.index,
                                ayah = ayah.index,
                            )
                        )
                    }
                },
                onReplay = { viewModel.replay() },
            ),
            onBack = {
                AnalyticsLogger.logEvent("immerse_now_scr_back_click")
                AdsManager.showInterBack(requireActivity()) {
                    // A true result triggers the transition hook, but navigation back happens
                    // either way.
                    if (it) AdsManager.onScreenTransition()
                    NavigationHelper.navigateBack(this)
                }
            }
        )
    }
}
