/*
 * Shows a searchable list of surahs and reports the one the user taps. The search text lives in a
 * remembered state, and a derived state filters the given list against it. The lazy list renders
 * that filtered list as rows. Tapping a row logs an analytics event and passes the surah to
 * onSurahSelect. Both the system back button and the top bar's back arrow log the same event and
 * navigate back through NavigationHelper.
 */
package app.immerse

import androidx.activity.compose.BackHandler
import navigation.NavigationHelper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.util.AnalyticsLogger
import ui.base.BaseScreen
import com.prinovan.qibla.domain.model.quran.Surah
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import app.ui.modifier.rounded
import app.action.ResourceIds
import app.ui.names.NamesSearchTextField
import app.theme.AppColors
import app.theme.TextStyles
import topbar.CommonTopBar

@Composable
fun ImmerseSelectSurahScreen(
    surahs: List<Surah> = emptyList(),
    onSurahSelect: (Surah) -> Unit = { },
) {
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    // The query has no remember key, so it survives a new surahs list and goes on filtering it.
    val textState = remember { mutableStateOf("") }
    // Keyed on surahs because derivedStateOf re-runs only when a state it reads changes, such as
    // textState. A plain list parameter is not a state, so without the key a new list would keep
    // showing the old results.
    val surahsState = remember(surahs) {
        derivedStateOf {
            // A blank query (empty or only spaces) shows the full list. Any other query is matched
            // exactly as typed, so leading spaces take part in the match.
            if (textState.value.isBlank()) {
                surahs
            } else {
                // A surah is kept if any of four fields contains the query, ignoring case. The
                // index is compared as text, so "11" matches an index of 11 or 110 but not 1. The
                // translated title is loaded from resources for every surah on each pass.
                surahs.filter {
                    it.titleAr.contains(textState.value, true) ||
                            it.titleEn.contains(textState.value, true) ||
                            it.index.toString().contains(textState.value, true) ||
                            context.getText(it.translationTitleId).contains(textState.value, true)
                }
            }
        }
    }
    
    // Handle Android back button
    BackHandler {
        AnalyticsLogger.logEvent("immerse_select_surah_scr_back_click")
        NavigationHelper.navigateBack(navigator)
    }
    
    // The bottom bar is passed as an empty slot, so the column fills the space below the top bar.
    BaseScreen(
        topBar = {
            CommonTopBar(
                title = stringResource(ResourceIds.SELECT_SURAH_TITLE),
                onBackClick = {
                    AnalyticsLogger.logEvent("immerse_select_surah_scr_back_click")
                    NavigationHelper.navigateBack(navigator)
                }
            )
        },
        bottomBar = { }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 18.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Search Field
            NamesSearchTextField(
                query = textState.value,
                onQueryChange = { textState.value = it },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp)
            )
            
            // Surahs List
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                contentPadding = PaddingValues(start = 18.dp, end = 18.dp, bottom = 18.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // No key is given, so rows are identified only by their position in the filtered
                // list, which shifts as the query changes.
                items(surahsState.value) { surah ->
                    SurahItemView(
                        surah = surah, onClick = {
                            AnalyticsLogger.logEvent("immerse_select_surah_scr_item_select")
                            onSurahSelect.invoke(surah)
                        })
                }
            }
        }
    }
}

@Composable
private fun SurahItemView(
    surah: Surah,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding comes after clickable, so the padded area is part of the tap target. The row's
    // background is drawn under that padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .rounded(10.dp)
            .background(LocalAppTheme.current.surfaceVariant)
            .clickable(onClick = onClick)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = surah.index.toString(),
            style = TextStyles.textXLargeSemi,
            color = AppColors.tertiary,
            modifier = Modifier.padding(start = 4.dp, end = 8.dp)
        )
        // weight(1f) gives this column all the width the number and Arabic title leave over, which
        // pushes the Arabic title to the row's end.
        Column(verticalArrangement = Arrangement.spacedBy(2.dp), modifier = Modifier.weight(1f)) {
            Text(
                text = surah.titleEn,
                style = TextStyles.createTextStyle(
                    fontSize = 14,
                    fontWeight = 500,
                    color = LocalAppTheme.current.textColor2
                )
            )
            // The same resource id is used for display here and for matching in the search filter,
            // so what the user sees is what they can search for.
            Text(
                text = stringResource(surah.translationTitleId),
                style = TextStyles.createTextStyle(
                    fontSize = 12,
                    fontWeight = 300,
                    color = LocalAppTheme.current.textColor2
                )
            )
        }
        Text(
            text = surah.titleAr,
            style = TextStyles.textHeaderSemi,
            textAlign = TextAlign.Center,
            color = LocalAppTheme.current.textColor2
        )
    }
}
