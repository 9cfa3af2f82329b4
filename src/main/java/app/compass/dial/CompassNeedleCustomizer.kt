/*
 * Builds a Compose card that lets the user pick a compass needle style from image tiles and adjust
 * one numeric setting with a slider. CompassNeedleCustomizer passes the needle entries and their
 * image ids to the generic CompassPartCustomizer, which draws the card for any entry type. Both a
 * tile tap and a slider move report through one callback with the full pair (entry, value). The
 * card keeps no state of its own, so the caller must store that pair and pass it back as `needle`
 * and `value` for the change to show.
 */
package app.compass.dial

import app.theme.TextStyles
import app.theme.AppColors
import app.ui.modifier.rounded
import app.theme.LocalAppTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassNeedle

/**
 * Each CompassNeedle entry is drawn with the image id held in its imageId property.
 */
@Composable
fun CompassNeedleCustomizer(
    needle: CompassNeedle,
    value: Float,
    onNeedleChange: (CompassNeedle, Float) -> Unit,
    modifier: Modifier = Modifier
) = CompassPartCustomizer(R.string.compass_needle, CompassNeedle.entries, { it.imageId }, needle, value, onNeedleChange, modifier)

/** One customiser for each part of a custom compass (needle, base): a tile per entry and the part's slider. */
@Composable
internal fun <T> CompassPartCustomizer(
    titleId: Int,
    entries: List<T>,
    imageId: (T) -> Int,
    needle: T,
    value: Float,
    onNeedleChange: (T, Float) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .rounded(10.dp)
            .background(LocalAppTheme.current.surfaceVariant)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            stringResource(titleId),
            color = LocalAppTheme.current.textColor,
            style = TextStyles.textTinyMedium
        )

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Selection is found by equality, so if two entries compare equal, both tiles are
            // highlighted. If `needle` equals no entry, no tile is highlighted.
            items(entries) { needleEntry ->
                Image(
                    painter = painterResource(imageId(needleEntry)),
                    contentDescription = stringResource(titleId),
                    modifier = Modifier
                        .size(50.dp)
                        .rounded(10.dp)
                        .then(
                            if (needle == needleEntry) {
                                // The highlight is drawn after the `rounded` clip, so its fill and
                                // border share the same 10.dp corners as the tile.
                                Modifier
                                    .background(Color(0x80FBF0CC))
                                    .border(
                                        width = 1.dp,
                                        color = AppColors.primary,
                                        shape = RoundedCornerShape(10.dp)
                                    )
                            } else Modifier
                        )
                        .clickable {
                            // A tap sends the current slider value unchanged, so switching styles
                            // keeps the setting.
                            onNeedleChange(needleEntry, value)
                        }
                )
            }
        }

        Row (
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A slider move sends the currently selected entry unchanged, so only the value
            // updates.
            CustomCompassSlider(
                value = value,
                onValueChange = { newValue ->
                    onNeedleChange(needle, newValue)
                },
                modifier = Modifier.weight(1f)
            )

            // toInt truncates toward zero, so a value of 0.457 shows as 45% and 0.999 shows as
            // 99%. The 40.dp minimum width helps keep the slider from shifting as the label
            // changes length.
            Text(
                text = "${(value * 100).toInt()}%",
                color = LocalAppTheme.current.textColor,
                textAlign = TextAlign.Center,
                modifier = Modifier.widthIn(min = 40.dp),
                style = TextStyles.textTiny
            )
        }
    }
}
