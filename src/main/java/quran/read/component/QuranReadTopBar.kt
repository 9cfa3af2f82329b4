/*
 * Draws the reading screen's top bar: a themed background with a tinted pattern image, and over it
 * a row holding a back button, a title block and a more button. The title block shows either the
 * current surah or the current juz, depending on isSurahMode, and tapping it opens the matching
 * dropdown list. Two remembered flags track which menu is open: the click handler sets one to
 * true, and each menu's dismiss callback sets it back to false. Selections, back taps and more
 * taps go straight to the caller's callbacks, so the caller owns the mode, the current surah and
 * the current juz.
 */
package quran.read.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.resources.Strings
import app.theme.TextStyles
import app.ui.modifier.rippleClickable
import app.theme.LocalAppTheme
import app.util.stringIconDescResource
import com.prinovan.qibla.domain.model.quran.Juz
import com.prinovan.qibla.domain.model.quran.Surah
import topbar.TopBar

/**
 * surah and juz are nullable; when the one for the current mode is null, both title lines show
 * empty text. The callbacks default to no-ops, so a tap does nothing unless the caller supplies a
 * handler.
 */
@Composable
fun QuranReadTopBar(
    modifier: Modifier = Modifier,
    isSurahMode: Boolean,
    surah: Surah?,
    surahList: List<Surah>,
    onSurahSelected: (Surah) -> Unit = {},
    juz: Juz?,
    juzList: List<Juz>,
    onJuzSelected: (Juz) -> Unit = {},
    onBackClick: () -> Unit = {},
    onMoreClick: () -> Unit = {},
) {
    // Each menu has its own flag, held with remember, so it survives recomposition but not a
    // configuration change; after a rotation both menus start closed.
    val isSurahMenuOpen = remember { mutableStateOf(false) }
    val isJuzMenuOpen = remember { mutableStateOf(false) }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalAppTheme.current.topBarBackgroundColor),
    ) {
        // matchParentSize takes the size the TopBar gives the outer Box without adding to it, so
        // the pattern never makes the bar taller. FillHeight scales the image to the bar's height,
        // and TopEnd anchors it to the end edge.
        Box(modifier = Modifier.matchParentSize()) {
            Image(
                painter = painterResource(Drawables.ic_top_bar_pattern),
                contentDescription = stringResource(Strings.pattern_description),
                modifier = Modifier.Companion
                    .align(Alignment.Companion.TopEnd),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(LocalAppTheme.current.topBarPatternColor),
            )
        }

        // Declared after the pattern box, so the bar's content is drawn on top of the pattern.
        TopBar(
            content = {
                Row(
                    modifier = Modifier.Companion
                        .heightIn(min = 72.dp)
                        .padding(start = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only the icon's own bounds take the back tap; there is no extra padding
                    // around it.
                    Icon(
                        painter = painterResource(Drawables.ic_back),
                        contentDescription = stringIconDescResource(Strings.back),
                        modifier = Modifier.Companion
                            .rippleClickable(onClick = { onBackClick() }),
                        tint = LocalAppTheme.current.textColorTitle,
                    )

                    // weight(1f) gives the title block all the width left between the two icons,
                    // which pushes the more icon to the end. Both dropdown menus are children of
                    // this Box, so they are placed relative to it.
                    Box(modifier = Modifier.Companion.weight(1f)) {
                        // Opens the surah list or the juz list, depending on the mode
                        Row(
                            modifier = Modifier.Companion
                                .clickable {
                                    // The mode is read when the tap happens, so the menu that
                                    // opens always matches the title currently shown.
                                    if (isSurahMode) {
                                        isSurahMenuOpen.value = true
                                    } else {
                                        isJuzMenuOpen.value = true
                                    }
                                },
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(2.dp),
                                horizontalAlignment = Alignment.Companion.Start,
                            ) {
                                Text(
                                    text = if (isSurahMode) {
                                        // For example, with isSurahMode true and surah null, this
                                        // line shows "" rather than throwing.
                                        surah?.mergeTitle() ?: ""
                                    } else {
                                        juz?.mergedName ?: ""
                                    },
                                    color = LocalAppTheme.current.textColorTitle,
                                    style = TextStyles.textTinyMedium,
                                )
                                Text(
                                    text = if (isSurahMode) {
                                        // translationTitleId is a string resource id, resolved
                                        // here; a null id gives an empty subtitle.
                                        surah?.translationTitleId?.let { stringResource(it) } ?: ""
                                    } else {
                                        juz?.rangeDescription ?: ""
                                    },
                                    color = LocalAppTheme.current.textColorTitle,
                                    style = TextStyles.textSmall,
                                )
                            }

                            // The arrow is only an indicator; taps on it reach the enclosing Row's
                            // clickable.
                            Icon(
                                painter = painterResource(Drawables.ic_dropdown),
                                contentDescription = stringIconDescResource(Strings.select_list),
                                modifier = Modifier.Companion
                                    .size(18.dp),
                                tint = LocalAppTheme.current.textColorTitle,
                            )
                        }

                        // Both menus stay in composition, and expanded alone decides whether each
                        // one shows. The selection callbacks are passed through unchanged.
                        SurahListDropDownMenu(
                            expanded = isSurahMenuOpen.value,
                            onDismissRequest = { isSurahMenuOpen.value = false },
                            surahList = surahList,
                            onSurahSelect = onSurahSelected,
                        )

                        JuzListDropDownMenu(
                            expanded = isJuzMenuOpen.value,
                            onDismissRequest = { isJuzMenuOpen.value = false },
                            juzList = juzList,
                            onJuzSelect = onJuzSelected,
                        )
                    }

                    // Padding comes before size, so the 24dp clickable area sits inside a 16dp end
                    // gap that does not respond to taps.
                    Icon(
                        painter = painterResource(Drawables.ic_more),
                        contentDescription = stringResource(Strings.more),
                        modifier = Modifier.Companion
                            .padding(end = 16.dp)
                            .size(24.dp)
                            .rippleClickable(onClick = { onMoreClick() }),
                        tint = LocalAppTheme.current.textColorTitle,
                    )
                }
            },
        )
    }
}
