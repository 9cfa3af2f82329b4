/*
 * Plays the Names of Allah audio screen and ties playback to the fragment lifecycle. onResume
 * loads the view model, and onStop releases it and pauses audio. While composed, the
 * keep-screen-on window flag follows the playing state, and it is cleared again on destroy. Back
 * presses go through the back interstitial step before navigating back.
 */
package com.prinovan.qibla.ui.screen.home.names

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import app.ads4.AdsManager
import app.util.logEvent
import navigation.NavigationHelper
import app.player.NamesOfAllahScreen
import app.player.NamesOfAllahViewModel
import app.prideno.ScreenHelper
import com.prinovan.qibla.platform.app.App

class NamesOfAllahFragment : HiltNamesOfAllahFragment() {

    /**
     * Owned by this fragment, so the player state lives only as long as this screen, not the
     * activity.
     */
    private val viewModel: NamesOfAllahViewModel by viewModels(
        ownerProducer = {
            this
        }
    )

    @Composable
    override fun ComposeView() {

        val isPlaying = viewModel.audioState.playing

        // Keep the screen on while audio is playing
        LaunchedEffect(isPlaying) {
            val window = activity?.window

            if (viewModel.audioState.playing) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        NamesOfAllahScreen(
            onPlayerClick = remember(this) {
                {
                    // Acts as a toggle: a playing state pauses, and any other state starts
                    // playback.
                    if (viewModel.audioState.playing) {
                        viewModel.audioState.pause2()
                    } else {
                        viewModel.audioState.play()
                    }
                }
            },
            audioState = viewModel.audioState,
            onBack = remember(this) {
                {
                    logEvent("names_scr_back_click")
                    AdsManager.showInterBack(
                        requireActivity(),
                        ::onExitConfirmed
                    )
                }
            },
        )

    }


    override fun onDestroy() {
        super.onDestroy()

        // fragment destroyed → allow screen sleep
        activity?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    // ---------------- Exit ----------------
    private fun onExitConfirmed(proceed: Boolean) {
        // The navigation call runs for both results; only true reports a screen transition first.
        if (proceed) AdsManager.onScreenTransition()
        NavigationHelper.navigateBack(this)
    }

    // ---------------- Lifecycle ----------------
    override fun onResume() {
        super.onResume()


        // Paired with release in onStop, so each return to the foreground reloads what the last
        // stop released.
        viewModel.load()

        // Passes the application instance rather than the activity as the context for the back
        // interstitial.
        AdsManager.interBack.show(App.instance)

        AdsManager.bannerInUse.loadSimultaneously(requireActivity())


    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including when the app goes to the background, not only when leaving
        // the screen.
        viewModel.release()
        viewModel.audioState.pause2() // ⬅️ STOP AUDIO HERE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        logEvent("names_scr")
    }
}
