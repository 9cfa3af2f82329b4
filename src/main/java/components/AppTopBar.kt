package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme
import app.theme.TextStyles

/**
 * The top bar of a tab screen: a title at the start and the actions at the end, with no back icon.
 * The bar's colour is drawn only when drawBackground is true; otherwise the screen shows through.
 */
@Composable
fun AppTopBar(
    title: String,
    modifier: Modifier = Modifier,
    actions: @Composable () -> Unit = {},
    drawBackground: Boolean = true,
    contentColor: Color = LocalAppTheme.current.textColorTitle,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(if (drawBackground) Modifier.background(LocalAppTheme.current.topBarBackgroundColor) else Modifier)
            .statusBarsPadding()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f).padding(start = 24.dp),
                color = contentColor,
                style = TextStyles.textBigSemi,
            )
            actions()
        }
    }
}
