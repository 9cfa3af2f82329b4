/*
 * Both public rows delegate to one private LanguageRow, which switches its background and border
 * on selected. LanguageItem passes the language's name resource, and LanguageItemWithIcon fills an
 * image slot before the label. The row and its radio call the same onClick, so the selection state
 * stays with the caller.
 */
package ui.languageselector

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.TextStyles
import com.prinovan.qibla.domain.model.Language

/** One row of the language list: the language's name and a radio mark. */
@Composable
fun LanguageItem(
    language: Language,
    selected: Boolean,
    onClick: () -> Unit,
) {
    LanguageRow(label = language.nameRes, selected = selected, onClick = onClick)
}

/** A row like LanguageItem with an icon before its label (the India group entry). */
@Composable
fun LanguageItemWithIcon(
    @DrawableRes icon: Int,
    @StringRes label: Int,
    selected: Boolean,
    onClick: () -> Unit,
) {
    LanguageRow(label = label, selected = selected, onClick = onClick) {
        // contentDescription is null because the label beside the image already names the row.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }
}

/**
 * icon defaults to an empty composable that emits nothing, so plain rows get no leading gap from
 * spacedBy.
 */
@Composable
private fun LanguageRow(
    @StringRes label: Int,
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit = {},
) {
    // One shape serves both clip and border, so the fill, the ripple and the outline share the
    // 10dp corners.
    val shape = RoundedCornerShape(10.dp)
    // clip comes before background and clickable, so the fill and the ripple stay inside the
    // corners. padding comes last, so the padded area is clickable as well.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clip(shape)
            .background(if (selected) AppColors.surface2 else Color.White)
            .border(1.dp, if (selected) AppColors.primary else AppColors.border, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        // weight(1f) gives the label all leftover width, which pushes the radio to the end edge.
        Text(
            text = stringResource(label),
            modifier = Modifier.weight(1f),
            style = TextStyles.textLargeMedium,
        )
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(selectedColor = AppColors.primary),
        )
    }
}
