/*
 * Draws a full-screen prayer-time alert in Compose. The top bar holds a dismiss button, and the
 * body shows a pill with the formatted time, the prayer title, a day or night illustration, and
 * three full-width actions: edit, mute and test. displayScreen is the entry point and passes
 * everything to the private showScreen, which places the parts in BaseScreen's topBar,
 * backgroundContent and content slots. The screen holds no state. Each tap only calls the callback
 * the caller supplied, so the caller decides what dismiss, edit, mute and test actually do.
 */
package app.prideno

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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.clock.TimeOfDay
import app.ui.modifier.rounded
import app.util.is24HourFormat
import app.util.stringIconDescResource
import app.util.stringImageDescResource
import com.prinovan.qibla.domain.model.PrayerTimeType
import ui.base.BaseScreen

/**
 * Every callback defaults to an empty lambda, so a caller can leave out any action and its tap
 * then does nothing. The type and time are required because they pick the title, the illustration
 * and the displayed clock text.
 */
@Composable
internal fun displayScreen(
    type: PrayerTimeType,
    time: TimeOfDay,
    onDismissRequest: () -> Unit = {},
    onEditClicked: () -> Unit = {},
    onMuteClicked: () -> Unit = {},
    onTestClicked: () -> Unit = {},
) {
    showScreen(type, time, onDismissRequest, onEditClicked, onMuteClicked, onTestClicked)
}

@Composable
private fun showScreen(
    type: PrayerTimeType,
    time: TimeOfDay,
    onDismissRequest: () -> Unit,
    onEditClicked: () -> Unit,
    onMuteClicked: () -> Unit,
    onTestClicked: () -> Unit,
) {
    // backgroundContent fills the whole screen with the secondary gradient, and content is laid
    // out on top of it. The top bar is a separate slot, so the dismiss button is positioned
    // independently of the body column.
    BaseScreen(
        topBar = {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The button is aligned to the right end of the full-width top bar.
                // statusBarsPadding comes before the 18dp padding, so the button clears the status
                // bar first and then gets its margin. The rounded modifier is applied before the
                // translucent black background, so the fill follows that shape.
                IconButton(
                    onClick = { onDismissRequest() },
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .statusBarsPadding()
                        .padding(18.dp)
                        .rounded(10.dp)
                        .background(Color.Black.copy(alpha = 0.2f))
                ) {
                    Icon(
                        painterResource(Drawables.clockIcon),
                        stringIconDescResource(ResourceIds.clockIconDescription)
                    )
                }
            }
        },
        backgroundContent = { Box(Modifier.fillMaxSize().background(AppColors.secondaryGradient)) },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(18.dp)
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                // This spacer and the final one split all leftover height in a 1 : 0.15 ratio,
                // which pushes the content toward the bottom. For example, 230dp of free height
                // becomes 200dp above and 30dp below. Because the weights take all remaining
                // space, the CenterVertically arrangement has nothing left to center.
                Spacer(Modifier.weight(1f))

                // The padding comes after the background, so the 24dp by 12dp inset lies inside
                // the tinted rounded pill rather than around it.
                Row(
                    modifier = Modifier
                        .rounded(15.dp)
                        .background(Color.White.copy(alpha = 0.2f))
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(Drawables.clockIcon),
                        contentDescription = stringIconDescResource(ResourceIds.clockIconDescription),
                        modifier = Modifier.size(48.dp)
                    )

                    // The time text follows is24HourFormat, so the same TimeOfDay can appear in
                    // either 12-hour or 24-hour form depending on that value.
                    Text(
                        text = time.formatTime(is24HourFormat),
                        style = TextStyles.createTextStyle(32, 600, Color.White)
                    )
                }

                Text(
                    text = stringResource(type.titleId),
                    modifier = Modifier.padding(top = 8.dp),
                    style = TextStyles.createTextStyle(40, 600, Color.White)
                )

                // This when is used as an expression with no else branch, so it must cover every
                // PrayerTimeType. Adding a constant to that type stops this from compiling until
                // the new constant is mapped to an image. Fajr through Asr use the day image, and
                // Maghrib and Isha use the night image.
                val iconId = when (type) {
                    PrayerTimeType.Fajr,
                    PrayerTimeType.Sunrise,
                    PrayerTimeType.Dhuhr,
                    PrayerTimeType.Asr-> Drawables.dayPrayerImage

                    PrayerTimeType.Maghrib,
                    PrayerTimeType.Isha-> Drawables.nightPrayerImage
                }

                // The image takes 70% of the column's width, and FillWidth scales its height from
                // the aspect ratio. For a 360dp column, that gives a 252dp-wide picture.
                Image(
                    painter = painterResource(iconId),
                    contentDescription = stringImageDescResource(ResourceIds.prayerImageDescription),
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(0.7f),
                    contentScale = ContentScale.FillWidth
                )

                // The top padding is applied before the size, click and background modifiers, so
                // the 24dp gap stays outside the tappable, filled area. heightIn keeps the button
                // at least 50dp tall even if the label is short.
                Box(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                        .heightIn(min = 50.dp)
                        .rounded(10.dp)
                        .clickable { onEditClicked() }
                        .background(AppColors.primary),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(ResourceIds.editLabel),
                        color = Color.White,
                        style = TextStyles.textXLargeSemi
                    )
                }

                // The border shape's 10dp radius matches rounded(10.dp). Change both together
                // or the outline and the ripple will disagree.
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .heightIn(min = 50.dp)
                        .rounded(10.dp)
                        .clickable { onMuteClicked() }
                        .border(1.dp, Color.White, RoundedCornerShape(10.dp)),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This icon is sized at 24dp, half of the 48dp clock icon in the time pill.
                    // The 4dp spacing keeps it close to the mute label.
                    Image(
                        painter = painterResource(Drawables.muteIcon),
                        contentDescription = stringIconDescResource(ResourceIds.muteIconDescription),
                        modifier = Modifier.size(24.dp)
                    )
                    Text(
                        text = stringResource(ResourceIds.muteLabel),
                        color = Color.White,
                        style = TextStyles.textXLargeSemi
                    )
                }

                // The test action copies the mute row's layout and border. Any change to the
                // shared 10dp radius or the 50dp minimum height has to be made in both rows to
                // keep them alike.
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .heightIn(min = 50.dp)
                        .rounded(10.dp)
                        .clickable { onTestClicked() }
                        .border(1.dp, Color.White, RoundedCornerShape(10.dp)),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The content description is built from the testLabel resource through
                    // stringIconDescResource, not from a separate icon description id.
                    Image(
                        painter = painterResource(Drawables.testIcon),
                        contentDescription = stringIconDescResource(ResourceIds.testLabel),
                        modifier = Modifier.size(24.dp)
                    )
                    Text(
                        text = stringResource(ResourceIds.testLabel),
                        color = Color.White,
                        style = TextStyles.textXLargeSemi
                    )

                }

                // This smaller weighted spacer keeps a gap above the navigation-bar padding. It is
                // sized against the top spacer's weight of 1f.
                Spacer(Modifier.weight(0.15f))
            }
        },
    )
}
