/*
 * Draws one row of the language list by index. It resolves the display name from the language tag,
 * checks the row against the selected language, and wraps the select and download callbacks with
 * that row's pair before calling QuranTranslationSettingsLanguageItem.
 */
package app.quran.translation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationLanguage
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationStatus
import java.util.Locale
import kotlin.Pair

internal class LanguageListItemContent(
    private val items: List<Pair<QuranTranslationLanguage, QuranTranslationStatus>>,
    private val state: TranslationSettingsUiState,
    private val onSelect: (QuranTranslationLanguage) -> Unit,
    private val onDownload: (QuranTranslationLanguage) -> Unit,
) {

    @Composable
    fun drawItem(
        scope: LazyItemScope,
        index: Int,
    ) {
        val language = items[index].first
        val languageStatus = items[index].second

        val languageName = Locale.forLanguageTag(language.languageCode).displayLanguage

        // Equality with the state's selection drives the radio mark on downloaded rows.
        val selected = state.selected == language

        QuranTranslationSettingsLanguageItem(
            languageName = languageName,
            languageStatus = languageStatus,
            selected = selected,
            onSelect = SelectLanguageAction(onSelect, items[index]),
            onDownload = DownloadLanguageAction(onDownload, items[index]),
            modifier = with(scope) { Modifier.animateItem() },
        )
    }
}
