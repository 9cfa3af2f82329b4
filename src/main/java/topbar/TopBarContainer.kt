package topbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds a top bar's content row below the status bar, across the full width.
 */
@Composable
fun TopBarContainer(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().statusBarsPadding()) {
        content()
    }
}
