/*
 * Renders the session-start screen inside BaseScreen's bottom-bar slot. A box fills the height
 * left above a Continue button and shows an image with the verse text laid over it. The verse and
 * its translation come from the uiState passed in: while ayah is null only the image shows, and
 * once it is set the text fades in. Pressing Continue logs an analytics event before calling
 * onContinue.
 */
package app.sessionstart

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.component.AppButton
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.util.AnalyticsLogger
import com.prinovan.qibla.R
import ui.base.BaseScreen

@Composable
fun SessionStartScreen(
    uiState: SessionStartScreenUiState = SessionStartScreenUiState(),
    onContinue: () -> Unit = {},
) {

    // Top bar and overlay are empty lambdas, so every element this screen draws goes through
    // bottomBar.
    BaseScreen(
        topBar = {},
        overlayContent = {},
        bottomBar = {
            val onClick = remember(onContinue) {
                {
                    // The event is logged first, then onContinue runs. Because remember is keyed
                    // on onContinue, this lambda stays the same across recompositions until a
                    // different callback is passed.
                    AnalyticsLogger.logEvent("session_start_scr_continue_click")
                    onContinue()
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 12.dp
                    ),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1f) gives this box all the column height the button does not use, which
                // keeps the button at the bottom and scales the image into the remaining space.
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // matchParentSize sizes the image to the box without changing the box's own
                    // measurement. The image is drawn first, so it sits behind the text column.
                    Image(
                        modifier = Modifier.matchParentSize(),
                        painter = painterResource(R.drawable.img_session_start),
                        contentDescription = stringResource(R.string.session_start_image_description)
                    )
                    // Shown only once ayah is non-null. The default state has no ayah, so the
                    // image appears alone at first and the text fades in when a state with an ayah
                    // arrives.
                    androidx.compose.animation.AnimatedVisibility(uiState.ayah != null, enter = fadeIn()) {
                        // Scrolls vertically so long verses stay readable inside the box instead
                        // of being clipped.
                        Column(
                            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            uiState.ayah?.let {
                                Text(
                                    text = it.content,
                                    color = LocalAppTheme.current.textColor,
                                    textAlign = TextAlign.Center,
                                    style = TextStyles.textMedium
                                )
                            }
                            // Rendered only when translatedAyah is non-null, in the secondary text
                            // colour so it reads apart from the original.
                            uiState.translatedAyah?.let {
                                Text(
                                    text = it.content,
                                    color = LocalAppTheme.current.textColor2,
                                    textAlign = TextAlign.Center,
                                    style = TextStyles.textMedium
                                )
                            }
                        }
                    }
                }
                // Takes three quarters of the width and is centred by the column's horizontal
                // alignment.
                AppButton(
                    modifier = Modifier.fillMaxWidth(.75f),
                    text = stringResource(R.string.continue_button),
                    onClick = onClick,
                )
            }
        }
    )
}
