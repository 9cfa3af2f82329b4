@file:JvmName("BaseBannerAdContentKt")

package app.ads4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ads.AdLoadGroup
import androidx.compose.ui.graphics.Color
import monetization.ui.ads.BannerAdContent

@Composable
internal fun showBannerAd(bannerAdGroup: AdLoadGroup) {
    // The slot stays at least 60dp tall; a 0.dp border draws as a one-pixel hairline in Compose.
    BannerAdContent(
        bannerAdGroup = bannerAdGroup,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .heightIn(min = 60.dp)
            .border(0.dp, Color.Gray)
    )
}
