/*
 * Holds two shared composable lambdas for a permission onboarding step: one empty, and one that
 * fills a `Box` with a stretched full-width background image.
 */
package onboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.R

object OnboardPermissionSingletons {
    val permissionLambda1: @Composable () -> Unit = {}

    /**
     * This must run inside a `Box`, because it uses a `BoxScope` receiver.
     */
    val permissionLambda2: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.bg_onboard),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )
    }
}
