package ui.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The frame of a screen: top bar, bottom bar and snackbar host around the content, over
 * backgroundColor and a background layer, with an overlay drawn over all of them. The container is
 * transparent unless backgroundColor says otherwise, so the theme background that MainActivity
 * draws behind the screens shows through.
 */
@Composable
fun BaseScreen(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    topBar: @Composable () -> Unit = ComposableSingletons.lambda1,
    bottomBar: @Composable () -> Unit = ComposableSingletons.lambda2,
    snackbarHost: @Composable () -> Unit = ComposableSingletons.lambda3,
    backgroundContent: @Composable BoxScope.() -> Unit = ComposableSingletons.lambda10,
    overlayContent: @Composable BoxScope.() -> Unit = ComposableSingletons.lambda5,
    content: @Composable () -> Unit = ComposableSingletons.lambda4,
) {
    Box(modifier = modifier.fillMaxSize().background(backgroundColor)) {
        backgroundContent()
        Scaffold(
            topBar = topBar,
            bottomBar = bottomBar,
            snackbarHost = snackbarHost,
            containerColor = Color.Transparent,
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                content()
            }
        }
        overlayContent()
    }
}
