/*
 * Shows the names as a searchable list, with a player bar and a banner ad at the bottom, plus the
 * helper that filters the list. The query lives in remembered state, and a derived state reruns
 * filterNames each time it changes and feeds the lazy list. The system back gesture and the top
 * bar's back button both call onBack. The filter returns every entry for a blank query, index
 * matches for digits, and otherwise prefix matches ranked ahead of plain substring matches.
 */
package app.player

import android.content.Context
import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.ResourceIds
import app.ads4.AdsManager
import app.ads4.showBannerAd
import ui.base.BaseScreen
import app.ui.names.NameOfAllahItem
import app.ui.names.NamesOfAllahPlayerView
import app.ui.names.NamesSearchTextField
import topbar.CommonTopBar
import com.prinovan.qibla.domain.model.NameOfAllah

@Composable
fun NamesOfAllahScreen(
    onPlayerClick: () -> Unit = {},
    audioState: AudioPlayerState = AudioPlayerState(),
    onBack: () -> Unit = {},
) {
    val context = LocalContext.current
    var query by remember { mutableStateOf("") }
    // Reading query inside derivedStateOf makes the list recompute only when the query changes,
    // not on every recomposition.
    val display by remember { derivedStateOf { query.filterNames(context) } }
    BackHandler {
        onBack()
    }
    BaseScreen(
            topBar = {
                CommonTopBar(
                    title = stringResource(id = ResourceIds.namesOfAllah),
                    onBackClick = onBack,
                )
            },
            content = {
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 18.dp, vertical = 0.dp),
                    verticalArrangement = Arrangement.spacedBy(18.dp),
                ) {
                    NamesSearchTextField(
                        query = query,
                        onQueryChange = { query = it }
                    )
                    LazyColumn(
                        modifier = Modifier.fillMaxHeight().weight(1f),
                        contentPadding = PaddingValues(bottom = 18.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        items(
                            display,
                            key = { it.name },
                        ) { item ->
                            NameOfAllahItem(item)
                        }
                    }
                }
            },
            bottomBar = {
                Column {
                    NamesOfAllahPlayerView(audioState, onPlayerClick)
                    showBannerAd(
                        AdsManager.bannerInUse
                    )
                }
            }
    )
}


// Digits match the index; text lists names starting with the query first, then any other name containing it
private fun String.filterNames(context: Context): List<NameOfAllah> {
    // An empty string or spaces alone shows the full list.
    if (isBlank()) return NameOfAllah.entries

    val input = trim()
    // Spaces around the query (a keyboard's suggestion adds one) match as the query without them.
    if (input != this) return input.filterNames(context)

    // Digits match anywhere in the index, so "9" matches 9, 19, 29 and 90 to 99.
    return if (TextUtils.isDigitsOnly(input)) {
        NameOfAllah.entries.filter { it.index.toString().contains(this, ignoreCase = true) }
    } else {
        // distinct keeps first occurrences, so results come in this order: English prefix matches,
        // then Arabic prefix matches, then meaning prefix matches, then any remaining substring
        // matches in entry order.
        val englishStarts = NameOfAllah.entries.filter {
            it.englishName.startsWith(this, ignoreCase = true)
        }
        val arabicStarts = NameOfAllah.entries.filter {
            it.arabicName.startsWith(this, ignoreCase = true)
        }
        val meaningStarts = NameOfAllah.entries.filter {
            // Meaning is a string resource resolved through the context, so matches follow the
            // current locale.
            context.getString(it.meaning).startsWith(this, ignoreCase = true)
        }

        // Every prefix match is also a substring match, so this list includes all the entries
        // above.
        val allMatches = NameOfAllah.entries.filter {
            val name = it.englishName
            val arabic = it.arabicName
            val meaning = context.getString(it.meaning)

            name.contains(this, ignoreCase = true) ||
                    arabic.contains(this, ignoreCase = true) ||
                    meaning.contains(this, ignoreCase = true)
        }

        (englishStarts + arabicStarts + meaningStarts + allMatches).distinct()
    }
}
