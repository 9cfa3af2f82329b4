package prayer.method

import androidx.compose.runtime.Composable
import app.ads4.AdsManager
import app.ads4.showBannerAd

/**
 * The fixed slots of the calculation settings screen: its bottom bar is the settings banner, the
 * group the fragment loads on every resume.
 */
object PrayerMethodSettingsSlots {
    fun bottomBar(): @Composable () -> Unit = {
        showBannerAd(AdsManager.bannerInUse)
    }
}
