/*
 * Shows a card for a daily dua: a header row with an icon, title and arrow, the dua text, and a
 * square image beside them, followed by a section holding the translation and reference that can
 * open and close. One remembered boolean drives that section. A click on the card flips it, and
 * AnimatedVisibility shows the section only while the flag is set and a dua is present.
 * animateContentSize on the outer column smooths the height change. When duas is null, the text is
 * empty and clicks are disabled, so the section cannot open.
 */
package app.duas.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.ui.modifier.rounded
import app.ui.modifier.silentClickable
import app.util.stringIconDescResource
import app.util.stringImageDescResource
import com.prinovan.qibla.domain.model.quran.Duas

/**
 * The open state comes from remember, not rememberSaveable, so it goes back to closed whenever
 * this composable leaves composition or the activity is recreated.
 */
@Composable
fun DuasOfTheDay(
    duas: Duas?,
    modifier: Modifier = Modifier
) {
    // Tapping the card toggles the translation and reference section
    var isVisible by remember { mutableStateOf(false) }
    // Modifier order matters here: animateContentSize comes first so it covers the whole card, and
    // the click modifier comes before padding so taps in the 12dp padding still toggle the card.
    Column(
        modifier = modifier
            .animateContentSize()
            .fillMaxWidth()
            .rounded(10.dp)
            .silentClickable(enabled = duas != null) {
                // This is the only place the flag changes, and it cannot run while duas is null
                // because the clickable is disabled then.
                isVisible = !isVisible
            }
            .background(color = LocalAppTheme.current.tertiary)
            .padding(12.dp),
    ) {
        // IntrinsicSize.Min sizes the row to the minimum intrinsic height of its children, so the
        // text column and the 70dp image share one height and are centred against each other.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width left after the 70dp image and the 8dp
            // spacing.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(Drawables.duaIcon),
                        contentDescription = stringIconDescResource(ResourceIds.duaIconDescription),
                        modifier = Modifier.size(24.dp)
                    )
                    Text(
                        text = stringResource(ResourceIds.duasOfTheDayTitle),
                        color = LocalAppTheme.current.textColorTitle,
                        style = TextStyles.textTinyMedium,
                    )
                    Icon(
                        painter = painterResource(Drawables.arrowIcon),
                        contentDescription = stringIconDescResource(ResourceIds.arrowIconDescription),
                        modifier = Modifier
                            .size(12.dp),
                        tint = LocalAppTheme.current.textColorTitle
                    )
                }
                // A null dua gives an empty string, so the layout keeps its structure while there
                // is no data.
                Text(
                    text = duas?.dua ?: "",
                    style = TextStyles.createTextStyle(
                        fontSize = 16,
                        fontWeight = 400,
                        color = LocalAppTheme.current.textColor
                    )
                )
            }
            // size(70.dp) already makes the image square. ContentScale.Crop fills that square and
            // clips whatever overflows.
            Image(
                painter = painterResource(Drawables.duaImage),
                contentDescription = stringImageDescResource(ResourceIds.duaImageDescription),
                modifier = Modifier
                    .size(70.dp)
                    .aspectRatio(1f)
                    .rounded(10.dp),
                contentScale = ContentScale.Crop
            )
        }
        // Both conditions are checked. If duas turns null while the section is open, the section
        // hides but isVisible stays true, so it opens again as soon as a dua arrives.
        AnimatedVisibility(isVisible && duas != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Text(
                    text = duas?.translation ?: "",
                    style = TextStyles.createTextStyle(
                        fontSize = 12,
                        fontWeight = 400,
                        color = LocalAppTheme.current.textColor
                    )
                )
                // The label and value are joined as label + ": " + reference. For example, a
                // reference "X" is shown as "<label>: X".
                Text(
                    text = stringResource(ResourceIds.referenceLabel) + ": " + (duas?.reference ?: ""),
                    style = TextStyles.createTextStyle(
                        fontSize = 12,
                        fontWeight = 300,
                        color = LocalAppTheme.current.textColor
                    )
                )
            }
        }
    }
}
