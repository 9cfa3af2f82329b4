/*
 * Two states of the Khatam home: an empty one that only passes on the create tap, and the content
 * of a running plan. The content reads everything from the KhatamPlan and the two bookmarks and
 * reports each edit through a callback. The only state it holds is whether the rename or the date
 * dialog is open, so a new name or date shows only once the caller supplies an updated plan.
 */
package com.prinovan.qibla.ui.screen.quran.khatam.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.ui.button.PrimaryButton
import app.ui.modifier.rounded
import app.ui.modifier.silentClickable
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import com.prinovan.qibla.domain.model.quran.QuranBookmark
import java.text.DateFormat
import java.util.Date
import khatam.component.KhatamDatePickerDialog
import khatam.component.KhatamEditNameDialog
import khatam.component.KhatamHomeCounter
import khatam.component.KhatamLastRead
import khatam.component.KhatamNotificationTime

/**
 * The Khatam home with no running plan: a picture, a line of text and the create button.
 */
@Composable
fun KhatamEmptyState(onCreateClick: () -> Unit) {
    // spacedBy with CenterVertically puts 16.dp between the picture, the text and the button, and
    // centres the whole group in the full height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.img_khatam_history_no_data),
            contentDescription = stringResource(R.string.khatam_history_no_data_image),
            modifier = Modifier.size(160.dp)
        )
        Text(
            text = stringResource(R.string.home_khatam_subtitle),
            color = LocalAppTheme.current.textColor2,
            style = TextStyles.textLargeMedium
        )
        // The button fills the width and calls onCreateClick directly; the empty state reacts to
        // nothing else.
        PrimaryButton(
            text = stringResource(R.string.khatam_history_start),
            modifier = Modifier.fillMaxWidth(),
            onClick = onCreateClick
        )
    }
}

/**
 * The running plan: its name (tap to rename), progress, the counters, the finish date (tap to
 * change), the reminder and the last read place. The last read place follows the plan's
 * arrangement: the juz bookmark for a plan by juz, the surah bookmark otherwise.
 */
@Composable
fun KhatamHomeContent(
    plan: KhatamPlan,
    surahLastRead: QuranBookmark?,
    juzLastRead: QuranBookmark?,
    onTextChange: (String) -> Unit,
    onTargetDateSet: (Date) -> Unit,
    onOpenReaderActionClick: () -> Unit,
    onContinueReadingClick: () -> Unit,
    onToggle: (Boolean, Int) -> Unit,
) {
    // Dialog visibility is kept with remember, not rememberSaveable, so an open dialog is closed
    // again if the activity is recreated, for example after a rotation.
    var isEditNameVisible by remember { mutableStateOf(false) }
    var isDatePickerVisible by remember { mutableStateOf(false) }
    val theme = LocalAppTheme.current

    // The scroll comes before the padding, so the 18.dp padding is part of the scrolled content
    // and moves with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the name all the width the icon leaves over, so a long name cannot
            // push the edit icon off the row's end.
            Text(
                text = plan.name,
                modifier = Modifier.weight(1f),
                color = theme.textColorTitle,
                style = TextStyles.textXLargeBold
            )
            // Tapping the icon only opens the rename dialog; the plan's name is unchanged until
            // the dialog confirms.
            Icon(
                painter = painterResource(R.drawable.edit),
                contentDescription = stringResource(R.string.edit),
                modifier = Modifier
                    .size(20.dp)
                    .silentClickable { isEditNameVisible = true },
                tint = theme.textColorTitle
            )
        }

        // The indicator takes plan.progress as a fraction from 0 to 1, so 0.25 fills a quarter of
        // the track.
        LinearProgressIndicator(
            progress = { plan.progress },
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.primary,
            trackColor = theme.surfaceVariant2
        )

        KhatamHomeCounter(khatamPlan = plan)

        // The click sits after the background and before the inner padding, so a tap anywhere in
        // the rounded box, its padding included, opens the date picker.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .rounded(10.dp)
                .background(theme.surfaceVariant)
                .silentClickable { isDatePickerVisible = true }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.khatam_plan_finish_date),
                modifier = Modifier.weight(1f),
                color = theme.textColor2,
                style = TextStyles.textTinyMedium
            )
            // getDateInstance uses the device's default locale, so the date follows the system
            // language and format rather than the app's string resources.
            Text(
                text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(plan.planCompleteDate),
                color = theme.textColorTitle,
                style = TextStyles.textSmallMedium
            )
        }

        KhatamNotificationTime(khatamPlan = plan, onNotificationChange = onToggle)

        // Only one bookmark is passed on, even when it is null: a plan that follows juz with no
        // juz bookmark gets null, even if a surah bookmark exists.
        KhatamLastRead(
            plan = plan,
            bookmark = if (plan.followJuz) juzLastRead else surahLastRead,
            onViewAllClick = onOpenReaderActionClick,
            onContinueReadingClick = onContinueReadingClick
        )
    }

    // Both dialogs sit outside the scrolling column, so they are not laid out inside it. Each is
    // composed on every pass and shown only through its flag; on confirm it hides itself first and
    // then hands the new name up.
    KhatamEditNameDialog(
        isVisible = isEditNameVisible,
        onDismissRequest = { isEditNameVisible = false },
        initialName = plan.name,
        onConfirm = {
            isEditNameVisible = false
            onTextChange(it)
        }
    )

    // The picker opens on the plan's current finish date and, like the rename dialog, closes
    // before onTargetDateSet receives the chosen date.
    KhatamDatePickerDialog(
        visible = isDatePickerVisible,
        onDismissRequest = { isDatePickerVisible = false },
        initialDate = plan.planCompleteDate,
        onConfirm = {
            isDatePickerVisible = false
            onTargetDateSet(it)
        }
    )
}
