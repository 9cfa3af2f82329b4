/*
 * Shows a modal bottom sheet where the user picks one home background from a three-column grid of
 * every HomeBackground entry, then confirms or cancels. ChangeBackgroundBottomSheet owns the sheet
 * state and visibility, and the private content composable holds the pending choice in local
 * state. Tapping a tile only changes that local choice. Confirm logs an analytics event carrying
 * the chosen name, hands the choice to the caller and then closes the sheet; Cancel closes it
 * without reporting anything.
 */
package app.home.component

import androidx.compose.foundation.border
import app.theme.TextStyles
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.HomeBackground
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import app.theme.AppColors
import app.ui.bottomsheet.BaseBottomSheet
import app.ui.button.PrimaryButton
import app.ui.button.SecondaryButton
import app.ui.modifier.background
import app.ui.modifier.rounded
import app.util.logEvent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangeBackgroundBottomSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    background: HomeBackground,
    onConfirm: (background: HomeBackground) -> Unit,
) {
    // With skipPartiallyExpanded set to true, the sheet has no half-open resting state and opens
    // straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    BaseBottomSheet(
        visible,
        onDismissRequest,
        false,
        sheetState
    ) {
        // The confirm lambda is wrapped so that confirming also closes the sheet: the caller's
        // onConfirm runs first, then onDismissRequest.
        ChangeBackgroundBottomSheetContent(
            background = background,
            onDismissRequest = onDismissRequest,
            onConfirm = { selectedBackground ->
                onConfirm(selectedBackground)
                onDismissRequest()
            }
        )
    }
}

@Composable
private fun ChangeBackgroundBottomSheetContent(
    background: HomeBackground,
    onDismissRequest: () -> Unit,
    onConfirm: (background: HomeBackground) -> Unit,
) {

    // With the Unit key this effect runs once each time the content enters composition, so the
    // open event is logged once per showing and not again on recomposition.
    LaunchedEffect(
        Unit,
        block = {
            logEvent("change_background_bs")

        })

    // remember has no key, so the initial value is read only on first composition. If the
    // background argument changes while the content stays composed, the pending selection is not
    // reset.
    var selectedBackground by remember { mutableStateOf(background) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(0xFF333333),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.change_background),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            style = TextStyles.textSmallMedium,
            color = Color.White,
            textAlign = TextAlign.Center,
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each enum entry becomes one tile, in declaration order. Inside this lambda,
            // background means the tile's entry and hides the function parameter of the same name.
            items(HomeBackground.entries) { background ->
                val contentDesc = stringResource(id = R.string.background_image)

                // The imageId is passed both as the model and to painterResource, so it must be a
                // drawable resource id. The placeholder shows that same drawable until the async
                // load finishes.
                AsyncImage(
                    model = background.imageId,
                    contentDescription = contentDesc,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .rounded(10.dp)
                        .clickable { selectedBackground = background }
                        .border(
                            width = 2.dp,
                            brush = if (selectedBackground == background) {
                                AppColors.gradientAccent
                            } else {
                                SolidColor(Color.Transparent)
                            },
                            shape = RoundedCornerShape(10.dp)
                        ),
                    placeholder = painterResource(background.imageId),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // Both buttons use weight(1f), so they split the row width equally after the 12dp gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Cancel only dismisses, so any tile picked since the sheet opened is discarded.
            SecondaryButton(
                stringResource(R.string.cancel),
                Modifier.weight(1f),
                Color.White,
                Color.White,
                onDismissRequest
            )
            PrimaryButton(
                stringResource(id = R.string.confirm),
                Modifier.weight(1f),
                {
                    // The event is logged before onConfirm runs, and its background_name is the
                    // enum constant's name. For example, if the user picks a different tile and
                    // confirms, the logged name and the value passed on are that tile's entry.
                    val params = ParametersBuilder()
                    params.param("background_name", selectedBackground.name)
                    Firebase.analytics.logEvent("change_background_bs_confirm", params.bundle)

                    onConfirm(selectedBackground)
                }
            )
        }
    }

}
