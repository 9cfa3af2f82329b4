/*
 * Lays out a full-width, padded bar with the logo at the start and the caller's content after it.
 * The file compiles to a JVM class named TopBar, so Java callers reach the function as
 * TopBar.TopBar.
 */
@file:JvmName("TopBar")

package topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prinovan.qibla.R

/**
 * The app's logo bar, with content at the end edge.
 */
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // SpaceBetween spreads every child of the Row across the width. Content that emits several
    // items is spread along with the logo, not grouped at the end.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.img_top_bar_logo),
            contentDescription = stringResource(R.string.app_name),
            modifier = Modifier.height(32.dp),
        )
        content()
    }
}
