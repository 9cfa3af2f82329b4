/*
 * Supplies composable lambdas for the immerse screen's slots: a banner ad as the icon, a pattern
 * image tinted with the theme's pattern color as the base layer, and ImmerseScreen shown either on
 * its own or wrapped in AzkarScaffold for previews. The properties hold no state and need no
 * particular call order.
 */
package app.immerse

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.ads4.AdsManager
import app.ads4.showBannerAd
import premium.benefits.AzkarScaffold
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppTheme
import com.prinovan.qibla.R
import com.prinovan.qibla.ui.screen.immerse.ImmerseScreen

internal object ImmerseFragmentComposables {
    /**
     * The icon slot shows a banner ad rather than an icon, and AdsManager.bannerInUse is read each
     * time this lambda composes.
     */
    val iconLambda: @Composable (() -> Unit) = {
        showBannerAd(AdsManager.bannerInUse)
    }

    // Pattern image drawn behind the screen content, tinted with the theme's pattern color.
    val baseScreenLambda: @Composable ((BoxScope) -> Unit) = {
        Image(
            painter = painterResource(R.drawable.pattern),
            contentDescription = stringResource(R.string.pattern_description),
            modifier = with(it) { Modifier.fillMaxWidth().align(Alignment.BottomCenter) },
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(LocalAppTheme.current.patternColor),
        )
    }

    val scaffoldLambda: @Composable (() -> Unit) = { ImmerseScreen() }

    val contentPreviewLambda: @Composable (() -> Unit) = { ImmerseScreen() }

    /**
     * Wraps contentPreviewLambda in AzkarScaffold so the preview shows the screen inside the
     * scaffold.
     */
    val scaffoldPreviewLambda: @Composable (() -> Unit) = {
        AzkarScaffold(content = contentPreviewLambda)
    }
}
