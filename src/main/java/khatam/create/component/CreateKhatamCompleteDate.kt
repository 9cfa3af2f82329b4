package khatam.create.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button.PrimaryButton
import app.ui.button.SecondaryButton
import com.prinovan.qibla.R
import ui.datepicker.ScrollDatePicker
import java.util.Date
import app.theme.LocalAppTheme
import app.theme.TextStyles

/**
 * Holds no state: the shown date comes only from completeDate, and the caller decides what to keep
 * from each onDateChange call and what Next and Previous do.
 */
@Composable
fun CreateKhatamCompleteDate(
    completeDate: Date,
    onDateChange: (Date) -> Unit,
    onNextClick: () -> Unit,
    onPreviousClick: () -> Unit
) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A tenth of the column height, so the content starts lower on taller screens.
        Spacer(modifier = Modifier.fillMaxHeight(0.1f))
        Text(
            text = stringResource(R.string.khatam_select_complete_date_environment),
            style = TextStyles.textMedium,
            color = LocalAppTheme.current.textColor2,
            textAlign = TextAlign.Center
        )
        // Padding comes before size, so the 24dp gap lies outside the 100dp icon and the slot is
        // 124dp tall.
        Image(
            painter = painterResource(R.drawable.khatam_complete_icon),
            contentDescription = stringResource(R.string.icon),
            modifier = Modifier
                .padding(top = 24.dp)
                .size(100.dp)
        )
        ScrollDatePicker(
            initialDate = completeDate,
            onDateChanged = onDateChange,
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
        )
        PrimaryButton(
            text = stringResource(R.string.next),
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            onClick = onNextClick
        )
        SecondaryButton(
            text = stringResource(R.string.previous),
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            onClick = onPreviousClick
        )
    }
}
