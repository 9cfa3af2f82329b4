/*
 * Holds fixed composable lambdas that a home screen list and its previews can plug in. They cover
 * a header column, two lazy-list item bodies, and three variants that call HomeScreen: bare,
 * inside AppMaterialTheme, or with sample prayer times.
 */
package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads4.AdsManager
import app.ads4.showBannerAd
import app.clock.TimeOfDay
import app.home.component.HomeMainButtons
import app.home.component.HomeLiveBroadcast
import com.prinovan.qibla.domain.model.PrayerTimesOfDay
import designsystem.AppMaterialTheme
import premium.benefits.BottomBar

object HomeFragmentComposables {

    /**
     * Stacks BottomBar above the banner that AdsManager.bannerInUse names, and that value is read
     * each time the lambda composes.
     */
    val headerRowContent: @Composable () -> Unit = {
        Column {
            BottomBar()
            showBannerAd(AdsManager.bannerInUse)
        }
    }

    val spacerItemContent: @Composable LazyItemScope.() -> Unit = {
        HomeMainButtons(modifier = Modifier.padding(top = 12.dp,))
    }

    val sectionHeaderContent: @Composable LazyItemScope.() -> Unit = {
        HomeLiveBroadcast(
            modifier = Modifier.padding(
                start = 18.dp,
                top = 16.dp,
                end = 18.dp,
            )
        )
    }

    val emptyStateContent: @Composable () -> Unit = {
        HomeScreen()
    }

    val scaffoldPreviewContent: @Composable () -> Unit = {
        AppMaterialTheme(content = emptyStateContent)
    }

    /**
     * Passes a day whose fajr is 6:00:00 and leaves every other HomeScreen argument at its
     * default; unlike scaffoldPreviewContent, it adds no theme.
     */
    val prayerTimesPreviewContent: @Composable () -> Unit = {
        HomeScreen(todayTimes = PrayerTimesOfDay(fajr = TimeOfDay(6, 0, 0)))
    }

}
