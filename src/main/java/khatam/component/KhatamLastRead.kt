/*
 * Draws the "last read" section of a Khatam plan as a header row and a highlighted panel, and
 * holds no state. The header title comes from `plan.followJuz`, and a "view all" link calls
 * `onViewAllClick`. The panel reads only the bookmark: with none it shows a placeholder, otherwise
 * a juz or surah headline, an ayah position and a "continue reading" link that calls
 * `onContinueReadingClick`. Both clicks are handed straight to the caller.
 */
package khatam.component

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.rounded
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import com.prinovan.qibla.domain.model.quran.QuranBookmark
import app.theme.LocalAppTheme
import app.action.ResourceIds

//region Composable

@Composable
fun KhatamLastRead(
    plan: KhatamPlan,
    bookmark: QuranBookmark?,
    onViewAllClick: () -> Unit,
    onContinueReadingClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Places 16dp between the header row and the panel.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp),
        modifier = modifier.fillMaxWidth()
    ) {
        // The title has weight 1f and so fills the remaining width, which pushes "view all" to the
        // end. The row's own centring therefore has no visible effect.
        Row(
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Follows the plan's mode, not the bookmark's. If the two `followJuz` flags differ,
            // the title and the panel headline can show different modes.
            Text(
                text = stringResource(
                    if (plan.followJuz) ResourceIds.juzPlanTitle else ResourceIds.surahPlanTitle
                ),
                color = LocalAppTheme.current.textColorTitle,
                style = TextStyles.textLargeSemi,
                modifier = Modifier.weight(1f)
            )

            Text(
                text = stringResource(ResourceIds.viewAll),
                color = AppColors.tertiary,
                style = TextStyles.textTinyMedium,
                modifier = Modifier
                    .rounded(2.dp)
                    .clickable(onClick = onViewAllClick)
            )
        }

        // Has a minimum height of 45dp, so the single-line placeholder and the two-line bookmark
        // layout keep at least that height. The background is a fixed colour literal, not a theme
        // colour.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 45.dp)
                .rounded(10.dp)
                .background(Color(0xE0BEE8EE))
                .padding(8.dp)
        ) {
            // With no bookmark, the continue action is not drawn, so `onContinueReadingClick` can
            // fire only when a bookmark exists.
            if (bookmark == null) {
                Text(
                    text = stringResource(ResourceIds.noLastRead),
                    color = AppColors.primary,
                    style = TextStyles.textTinyMedium
                )
            } else {
                // Weight 1f lets the text column take the free width, which keeps "continue
                // reading" at the row's end.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    modifier = Modifier.weight(1f)
                ) {
                    // Only the headline number is clamped. For example, `juzIndex` 0 shows as 1,
                    // 31 shows as 30, and `surahIndex` 115 shows as 114.
                    val primaryText = if (bookmark.followJuz) {
                        "${stringResource(ResourceIds.juzLabel)} ${bookmark.juzIndex.coerceIn(1, 30)}"
                    } else {
                        "${stringResource(ResourceIds.surahLabel)} ${bookmark.surahIndex.coerceIn(1, 114)}"
                    }
                    Text(
                        text = primaryText,
                        color = AppColors.primary,
                        style = TextStyles.textXBigMedium
                    )

                    // The ayah position is not clamped. In juz mode, `juzSurahIndex` 2 and
                    // `juzAyahIndex` 142 produce "<ayah label> 2:142". In surah mode, only
                    // `surahAyahIndex` is shown, for example "<ayah label> 7".
                    val secondaryText = buildString {
                        append(stringResource(ResourceIds.ayahLabel))
                        append(" ")
                        if (bookmark.followJuz) {
                            append(bookmark.juzSurahIndex)
                            append(":")
                            append(bookmark.juzAyahIndex)
                        } else {
                            append(bookmark.surahAyahIndex)
                        }
                    }
                    Text(
                        text = secondaryText, color = AppColors.primary, style = TextStyles.textBigSemi
                    )
                }

                // A sibling of the weighted column, so it sits at the row's end next to the
                // bookmark text.
                Text(
                    text = stringResource(ResourceIds.continueReading),
                    color = AppColors.primary,
                    style = TextStyles.textTinyMedium,
                    modifier = Modifier
                        .rounded(2.dp)
                        .clickable(onClick = onContinueReadingClick)
                )
            }
        }
    }
}

//endregion
