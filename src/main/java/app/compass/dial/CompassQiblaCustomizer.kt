/*
 * Renders a card where the user picks a qibla pointer style from a horizontal strip of images and
 * tunes two fractional values with sliders, each shown beside a percentage label. It keeps no
 * state of its own. Every tap or drag calls onQiblaChange with the full triple of style, value and
 * otherValue, changing just one of them. The caller must feed the new values back in for the
 * highlight, sliders and labels to move.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.ResourceIds
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.rounded
import app.theme.LocalAppTheme
import com.prinovan.qibla.domain.model.compass.CustomCompass

/**
 * Lets the user pick a qibla pointer style and adjust its two values with sliders.
 */
@Composable
fun CompassQiblaCustomizer(
    qibla: CustomCompass.CompassQibla,
    value: Float,
    otherValue: Float,
    onQiblaChange: (CustomCompass.CompassQibla, Float, Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifiers apply in order, so the 12 dp padding sits inside the themed background rather than
    // outside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .rounded(10.dp)
            .background(LocalAppTheme.current.surfaceVariant)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(ResourceIds.qiblaTitle),
            color = LocalAppTheme.current.textColor,
            style = TextStyles.textTinyMedium
        )

        // The style picker scrolls sideways, so however many styles exist they share one row.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // There is one 50 dp tile per CompassQibla entry, in declaration order. The tile equal
            // to the current qibla gets a tinted background and a 1 dp primary border, while the
            // others keep the bare base modifier. Because clickable comes before padding, the
            // whole tile is tappable while the image is inset by 5 dp. A tap reports that style
            // and passes both current values through unchanged.
            items(CustomCompass.CompassQibla.entries) { q ->
                Image(
                    painter = painterResource(q.imageId),
                    contentDescription = stringResource(ResourceIds.qiblaTitle),
                    modifier = Modifier
                        .size(50.dp)
                        .rounded(10.dp)
                        .let { base ->
                            if (qibla == q) base.background(Color(0x80FBF0CC))
                                .border(width = 1.dp, color = AppColors.primary, shape = RoundedCornerShape(10.dp))
                            else base
                        }
                        .clickable { onQiblaChange(q, value, otherValue) }
                        .padding(5.dp)
                )
            }
        }

        // The first value section only ever replaces the second argument of the callback.
        Text(text = stringResource(ResourceIds.valueTitle), color = LocalAppTheme.current.textColor, style = TextStyles.textSmall)
        Row(
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the slider all the row width left over after the label, which
            // reserves at least 40 dp.
            CustomCompassSlider(
                value = value,
                onValueChange = { onQiblaChange(qibla, it, otherValue) },
                modifier = Modifier.weight(1f)
            )
            // The percentage is truncated, not rounded: a value of 0.456 gives 45.6, which shows
            // as 45%.
            Text(
                text = "${(value * 100).toInt()}%",
                style = TextStyles.textTiny,
                color = LocalAppTheme.current.textColor,
                modifier = Modifier.widthIn(min = 40.dp),
                textAlign = androidx.compose.ui.text.style.TextAlign.Center
            )
        }

        // The second section mirrors the first but only replaces the third callback argument.
        Text(text = stringResource(ResourceIds.otherValueTitle), color = LocalAppTheme.current.textColor, style = TextStyles.textSmall)
        Row(
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike the first slider, this one fixes its range at 0..1, so the label beside it
            // runs from 0% to 100%.
            CustomCompassSlider(
                value = otherValue,
                onValueChange = { onQiblaChange(qibla, value, it) },
                modifier = Modifier.weight(1f),
                valueRange = 0f..1f
            )
            // This label uses the same truncating percent format as the first one.
            Text(
                text = "${(otherValue * 100).toInt()}%",
                style = TextStyles.textTiny,
                color = LocalAppTheme.current.textColor,
                modifier = Modifier.widthIn(min = 40.dp),
                textAlign = androidx.compose.ui.text.style.TextAlign.Center
            )
        }
    }
}
