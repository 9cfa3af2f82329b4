/*
 * Draws the home pager card for the Khatam entry: a row of fixed 100dp height with a cropped image
 * on the left and, beside it, one of two layouts picked by whether uiState.progress is null. With
 * no progress it shows a title, a subtitle and an icon in the bottom-right corner. With progress
 * it stacks the title, a progress subtitle, a bar filled from that progress and an action pill.
 * Taps on the card and on the pill both go to the one onClick callback. The composable holds no
 * state of its own and redraws from uiState each time.
 */
package app.home.pager

import androidx.compose.foundation.Image
import app.theme.AppColors
import app.theme.TextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.home.state.HomeUiState
import app.ui.modifier.rounded
import app.ui.modifier.clipToCircle
import app.theme.LocalAppTheme
import app.util.stringIconDescResource
import app.util.stringImageDescResource
import com.prinovan.qibla.R

@Composable
fun HomeKhatamItem(
    uiState: HomeUiState,
    modifier: Modifier = Modifier,
    onClick: ()-> Unit = {}
) {
    // Modifier order matters here. clickable comes before background, border and padding, so the
    // whole 100dp card is the touch target. The 6dp padding comes last, so it insets only the
    // children. That leaves the image and the right-hand column 88dp of height to fill.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp)
            .rounded(15.dp)
            .clickable { onClick() }
            .background(LocalAppTheme.current.tertiary)
            .border(1.dp, LocalAppTheme.current.homeMainButtonsGradient, RoundedCornerShape(15.dp))
            .padding(6.dp)
    ) {
        // The image is a fixed 130dp wide strip that fills the card height. With Crop plus
        // BottomCenter alignment, any overflow is trimmed from the top and sides, keeping the
        // bottom of the picture visible.
        Image(
            painter = painterResource(R.drawable.home_khatam_image),
            contentDescription = stringImageDescResource(R.string.home_khatam_title),
            modifier = Modifier.fillMaxHeight()
                .width(130.dp)
                .rounded(10.dp),
            alignment = Alignment.BottomCenter,
            contentScale = ContentScale.Crop
        )
        // The null check also lets the else branch read uiState.progress.progress directly,
        // without a safe call.
        if (uiState.progress == null) {
            // The weight(1f) Box takes whatever width is left after the padding, the 130dp image
            // and the 8dp gap.
            Box(
                modifier = Modifier.weight(1f)
                    .fillMaxHeight()
            ) {
                // The 28dp end padding keeps the title and the ellipsized subtitle from running
                // under the icon, which sits in the same Box at BottomEnd.
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    modifier = Modifier.fillMaxWidth()
                        .padding(end = 28.dp)
                ) {
                    Text(
                        text = stringResource(R.string.home_khatam_title),
                        style = TextStyles.createTextStyle(14, 500, LocalAppTheme.current.textColorTitle)
                    )
                    Text(
                        text = stringResource(R.string.home_khatam_subtitle),
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyles.createTextStyle(10, 300, LocalAppTheme.current.textColor)
                    )
                }
                Icon(
                    painter = painterResource(R.drawable.home_khatam_icon),
                    contentDescription = stringIconDescResource(R.string.home_khatam_icon_description),
                    modifier = Modifier.align(Alignment.BottomEnd),
                    tint = AppColors.primary
                )
            }
        } else {
            // SpaceAround spreads the four children evenly over the full card height, so their
            // spacing grows or shrinks with the card rather than being fixed.
            Column(
                verticalArrangement = Arrangement.SpaceAround,
                modifier = Modifier.weight(1f)
                    .fillMaxHeight()
            ) {
                Text(
                    text = stringResource(R.string.home_khatam_title),
                    style = TextStyles.createTextStyle(14, 500, LocalAppTheme.current.textColorTitle)
                )
                Text(
                    text = stringResource(R.string.home_khatam_progress_subtitle),
                    style = TextStyles.createTextStyle(10, 300, LocalAppTheme.current.textColor)
                )
                // Material3's LinearProgressIndicator takes progress as a fraction, where 0f is
                // empty and 1f is full.
                LinearProgressIndicator(
                    progress = uiState.progress.progress,
                    modifier = Modifier.fillMaxWidth().height(6.dp),
                    color = AppColors.success,
                    trackColor = Color(0xFFD9D9D9),
                    strokeCap = StrokeCap.Round,
                )
                // clickable is applied after the padding, so the pill's touch area is only the
                // text inside it, not the padded coloured area. A tap there is taken by this inner
                // clickable but calls the same onClick as the card.
                Text(
                    text = stringResource(R.string.home_khatam_action),
                    style = TextStyles.createTextStyle(10, 500, Color.LightGray),
                    modifier = Modifier.clipToCircle()
                        .background(AppColors.primary)
                        .padding(horizontal = 10.dp, vertical = 6.dp)
                        .align(Alignment.End)
                        .clickable(
                            onClick = { onClick() }
                        )
                )
            }
        }
    }
}
