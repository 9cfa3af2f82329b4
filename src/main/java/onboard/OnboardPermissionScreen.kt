/*
 * Draws a full-screen onboarding page: a title, a centered description, an image taking the
 * leftover height, and two stacked buttons to allow or deny a permission. Each button logs its own
 * analytics event through a private helper, then calls the matching callback. Both callbacks
 * default to doing nothing, so the screen keeps no state and the caller decides what each choice
 * does.
 */
package onboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.util.AnalyticsLogger
import app.action.Drawables
import app.action.ResourceIds
import app.theme.AppColors
import app.theme.TextStyles
import ui.base.BaseScreen
import ui.component.AppButton

/**
 * Logging comes first, so the event is recorded even if the callback throws.
 */
private fun onAllowClick(onAllow: () -> Unit) {
    AnalyticsLogger.logEvent("onboard_permission_scr_allow_click")
    onAllow()
}

private fun onDenyClick(onDeny: () -> Unit) {
    AnalyticsLogger.logEvent("onboard_permission_scr_deny_click")
    onDeny()
}

/**
 * Onboarding screen offering to allow or deny a permission.
 */
@Composable
fun OnboardPermissionScreen(
    onAllow: () -> Unit = {},
    onDeny: () -> Unit = {},
) {
    BaseScreen(
        backgroundColor = Color.White,
        topBar = {},
        bottomBar = {},
    ) {
        // System bar insets apply first, then 20dp on each side and 40dp on top, with none at the
        // bottom.
        Column(
            modifier = Modifier
                .systemBarsPadding()
                .fillMaxSize()
                .padding(start = 20.dp, end = 20.dp, top = 40.dp, bottom = 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(ResourceIds.onboard_permission_title),
                style = TextStyles.textHeaderSemi,
            )

            Text(
                modifier = Modifier
                    .padding(top = 8.dp),
                text = stringResource(ResourceIds.onboard_permission_description),
                style = TextStyles.textMedium,
                textAlign = TextAlign.Center
            )

            // Weight 1 gives the image all the height the texts and buttons leave, and Fit scales
            // it into that box without cropping; the title string doubles as its content
            // description.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                painter = painterResource(id = Drawables.onboard_permission_image),
                contentScale = ContentScale.Fit,
                contentDescription = stringResource(ResourceIds.onboard_permission_title)
            )

            // The deny button below has no top padding, a transparent container and
            // primary-colored text.
            AppButton(
                text = stringResource(ResourceIds.onboard_permission_allow),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                onClick = { onAllowClick(onAllow) }
            )

            // Deny button
            AppButton(
                text = stringResource(ResourceIds.onboard_permission_deny),
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = { onDenyClick(onDeny) },
                containerColor = Color.Transparent,
                contentColor = AppColors.primary
            )
        }
    }
}
