/*
 * Shows a full-screen YouTube player for the given video id, with a back button in the top bar and
 * a spinner until the player is ready. AndroidView creates the player view once and binds it to
 * the screen's lifecycle. The player's ready callback then clears the loading state and starts the
 * video. System back and the top-bar button log the same event and both call
 * NavigationHelper.navigateBack.
 */
package app.broadcast

import androidx.activity.compose.BackHandler
import navigation.NavigationHelper
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.theme.LocalNavigator
import app.theme.AppColors
import app.util.logEvent
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import ui.base.BaseScreen

@Composable
fun BroadcastPlayerScreen(videoId: String) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Compose state that the player's onReady callback flips to false; that change recomposes the
    // content and removes the spinner.
    var loading by remember { mutableStateOf(true) }
    val context = LocalNavigator.current

    // Intercepts the system back gesture so it is logged under the same event name as the top-bar
    // button before navigating.
    BackHandler(onBack = {
        logEvent("broadcast_scr_back_click")
        NavigationHelper.navigateBack(context)
    })

    BaseScreen(
        backgroundColor = Color.Black,
        topBar = {
            IconButton(
                onClick = {
                    logEvent("broadcast_scr_back_click")
                    NavigationHelper.navigateBack(context)
                },
                modifier = Modifier.padding(12.dp),
            ) {
                // contentDescription is null, so accessibility services announce no label for this
                // button.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                )
            }
        },
        content = {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    YouTubePlayerView(context).apply {
                        // The factory runs only when the view is first created, so the observer is
                        // added once. Inside this lambda `context` is the factory's Android
                        // Context, which shadows the outer value of the same name.
                        lifecycle.addObserver(this)
                        addYouTubePlayerListener(
                            object : AbstractYouTubePlayerListener() {
                                override fun onReady(youTubePlayer: YouTubePlayer) {
                                    loading = false
                                    // Starts playback at 0 seconds, using the videoId captured
                                    // when the factory ran.
                                    youTubePlayer.loadVideo(videoId, 0f)
                                }
                            },
                        )
                    }
                },
            )

            if (loading) {
                CircularProgressIndicator(
                    color = AppColors.primary,
                )
            }
        },
    )
}
