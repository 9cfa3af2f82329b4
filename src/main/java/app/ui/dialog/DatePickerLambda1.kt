/*
 * Draws the confirm label for the date picker's button slot as underlined, bold medium text in the
 * theme's title color, inside the button's RowScope.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import app.action.ResourceIds
import app.theme.TextStyles
import androidx.compose.material3.Text
import app.theme.LocalAppTheme

internal object DatePickerLambda1 {
    @Composable
    fun RowScope.content() {
        // The text comes from the string resource behind ResourceIds.confirmLabel, so it follows
        // the current locale.
        Text(
            text = stringResource(ResourceIds.confirmLabel),
            color = LocalAppTheme.current.textColorTitle,
            textDecoration = TextDecoration.Underline,
            style = TextStyles.textMediumBold
        )
    }
}
