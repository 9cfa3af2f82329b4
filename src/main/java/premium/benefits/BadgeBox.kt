/*
 * Wraps any composable content in a Box. When visible is true, it overlays a small badge drawable
 * at the top-end corner, drawn after the content so it sits on top.
 */
package premium.benefits

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.action.R
import app.ui.modifier.clipToCircle

@Composable
fun BadgeBox(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    iconSize: Dp = 10.dp,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        content()

        if (visible) {
            // Color.Unspecified keeps the drawable's own colors. aspectRatio(1f) with clipToCircle
            // keeps the badge round at any iconSize.
            Icon(
                painter = painterResource(R.drawable.ic_badge),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(iconSize)
                    .aspectRatio(1f)
                    .clipToCircle(),
                tint = Color.Unspecified
            )
        }
    }
}
