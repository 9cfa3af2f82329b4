/*
 * Draws the session start onboarding screen: a title and message, a large image that swings
 * without end behind a fixed centre icon, and a continue button. The swing angle is read from an
 * infinite transition, so the screen keeps updating while it is shown. Pressing the button logs an
 * analytics event and then calls the caller's onContinue, which does nothing by default.
 */
package onboard

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prinovan.qibla.R
import app.theme.TextStyles
import app.util.AnalyticsLogger
import app.util.stringIconDescResource
import app.util.stringImageDescResource
import ui.base.BaseScreen
import ui.component.AppButton

@Composable
fun OnboardSessionStartScreen(onContinue: () -> Unit = {})
{
    // Swings the image back and forth between -45 and 45 degrees
    val transition = rememberInfiniteTransition(label = "")
    // Each pass from -45 to 45 takes 2000 ms, and Reverse plays it back again. One full
    // back-and-forth cycle therefore lasts 4 seconds. The tween's default easing slows the swing
    // near each end.
    val angle by transition.animateFloat(
        initialValue = -45f,
        targetValue = 45f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )

    BaseScreen(
        backgroundColor = Color.White,
        bottomBar = OnboardLambdas.sessionStartContent,
        backgroundContent = { OnboardLambdas.notificationContent(this) }
    )
    {
        // The column fills the screen, so the weighted box below can take the spare height. The 65
        // dp top padding leaves room above the title.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 65.dp, end = 16.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            Text(
                text = stringResource(R.string.session_start_title),
                style = TextStyles.textHeaderSemi
            )
            Text(
                text = stringResource(R.string.session_start_message),
                style = TextStyles.textMedium,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 8.dp)
            )

            // weight(1f) gives this box all the height left after the two texts and the button, so
            // the image grows or shrinks with the screen.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            )
            {
                // rotate changes only how the image is drawn, not its measured size, so the layout
                // does not shift as the angle changes. It is drawn first, so it lies beneath the
                // icon.
                Image(
                    painter = painterResource(R.drawable.session_start_rotating_image),
                    contentDescription = stringImageDescResource(R.string.session_start_image_description),
                    modifier = Modifier
                        .padding(all = 12.dp)
                        .fillMaxSize()
                        .rotate(angle),
                    contentScale = ContentScale.Fit
                )

                // Declared after the rotating image, so it draws on top. The box centres it, and
                // it never rotates.
                Image(
                    painter = painterResource(R.drawable.session_start_center_icon),
                    contentDescription = stringIconDescResource(R.string.session_start_icon_description),
                    modifier = Modifier
                        .size(64.dp)
                )
            }

            // Takes 75% of the column width and is centred by the column's horizontal alignment.
            AppButton(
                text = stringResource(R.string.continue_label),
                modifier = Modifier
                    .fillMaxWidth(0.75f),
                onClick = {
                    AnalyticsLogger.logEvent("session_start_scr_continue_click")

                    onContinue.invoke()
                }
            )
        }
    }
}
