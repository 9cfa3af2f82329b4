package ui.base

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Empty default composables used by the base screen.
 *
 * Each one is kept as a single shared instance.
 */
object ComposableSingletons {
    /**
     * Emits no UI; holding it as an object val means every caller shares this one instance.
     */
    val lambda1: @Composable () -> Unit = {

    }
    val lambda2: @Composable () -> Unit = {

    }
    val lambda3: @Composable () -> Unit = {

    }
    val lambda4: @Composable () -> Unit = {

    }
    /**
     * Takes a BoxScope receiver, so it fits parameters typed as BoxScope content.
     */
    val lambda5: @Composable BoxScope.() -> Unit = {

    }
    val lambda6: @Composable () -> Unit = {

    }
    val lambda7: @Composable () -> Unit = {
    }
    val lambda8: @Composable () -> Unit = {

    }
    val lambda9: @Composable () -> Unit = {

    }
    val lambda10: @Composable BoxScope.() -> Unit = {

    }
}
