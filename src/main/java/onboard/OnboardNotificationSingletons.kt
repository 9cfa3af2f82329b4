/*
 * Holds composable lambdas as single shared values for a notification onboarding step. One shows
 * the `bannerNoti` banner ad in a white strip at least 60dp tall. One is empty. The third draws a
 * full-width background image inside a `Box` and then places a `TopBar` over it, giving the bar
 * the empty lambda as its content.
 */
package onboard

import monetization.ui.ads.BannerAdContent
import app.ads4.AdsManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import topbar.TopBar

object OnboardNotificationSingletons {
    /**
     * The type is inferred as a no-argument composable. `heightIn(min = 60.dp)` keeps the strip at
     * least 60dp tall even when the banner is shorter.
     */
    val notificationLambda1 = @Composable {
        BannerAdContent(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .heightIn(min = 60.dp)
                    .border(0.dp, Color.Gray),
            bannerAdGroup = AdsManager.bannerNoti,
        )
    }

    /**
     * Empty content that `notificationLambda3` hands to `TopBar`, so this file adds nothing inside
     * the bar.
     */
    val notificationLambda2: @Composable () -> Unit = {}

    /**
     * It needs a `BoxScope` receiver, so it can only be called inside a `Box`. `FillBounds`
     * stretches the image across the full width. `TopBar` is emitted after the image, so it draws
     * on top.
     */
    val notificationLambda3: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.bg_onboard),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )
        TopBar(content = notificationLambda2)
    }
}
