/*
 * Provides Compose content for the session-start flow as lambdas. One lambda is an empty slot
 * placed in a top bar. One draws a native ad whose layout ids depend on the current theme and the
 * remote ads layout config. Two build a session-start screen from the first verse of a sample
 * surah, and another wraps one of those screens in an azkar scaffold.
 */
package app.sessionstart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.action.ImmerseScreenKt
import app.ads4.AdsManager
import app.config.ConfigHolder
import app.theme.LocalAppTheme
import azkar.SurahSample
import com.prinovan.qibla.domain.model.theme.AppTheme
import monetization.ui.ads.renderAdContent
import premium.benefits.AzkarScaffold
import topbar.TopBar

object SessionStartComposables {
    val lambda1 = @Composable {
    }
    /**
     * The top bar gets lambda1 as its content, which draws nothing.
     */
    val lambda2 = @Composable {
        TopBar(content = lambda1)
    }
    val lambda3 = @Composable {
        // Light layouts for the default and world themes, dark ones otherwise
        val nativeLayout = when (LocalAppTheme.current) {
            AppTheme.DefaultTheme, AppTheme.WorldTheme -> ImmerseScreenKt.lightSetResId
            else -> ImmerseScreenKt.darkSetResId
        }
        val reverseNativeLayout = when (LocalAppTheme.current) {
            AppTheme.DefaultTheme, AppTheme.WorldTheme -> ImmerseScreenKt.lightSetResIdAlt
            else -> ImmerseScreenKt.darkSetResIdAlt
        }
        val sourceLayout = ConfigHolder.adsLayoutConfig
        // The "meta" value sends the alternate layout to both arguments. The "admob" value sends
        // the normal layout to both. Any other value sends the normal layout to layoutResId and
        // the alternate one to facebookLayoutResId.
        val finalLayout =
            if (sourceLayout.layout_native_start_return == "meta") reverseNativeLayout else nativeLayout
        val staticLayout =
            if (sourceLayout.layout_native_start_return == "admob") nativeLayout else reverseNativeLayout

        renderAdContent(
            adGroup = AdsManager.nativeStart,
            layoutResId = finalLayout,
            modifier = Modifier.fillMaxWidth(),
            facebookLayoutResId = staticLayout
        )
    }
    val lambda4 = @Composable {
        // Both fields get the same first verse, and both are null if the sample surah has no
        // verses.
        SessionStartScreen(
            uiState = SessionStartScreenUiState(
                ayah = SurahSample.surah.verses.firstOrNull(),
                translatedAyah = SurahSample.surah.verses.firstOrNull()
            )
        )
    }
    val lambda5 = @Composable {
        SessionStartScreen(
        uiState = SessionStartScreenUiState(
            ayah = SurahSample.surah.verses.firstOrNull(),
            translatedAyah = SurahSample.surah.verses.firstOrNull()
        )
    )
    }
    val lambda6 = @Composable {
        // This reuses lambda5, so the scaffold holds the same sample screen that lambda4 builds.
        AzkarScaffold(content = lambda5)
    }
}
