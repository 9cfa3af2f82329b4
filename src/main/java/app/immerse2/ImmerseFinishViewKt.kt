/*
 * Draws the end screen of an immersive session as a full-screen Compose layout: a cropped
 * background image, a top-left back button, and a centered column holding square artwork and two
 * full-width action rows. It holds no state. Each tap goes unchanged to one of the three callbacks
 * the caller supplies, so navigation and replay logic stay with the caller.
 */
package app.immerse2

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.theme.TextStyles
import app.theme.AppColors
import app.ui.modifier.rounded
import app.util.stringIconDescResource
import app.util.stringImageDescResource
import androidx.compose.ui.graphics.Color

/**
 * The modifier parameter is applied only to the outer Box; every child builds its own modifier
 * from a fresh Modifier.
 */
@Composable
internal fun showImmerseFinishView(
  modifier: Modifier = Modifier,
  onHomeClick: () -> Unit,
  onImmerseNextVerseClick: () -> Unit,
  onReplayClick: () -> Unit
) {
  Box(
    modifier = modifier
      .fillMaxSize(),
    contentAlignment = Alignment.Center
  ) {
    // This image is the first child of the Box, so it sits beneath the button and the column. Crop
    // fills the whole screen and trims any overflow instead of letterboxing.
    Image(
      painter = painterResource(Drawables.immerseFinishBackground),
      contentDescription = stringImageDescResource(ResourceIds.finishBackgroundDescription),
      modifier = Modifier.fillMaxSize(),
      contentScale = ContentScale.Crop,
    )

    // statusBarsPadding keeps the button below the system status bar before the 12dp start inset
    // is added.
    IconButton(
      onClick = onHomeClick,
      modifier = Modifier
        .align(Alignment.TopStart)
        .statusBarsPadding()
        .padding(start = 12.dp),
    ) {
      Icon(
        painter = painterResource(Drawables.backIcon),
        contentDescription = stringIconDescResource(ResourceIds.backDescription),
        tint = Color.White,
      )
    }

    // Passing CenterVertically to spacedBy centers the image and both rows as one group, with 12dp
    // between each item.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 18.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The image is square because aspectRatio(1f) follows the filled width. For example, on a
      // 360dp-wide screen the 18dp side padding leaves 324dp, so the image is 324 by 324dp.
      Image(
        painter = painterResource(Drawables.immerseFinishImage),
        contentDescription = stringImageDescResource(ResourceIds.finishImageDescription),
        modifier = Modifier
          .fillMaxWidth()
          .aspectRatio(1f)
          .rounded(20.dp),
        contentScale = ContentScale.Crop,
      )

      // This is the filled row. background comes after clickable in the modifier chain, so the
      // press indication draws over the primary fill. heightIn sets a 50dp minimum but lets larger
      // text make the row taller.
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .heightIn(min = 50.dp)
          .rounded(10.dp)
          .clickable { onImmerseNextVerseClick() }
          .background(AppColors.primary),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Icon(
          painter = painterResource(Drawables.nextVerseIcon),
          contentDescription = stringIconDescResource(ResourceIds.nextVerseIconDescription),
          tint = Color.White,
        )
        Text(
          text = stringResource(ResourceIds.nextVerseLabel),
          color = Color.White,
          style = TextStyles.textXLargeSemi,
        )
      }

      // This is the outline-only row: it has no fill, just a 1dp white border using the same 10dp
      // radius passed to rounded.
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .heightIn(min = 50.dp)
          .rounded(10.dp)
          .border(1.dp, Color.White, RoundedCornerShape(10.dp))
          .clickable { onReplayClick() },
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Icon(
          painter = painterResource(Drawables.replayIcon),
          contentDescription = stringIconDescResource(ResourceIds.replayIconDescription),
          tint = Color.White,
        )
        Text(
          text = stringResource(ResourceIds.replayLabel),
          color = Color.White,
          style = TextStyles.textXLargeSemi,
        )
      }
    }
  }
}
