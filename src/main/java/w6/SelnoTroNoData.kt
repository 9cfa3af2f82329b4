/*
 * Fills the screen with an empty-history state: a centred description, a 200dp illustration and a
 * full-width start button, stacked with 24dp gaps. The button's only effect is to call the
 * `onClick` the caller supplies.
 */
package w6

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prinovan.qibla.R
import ui.button.AppButton
import app.theme.LocalAppTheme
import app.theme.TextStyles
import androidx.compose.foundation.Image

/**
 * `onClick` defaults to an empty lambda, so calling `SelnoTroNoData()` with no arguments renders a
 * button that does nothing when tapped.
 */
@Composable
fun SelnoTroNoData(
    onClick: () -> Unit = { }
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 18.dp, top = 20.dp, end = 18.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The theme and strings are read inside the Column's content lambda. This is still
        // composable scope, so `LocalAppTheme` and `stringResource` resolve as they would at the
        // top of the function.
        val theme = LocalAppTheme.current

        val descriptionText = stringResource(R.string.khatam_history_no_data)
        val imageDescription = stringResource(R.string.khatam_history_no_data_image)
        val buttonText = stringResource(R.string.khatam_history_start)

        // no data description
        Text(
            text = descriptionText,
            color = theme.textColor2,
            style = TextStyles.textTinyMedium,
            textAlign = TextAlign.Center
        )

        // no data image
        Image(
            painter = painterResource(R.drawable.img_khatam_history_no_data),
            contentDescription = imageDescription,
            modifier = Modifier.size(200.dp)
        )

        // The extra lambda wraps `onClick` instead of passing it straight through. The effect on
        // tap is the same.
        AppButton(
            text = buttonText,
            modifier = Modifier.fillMaxWidth(),
            onClick = { onClick() }
        )

    }
}
