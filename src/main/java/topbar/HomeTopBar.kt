/*
 * Draws a top bar with a title and optional trailing content. The themed background and the tinted
 * pattern are drawn only when showPattern is true. The layout follows CommonTopBar, except that
 * there is no back icon, the start padding is 22dp instead of 12dp, and the caller can pass the
 * title color.
 */
package topbar

import androidx.compose.foundation.Image
import app.theme.TextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.theme.LocalAppTheme

import com.prinovan.qibla.R

/**
 * titleColor falls back to the theme's title color when the caller omits it. With showPattern
 * false the bar paints no background of its own, so whatever lies behind it shows through.
 */
@Composable
fun HomeTopBar(
    title: String,
    modifier: Modifier = Modifier,
    endContent: @Composable () -> Unit = {},
    showPattern: Boolean = true,
    titleColor: Color = LocalAppTheme.current.textColorTitle
) {
    // The background is chained through then(), so the same Box is used either way. The else
    // branch adds the empty Modifier, which changes nothing.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (showPattern) {
                    Modifier.background(LocalAppTheme.current.topBarBackgroundColor)
                } else {
                    Modifier
                }
            )
    ) {
        // Pattern background (optional)
        if (showPattern) {
            // The pattern and the background check the same flag, so the pattern is only drawn on
            // the themed background.
            Box(modifier = Modifier.matchParentSize()) {
                Image(
                    painter = painterResource(R.drawable.frame),
                    contentDescription = stringResource(R.string.cd_top_bar_pattern),
                    modifier = Modifier.align(Alignment.TopEnd),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(LocalAppTheme.current.topBarPatternColor)
                )
            }
        }

        // Content
        TopBarContainer {
            // Because the title has weight(1f), endContent is measured first and then placed at
            // the end of the row. The title takes whatever width is left.
            Row(
                modifier = Modifier
                    .heightIn(min = 72.dp)
                    .padding(start = 22.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Title
                Text(
                    text = title,
                    style = TextStyles.textXLargeSemi,
                    color = titleColor,
                    modifier = Modifier.weight(1f)
                )

                // End content (if any)
                endContent()
            }
        }
    }
}
