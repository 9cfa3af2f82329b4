/*
 * Draws a playback bar with three parts: a title line, a row of sound, rewind, play/pause, forward
 * and text-visibility buttons, and a seek row showing elapsed time, a slider and total duration.
 * Everything on screen is read from PlayerState. Each button logs an analytics event and then
 * calls the matching handler in ImmerseNowHandlers. The slider follows the playback position
 * unless its thumb is held, which the isDragging flag tracks. When a drag finishes, the slider's
 * 0..1 fraction is passed to callbacks.onSeek.
 */
package app.immerse2

import androidx.compose.foundation.Image
import app.theme.TextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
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
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.util.AnalyticsLogger
import app.util.stringIconDescResource
import app.immerse.ImmerseNowHandlers
import app.immerse.PlayerState
import app.theme.AppColors
import app.ui.modifier.clipToCircle
import res.R
import app.theme.LocalAppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImmersePlayerView(
    modifier: Modifier = Modifier,
    state: PlayerState = PlayerState(),
    callbacks: ImmerseNowHandlers = ImmerseNowHandlers()
) {
    // Replaced once the slider state exists, so the finish callback can read the slider value
    var onSeekFinished: () -> Unit = remember { {} }
    // The state is remembered once, so its finish lambda is fixed at first composition. It calls
    // through onSeekFinished because a lambda that reads sliderState.value can only be built after
    // the slider state exists.
    val sliderState = remember { SliderState(onValueChangeFinished = { onSeekFinished() }) }
    // This reports the slider value as a fraction of the default 0..1 range, not as milliseconds.
    // For example, releasing the thumb at a quarter of the track calls onSeek(0.25f).
    onSeekFinished = remember(callbacks, sliderState) { { callbacks.onSeek(sliderState.value) } }

    // Only the thumb's pointer handler sets this flag; the effect below reads it.
    var isDragging by remember { mutableStateOf(false) }

    // Follow the playback position unless the user is holding the thumb
    LaunchedEffect(state) {
        // The effect is keyed on state, so it runs only when a new PlayerState arrives. Releasing
        // the thumb does not move the slider by itself; the next state change brings it back to
        // the playback position.
        if (isDragging) return@LaunchedEffect
        // For example, position 30000 with duration 120000 gives 0.25. When duration is 0, it is
        // treated as 1 so the division cannot fail, and a position of 0 then gives 0.
        sliderState.value = state.position.toFloat() / state.duration.coerceAtLeast(1)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalAppTheme.current.tertiary)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title appears only when both surah and ayah are present; otherwise the line is blank
        // but still takes space. For example, surah index 2 with ayah index 255 shows titleEn
        // followed by "2-255".
        Text(
            text = if (state.surah != null && state.ayah != null) "${state.surah.titleEn} ${state.surah.index}-${state.ayah.index}" else "",
            style = TextStyles.createTextStyle(14, 500, LocalAppTheme.current.textColor2)
        )
        Row(
            modifier = Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon shows the sound's current state, not the action a tap will take.
            Icon(
                painter = painterResource(if (!state.isSoundOn) R.drawable.ic_volume_off else R.drawable.ic_volume_on),
                contentDescription = stringIconDescResource(R.string.mute),
                modifier = Modifier
                    .size(24.dp)
                    .clipToCircle()
                    .clickable {
                        // The event is chosen from the state before the toggle: a tap while sound
                        // is off logs the sound event, and a tap while sound is on logs the mute
                        // event.
                        if (!state.isSoundOn) {
                            AnalyticsLogger.logEvent("immerse_now_scr_sound_click")
                        } else {
                            AnalyticsLogger.logEvent("immerse_now_scr_mute_click")
                        }
                        callbacks.onToggleSound()
                    },
                tint = LocalAppTheme.current.textColorTitle
            )
            Icon(
                painter = painterResource(R.drawable.ic_rewind),
                contentDescription = stringIconDescResource(R.string.rewind),
                modifier = Modifier
                    .size(24.dp)
                    .clipToCircle()
                    .clickable {
                        // Every button logs its event before calling its handler.
                        AnalyticsLogger.logEvent("immerse_now_scr_rewind_click")
                        callbacks.onRewind()
                    },
                tint = LocalAppTheme.current.textColorTitle
            )
            // Unlike the other buttons, this one is an untinted Image at 32dp and has no content
            // description.
            Image(
                painter = painterResource(if (state.isPlaying) R.drawable.ic_pause else R.drawable.ic_play),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clipToCircle()
                    .clickable {
                        AnalyticsLogger.logEvent("immerse_now_scr_play_pause_click")
                        callbacks.onTogglePlayPause()
                    }
            )
            Icon(
                painter = painterResource(R.drawable.ic_fast_forward),
                contentDescription = stringIconDescResource(R.string.fast_forward),
                modifier = Modifier
                    .size(24.dp)
                    .clipToCircle()
                    .clickable {
                        AnalyticsLogger.logEvent("immerse_now_scr_fast_forward_click")
                        callbacks.onForward()
                    },
                tint = LocalAppTheme.current.textColorTitle
            )
            // The icon reflects whether the text is currently shown.
            Icon(
                painter = painterResource(if (state.showContent) R.drawable.ic_text_visible else R.drawable.ic_text_hidden),
                contentDescription = stringIconDescResource(R.string.text),
                modifier = Modifier
                    .size(24.dp)
                    .clipToCircle()
                    .clickable {
                        // As with sound, the event names the action being taken: while text is
                        // shown, a tap logs hide_text.
                        if (state.showContent) {
                            AnalyticsLogger.logEvent("immerse_now_scr_hide_text")
                        } else {
                            AnalyticsLogger.logEvent("immerse_now_scr_show_text")
                        }
                        callbacks.onToggleTextVisibility()
                    },
                tint = LocalAppTheme.current.textColorTitle
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The position in milliseconds is shown as minutes:seconds, and minutes do not roll
            // over into hours. For example, 125000 shows "2:05" and 3725000 shows "62:05".
            Text(
                text = "${state.position / 60000}:${"%02d".format(state.position / 1000 % 60)}",
                style = TextStyles.createTextStyle(12, 400, LocalAppTheme.current.textColorTitle)
            )
            // The slider uses the shared sliderState, so dragging changes the same value the
            // effect writes and onSeek reads.
            Slider(
                state = sliderState,
                modifier = Modifier
                    .weight(1f)
                    .height(20.dp),
                colors = SliderDefaults.colors(
                    activeTrackColor = AppColors.primary,
                    inactiveTrackColor = Color(0xFFD3D3D3)
                ),
                thumb = {
                    Box(
                        modifier = Modifier.size(24.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The drag handler is attached to the 8dp dot drawn inside a 24dp box, so
                        // only presses that land on the dot set isDragging.
                        Spacer(
                            modifier = Modifier
                                .size(8.dp)
                                .clipToCircle()
                                .background(AppColors.primary)
                                .pointerInput(Unit) {
                                    // Keeps the dragging flag set while any pointer of the gesture is pressed
                                    awaitEachGesture {
                                        // requireUnconsumed = false lets the press register even
                                        // if the slider has already consumed the down event for
                                        // its own drag.
                                        awaitFirstDown(requireUnconsumed = false)
                                        isDragging = true
                                        // The loop waits until no pointer in the gesture is still
                                        // pressed, so lifting one finger of a multi-finger press
                                        // does not clear the flag.
                                        do {
                                            val event = awaitPointerEvent()
                                        } while (event.changes.any { it.pressed })
                                        // Once cleared, the next PlayerState change moves the
                                        // slider back to follow playback.
                                        isDragging = false
                                    }
                                }
                        )
                    }
                },
                track = {
                    SliderDefaults.Track(
                        sliderState = sliderState,
                        modifier = Modifier.height(2.dp),
                        colors = SliderDefaults.colors(
                            activeTrackColor = AppColors.primary,
                            inactiveTrackColor = Color(0xFFD3D3D3)
                        ),
                        drawStopIndicator = null,
                        thumbTrackGapSize = 0.dp
                    )
                }
            )
            // The duration uses the same minutes:seconds format as the elapsed time, so 240000
            // shows "4:00".
            Text(
                text = "${state.duration / 60000}:${"%02d".format(state.duration / 1000 % 60)}",
                style = TextStyles.createTextStyle(12, 400, LocalAppTheme.current.textColorTitle)
            )
        }
    }
}
