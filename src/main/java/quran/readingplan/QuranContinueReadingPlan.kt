/*
 * Renders a tappable card row that shows where the reader last stopped in the Quran, with an icon,
 * a position label and a continue prompt. The label comes from the bookmark. When followJuz is
 * set, it uses the juz fields and the juz name; otherwise it uses the surah fields and the surah
 * title. Both lookups treat the stored index as one-based in the given list, and a missing entry
 * or name falls back to a localized label plus the number. The composable holds no state and
 * passes every tap on the row to onClick.
 */
package quran.readingplan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.background
import app.ui.modifier.rounded
import com.prinovan.qibla.domain.model.quran.Juz
import com.prinovan.qibla.domain.model.quran.QuranBookmark
import com.prinovan.qibla.domain.model.quran.Surah

/**
 * The caller's modifier is applied first, so its constraints wrap the full-width, 45 dp minimum
 * card. Because clickable comes before padding, taps on the padded margin also reach onClick.
 */
@Composable
fun ContinueReadingPlan(
    quranLastRead: QuranBookmark,
    surahList: List<Surah>,
    juzList: List<Juz>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) =
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 45.dp)
            .rounded(10.dp)
            .background(0xE0BEE8EE)
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(
            4.dp,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(Drawables.planIcon),
            contentDescription = stringResource(ResourceIds.planIconDescription),
            modifier = Modifier.size(24.dp),
            tint = AppColors.primary
        )
        // Weight 1 gives this label whatever width the icon and the action text leave. The action
        // text is measured first, so it keeps its full size.
        Text(
            // "<name> <surah>:<ayah>", or "<label> <index> - <surah>:<ayah>" when the name is missing
            text = buildString {
                // The value is read once and used for both the list lookup and the numeric
                // fallback.
                val juzIndex = quranLastRead.juzIndex
                if (quranLastRead.followJuz) {
                    // Index 3 reads juzList[2]. An index of 0, or one past the list size, gives
                    // null, and so does a null nameEn; either case takes the fallback.
                    juzList.getOrNull(juzIndex - 1)?.nameEn?.let { nameEn ->
                        append(nameEn)
                    } ?: run {
                        append(stringResource(ResourceIds.juzLabel))
                        append(" ")
                        append(juzIndex)
                        append(" -")
                    }
                    // For a missing juz 3 with juzSurahIndex 2 and juzAyahIndex 140, the text
                    // becomes "<label> 3 - 2:140".
                    append(" ")
                    append(quranLastRead.juzSurahIndex)
                    append(":")
                    append(quranLastRead.juzAyahIndex)
                } else {
                    val surahIndex = quranLastRead.surahIndex
                    // The lookup uses the same one-based rule as the juz branch: surahIndex 2
                    // reads surahList[1].
                    surahList.getOrNull(surahIndex - 1)?.titleEn?.let { nameEn ->
                        append(nameEn)
                    } ?: run {
                        append(stringResource(ResourceIds.surahLabel))
                        append(" ")
                        append(surahIndex)
                        append(" -")
                    }
                    append(" ")
                    // The surah number printed is surahIndex itself. For surahIndex 2 and
                    // surahAyahIndex 255 with a title present, the text is "<title> 2:255".
                    append(surahIndex)
                    append(":")
                    append(quranLastRead.surahAyahIndex)
                }
            },
            modifier = Modifier
                .weight(1f),
            color = Color.Black,
            style = TextStyles.textTinyMedium
        )
        // This text has no weight, so it stays at the trailing edge at its natural width.
        Text(
            text = stringResource(ResourceIds.continueAction),
            color = AppColors.primary,
            style = TextStyles.textTinyMedium
        )
    }
