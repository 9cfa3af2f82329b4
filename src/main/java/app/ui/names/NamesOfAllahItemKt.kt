/*
 * Renders one name as a filled row: its index number first, the English name and localized meaning
 * stacked in the middle, and the Arabic name right-aligned at the end. The middle column has
 * weight 1f, so it takes whatever width the index and the Arabic text leave. Colours come from the
 * current app theme, and text styles are built from fixed sizes and weights.
 */
package app.ui.names

import androidx.compose.foundation.background
import app.theme.TextStyles
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme
import app.theme.AppColors
import app.ui.modifier.rounded
import com.prinovan.qibla.domain.model.NameOfAllah

@Composable
fun NameOfAllahItem(name: NameOfAllah, modifier: Modifier = Modifier) {
    val theme = LocalAppTheme.current

    // Padding is applied after background, so the surface colour also fills the 12 by 7 dp inset
    // around the content.
    val nameModifier = modifier.fillMaxWidth()
        .rounded(12.dp)
        .background(theme.surfaceVariant)
        .padding(horizontal = 12.dp, vertical = 7.dp)
    Row(
        modifier = nameModifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = name.index.toString(),
            style = TextStyles.createTextStyle(18, 700, AppColors.tertiary)
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = name.englishName,
                style = TextStyles.createTextStyle(14, 500, LocalAppTheme.current.textColor2)
            )
            // The meaning is a string resource id resolved for the current locale, while both
            // names are shown as stored.
            Text(
                text = stringResource(name.meaning),
                style = TextStyles.createTextStyle(12, 300, LocalAppTheme.current.textColor2)
            )
        }
        // Row measures unweighted children before the weighted column, so maxWidth here is the row
        // width left after the index text and spacing, not the full row.
        BoxWithConstraints {
            // The Arabic name takes at most 30% of the available width
            Text(
                text = name.arabicName,
                modifier = Modifier.widthIn(max = maxWidth * 0.3f),
                textAlign = TextAlign.End,
                style = TextStyles.createTextStyle(20, 600, LocalAppTheme.current.textColor2)
            )
        }
    }
}
