/*
 * Renders one Quran verse as a rounded card: the verse text with its formatted number, an optional
 * translation, and a footer holding a surah:verse reference and a selection icon. The caller owns
 * the selection state, and the card only reflects isSelected through its border and icon and
 * reports icon taps through onClick.
 */
package quran.read.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.rounded
import app.ui.modifier.rippleClickable
import app.theme.LocalAppTheme
import app.util.NumberFormatter
import com.prinovan.qibla.domain.model.quran.Ayah

@Composable
fun AyahItemView(
    modifier: Modifier = Modifier,
    ayah: Ayah,
    translation: Ayah? = null,
    isSelected: Boolean = false,
    onClick: () -> Unit = {},
    showTranslation: Boolean = true
) {
    // Formatted once and used only in the verse line, while the footer reference prints the raw
    // integer indices.
    val ayahIndex = NumberFormatter.toArabic(ayah.index)
    // Modifier order matters: rounding and background come first so the fill is clipped, the
    // optional border uses the same 10.dp shape, and padding comes last so the content sits inside
    // the border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .rounded(10.dp)
            .background(LocalAppTheme.current.surfaceVariant)
            .then(
                if (isSelected) {
                    // Only a selected card gets an outline. Unselected cards add an empty
                    // Modifier, so the chain is otherwise the same in both states.
                    Modifier.border(
                        1.dp,
                        AppColors.gradientPrimary,
                        RoundedCornerShape(10.dp)
                    )
                } else Modifier
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Content, the localized number prefix and the formatted index are joined into one string,
        // so the number wraps with the verse text. The string is aligned to the end edge.
        Text(
            text = ayah.content + " " + stringResource(ResourceIds.ayahNumberPrefix) + ayahIndex,
            modifier = Modifier.align(Alignment.End),
            color = LocalAppTheme.current.textColor2,
            style = TextStyles.createTextStyle(fontSize = 28, fontWeight = 700),
            textAlign = TextAlign.End
        )
        // A null translation renders nothing even when showTranslation is true.
        if (showTranslation) {
            translation?.apply {
                Text(
                    text = content,
                    color = LocalAppTheme.current.textColor2,
                    style = TextStyles.textSmall
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted spacer takes all free width, pushing the chip and icon to the row's
            // end.
            Spacer(Modifier.weight(1f))
            // For surahIndex 2 and index 255, this shows 2:255.
            Text(
                text = "${ayah.surahIndex}:${ayah.index}",
                color = LocalAppTheme.current.textColor2,
                style = TextStyles.textSmall,
                modifier = Modifier
                    .rounded(4.dp)
                    .border(
                        1.dp,
                        LocalAppTheme.current.textColor,
                        RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 6.dp, vertical = 1.dp)
            )
            // Only the icon is the tap target, not the whole card, and its drawable switches with
            // isSelected.
            Icon(
                painter = painterResource(if (isSelected) Drawables.selectedIcon else Drawables.unselectedIcon),
                contentDescription = stringResource(ResourceIds.ayahIconDescription),
                modifier = Modifier
                    .size(24.dp)
                    .rippleClickable { onClick.invoke() },
                tint = AppColors.tertiary
            )
        }
    }
}
