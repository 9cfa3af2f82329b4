/*
 * Builds the Quran translation settings screen: a top bar and a lazy list of translation languages
 * sorted by display name. Each row shows a download icon, a spinner or a radio button by status.
 * It forwards taps to the caller's callbacks through action objects that log analytics first.
 * System back and the top bar's back both log the same event and call
 * NavigationHelper.navigateBack.
 */
@file:JvmName("QuranTranslationSettingsKt")

package app.quran.translation

import androidx.activity.compose.BackHandler
import navigation.NavigationHelper
import app.theme.TextStyles
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import app.ui.modifier.rippleClickable
import app.ui.modifier.rounded
import app.util.logEvent
import ui.base.BaseScreen
import topbar.CommonTopBar
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationLanguage
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationStatus
import kotlin.Pair
import kotlin.collections.sortedWith
import kotlin.collections.toList

/**
 * Defaults let it compose with a default state and no-op callbacks.
 */
@Composable
fun TranslationSettingsScreen(
    state: TranslationSettingsUiState = TranslationSettingsUiState(),
    onTranslationSelected: (QuranTranslationLanguage) -> Unit = {},
    onDownloadClicked: (QuranTranslationLanguage) -> Unit = {}
) {
    val navController = LocalNavigator.current
    // Languages sorted by their localized display name
    val list: State<List<Pair<QuranTranslationLanguage, QuranTranslationStatus>>> =
        remember(state.languages, state.version) {
            derivedStateOf {
                // sortedWith is stable, so languages with equal display names keep their order
                // from languages.
                state.languages
                    .toList()
                    .sortedWith(DisplayNameComparator())
            }
        }

    // Always enabled while the screen is composed, so system back runs the same logging and
    // navigation as the top bar's back button.
    BackHandler(true) {
        logEvent("quran_trans_settings_scr_back_click")
        NavigationHelper.navigateBack(navController)
    }

    BaseScreen(
        topBar = {
            CommonTopBar(
                stringResource(R.string.quran_translations),
                onBackClick = {
                    logEvent("quran_trans_settings_scr_back_click")
                    NavigationHelper.navigateBack(navController)
                }
            )
        },
        bottomBar = {}
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Read once per list content pass; the adapter objects below all capture this same
            // list, so count, keys and rows stay consistent.
            val langList = list.value
            val listItemContent = LanguageListItemContent(
                items = langList,
                state = state,
                onSelect = onTranslationSelected,
                onDownload = onDownloadClicked
            )
            // Keys are the language of each pair, which lets animateItem follow a row when the
            // sorted order changes; content type is null for every row.
            items(
                count = langList.size,
                key = LanguageKeyFunction({ it.first }, langList),
                contentType = LanguageContentTypeFunction(NullContentType, langList),
                itemContent = { index -> listItemContent.drawItem(this, index) }
            )
        }
    }
}

/**
 * Presents one language row. Only a downloaded language can be chosen, from the row or its radio
 * icon, while a not-downloaded one can only start a download from its icon.
 */
@Composable
internal fun QuranTranslationSettingsLanguageItem(
    languageName: String,
    languageStatus: QuranTranslationStatus,
    selected: Boolean,
    onSelect: () -> Unit,
    onDownload: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before background and padding, so the whole padded row is the tap target; it
    // is disabled unless the status is Downloaded.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .rounded(10.dp)
            .clickable(enabled = languageStatus == QuranTranslationStatus.Downloaded, onClick = {
                onSelect()
            })
            .background(LocalAppTheme.current.surfaceVariant)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the name all leftover width, pushing the status control to the row's
        // end.
        Text(
            text = languageName,
            style = TextStyles.textTiny,
            color = LocalAppTheme.current.textColor,
            modifier = Modifier.weight(1f),
        )
        when (languageStatus) {
            // Row tap is disabled here, so the icon is the only way to start a download.
            QuranTranslationStatus.NotDownloaded -> {
                Icon(
                    painter = painterResource(R.drawable.ic_download),
                    contentDescription = stringResource(R.string.download),
                    tint = LocalAppTheme.current.textColorTitle,
                    modifier = Modifier
                        .size(24.dp)
                        .rippleClickable {
                            onDownload()
                        },
                )
            }

            // No tap handling while downloading; both select and download are unreachable.
            QuranTranslationStatus.Downloading -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = LocalAppTheme.current.textColorTitle,
                    strokeWidth = 3.dp
                )
            }

            // Calls the same onSelect as the row's own click handler.
            QuranTranslationStatus.Downloaded -> {
                Image(
                    painter = painterResource(if (selected) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked),
                    contentDescription = stringResource(R.string.select),
                    modifier = Modifier
                        .size(24.dp)
                        .rippleClickable {
                            onSelect()
                        },
                )
            }
        }
    }
}
