/*
 * Renders a card where the user picks a compass dial image and sets how opaque it is, reporting
 * both through one callback. A rounded column stacks a label, a horizontally scrolling row with
 * one tappable thumbnail per CompassDial entry, and a row with a slider and a percentage readout.
 * The composable keeps no state of its own. The caller owns dial and dialOpacity and must pass
 * back the updated values after onDialChange, or the highlight, slider and percentage will not
 * move. Every change sends the full pair, so tapping a dial keeps the current opacity and moving
 * the slider keeps the current dial.
 */
package app.compass.dial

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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prinovan.qibla.domain.model.compass.CustomCompass

/**
 * Compass Dial Customization Component
 *
 * Provides UI for customizing compass dial appearance with image selection
 * and opacity adjustment controls.
 *
 * @param dial Currently selected dial style
 * @param dialOpacity Current dial opacity fraction, shown as a percentage
 * @param onDialChange Callback when dial style or opacity changes
 * @param modifier Modifier for layout customization
 */
@Composable
fun CustomizeDial(
    dial: CustomCompass.CompassDial,
    dialOpacity: Float,
    onDialChange: (CustomCompass.CompassDial, Float) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, then width, clip and background. Padding comes after the
    // background, so the 12dp gap sits inside the tinted rounded area. The percentage text below
    // truncates rather than rounds: an opacity of 0.456 becomes 45.6 and shows as "45%".
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(app.theme.LocalAppTheme.current.surfaceVariant)
            .padding(12.dp)
    ) {
        // Compass Dial Section Label
        Text(
            stringResource(com.prinovan.qibla.resource.bothapp.R.string.compass_dial_section),
            color = app.theme.LocalAppTheme.current.textColor,
            style = app.theme.TextStyles.textTinyMedium
        )

        // Dial Image Selection Row
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The thumbnails follow the declaration order of the entries. Each one reuses the
            // section label as its content description, so screen readers hear the same text for
            // every dial. Tapping any thumbnail, including the one already selected, calls
            // onDialChange with that entry and the unchanged opacity.
            items(CustomCompass.CompassDial.entries) { entry ->
                Image(
                    painter = painterResource(id = entry.imageId),
                    contentDescription = stringResource(com.prinovan.qibla.resource.bothapp.R.string.compass_dial_section),
                    modifier = Modifier
                        .size(50.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .then(
                            // Highlight selected dial with background and border
                            if (dial == entry) {
                                // The highlight applies only when the entry equals the current
                                // dial, adding a translucent tint and a primary-colored border. It
                                // comes after clip in the chain, so the tint stays inside the
                                // rounded corners. Other entries pass an empty Modifier, which
                                // leaves the chain unchanged.
                                Modifier.background(
                                    Color(0x80FBF0CC)
                                ).border(
                                    1.dp,
                                    app.theme.AppColors.primary,
                                    RoundedCornerShape(10.dp)
                                )
                            } else Modifier
                        )
                        .clickable { onDialChange(entry, dialOpacity) },
                )
            }
        }

        // Opacity Slider Row
        Row(
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Opacity Slider
            CustomCompassSlider(
                value = dialOpacity,
                onValueChange = { onDialChange(dial, it) },
                modifier = Modifier.weight(1f),
            )

            // Opacity Percentage Display
            Text(
                "${(dialOpacity * 100).toInt()}%",
                color = app.theme.LocalAppTheme.current.textColor,
                textAlign = TextAlign.End,
                style = app.theme.TextStyles.textTiny,
                modifier = Modifier.widthIn(40.dp)
            )
        }
    }
}
