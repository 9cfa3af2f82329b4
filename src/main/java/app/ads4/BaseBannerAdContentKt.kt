package app.ads4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.config.ConfigHolder
import ads.AdLoadGroup
import monetization.ui.ads.composeBannerAd
import t0.v0_2

@Composable
internal fun showBannerAd(bannerAdGroup: AdLoadGroup) {
    val minWidth = ConfigHolder.getCommonConfig().getBannerMinWidth()
    val minHeight = ConfigHolder.getCommonConfig().getBannerMinHeight()
    // The slot stays at least 60dp tall whatever minimums the config supplies; a 0.dp border draws
    // as a one-pixel hairline in Compose.
    composeBannerAd(
        adGroup = bannerAdGroup,
        modifier = Modifier
            .fillMaxWidth()
            .background(v0_2.b.g())
            .heightIn(min = 60.dp)
            .border(0.dp, v0_2.b.c()),
        minWidth = minWidth,
        minHeight = minHeight
    )
}
