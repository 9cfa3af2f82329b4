/*
 * Drives the three-step plan creation form. Only the step index is kept here, while the plan
 * values and their changes belong to the caller. One back lambda serves both system back and the
 * top bar, so both step back the same way.
 */
package quran.khatam.create

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import java.util.Date
import khatam.create.component.CreateKhatamCompleteDate
import khatam.create.component.CreateKhatamFollowBy
import khatam.create.component.CreateKhatamReadLocation
import topbar.CommonTopBar
import ui.base.BaseScreen

/**
 * Plan creation in three steps: by juz or by surah, the finish date, then where it is read. Next
 * on the last step saves; back (top bar or system) goes to the previous step, or leaves from the
 * first.
 */
object CreateKhatamScreen {

    @Composable
    fun ShowScreen(
        state: KhatamPlan,
        onFollowByChange: (Boolean) -> Unit,
        onCompleteDateSelected: (Date) -> Unit,
        onReadInApp: (Boolean) -> Unit,
        onBackClick: () -> Unit,
        onSaveClick: () -> Unit,
    ) {
        // Saveable, so the step survives rotation and recreation. It starts at 0, the follow-by
        // choice.
        var step by rememberSaveable { mutableIntStateOf(0) }
        // On step 2 back goes to step 1, and on step 1 it goes to step 0. Only on step 0 does it
        // call onBackClick to leave the screen.
        val back: () -> Unit = {
            if (step > 0) {
                step -= 1
            } else {
                onBackClick()
            }
        }

        // Always enabled, so system back never skips straight out of the flow from a later step.
        BackHandler { back() }

        BaseScreen(
            topBar = { CommonTopBar(stringResource(R.string.khatam), onBackClick = back) },
        ) {
            // Any step above 1 shows the last step. Its Next saves through onSaveClick without
            // changing the step.
            when (step) {
                0 -> CreateKhatamFollowBy(
                    isFollowJuz = state.followJuz,
                    onFollowJuzChange = onFollowByChange,
                    onNextClick = { step = 1 }
                )
                1 -> CreateKhatamCompleteDate(
                    completeDate = state.planCompleteDate,
                    onDateChange = onCompleteDateSelected,
                    onNextClick = { step = 2 },
                    onPreviousClick = { step = 0 }
                )
                else -> CreateKhatamReadLocation(
                    readInApp = state.readInApp,
                    onReadInAppChange = onReadInApp,
                    onNextClick = onSaveClick,
                    onPreviousClick = { step = 1 }
                )
            }
        }
    }
}
