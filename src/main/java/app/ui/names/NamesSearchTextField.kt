/*
 * Wraps a Material3 OutlinedTextField as a stateless search box. The text shown is always the
 * query the caller passes, and each edit goes straight to onQueryChange, so the field changes only
 * when the caller feeds a new query back. It fills the available width and has a pill-shaped
 * outline, a search icon and a placeholder taken from resources.
 */
package app.ui.names

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.action.ResourceIds
import app.theme.AppColors
import app.theme.TextStyles
import app.theme.LocalAppTheme

@Composable
fun NamesSearchTextField(
    query: String,
    onQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val themeColors = LocalAppTheme.current

    // The border turns the primary color on focus and light gray otherwise. The container stays
    // transparent in both states, so the parent's background shows through.
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier.fillMaxWidth(),
        textStyle = TextStyles.createTextStyle(14, 500, themeColors.textColor2),
        placeholder = { Text(text = stringResource(ResourceIds.searchHint)) },
        leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
        shape = CircleShape,
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            focusedBorderColor = AppColors.primary,
            unfocusedBorderColor = Color(0xFFEAEAEA)
        ),
    )
}
