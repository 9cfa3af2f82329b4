/*
 * Shows a modal rating dialog with five tappable stars, an optional feedback box and submit and
 * cancel actions. ratingDialog hosts the content in a platform Dialog, and showRatingDialogContent
 * forwards to the private ratingDialogContent. That content keeps the chosen star count and the
 * typed text in remembered Compose state. ratingBar reports taps as a 1-based rating, and the
 * feedback box appears only for one to three stars. Submit stays disabled until a star is picked.
 * It then hands both values to sendFeedback with the host activity and closes the dialog.
 */
package app.ui.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.action.Drawables
import app.action.ResourceIds
import app.theme.AppColors
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.ui.button.PrimaryButton
import app.ui.modifier.rounded
import app.ui.modifier.rippleClickable
import app.util.sendFeedback
import app.util2.findActivity

/**
 * Public wrappers over the private feedback getter and setter; the text field reads its value
 * through readFeedback and writes each edit back through updateFeedback.
 */
fun updateFeedback(state: MutableState<String>, value: String) = setFeedback(state, value)

fun readFeedback(state: MutableState<String>): String = getFeedback(state)

@Composable
fun ratingDialog(
    isVisible: Boolean,
    onDismissRequest: () -> Unit
) {
    // Returning early leaves the Dialog and its remembered state out of composition, so reopening
    // starts again with zero stars and empty feedback.
    if (!isVisible) return

    val context = LocalContext.current

    Dialog(
        onDismissRequest = onDismissRequest
    ) {
        // Submitting first sends the rating and text with the activity found from the
        // composition's context, then closes through the same callback that cancel and outside
        // taps use.
        showRatingDialogContent(
            onSubmit = { rating, feedback ->
                sendFeedback(context.findActivity(), rating, feedback)
                onDismissRequest()
            },
            onDismiss = onDismissRequest
        )
    }
}


@Composable
fun showRatingDialogContent(
    onSubmit: (Int, String) -> Unit,
    onDismiss: () -> Unit
) {
    ratingDialogContent(
        onSubmit = onSubmit,
        onDismiss = onDismiss
    )
}

@Composable
private fun ratingDialogContent(
    onSubmit: (Int, String) -> Unit = { _, _ -> },
    onDismiss: () -> Unit = {}
) {
    // Zero means no star has been chosen yet. ratingBar only ever sets values from 1 to 5, so once
    // a star is tapped there is no path back to 0.
    val ratingState = remember { mutableIntStateOf(0) }
    // The text outlives the field's visibility: text typed at 2 stars stays in this state after
    // switching to 5 stars, and is still passed to onSubmit.
    val feedbackState = remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .rounded(20.dp)
            .background(LocalAppTheme.current.surface)
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 12.dp)
    ) {

        // IMAGE
        Image(
            painter = painterResource(id = Drawables.ratingImage),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(0.8f),
            contentScale = ContentScale.FillWidth
        )

        // QUESTION
        Text(
            text = stringResource(id = ResourceIds.ratingTitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            color = LocalAppTheme.current.textColor,
            textAlign = TextAlign.Center,
            style = TextStyles.textSmall
        )

        // RATING (STARS)
        ratingBar(
            rating = getRating(ratingState),
            onSelect = { applyRating(ratingState, it) },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 12.dp)
        )


        // FEEDBACK ANIMATION
        val showFeedback = getRating(ratingState) < 4 && getRating(ratingState) != 0

        // showFeedback holds only for ratings 1, 2 and 3. For example, a rating of 3 shows the
        // field, while 4 or the initial 0 hides it with the default enter and exit animation.
        AnimatedVisibility(visible = showFeedback) {
            // With singleLine off and minLines 3, the box opens three lines tall and grows as more
            // lines are typed.
            OutlinedTextField(
                value = readFeedback(feedbackState),
                onValueChange = { updateFeedback(feedbackState, it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                textStyle = TextStyles.textTinyMedium.copy(color = LocalAppTheme.current.textColor),
                placeholder = { feedbackPlaceholder() },
                singleLine = false,
                minLines = 3,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color(0xFF545454),
                    unfocusedBorderColor = Color(0xFF868686),
                    focusedPlaceholderColor = Color(0xFF868686),
                    unfocusedPlaceholderColor = Color(0xFF868686)
                )
            )
        }


        // SUBMIT BUTTON
        PrimaryButton(
            text = stringResource(id = ResourceIds.submitLabel),
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            onClick = { submitFeedback(onSubmit, ratingState, feedbackState) },
            enabled = getRating(ratingState) != 0,
            containerColor = if (getRating(ratingState) == 0) Color.Gray else AppColors.primary
        )


        // CANCEL BUTTON
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 50.dp)
                .rounded(10.dp)
                .clickable { runDismiss(onDismiss) },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = ResourceIds.cancelLabel),
                color = LocalAppTheme.current.textColor,
                style = TextStyles.textXLargeSemi
            )
        }
    }
}

/**
 * Reading intValue during composition subscribes the caller, so each star tap recomposes the
 * stars, the feedback visibility and the submit button's enabled state and color.
 */
private fun getRating(state: MutableIntState): Int = state.intValue

private fun setRating(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun applyRating(state: MutableIntState, value: Int) = setRating(state, value)

private fun getFeedback(state: MutableState<String>): String = state.value

private fun setFeedback(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Cancel only invokes the dismiss callback; nothing typed or selected is sent.
 */
private fun runDismiss(onDismiss: () -> Unit) = onDismiss()

private fun submitFeedback(
    onSubmit: (Int, String) -> Unit,
    ratingState: MutableIntState,
    feedbackState: MutableState<String>
) {
    // Values are read when the button is clicked, so the latest rating and text are submitted
    // rather than those from the last composition.
    onSubmit(getRating(ratingState), getFeedback(feedbackState))
}

// ---------------------------------------------
// STAR RATING (outline + filled)
// ---------------------------------------------
@Composable
private fun ratingBar(rating: Int, onSelect: (Int) -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // repeat supplies indices 0 to 4, and a star is filled when its index is below the rating,
        // so a rating of 3 fills indices 0, 1 and 2.
        repeat(5) {
            val isFilled = it < rating

            Image(
                painter = painterResource(
                    id = if (isFilled) Drawables.starFilled else Drawables.starEmpty
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .rippleClickable { onStarSelected(onSelect, it) }
            )
        }
    }
}

/**
 * Converts the 0-based star index into a 1-based rating, so tapping the third star selects 3.
 * Tapping the selected star again sets the same value and does not clear it.
 */
private fun onStarSelected(onSelect: (Int) -> Unit, index: Int) {
    onSelect(index + 1)
}

@Composable
private fun feedbackPlaceholder() {
    // Gives no explicit color here, so the placeholder text takes its color from the surrounding
    // field rather than from the theme text color.
    Text(
        text = stringResource(id = ResourceIds.feedbackPlaceholder),
        style = TextStyles.textTinyMedium
    )
}
