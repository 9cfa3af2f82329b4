/*
 * Renders one kalima as a rounded, full-width card. A header row shows its index, its title and a
 * localized title. Below it come the kalima text, aligned to the end, and a localized translation.
 * Colors come from the current app theme, except the index, which uses the fixed tertiary color.
 */
package ui.kalimas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.TextStyles
import app.theme.LocalAppTheme
import app.ui.modifier.rounded
import com.prinovan.qibla.domain.model.Kalimas

/**
 * The caller's modifier comes first in the chain, so any padding or size it sets sits outside the
 * card's rounding, background and inner padding.
 */
@Composable
fun drawKalimasItem(
    kalimas: Kalimas,
    modifier: Modifier = Modifier,
) {
    val appTheme = LocalAppTheme.current
    // The padding comes after the background, so the 12dp inset is filled with the surface color
    // and not left transparent.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .rounded(10.dp)
                .background(appTheme.surfaceVariant)
                .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title's weight of 1f takes up all the leftover width, so the centered arrangement
        // only adds the 8dp gaps and never shifts the children.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.padding(6.dp),
                text = "${kalimas.index}",
                color = AppColors.tertiary,
                style = TextStyles.textXLargeSemi,
            )

            // Weight 1f lets the title fill whatever width the index and the localized title
            // leave. This pushes the localized title to the row's end.
            Text(
                modifier = Modifier.weight(1f),
                text = kalimas.title,
                color = appTheme.textColor2,
                style = TextStyles.textTinyMedium,
            )

            // It is resolved from a string resource id, so it follows the device locale, while the
            // title above is shown as stored.
            Text(
                text = stringResource(kalimas.translatedTitleId),
                style = TextStyles.createTextStyle(12, 300, appTheme.textColor2),
            )
        }

        // End alignment with full width places the text against the trailing edge, which is the
        // right edge in a left-to-right layout.
        Text(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 0.dp,
                        vertical = 4.dp,
                    ),
            text = kalimas.content,
            color = appTheme.textColor2,
            textAlign = TextAlign.End,
            style = TextStyles.textXLargeMedium,
        )

        // It is start-aligned by default, so the translation reads from the leading edge, opposite
        // to the original text above it.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(kalimas.translatedContentId),
            color = appTheme.textColor2,
            style = TextStyles.textSmall,
        )
    }
}
