/*
 * Shows the onboarding screen's native ad slot and its top illustration as reusable composable
 * lambdas. Each lambda is a val that delegates to the Content function of a nested object. The ad
 * lambda reads its layouts from ConfigHolder when it composes, and the icon lambda needs a
 * BoxScope from its caller so it can align itself.
 */
package onboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.ads4.AdsManager
import app.action.AdLayout
import app.action.Drawables
import app.config.ConfigHolder
import monetization.ui.ads.renderAdContent

// Composable lambdas of the session start screen, held as singletons
// Each lambda gets its own object with a stable static instance


object OnboardLambdas {

    object SessionStartLambda {
        @Composable
        fun Content() {
            val layoutConfig = ConfigHolder.adsLayoutConfig

            // The configured ad network decides which native ad layout is tried first
            val primaryLayout = if (layoutConfig.layout_native_start_fo == "meta") AdLayout.META else AdLayout.ADMOB
            // The layouts depend on layout_native_start_fo: "meta" gives META then META, "admob"
            // gives ADMOB then ADMOB, and any other value, including an empty one, gives ADMOB
            // then META.
            val secondaryLayout = if (layoutConfig.layout_native_start_fo == "admob") AdLayout.ADMOB else AdLayout.META
            renderAdContent(AdsManager.nativeStart, layoutResId = primaryLayout, facebookLayoutResId = secondaryLayout, modifier = Modifier.fillMaxWidth())
        }
    }

    /**
     * A val in an object is created once, so every caller gets the same lambda instance.
     */
    val sessionStartContent: @Composable () -> Unit = { SessionStartLambda.Content() }

    object BaseScreenLambda {
        @Composable
        fun Content(scope: BoxScope) {
            // The image is decorative, so contentDescription is null. FillWidth scales it to the
            // full width and keeps its aspect ratio.
            Image(painter = painterResource(Drawables.onboardIcon), contentDescription = null , modifier
            = scope.run {
                Modifier.fillMaxWidth().align(Alignment.TopCenter)
            }, contentScale = ContentScale.FillWidth)
        }
    }

    /**
     * Forwards the BoxScope that the host box passes in to Content.
     */
    val notificationContent: @Composable ((BoxScope) -> Unit) = { BaseScreenLambda.Content(it) }
}
