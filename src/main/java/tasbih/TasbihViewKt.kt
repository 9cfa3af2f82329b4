/*
 * Draws a circular tasbih counter that shows "count/total" over a filled progress wedge, with
 * expanding radial pulses on each tap and whenever key changes. Each pulse is a float state that
 * animatePulse adds to a shared snapshot list. It animates that state from 0.2 to 1 over one
 * second in the composable's coroutine scope, then removes it. The draw lambda reads the list and
 * each state's value, so the ring redraws as pulses advance.
 */
package tasbih

import androidx.compose.animation.core.animate
import app.theme.TextStyles
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.modifier.clipToCircle
import app.ui.modifier.silentClickable
import app.theme.LocalAppTheme
import androidx.compose.animation.core.LinearEasing

@Composable
fun TasbihView(
    count: Int,
    total: Int,
    onTap: () -> Unit,
    modifier: Modifier = Modifier,
    key: Int = 0
) {
    val scope = rememberCoroutineScope()
    // Holds the live pulse progress values; several can overlap when taps come quickly.
    val pulses = remember { mutableStateListOf<State<Float>>() }

    // -- Pulse Animation Trigger --
    LaunchedEffect(key) {
        // Runs on first composition and again whenever key changes, so a caller can fire a pulse
        // without a tap.
        animatePulse(pulses, scope)
    }

    // -- Styling Constants --
    val textColor = LocalAppTheme.current.tashbihCounterContent
    val ringBorderWidth = 2.dp

    fun onTapPulse() {
        onTap()
        animatePulse(pulses, scope)
    }

    // --- Drawing Logic ---

    fun DrawScope.drawCounterRing() {
        // The wedge starts at twelve o'clock and sweeps clockwise in proportion to progress, e.g.
        // count 33 of total 99 gives 120 degrees.
        drawArc(
            color = Color(0x8071C86C),
            startAngle = -90f,
            sweepAngle = (count / total.toFloat()) * 360f,
            useCenter = true
        )

        pulses.forEach {
            val pulseValue = it.value
            // A value of 1 marks a finished pulse that is about to be removed, so it is not drawn.
            if (pulseValue == 1f) return@forEach

            val brush = Brush.radialGradient(
                0.0f to Color.White,
                1.0f to AppColors.tertiary
            )
            // The pulse grows to 1.2 times the half width, past the edge, and the circular clip
            // applied earlier in the modifier chain trims it.
            val radius = size.width / 2 * pulseValue * 1.2f
            // Fades out over the last part of the pulse, continuing from 0.7 at the switch point
            val alpha = if (pulseValue < 0.7f) pulseValue else 0.7f / 0.3f * (1 - pulseValue)

            drawCircle(
                brush = brush,
                radius = radius,
                alpha = (alpha) / 2
            )
        }
    }

    Row(
        modifier = modifier
            .aspectRatio(1f)
            .clipToCircle()
            .border(
                width = ringBorderWidth,
                color = textColor,
                shape = CircleShape
            )
            .silentClickable { onTapPulse() }
            .drawBehind { drawCounterRing() },
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "$count/$total",
            style = TextStyles.createTextStyle(42, 700, textColor)
        )
    }
}

// --- Animation Logic ---

private fun animatePulse(
    pulses: SnapshotStateList<State<Float>>,
    scope: CoroutineScope
) {
    // The state starts at 0, which draws a zero-radius circle, until the first animation frame
    // sets it to 0.2.
    val alphaState = mutableFloatStateOf(0f)
    pulses.add(alphaState)
    scope.launch {
        animate(
            initialValue = 0.2f,
            targetValue = 1.0f,
            animationSpec = tween(
                durationMillis = 1000,
                easing = LinearEasing
            )
        ) { currentAlpha, _ -> alphaState.floatValue = currentAlpha }
        // animate suspends until the tween finishes, so removal happens only after the pulse
        // reaches 1.
        pulses.remove(alphaState)
    }
}
