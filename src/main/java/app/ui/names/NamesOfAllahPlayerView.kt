/*
 * Renders a compact audio player panel with a title, a row of rewind, play/pause and fast-forward
 * controls, and a row showing elapsed time, a seek slider and total duration. Every value shown is
 * read from the AudioPlayerState passed in. Rewind, fast-forward and the slider act on that same
 * object directly, while play/pause is handed to the caller's callback. Each control click logs an
 * analytics event before it acts. Pressing the slider thumb sets the state's finished flag for the
 * length of the gesture and clears it once every pointer is lifted.
 */
package app.ui.names

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.player.AudioPlayerState
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.clipToCircle
import app.theme.LocalAppTheme
import app.util.AnalyticsLogger

/**
 * The opt-in covers the experimental Material3 slider APIs used below, namely the Slider overload
 * that takes a SliderState with a custom thumb and track, and SliderDefaults.Track.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NamesOfAllahPlayerView(
    audioPlayerState: AudioPlayerState,
    onPlayButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val theme = LocalAppTheme.current
    // The source is remembered so the same instance survives recomposition, which lets the Slider
    // keep tracking its press and drag interactions through one object.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier.fillMaxWidth()
            .background(theme.tertiary)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(ResourceIds.namesPlayerTitle),
            style = TextStyles.createTextStyle(14, 500, theme.textColor)
        )
        Row(
            modifier = Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Rewind and fast-forward call the player state directly, so how far each one seeks is
            // decided inside AudioPlayerState and not here.
            Icon(
                painter = painterResource(id = Drawables.rewind),
                contentDescription = null,
                tint = theme.textColorTitle,
                modifier = Modifier.size(24.dp).clipToCircle().clickable {
                    // The event is logged before the action runs, so a click is recorded even if
                    // the player call that follows fails.
                    AnalyticsLogger.logEvent("names_scr_rewind_click")
                    audioPlayerState.rewind()
                },
            )
            // The icon follows playing. The actual toggling is left to the caller through
            // onPlayButtonClick.
            Image(
                painterResource(
                    if (audioPlayerState.playing) Drawables.pause else Drawables.play
                ),
                contentDescription = null,
                modifier = Modifier.size(32.dp).clipToCircle().clickable {
                    // Unlike the side buttons, this one does not touch audioPlayerState. The
                    // caller's callback is expected to change playing, which then swaps the icon
                    // on recomposition.
                    AnalyticsLogger.logEvent("names_scr_play_pause_click")
                    onPlayButtonClick()
                },
            )
            Icon(
                painter = painterResource(id = Drawables.fastForward),
                contentDescription = null,
                tint = theme.textColorTitle,
                modifier = Modifier.size(24.dp).clipToCircle().clickable {
                    AnalyticsLogger.logEvent("names_scr_fast_forward_click")
                    audioPlayerState.fastForward()
                },
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Position is treated as whole seconds. Minutes come from integer division and seconds
            // are zero-padded, so 125 shows as "2:05". Minutes are neither padded nor rolled into
            // hours, so 3725 shows as "62:05".
            Text(
                text = "${audioPlayerState.position / 60}:${String.format("%02d", audioPlayerState.position % 60)}",
                style = TextStyles.createTextStyle(12, 400, theme.textColorTitle),
            )
            // The slider is driven by audioPlayerState.progress, a SliderState, so its value and
            // drag updates live in the player state rather than in local Compose state.
            Slider(
                state = audioPlayerState.progress,
                modifier = Modifier.weight(1f).height(20.dp),
                colors = SliderDefaults.colors(
                    activeTrackColor = AppColors.primary,
                    inactiveTrackColor = Color(0xFFD3D3D3)
                ),
                interactionSource = interactionSource,
                thumb = {
                    Box(
                        modifier = Modifier.size(24.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The thumb is an 8dp dot centred in a 24dp box. Keying pointerInput on
                        // Unit keeps the gesture coroutine running across recompositions instead
                        // of restarting it.
                        Spacer(
                            modifier = Modifier.size(8.dp)
                                .clipToCircle()
                                .background(AppColors.tertiary)
                                .pointerInput(Unit) {
                                    // Flags the thumb as held from the first touch until every pointer is lifted.
                                    awaitEachGesture {
                                        // Passing requireUnconsumed = false means the press is
                                        // still seen when the Slider's own drag handling has
                                        // already consumed it.
                                        awaitFirstDown(requireUnconsumed = false)
                                        // The flag stays true for the whole time the thumb is
                                        // held.
                                        audioPlayerState.finished = true
                                        // The loop keeps reading events until one arrives in which
                                        // no pointer is pressed, so with two fingers down the flag
                                        // is cleared only when the last finger lifts.
                                        do {
                                            val event = awaitPointerEvent()
                                        } while (event.changes.any { it.pressed })
                                        audioPlayerState.finished = false
                                    }
                                },
                        )
                    }
                },
                track = {
                    SliderDefaults.Track(
                        sliderState = audioPlayerState.progress,
                        modifier = Modifier.height(2.dp),
                        colors = SliderDefaults.colors(
                            activeTrackColor = AppColors.primary,
                            inactiveTrackColor = Color(0xFFD3D3D3)
                        ),
                        drawStopIndicator = null,
                        thumbTrackGapSize = 0.dp,
                    )
                }
            )
            // Duration uses the same minutes-and-padded-seconds format as the position text, so
            // both ends of the slider read alike.
            Text(
                text = "${audioPlayerState.duration / 60}:${String.format("%02d", audioPlayerState.duration % 60)}",
                style = TextStyles.createTextStyle(12, 400, theme.textColorTitle),
            )
        }
    }
}
