/*
 * Plays a broadcast stream full screen. onCreate forces landscape and hides the system bars,
 * onViewCreated keeps the screen on, and onDestroy undoes all three, returning to portrait. The
 * streamUrl from the navigation arguments is passed to BroadcastPlayerScreen as its video id.
 */
package com.prinovan.qibla.ui.screen.home.boardcast

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.navArgs
import app.util.logEvent
import app.broadcast.BroadcastPlayerScreen
import broadcast.BroadcastPlayerViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BroadcastPlayerFragment : BroadcastPlayerBaseFragment() {

    /**
     * Filled by the navArgs delegate, so the fragment must be opened with arguments; reading it
     * without them throws.
     */
    private val viewModel: BroadcastPlayerViewModel by navArgs()

    // Landscape full screen while the player is shown
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If no activity is attached, orientation and system bars are left unchanged.
        val activity = activity ?: return

        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .hide(WindowInsetsCompat.Type.systemBars())
    }

    override fun onDestroy() {
        super.onDestroy()
        // requireActivity throws when detached, while the lines below return quietly in that case.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val activity = activity ?: return
        // Portrait is set explicitly rather than restoring whatever orientation was in effect
        // before.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .show(WindowInsetsCompat.Type.systemBars())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logEvent("broadcast_scr")
        // Stays set until onDestroy clears it.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @Composable
    override fun ComposeView() {
        BroadcastPlayerScreen(videoId = viewModel.streamUrl)
    }

}
