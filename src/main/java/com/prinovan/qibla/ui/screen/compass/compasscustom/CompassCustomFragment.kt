/*
 * Hosts the custom compass editor: Compose edits go to a fragment-scoped CompassCustomViewModel,
 * and its uiState flow redraws the screen. Save and delete both go through the view model and
 * leave the screen only from its completion callbacks. Delete is also gated by a confirmation
 * dialog whose visibility lives in composable state.
 */
package com.prinovan.qibla.ui.screen.compass.compasscustom

import app.util.AnalyticsLogger
import app.ads4.AdsManager
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import app.compass.dial.ConfirmDeleteCompassDialog
import compass.CompassCustomScreenInteraction
import app.ui.compass.CompassCustomViewModel
import app.ui.compass.CustomCompassScreen
import navigation.NavigationHelper

class CompassCustomFragment : CompassCustomBaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("compass_custom_scr")
    }

    /**
     * The owner lambda returns this fragment, so the view model is kept for this fragment's
     * lifetime rather than shared with the activity.
     */
    private val viewModel: CompassCustomViewModel by viewModels({ this })

    private fun onBackClick() {
        AnalyticsLogger.logEvent("compass_custom_scr_back_click")

        // Navigation happens inside the ad callback for both outcomes; onScreenTransition is
        // signalled only when the ad reports it finished.
        AdsManager.showInterBack(requireActivity()) { finished ->
            if (finished) {
                AdsManager.onScreenTransition()
            }
            NavigationHelper.navigateBack(this)
        }
    }

    @Composable
    override fun ComposeView() {
        // remember keeps the dialog flag across recompositions, but it is not saved, so it resets
        // if this composable leaves composition.
        val showDeleteDialog = remember { mutableStateOf(false) }
        // Each new uiState emission triggers a recomposition with the latest state.
        val uiState by viewModel.uiState.collectAsState()

        val interaction = CompassCustomScreenInteraction(
            onBaseChange = { base, backColor ->
                viewModel.setBase(base, backColor)
            },
            onDialChange = { dial, color ->
                viewModel.setDial(dial, color)
            },
            onNeedleChange = { needle, color ->
                viewModel.setNeedle(needle, color)
            },
            onQiblaChange = { qibla, color, scale ->
                viewModel.setQibla(qibla, color, scale)
            },
            onBackgroundChange = { background ->
                viewModel.setBackground(background)
            },
            onSaveClick = {
                viewModel.saveCompass {
                    // The fragment is popped only when the view model invokes this callback, not
                    // directly on click.
                    finishFragment()
                }
            },
            onDeleteClick = {
                showDeleteDialog.value = true
            }
        )

        CustomCompassScreen(
            state = uiState,
            callbacks = interaction,
            onBack = ::onBackClick
        )

        // Dismissing only hides the dialog; confirming hides it first, then asks the view model to
        // delete.
        ConfirmDeleteCompassDialog(
            show = showDeleteDialog.value,
            onDismissRequest = {
                showDeleteDialog.value = false
            },
            onConfirm = {
                showDeleteDialog.value = false
                viewModel.deleteCompass {
                    // As with save, navigation waits for the view model's callback.
                    finishFragment()
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()

        AdsManager.bannerInUse.load(requireActivity())
        // This shows the back interstitial on every resume, separately from the one shown when
        // back is pressed.
        AdsManager.interBack.show(requireActivity())
    }

    private fun finishFragment() {
        NavigationHelper.navigateBack(this)
    }

}
