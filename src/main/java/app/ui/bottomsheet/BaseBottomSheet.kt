/*
 * Shows a Material 3 modal bottom sheet only while a flag is set, with rounded top corners, no
 * library drag handle and no content insets. A full-width column paints the container color, pads
 * for the navigation bar, optionally draws its own centered handle bar, then places the caller's
 * content.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.modifier.background
import app.ui.modifier.rounded
import app.theme.LocalAppTheme

/**
 * The sheet state defaults to a remembered one, so callers that drive or read the sheet must pass
 * their own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseBottomSheet(
    isVisible: Boolean,
    onDismissRequest: () -> Unit,
    showDragHandle: Boolean = true,
    sheetState: SheetState = rememberModalBottomSheetState(),
    // set default color here, must be able to override
    containerColor: Color = LocalAppTheme.current.surfaceVariant,
    content: @Composable () -> Unit
) {
    // When isVisible turns false the sheet leaves composition at once, so no hide animation plays
    // here.
    if (isVisible) {
        // The library handle is switched off so the column below can draw its own.
        ModalBottomSheet(
            modifier = Modifier.statusBarsPadding(),
            onDismissRequest = onDismissRequest,
            dragHandle = null,
            sheetState = sheetState,
            // rounded corners
            shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),

            contentWindowInsets = { WindowInsets(0.dp) }, // no content insets
        ) {
            // the drag handle and the container color are drawn by the content column
            Column(
                modifier = Modifier.fillMaxWidth().background(containerColor).navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (showDragHandle == true) {
                    // The bar is 4 dp tall with 12 dp above and 16 dp below, adding 32 dp over the
                    // content.
                    Box(
                        modifier = Modifier
                            .padding(top = 12.dp, bottom = 16.dp)
                            .width(24.dp)
                            .height(4.dp)
                            .rounded(10.dp)
                            .background(0xFF9DB8B9)
                            .align(Alignment.CenterHorizontally) // Center the drag handle horizontally
                    )
                }
                // Caller content sits under the handle and inherits the column's background and
                // navigation bar padding.
                content()
            }
        }
    }
}
