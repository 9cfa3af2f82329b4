/*
 * Renders a placeholder shaped like an ad while one loads: a padded box holding a square icon
 * block beside two text lines, then four wider bars, all in one flat colour. A shimmer modifier on
 * the outer box sweeps a translucent white band across this content using the file's theme: a
 * linear one-second sweep followed by a one-second pause, repeated, tilted 15 degrees and 300dp
 * wide. Because the shimmer bounds are the window, the sweep position is computed relative to the
 * whole window, so several placeholders on screen move in step.
 */
package monetization.ui.ads

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import androidx.compose.animation.core.LinearEasing
import androidx.compose.ui.graphics.BlendMode

// Theme for the placeholder's repeating shimmer sweep.
private val shimmerEffect = defaultShimmerTheme.copy(
    animationSpec = infiniteRepeatable(
        animation = tween(
            durationMillis = 1000,
            delayMillis = 1000,
            easing = LinearEasing
        ),
        repeatMode = RepeatMode.Restart
    ),
    blendMode = BlendMode.SrcIn,
    rotation = 15f,
    shaderColors = listOf(
        Color.White.copy(alpha = 0f),
        Color.White.copy(alpha = 0.6f),
        Color.White.copy(alpha = 0f)
    ),
    shaderColorStops = null,
    shimmerWidth = 300.dp
)

/**
 * The box's only child uses matchParentSize, which adds nothing to the box's size, so the height
 * must come from the caller's modifier or constraints; with neither, the box shrinks to its 16dp
 * padding on each side.
 */
@Composable
internal fun LoadingAdsShimmer(
    modifier: Modifier = Modifier
) {
    // Shimmer comes first in the chain, so its SrcIn sweep covers the background and every bar
    // drawn inside the box.
    Box(
        modifier = modifier
            .shimmer(rememberShimmer(ShimmerBounds.Window, shimmerEffect))
            .background(Color(2297360110))
            .padding(16.dp)
    ) {
        Column(
            modifier = Modifier.matchParentSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Header row: the icon block keeps a fixed 40dp, and the text column takes all
            // remaining width through weight(1f).
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // RoundedCornerShape(20) is a percentage, which gives 8dp corners on this 40dp
                // square.
                Spacer(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(20))
                        .background(Color(4292730333))
                )
                Column (
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Two 16dp lines, 8dp apart, fill the width of the text column.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .background(Color(4292730333))
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .background(Color(4292730333))
                    )
                }
            }
            // Four equal 24dp bars sit below the header, separated by the outer column's 16dp
            // spacing.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .background(Color(4292730333))
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .background(Color(4292730333))
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .background(Color(4292730333))
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .background(Color(4292730333))
            )
        }
    }
}
