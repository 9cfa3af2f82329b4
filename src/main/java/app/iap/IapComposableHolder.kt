/*
 * Holds two fixed composable lambdas for the direct store entry: a gray icon for a title slot and
 * a full-width banner for a content slot. Neither takes parameters or reads state.
 */
package app.iap

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import app.util.stringIconDescResource

object IapComposableHolder {
    /**
     * The tint replaces the drawable's own colors.
     */
    val titleContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_direct_store),
            contentDescription = stringIconDescResource(id = R.string.direct_store_icon_description),
            modifier = Modifier.size(24.dp),
            tint = Color(0xFF7A7A7A)
        )
    }
    /**
     * The BoxScope receiver means callers must invoke this inside a Box content block, though the
     * body uses no scope members.
     */
    val contentBlock: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // FillWidth stretches the banner to the full width and lets its height follow the
            // image's aspect ratio.
            Image(
                painter = painterResource(R.drawable.direct_store_banner),
                contentDescription = stringResource(id = R.string.direct_store_banner_description),
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
