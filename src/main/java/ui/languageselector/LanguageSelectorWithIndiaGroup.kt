/*
 * Shows the same spaced, scrollable language list as the plain selector, except that the Hindi
 * entry is drawn as an India group row with a dedicated icon and label. Selecting that row still
 * reports Language.Hindi, so callers deal only in ordinary languages. The public composable
 * configures the LazyColumn and passes its scope to a private builder, which picks a row
 * composable for each language.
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
import app.action.Drawables
import app.action.ResourceIds
import com.prinovan.qibla.domain.model.Language

@Composable
fun LanguageSelectorWithIndiaGroup(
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
        buildIndiaGroupList(
            list = languages,
            selectedLanguage = selectedLanguage,
            onSelectLanguage = onSelectLanguage,
            lazyListScope = this,
        )
    }
}

private fun buildIndiaGroupList(
    list: List<Language>,
    selectedLanguage: Language?,
    onSelectLanguage: (Language) -> Unit,
    lazyListScope: LazyListScope
) {
    // Keys are language codes and must be unique; the India group row keeps Hindi's code as its
    // key, and a null content type makes it share one type with the plain rows.
    lazyListScope.items(
        count = list.size,
        key = { i -> list[i].code },
        contentType = { null }
    ) { i ->
        val language = list[i]
        // Only the entry equal to Language.Hindi changes appearance; its place in the order is
        // wherever Hindi sits in the list.
        when(language) {
            // Hindi is shown as the India group entry, with its own icon and label
            Language.Hindi -> {
                // Naming Language.Hindi directly is equivalent to using the loop variable, since
                // this branch runs only for Hindi.
                LanguageItemWithIcon(
                    icon = Drawables.indiaGroupIcon,
                    label = ResourceIds.indiaGroupLabel,
                    selected = selectedLanguage == Language.Hindi,
                    onClick = { onSelectLanguage.invoke(Language.Hindi) },
                )
            }

            else -> {
                // A null selectedLanguage leaves these rows unselected.
                LanguageItem(
                    language = language,
                    selected = language == selectedLanguage,
                    onClick = { onSelectLanguage.invoke(language) },
                )
            }
        }

    }
}
