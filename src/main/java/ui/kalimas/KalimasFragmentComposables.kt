/*
 * Holds the kalimas page's composable content as lambda fields of one object, so callers pass
 * ready-made slot content instead of calling functions. The list lambda renders each Kalimas entry
 * through drawKalimasItem. Both preview lambdas show KalimasScreen, and the page lambda passes one
 * of them to AzkarScaffold as its content.
 */
package ui.kalimas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prinovan.qibla.domain.model.Kalimas
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import icons.AppIcons
import kalimas.KalimasScreen
import premium.benefits.AzkarScaffold

internal object KalimasFragmentComposables {
    /**
     * The image has no content description, so accessibility services treat it as decorative.
     */
    val iconPreviewLambda: @Composable () -> Unit = {
        Image(painterResource(AppIcons.kalimasIcon), contentDescription = null)
    }

    /**
     * Its receiver is BoxScope, so it runs as content of a Box-style slot, and the list fills that
     * box with 18dp outer padding and 12dp between cards.
     */
    val listContent: @Composable BoxScope.() -> Unit = {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Rows follow the order of Kalimas.entries, and each one uses drawKalimasItem with its
            // default modifier.
            items(Kalimas.entries) { item ->
                drawKalimasItem(item)
            }
        }
    }

    val emptyPreviewLambda: @Composable () -> Unit = {
        KalimasScreen()
    }

    /**
     * Same body as emptyPreviewLambda; the page lambda below uses this one.
     */
    val emptyPreviewAltLambda: @Composable () -> Unit = {
        KalimasScreen()
    }

    /**
     * The page passes emptyPreviewAltLambda, so its content slot shows KalimasScreen.
     */
    val kalimasPageLambda: @Composable () -> Unit = {
        AzkarScaffold(
            content = emptyPreviewAltLambda,
        )
    }
}
