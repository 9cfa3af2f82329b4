/*
 * Shows a vertically scrolling list of languages spaced 12dp apart, marks the entry equal to the
 * selected language as selected, and reports a tapped entry's language through the callback. The
 * public composable only sets up the LazyColumn with the caller's modifier, padding and scroll
 * state, then hands its scope to a private builder that emits one item per language.
 */
package ui.languageselector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prinovan.qibla.domain.model.Language

@Composable
fun LanguageSelector(
    languages: List<Language>,
    selectedLanguage: Language?,
    onSelectLanguage: (Language) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.0.dp),
    state: LazyListState = rememberLazyListState()
) {
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        buildLanguageList(
            list = languages,
            selectedLanguage = selectedLanguage,
            onSelectLanguage = onSelectLanguage,
            lazyListScope = this
        )
    }
}

private fun buildLanguageList(
    list: List<Language>,
    selectedLanguage: Language?,
    onSelectLanguage: (Language) -> Unit,
    lazyListScope: LazyListScope
) {
    // Each item is keyed by its language code, so codes must be unique within the list, because
    // LazyColumn rejects duplicate keys; a null content type puts every row in one type.
    lazyListScope.items(
        count = list.size,
        key = { i -> list[i].code },
        contentType = { null }
    ) { i ->
        val language = list[i]
        // Selection is an equality check, so a null selectedLanguage leaves every row unselected.
        LanguageItem(
            language = language,
            selected = language == selectedLanguage,
            onClick = { onSelectLanguage.invoke(language) }
        )
    }
}
