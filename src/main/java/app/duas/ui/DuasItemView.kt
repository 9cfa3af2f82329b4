/*
 * Shows one dua as a card with a numbered circle badge and the dua text; when expanded, it also
 * shows the translation and the reference. A tap anywhere on the card toggles the expanded flag.
 * That flag is kept with rememberSaveable, so it survives configuration changes.
 * animateContentSize animates the resulting height change, and the arrow icon rotates to mirror
 * the state.
 */
package app.duas.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.rounded
import app.ui.modifier.clipToCircle
import app.ui.modifier.silentClickable
import app.util.stringIconDescResource
import app.theme.LocalAppTheme
import com.prinovan.qibla.domain.model.quran.Duas

@Composable
fun DuasItemView(
  number: Int,
  duas: Duas,
  modifier: Modifier = Modifier,
) {
  // Each card starts collapsed and owns its own flag; the parent cannot open or close it.
  var expanded by rememberSaveable { mutableStateOf(false) }
  // Modifier order matters: rounded clips before the click area and background are applied.
  // animateContentSize sits before background, so the fill follows the animated size. padding
  // comes last, so the spacing falls inside the colored area.
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = modifier
      .fillMaxWidth()
      .rounded(20.dp)
      .silentClickable {
        expanded = !expanded
      }
      .animateContentSize()
      .background(LocalAppTheme.current.surfaceVariant)
      .padding(12.dp),
  ) {
    Box(
      modifier = Modifier
        .size(24.dp)
        .clipToCircle()
        .background(AppColors.tertiary),
      contentAlignment = Alignment.Center,
    ) {
      // The badge prints number exactly as given, so the caller decides whether numbering starts
      // at 0 or 1.
      Text(
        text = number.toString(),
        style = TextStyles.createTextStyle(12, 500, LocalAppTheme.current.textColor2),
      )
    }
    Text(
      text = duas.dua,
      color = LocalAppTheme.current.textColor2,
      style = TextStyles.textXBigMedium,
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 12.dp),
    )
    if (expanded) {
      Text(
        text = duas.translation,
        color = LocalAppTheme.current.textColor2,
        style = TextStyles.textSmall,
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 12.dp),
      )
      // Concatenates the label resource, then " :" with no space after the colon, then the
      // reference text.
      Text(
        text = stringResource(ResourceIds.REFERENCE_LABEL) + " :" + duas.reference,
        style = TextStyles.createTextStyle(14, 300, LocalAppTheme.current.textColor2),
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 12.dp),
      )
    }
    Icon(
      painter = painterResource(Drawables.baseline_expand_more),
      contentDescription = stringIconDescResource(ResourceIds.EXPAND_ICON_DESCRIPTION),
      modifier = Modifier
        .size(16.dp)
        .align(Alignment.End)
        .rotate(
          if (expanded) {
            // Turning the arrow 180 degrees makes it point the other way while the card is open.
            180f
          } else {
            0f
          },
        ),
      tint = LocalAppTheme.current.textColor2,
    )
  }
}
