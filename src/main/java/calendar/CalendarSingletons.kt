/*
 * Keeps composable lambdas as single object fields for the calendar feature. lambda1 is the bottom
 * bar, with BottomBar stacked above the banner ad for AdsManager.bannerInUse; lambda2 and lambda3
 * each show CalendarScreen, and lambda4 wraps lambda3 in AzkarScaffold.
 */
package calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.ads4.AdsManager
import app.ads4.showBannerAd
import premium.benefits.BottomBar
import premium.benefits.AzkarScaffold

internal object CalendarSingletons {
    val lambda1: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BottomBar()
            showBannerAd(AdsManager.bannerInUse)
        }
    }
    val lambda2: @Composable () -> Unit = {
        CalendarScreen()
    }
    val lambda3: @Composable () -> Unit = {
        CalendarScreen()
    }
    val lambda4: @Composable () -> Unit = {
        AzkarScaffold(content = lambda3)
    }
}
