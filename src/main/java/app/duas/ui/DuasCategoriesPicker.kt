/*
 * Renders a horizontally scrolling row with one chip per DuasCategory entry, in declaration order.
 * Selection is not held here: the caller passes the current category in and receives taps through
 * onItemClick. The highlight therefore moves only after the caller updates currentDuasCategory and
 * this composable recomposes.
 */
package app.duas.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.rounded
import app.util.stringIconDescResource
import com.prinovan.qibla.domain.model.quran.DuasCategory

@Composable
fun DuasCategoriesPicker(
  currentDuasCategory: DuasCategory,
  onItemClick: (DuasCategory) -> Unit,
  modifier: Modifier = Modifier,
) {
  LazyRow(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    contentPadding = PaddingValues(horizontal = 18.dp),
  ) {
    // entries lists every enum constant once, so adding a constant adds a chip without any change
    // here.
    items(DuasCategory.entries) { bookmarksCategoryItem ->
      Row(
        modifier = Modifier
          .rounded(20.dp)
          .background(
            if (currentDuasCategory == bookmarksCategoryItem) {
              // Only the chip equal to currentDuasCategory gets the primary color, so exactly one
              // chip is highlighted at a time.
              AppColors.primary
            } else {
              AppColors.info
            },
          )
          .clickable {
            // clickable comes before padding, so the padded area is part of the touch target;
            // tapping the already selected chip still calls onItemClick.
            onItemClick(bookmarksCategoryItem)
          }
          .padding(horizontal = 12.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start),
      ) {
        // The content description is derived from the same title resource the label shows.
        Image(
          painter = painterResource(bookmarksCategoryItem.iconId),
          contentDescription = stringIconDescResource(bookmarksCategoryItem.titleId),
          modifier = Modifier.size(18.dp),
        )
        Text(
          text = stringResource(bookmarksCategoryItem.titleId),
          style = TextStyles.createTextStyle(12, 500, Color.White),
        )
      }
    }
  }
}
