/*
 * Sweeps a soft white highlight band across content with the shimmer library, using a theme built
 * here in place of the library default.
 */
package app.ui.modifier

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.ShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

// Built from the library's default theme with every value replaced
private val highlightShimmerTheme: ShimmerTheme = defaultShimmerTheme.copy(
    animationSpec = infiniteRepeatable(
        animation = tween(1_000, 1_500, LinearEasing),
        repeatMode = RepeatMode.Restart
    ),
    blendMode = BlendMode.SrcIn,
    rotation = 15f,
    shaderColors = listOf(
        Color.White.copy(alpha = 0.0f),
        Color.White.copy(alpha = 0.6f),
        Color.White.copy(alpha = 0.0f)
    ),
    shaderColorStops = null,
    shimmerWidth = 300.dp
)


/**
 * With the default theme each cycle lasts 2.5 s: a 1.5 s delay, then a linear 1 s sweep, after
 * which it restarts. The band fades from alpha 0 to 0.6 and back to 0 over 300 dp, tilted 15
 * degrees. SrcIn keeps it only over pixels the content draws.
 */
@Composable
fun Modifier.highlightShimmer(theme: ShimmerTheme = highlightShimmerTheme): Modifier {
    // ShimmerBounds.Window places the band against the whole window rather than this element's own
    // bounds.
    return this.shimmer(rememberShimmer(shimmerBounds = ShimmerBounds.Window, theme = theme))
}
