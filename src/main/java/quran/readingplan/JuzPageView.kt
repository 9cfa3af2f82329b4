/*
 * Shows a scrollable list of juz rows for a reading plan. When a bookmark exists, a
 * continue-reading card sits above the rows. JuzPageView hosts the LazyColumn and hands item
 * creation to buildJuzList, which works out each row's flags from the plan and binds the callbacks
 * to that row's Juz. JuzItemView draws one row: the index, the English name, the range text and
 * the Arabic name, plus either a completed icon or a mark-as-read action. Nothing here holds
 * state, so every change leaves through the callbacks and returns as new parameters.
 */
package quran.readingplan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.Strings
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.rounded
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import com.prinovan.qibla.domain.model.quran.Juz
import com.prinovan.qibla.domain.model.quran.QuranBookmark
import app.theme.LocalAppTheme

@Composable
fun JuzPageView(
    juzList: List<Juz>,
    plan: KhatamPlan?,
    bookmark: QuranBookmark?,
    modifier: Modifier = Modifier,
    onJuzClick: (Juz) -> Unit = {},
    onBookmarkClick: () -> Unit = {},
    onJuzSelected: (Juz) -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the list the Column's remaining height, so it scrolls inside the bounds
        // set by modifier.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The scope is passed in explicitly because buildJuzList is a plain function, not a
            // LazyListScope extension.
            buildJuzList(
                bookmark = bookmark,
                juzList = juzList,
                onBookmarkClick = onBookmarkClick,
                plan = plan,
                onJuzSelected = onJuzSelected,
                onJuzClick = onJuzClick,
                lazyListScope = this
            )
        }
    }
}

/**
 * Items are added in a fixed order: the optional bookmark card first, then one row per juz in
 * juzList order.
 */
private fun buildJuzList(
    bookmark: QuranBookmark?,
    juzList: List<Juz>,
    onBookmarkClick: () -> Unit,
    plan: KhatamPlan?,
    onJuzSelected: (Juz) -> Unit,
    onJuzClick: (Juz) -> Unit,
    lazyListScope: LazyListScope
) {
    // A null bookmark adds no header, so the list starts directly with the juz rows; the fixed key
    // "juzLastRead" keeps the card's identity stable across recompositions.
    bookmark?.let { bookmark ->
        lazyListScope.item(
            key = "juzLastRead"
        ) {
            // The card receives juzList, but its surah list is empty here.
            ContinueReadingPlan(
                quranLastRead = bookmark,
                surahList = emptyList(),
                juzList = juzList,
                onClick = {
                    onBookmarkClick()
                }
            )
        }
    }

    lazyListScope.itemsIndexed(juzList) { _, juz ->
        val isCompleted = plan != null
        // For example, if completedJuzIndexes contains 3, the row with index 3 gets isRead true.
        // With no plan, or a null index set, the comparison with true yields false.
        val isRead = plan?.completedJuzIndexes?.contains(juz.index) == true
        JuzItemView(
            juz = juz,
            isCompleted = isCompleted,
            isRead = isRead,
            onMarkAsReadClick = {
                onJuzSelected(juz)
            },
            onClick = {
                onJuzClick(juz)
            }
        )
    }
}

@Composable
fun JuzItemView(
    juz: Juz,
    isCompleted: Boolean,
    isRead: Boolean,
    onMarkAsReadClick: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so taps on the padded edge also trigger onClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .rounded(10.dp)
            .background(LocalAppTheme.current.surfaceVariant)
            .clickable {
                onClick()
            }
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = juz.index.toString(),
            style = TextStyles.textXLargeSemi,
            color = AppColors.tertiary,
            modifier = Modifier.padding(
                start = 4.dp,
                end = 8.dp
            )
        )

        // weight(1f) gives the middle column all the width left after the index text and the
        // Arabic column.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = juz.nameEn,
                    style = TextStyles.textTinyMedium,
                    color = LocalAppTheme.current.textColor2
                )
                // The icon needs both flags, so it only appears when a plan exists and this juz is
                // read.
                if (isCompleted && isRead) {
                    Icon(
                        painter = painterResource(Drawables.ic_completed),
                        contentDescription = stringResource(Strings.completed),
                        modifier = Modifier.size(12.dp),
                        tint = Color(0xFF00EA06)
                    )
                }
            }

            Text(
                text = juz.rangeDescription,
                style = TextStyles.createTextStyle(12, 300),
                color = LocalAppTheme.current.textColor2
            )
        }

        Column(
            horizontalAlignment = Alignment.End,
        ) {
            Text(
                text = juz.nameAr,
                style = TextStyles.textHeaderSemi,
                color = LocalAppTheme.current.textColor2,
                textAlign = TextAlign.Center
            )

            // This is the reverse condition of the icon, so each row shows at most one of them,
            // and neither when there is no plan.
            if (isCompleted && !isRead) {
                Text(
                    text = stringResource(Strings.mark_as_read),
                    style = TextStyles.createTextStyle(
                        10,
                        700,
                        LocalAppTheme.current.textColorTitle
                    ),
                    modifier = Modifier
                        .rounded(2.dp)
                        .clickable {
                            onMarkAsReadClick()
                        }
                        .padding(2.dp)
                )
            }
        }
    }
}
