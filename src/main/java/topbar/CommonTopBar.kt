/*
 * Draws a top bar with a back icon, a title and optional trailing content over a tinted pattern
 * image. The outer Box fills the width and paints the theme's top bar background. Its first child
 * Box matches that size and holds the pattern. The content row comes later inside TopBarContainer,
 * so it is drawn above the pattern. Colors are read from LocalAppTheme.current during composition,
 * and a tap on the back icon calls the caller's onBackClick.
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.theme.LocalAppTheme
import app.ui.modifier.rippleClickable
import androidx.compose.ui.res.stringResource

import com.prinovan.qibla.R

/**
 * endContent defaults to an empty lambda, so when the caller gives none the row holds only the
 * back icon and the title.
 */
@Composable
fun CommonTopBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    endContent: @Composable () -> Unit = {}
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalAppTheme.current.topBarBackgroundColor)
    ) {
        // Pattern background
        Box(modifier = Modifier.matchParentSize()) {
            // The image is scaled to the bar's height, keeps its aspect ratio and is pinned to the
            // top end corner. The tint recolors the drawable with the theme's pattern color.
            Image(
                painter = painterResource(R.drawable.frame),
                contentDescription = stringResource(R.string.cd_top_bar_pattern),
                modifier = Modifier.align(Alignment.TopEnd),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(LocalAppTheme.current.topBarPatternColor)
            )
        }

        // Content
        TopBarContainer {
            // The 72dp minimum height lets the bar grow taller for a wrapped title or taller
            // endContent. Only start padding is set, so trailing content reaches the end edge.
            Row(
                modifier = Modifier
                    .heightIn(min = 72.dp)
                    .padding(start = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back button
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = stringResource(R.string.action_back),
                    modifier = Modifier
                        .rippleClickable { onBackClick() },
                    tint = LocalAppTheme.current.textColorTitle
                )

                // Title
                Text(
                    text = title,
                    style = TextStyles.textXLargeSemi,
                    color = LocalAppTheme.current.textColorTitle,
                    modifier = Modifier.weight(1f)
                )

                // End content (if any)
                endContent()
            }
        }
    }
}
