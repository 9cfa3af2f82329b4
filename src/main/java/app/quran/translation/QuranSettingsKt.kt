/*
 * Draws the Quran settings screen only from the TranslationSettingsUiState passed in, so the
 * switches move only when the caller sends back a new state after a callback. The
 * translation-language row navigates through the NavController taken from LocalNavigator, so the
 * screen must be composed under a provider of that local. JvmName makes Java callers see these
 * functions on the class QuranSettingsKt.
 */
@file:JvmName("QuranSettingsKt")

package app.quran.translation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.ActionIds
import app.ads4.AdsManager
import app.ads4.showBannerAd
import app.settings.component.SettingsToggleItem
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import app.theme.TextStyles
import app.ui.modifier.rounded
import app.util.logEvent
import com.prinovan.qibla.R
import java.util.Locale
import topbar.CommonTopBar
import ui.base.BaseScreen

/**
 * Quran settings: dark mode and translation switches, and the row that opens the translation
 * languages with the selected one shown.
 */
@Composable
fun showSettingsScreen(
    state: TranslationSettingsUiState = TranslationSettingsUiState(),
    onDarkModeChange: (Boolean) -> Unit = {},
    onQuranTranslationChange: (Boolean) -> Unit = {},
    onBackClicked: () -> Unit = {},
) {
    // Read here during composition, because the click lambda below is not composable and cannot
    // read a composition local itself.
    val navController = LocalNavigator.current
    BaseScreen(
        topBar = { CommonTopBar(stringResource(R.string.quran_settings), onBackClick = onBackClicked) },
        bottomBar = { showBannerAd(AdsManager.bannerInUse) },
    ) {
        // The 16dp padding sits inside the BaseScreen content; spacedBy puts 12dp between the
        // toggle card and the language row.
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Both switches share one card with a single background.
            Column(
                modifier = Modifier.fillMaxWidth().rounded(10.dp).background(LocalAppTheme.current.surfaceVariant)
            ) {
                // The switch shows state.isDarkMode. A tap sends the opposite value, and the
                // switch stays put until the caller passes in an updated state.
                SettingsToggleItem(R.drawable.ic_dark_mode, R.string.dark_mode, state.isDarkMode, onDarkModeChange)
                SettingsToggleItem(R.drawable.language, R.string.translation, state.isTranslationEnabled, onQuranTranslationChange)
            }
            // Clickable comes before padding, so the padded edges of the row react to taps as
            // well.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .rounded(10.dp)
                    .background(LocalAppTheme.current.surfaceVariant)
                    .clickable {
                        // Logged before navigating, so the event is recorded even if navigation
                        // throws.
                        logEvent("quran_settings_scr_translation_click")
                        navController.navigate(ActionIds.quranSettingsToTranslation)
                    }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f gives the title all the width the language name leaves, which pushes
                // that name to the right edge.
                Text(
                    text = stringResource(R.string.quran_translations),
                    color = LocalAppTheme.current.textColor2,
                    style = TextStyles.textMedium,
                    modifier = Modifier.weight(1f),
                )
                // With nothing selected, the row shows only its title.
                state.selected?.let {
                    // The name comes from the device's default locale, so the tag "de" reads
                    // "German" on an English device.
                    Text(
                        text = Locale.forLanguageTag(it.languageCode).displayLanguage,
                        color = LocalAppTheme.current.textColor2,
                        style = TextStyles.textSmall,
                    )
                }
            }
        }
    }
}
