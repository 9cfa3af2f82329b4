package premium.benefits

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.theme.AppColors
import app.theme.LocalAppTheme
import com.prinovan.qibla.domain.model.theme.ThemeBackground

/**
 * Draws a theme's background, over a plain color, with the content on top. The color shows
 * wherever the background leaves the area uncovered or transparent.
 */
@JvmName("AzkarScaffold")
@Composable
fun AzkarScaffold(
    modifier: Modifier = Modifier,
    background: ThemeBackground = LocalAppTheme.current.background,
    color: Color = AppColors.background,
    content: @Composable () -> Unit = {},
) {
    Box(modifier = modifier.background(color)) {
        when (background) {
            is ThemeBackground.SolidColor ->
                Box(Modifier.matchParentSize().background(background.color))

            is ThemeBackground.BrushColor ->
                Box(Modifier.matchParentSize().background(background.brush))

            is ThemeBackground.Image -> Image(
                painter = painterResource(background.drawableId),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )

            is ThemeBackground.DrawableBackground -> Image(
                // A drawable background may build a new painter on each read.
                painter = remember(background) { background.painter },
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
        }
        content()
    }
}
