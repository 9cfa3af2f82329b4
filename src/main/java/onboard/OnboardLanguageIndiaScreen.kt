/*
 * Shows an onboarding screen where the user picks a language from `Language.indiaLanguages`. It
 * has a top bar with back and skip actions, a native ad in the bottom bar and a `LanguageSelector`
 * as the body. The screen holds no selection state of its own. `language` is shown as the current
 * choice, and taps go out through `onLanguageChanged`, so the caller must feed the new value back
 * in for the highlight to move. `useAltAd` switches both the ad group and the config key that
 * choose the ad layouts.
 */
package onboard

import monetization.ui.ads.renderAdContent
import app.ads4.AdsManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.R
import ui.base.BaseScreen
import com.prinovan.qibla.domain.model.Language
import app.config.ConfigHolder
import ui.languageselector.LanguageSelector
import app.ui.modifier.rippleClickable
import app.ui.modifier.rounded
import app.theme.AppColors
import app.theme.TextStyles

/**
 * Public entry point that passes all five arguments to the private composable, so that function's
 * default values never apply to calls made through here.
 */
@Composable
fun showOnboardLanguageIndiaScreen(
    language: Language?,
    onLanguageChanged: (Language) -> Unit,
    onSkip: () -> Unit,
    onContinue: () -> Unit,
    useAltAd: Boolean,
) = OnboardLanguageIndiaScreen(
    language = language,
    onLanguageChanged = onLanguageChanged,
    onSkip = onSkip,
    onContinue = onContinue,
    useAltAd = useAltAd,
)

@Composable
private fun OnboardLanguageIndiaScreen(
    language: Language?,
    onLanguageChanged: (Language) -> Unit = {},
    onSkip: () -> Unit = {},
    onContinue: () -> Unit = {},
    useAltAd: Boolean = false,
) {
    // System back calls `onContinue`, the same as the back icon in the top bar, so neither path
    // calls `onSkip`.
    BackHandler {
        onContinue()
    }

    BaseScreen(
        topBar = {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .padding(start = 12.dp, end = 12.dp)
                        .padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back icon is a 24dp tap target whose click goes to `onContinue`, not to any
                // navigation pop.
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = stringResource(R.string.back),
                    modifier = Modifier.size(24.dp).rippleClickable { onContinue() },
                    tint = AppColors.primary,
                )
                // `weight(1f)` makes the title take all leftover width, which pushes the skip chip
                // to the end of the row.
                Text(
                    text = stringResource(R.string.language_title),
                    modifier = Modifier.weight(1f),
                    style = TextStyles.textBigSemi,
                )
                // The skip chip calls `onSkip`. Because `clickable` comes before `padding` in the
                // chain, the 12dp by 8dp padding is part of the tap area.
                Row(
                    modifier =
                        Modifier
                            .rounded(10.dp)
                            .background(AppColors.primary)
                            .clickable { onSkip() }
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.skip),
                        textDecoration = TextDecoration.Underline,
                        style = TextStyles.createTextStyle(16, 900, Color.White),
                    )
                    // This icon is decorative and has no content description, so accessibility
                    // services read only the Skip text.
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_next),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color.White,
                    )
                }
            }
        },
        bottomBar = {
            // Pick the native ad layouts that match the configured ad network
            val adsLayoutConfig = ConfigHolder.adsLayoutConfig
            val layoutRes =
                if (useAltAd) {
                    // The primary layout is `native_meta` only when the config value is exactly
                    // "meta", and `native_admob` for any other value. For example, "meta" gives
                    // `native_meta`, while "admob" or an unknown value gives `native_admob`.
                    if (adsLayoutConfig.layout_native_language_fo_dup == "meta") R.layout.native_meta else R.layout.native_admob
                } else {
                    // Same rule as the alternate branch, but it reads the
                    // `layout_native_language_fo` key.
                    if (adsLayoutConfig.layout_native_language_fo == "meta") R.layout.native_meta else R.layout.native_admob
                }
            val fallbackLayoutRes =
                if (useAltAd) {
                    // The fallback uses the reverse test: "admob" gives `native_admob` and every
                    // other value gives `native_meta`. So "meta" yields `native_meta` for both
                    // layouts, "admob" yields `native_admob` for both, and an unknown value such
                    // as "x" yields admob as primary with meta as fallback.
                    if (adsLayoutConfig.layout_native_language_fo_dup == "admob") R.layout.native_admob else R.layout.native_meta
                } else {
                    // Same fallback rule as above, applied to the `layout_native_language_fo` key.
                    if (adsLayoutConfig.layout_native_language_fo == "admob") R.layout.native_admob else R.layout.native_meta
                }
            renderAdContent(
                if (useAltAd) AdsManager.nativeLanguageIndiaAlt else AdsManager.nativeLanguageIndia,
                layoutRes,
                Modifier.fillMaxWidth().padding(8.dp),
                fallbackLayoutRes,
            )
        },
        backgroundColor = Color.White,
    ) {
        // `language` is passed through as is, so a null value reaches the selector as having no
        // selected language.
        LanguageSelector(
            modifier =
                Modifier
                    .fillMaxSize(),
            languages = Language.indiaLanguages,
            selectedLanguage = language,
            onSelectLanguage = onLanguageChanged,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        )
    }
}
