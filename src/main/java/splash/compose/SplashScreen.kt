/*
 * Draws the launch screen: the app logo and name stacked in the centre of the window and, while
 * isLoading is true, a spinner in the primary colour below them.
 */
package splash.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.TextStyles
import com.prinovan.qibla.R

/**
 * The splash: logo and app name, with a progress indicator while the splash is loading.
 */
@Composable
fun SplashScreen2(isLoading: Boolean = false) {
    // spacedBy with CenterVertically keeps 16dp gaps and centres the whole stack, so showing the
    // spinner moves the logo and name up to keep the group centred.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The logo's content description is the app name, which screen readers announce as well as
        // the Text below.
        Image(
            painter = painterResource(R.drawable.app_logo),
            contentDescription = stringResource(R.string.app_name),
            modifier = Modifier.size(120.dp),
        )
        Text(text = stringResource(R.string.app_name), style = TextStyles.textXLargeBold)
        if (isLoading) {
            CircularProgressIndicator(color = AppColors.primary)
        }
    }
}
