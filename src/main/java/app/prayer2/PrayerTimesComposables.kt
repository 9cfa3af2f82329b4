/*
 * Supplies composable lambdas for the prayer times screen: one stacks the azkar list above a
 * banner ad, while the previews render PrayerTimesScreen with default-built prayer times, a config
 * keyed to today's epoch day, and yesterday selected; previewIcon wraps one preview in
 * AzkarScaffold.
 */
package app.prayer2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.ads4.AdsManager
import app.ads4.showBannerAd
import com.prinovan.qibla.domain.model.PrayerTimesConfig
import com.prinovan.qibla.domain.model.PrayerTimesOfDay
import java.time.LocalDate
import premium.benefits.AzkarListWidget
import premium.benefits.AzkarScaffold

object PrayerTimesComposables {

    val prayerTimesContent: @Composable () -> Unit = {
        Column {
            AzkarListWidget()
            showBannerAd(
                AdsManager.bannerPrayerTime
            )
        }
    }
    /**
     * Example: if today is epoch day 19000, config receives 19000 and selectedEpochDay is 18999,
     * so the selected day is always one behind the config day.
     */
    val previewPrayerTimes: @Composable () -> Unit = {
        PrayerTimesScreen(
            prayerTimesOfDay = PrayerTimesOfDay(),
            config = PrayerTimesConfig(LocalDate.now().toEpochDay()),
            selectedEpochDay = LocalDate.now().toEpochDay() - 1,
        )
    }
    val previewEmptyPrayerTimes: @Composable () -> Unit = {
        PrayerTimesScreen(
            prayerTimesOfDay = PrayerTimesOfDay(),
            config = PrayerTimesConfig(LocalDate.now().toEpochDay()),
            selectedEpochDay = LocalDate.now().toEpochDay() - 1,
        )
    }
    val previewIcon: @Composable () -> Unit = {
        AzkarScaffold(
            content = previewEmptyPrayerTimes
        )
    }
}
