/*
 * Shows a searchable list of ayahs and reports the chosen one to the caller. The search text lives
 * in a remembered MutableState. The filtered list is a derivedStateOf over that state and the
 * incoming list, and the LazyColumn reads it, so typing re-filters and refreshes the list. Tapping
 * an item logs an analytics event and then calls onSelectAyah. System back and the top bar's back
 * button both go through onBackClick, which logs an event and pops navigation. The small read and
 * write helpers only pass values into and out of the two states.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.action.ResourceIds
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.rounded
import app.util.AnalyticsLogger
import com.prinovan.qibla.domain.model.quran.Ayah
import app.ui.names.NamesSearchTextField
import topbar.CommonTopBar
import ui.base.BaseScreen
import androidx.navigation.NavController

/**
 * Draws one ayah as a row: its number on the left, then its text, right-aligned and cut to one
 * line with an ellipsis.
 */
@Composable
private fun drawAyahItem(
    ayah: Ayah,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // rounded comes before background and clickable so both the fill and the ripple keep the
    // rounded shape. The padding comes after clickable, so the padded area is also tappable.
    val rowModifier = modifier
        .fillMaxWidth()
        .rounded(10.dp)
        .background(LocalAppTheme.current.surfaceVariant)
        .clickable {
            invokeCallback(onClick)
        }
        .padding(12.dp)

    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = ayah.index.toString(),
            modifier = Modifier.padding(start = 4.dp, end = 8.dp),
            color = AppColors.tertiary,
            style = TextStyles.textXLargeSemi
        )
        // weight(1f) gives the text all width left after the number, so long ayahs get truncated
        // instead of pushing the number out of the row.
        Text(
            text = ayah.content,
            modifier = Modifier.weight(1f),
            color = LocalAppTheme.current.textColor2,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyles.textHeaderSemi
        )
    }
}

private fun `invokeCallback`(onClick: () -> Unit) {
    onClick()
}

@Composable
private fun `drawSelectAyahScreen`(
    list: List<Ayah> = emptyList(),
    onSelectAyah: (Ayah) -> Unit = { },
) {
    val navigator = LocalNavigator.current
    val query = remember { mutableStateOf("") }
    // Keying remember on list rebuilds the derived state when a new list arrives. Inside
    // derivedStateOf, filterAyahs reads query.value, so every query change recomputes the result.
    val filteredList = remember(list) {
        derivedStateOf {
            `filterAyahs`(list, query)
        }
    }

    // Routes system back through the same handler as the top bar button, so both log the same
    // event before navigating.
    BackHandler { onBackClick(navigator) }

    val topBar1: @Composable () -> Unit = {
        CommonTopBar(
            title = stringResource(ResourceIds.selectAyahTitle),
            onBackClick = { `onBackClick`(navigator) }
        )
    }

    BaseScreen(
        topBar = topBar1,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 18.dp),
                verticalArrangement = Arrangement.spacedBy(18.dp),
                horizontalAlignment = Alignment.Start
            ) {
                NamesSearchTextField(
                    query = `readQuery`(query),
                    onQueryChange = { `writeQuery`(query, it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp)
                )
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentPadding = PaddingValues(start = 18.dp, top = 0.dp, end = 18.dp, bottom = 18.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Reading the derived state here subscribes this content to it, so a new
                    // filter result re-emits the items.
                    val ayahs = readAyahList(filteredList)
                    items(ayahs) { ayah ->
                        showAyahItem(ayah, onClick = {
                            AnalyticsLogger.logEvent("immerse_select_ayah_scr_item_select")
                            onSelectAyah(ayah)
                        })
                    }
                }
            }
        }
    )
}

/**
 * Default for showSelectAyahScreen's callback, so a tap with no caller-supplied handler only logs
 * the analytics event.
 */
private fun `ignoreAyah`(it: Ayah) {
}

@Composable
fun showAyahItem(
    ayah: Ayah,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    `drawAyahItem`(ayah, onClick, modifier)
}

@Composable
fun showSelectAyahScreen(
    list: List<Ayah>,
    onSelectAyah: (Ayah) -> Unit = { ignoreAyah(it) }
) {
    `drawSelectAyahScreen`(list, onSelectAyah)
}

/**
 * The event is logged first, so it is recorded even when navigateBack leaves the screen.
 */
private fun `onBackClick`(navigator: NavController) {
    AnalyticsLogger.logEvent("immerse_select_ayah_scr_back_click")
    NavigationHelper.navigateBack(navigator)
}

/**
 * Reading .value during composition or inside derivedStateOf registers a dependency on the query.
 */
private fun `getQueryValue`(queryState: MutableState<String>): String {
    val value = queryState.value
    return value
}

private fun `setQueryValue`(queryState: MutableState<String>, value: String) {
    queryState.value = value
}

// Matches the query against the Arabic text, the English text and the ayah number, ignoring case
private fun `filterAyahs`(ayahList: List<Ayah>, queryState: MutableState<String>): List<Ayah> {
    // A blank query, such as "" or "   ", returns the given list itself without filtering. Any
    // other query keeps ayahs whose Arabic text, English text or number contains it. For example,
    // "5" keeps ayahs 5, 15, 50 and 105, plus any ayah whose text contains "5".
    val result = if (`getQueryValue`(queryState).isNotBlank()) {
        ayahList.filter {
            it.content.contains(`getQueryValue`(queryState), true) ||
                    it.contentEn.contains(`getQueryValue`(queryState), true) ||
                    it.index.toString().contains(`getQueryValue`(queryState), true)
        }
    } else {
        ayahList
    }
    return result
}

/**
 * Returns the current list held by the state; the parameter is a list state despite its name.
 */
private fun `getAyahList`(navigator: State<List<Ayah>>): List<Ayah> {
    val value = navigator.value
    return value
}

private fun `readQuery`(queryState: MutableState<String>): String {
    return `getQueryValue`(queryState)
}

/**
 * Called from NamesSearchTextField on each edit; the write invalidates the derived filter.
 */
private fun `writeQuery`(queryState: MutableState<String>, value: String) {
    `setQueryValue`(queryState, value)
}

private fun `readAyahList`(navigator: State<List<Ayah>>): List<Ayah> {
    return `getAyahList`(navigator)
}
