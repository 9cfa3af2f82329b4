/*
 * Shows one centred, light-grey line of small text (size 12, weight 400); the caller's modifier
 * decides its width and position.
 */
package app.iap.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.TextStyles
import resources.R

/**
 * The foot of the Manage subscription card: the payment note.
 */
@Composable
fun CardFooter(modifier: Modifier = Modifier) {
    // Centring works only within the width the modifier gives, so without a full-width modifier
    // the text is only as wide as its own content.
    Text(
        text = stringResource(id = R.string.purchase_note),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = TextStyles.createTextStyle(12, 400, Color.LightGray)
    )
}
