/*
 * Renders a scrollable list of surahs, optionally headed by a continue-reading entry built from a
 * bookmark. renderSurahPage hosts a LazyColumn and passes its scope to buildLazyList, which adds
 * the bookmark entry first and then one renderSurahItem row per surah. Each row takes its
 * completion state from the plan's completed surah indexes. Row callbacks are wrapped per surah,
 * so callers receive the Surah that was tapped.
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
import app.action.ResourceIds
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.rounded
import app.theme.LocalAppTheme
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import com.prinovan.qibla.domain.model.quran.QuranBookmark
import com.prinovan.qibla.domain.model.quran.Surah

/**
 * Draws one surah row with the index, English title, translated title and Arabic title. The
 * completed icon and the mark-as-read button depend on the same hasKhatamPlan flag with opposite
 * isCompleted checks, so at most one of them shows, and neither shows without a plan.
 */
@Composable
fun renderSurahItem(
    surah: Surah,
    hasKhatamPlan: Boolean,
    isCompleted: Boolean,
    onMarkAsReadClick: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the 12dp inner padding is part of the tap area of the
    // whole row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .rounded(10.dp)
            .background(LocalAppTheme.current.surfaceVariant)
            .clickable { onClick() }
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            surah.index.toString(),
            style = TextStyles.textXLargeSemi,
            color = AppColors.tertiary,
            modifier = Modifier.padding(start = 4.dp, end = 8.dp)
        )

        // weight(1F) makes this column take all the width left over, which pushes the Arabic title
        // column to the row's end.
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {

            Row(horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    surah.titleEn,
                    style = TextStyles.textTinyMedium,
                    color = LocalAppTheme.current.textColor2
                )

                // Shown only for a surah the plan already counts as completed.
                if(hasKhatamPlan && isCompleted){
                    Icon(
                        painterResource(Drawables.completedIcon),
                        stringResource(ResourceIds.completed),
                        modifier = Modifier.size(12.dp),
                        tint = Color(0xFF00EA06)
                    )
                }
            }

            Text(
                stringResource(surah.translationTitleId),
                style = TextStyles.createTextStyle(12, 300),
                color = LocalAppTheme.current.textColor2
            )
        }

        Column(horizontalAlignment = Alignment.End) {
            Text(
                surah.titleAr,
                style = TextStyles.textHeaderSemi,
                color = LocalAppTheme.current.textColor2,
                textAlign = TextAlign.Center
            )

            // This text has its own clickable inside the row's clickable, so a tap on it reaches
            // onMarkAsReadClick rather than the row's onClick.
            if(hasKhatamPlan && !isCompleted){
                Text(
                    stringResource(ResourceIds.markAsRead), style = TextStyles.createTextStyle(
                        10,
                        700,
                        LocalAppTheme.current.textColorTitle),
                    modifier = Modifier.rounded(2.dp)
                        .clickable { onMarkAsReadClick() }
                        .padding(2.dp)
                )
            }
        }

    }
}

/**
 * The onMarkAsReadClick parameter here drives only the continue-reading entry. Each row's
 * mark-as-read button calls onSurahAction with that row's surah.
 */
@Composable
fun renderSurahPage(
    surahList: List<Surah>,
    plan: KhatamPlan?,
    bookmark: QuranBookmark?,
    modifier: Modifier = Modifier,
    onSurahClick : (Surah) -> Unit = {},
    onMarkAsReadClick: () -> Unit = {},
    onSurahAction: (Surah) -> Unit = {},
){
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // weight(1F) gives the LazyColumn the height left inside the Column, so the list has a
        // bounded height to scroll within.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1F),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            buildLazyList(
                bookmark, surahList,
                onMarkAsReadClick, plan,
                onSurahAction, onSurahClick,
                this
            )
        }
    }

}

/**
 * Takes the LazyListScope as a plain parameter instead of being an extension on it, so all items
 * are added through lazyListScope.
 */
private fun buildLazyList(
    bookmark: QuranBookmark?,
    list: List<Surah>,
    onMarkAsReadClick: () -> Unit,
    plan: KhatamPlan?,
    onSurahAction: (Surah) -> Unit,
    onSurahClick: (Surah) -> Unit,
    lazyListScope: LazyListScope,
) {

    // Entry to continue from the last bookmark, shown above the surah list
    if (bookmark!= null) {
        // The fixed key gives the bookmark entry a stable identity, separate from the surah rows
        // that follow it.
        lazyListScope.item(
            key = "surahLastRead"
        ) {
            // juzList is empty because this page lists surahs only.
            ContinueReadingPlan(
                quranLastRead = bookmark,
                surahList = list,
                juzList = listOf(),
                onClick = { onMarkAsReadClick() },
            )
        }
    }

    // No key is passed, so the surah rows are identified by their position in the list.
    lazyListScope.itemsIndexed(list) { _, surah ->

        val hasKhatamPlan = plan != null
        // The comparison with true turns the null from a missing plan into false. For example, if
        // the completed indexes are {1, 2}, surah 2 is marked completed and surah 3 is not.
        val isCompleted = plan?.completedSurahIndexes?.contains(surah.index) == true

        renderSurahItem(
            surah = surah,
            hasKhatamPlan = hasKhatamPlan,
            isCompleted = isCompleted,
            onMarkAsReadClick = { onSurahAction(surah) },
            onClick = { onSurahClick(surah) }
        )
    }
}
