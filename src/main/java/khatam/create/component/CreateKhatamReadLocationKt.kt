/*
 * Shows a choice between reading in the app or outside it, as two selectable rows, with Next and
 * Previous buttons below. It holds no state of its own. readInApp decides which row is filled and
 * checked. Every tap sends the wanted value out through onReadInAppChange. Exactly one option is
 * always shown as chosen, because both rows are drawn from the same Boolean.
 */
package khatam.create.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import app.action.Drawables
import app.action.ResourceIds
import androidx.compose.ui.res.painterResource
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.rounded
import ui.control.AppCheckBox
import app.theme.LocalAppTheme
import ui.button.AppButton
import app.ui.button.SecondaryButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/**
 * The selection only changes once the caller stores the value from onReadInAppChange and passes it
 * back as readInApp. Navigation goes straight to onNextClick and onPreviousClick, and the chosen
 * option is not passed with them.
 */
@Composable
fun CreateKhatamReadLocation(
    readInApp: Boolean,
    onReadInAppChange: (Boolean) -> Unit,
    onNextClick: () -> Unit,
    onPreviousClick: () -> Unit
) {
    // The 18dp horizontal padding applies to every child, so the full-width rows and buttons span
    // the screen width minus 36dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spacer is the first child, so it takes 10% of the column's full height (for example
        // 80dp on an 800dp tall column) and pushes the content down.
        Spacer(modifier = Modifier.fillMaxHeight(0.1f))
        // The description comes from a string resource so screen readers can announce the
        // illustration.
        Image(
            painter = painterResource(Drawables.readLocationIllustration),
            contentDescription = stringResource(ResourceIds.readLocationImageDescription),
            modifier = Modifier.size(100.dp)
        )
        Text(
            text = stringResource(ResourceIds.readLocationTitle),
            modifier = Modifier
                .padding(top = 24.dp),
            color = LocalAppTheme.current.textColor2,
            style = TextStyles.textLargeBold
        )

        // Clicking a row always selects it and never toggles it off. rounded comes before
        // clickable and background so the ripple and fill share the rounded corners. The last
        // padding sits inside the fill.
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .rounded(10.dp)
                .clickable { onReadInAppChange(true) }
                .background(if (readInApp) Color(0xE0BEE8EE) else LocalAppTheme.current.surfaceVariant)
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all the spare width and pushes the checkbox to the end,
            // so the row's centered arrangement has no space left to center.
            Text(
                text = stringResource(ResourceIds.readInApp),
                modifier = Modifier.weight(1f),
                color = if (readInApp) Color.Black else LocalAppTheme.current.textColor2,
                style = TextStyles.textSmallMedium
            )
            // Unlike a tap on the row, unchecking this box sends false, which selects the outside
            // option instead of leaving neither option checked.
            AppCheckBox(
                checked = readInApp,
                onCheckedChange = {
                    onReadInAppChange(it)
                },
                size = 20.dp,
                color = AppColors.primary
            )
        }

        // This row mirrors the first with the condition inverted, and tapping it always reports
        // false.
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .rounded(10.dp)
                .clickable { onReadInAppChange(false) }
                .background(if (!readInApp) Color(0xE0BEE8EE) else LocalAppTheme.current.surfaceVariant)
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label turns black when this row is selected, to stand out on the fixed fill
            // color; otherwise it uses the theme text color.
            Text(
                text = stringResource(ResourceIds.readOutsideApp),
                modifier = Modifier.weight(1f),
                color = if (!readInApp) Color.Black else LocalAppTheme.current.textColor2,
                style = TextStyles.textSmallMedium
            )
            // This option is checked when reading happens outside the app, so its state is inverted
            AppCheckBox(
                checked = !readInApp,
                onCheckedChange = {
                    onReadInAppChange(!it)
                },
                size = 20.dp,
                color = AppColors.primary
            )
        }

        // The lambda only forwards to onNextClick, so it behaves the same as passing the function
        // directly, as the Previous button does.
        AppButton(
            text = stringResource(ResourceIds.next),
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            onClick = {
                onNextClick()
            }
        )
        SecondaryButton(
            text = stringResource(ResourceIds.previous),
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            onClick = onPreviousClick
        )
    }
}
