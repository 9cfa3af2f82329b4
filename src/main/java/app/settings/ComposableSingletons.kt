/*
 * Keeps composable lambdas in object fields so each one is created once and reused. Two preview
 * language screens use English, and lambda4 passes lambda3 into AzkarScaffold as its content.
 */
package app.settings

import androidx.compose.runtime.Composable
import app.ads4.AdsManager
import app.ads4.showBannerAd
import com.prinovan.qibla.domain.model.Language
import premium.benefits.AzkarScaffold

object ComposableSingletons {
    /**
     * Shows the same banner as the compass screen's bottom bar.
     */
    val lambda1: @Composable () -> Unit = {
        showBannerAd(AdsManager.bannerInUse)
    }
    val lambda2: @Composable (() -> Unit) = {
        LanguageSettingsScreen(
            language = Language.English,
            onLanguageSelected = {}
        )
    }
    val lambda3: @Composable (() -> Unit) = {
        LanguageSettingsScreen(
            language = Language.English,
            onLanguageSelected = {}
        )
    }
    val lambda4: @Composable (() -> Unit) = {
        AzkarScaffold(content = lambda3)
    }
}
