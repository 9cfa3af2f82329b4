/*
 * Shows a modal loading dialog while isLoading is true and shows nothing when it is false, so the
 * caller hides the dialog by flipping that flag. onDismissRequest is passed through to Compose's
 * Dialog, which calls it on a back press or an outside tap. The caller decides whether dismissing
 * should also change isLoading. The content is a white, rounded card with a title, a spinner
 * overlaid by an icon, and a message.
 */
package app.onboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.action.Drawables
import app.action.ResourceIds
import app.ui.modifier.rounded
import app.theme.AppColors
import app.theme.TextStyles
import app.util.stringIconDescResource

@Composable
fun OnboardAdsLoadingDialog(isLoading: Boolean, onDismissRequest: () -> Unit) {
    if (isLoading) Dialog(
        onDismissRequest = onDismissRequest
    ) { OnboardAdsLoadingDialogContent() }
}

@Composable
private fun OnboardAdsLoadingDialogContent() {
    // Spacing of 24dp separates the three children, and the column is centred both ways inside the
    // dialog window.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .rounded(20.dp)
            .background(Color.White)
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp, alignment = Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(ResourceIds.loadingDialogTitle),
            color = AppColors.deepBlack,
            style = TextStyles.textLargeBold
        )
        // Box stacks its children, so the 64dp icon, declared after the indicator, is drawn
        // centred on top of the spinning ring.
        Box(modifier = Modifier.fillMaxHeight(0.6f), contentAlignment = Alignment.Center) {
            // Padding is applied before fillMaxWidth, so the ring is inset 12dp on each side.
            // aspectRatio(1f) then makes its height equal to that width, keeping the circle round.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth()
                    .aspectRatio(1f),
                color = AppColors.primary,
                strokeWidth = 8.dp,
                strokeCap = StrokeCap.Round
            )
            Image(
                painter = painterResource(Drawables.loadingIcon),
                contentDescription = stringIconDescResource(ResourceIds.loadingIconDescription),
                modifier = Modifier
                    .size(64.dp)
            )
        }
        Text(
            text = stringResource(ResourceIds.loadingDialogMessage),
            color = AppColors.deepBlack,
            style = TextStyles.textSmallMedium
        )
    }
}
