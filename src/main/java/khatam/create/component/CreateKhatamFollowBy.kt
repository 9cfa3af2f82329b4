package khatam.create.component

import androidx.compose.foundation.Image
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.PrimaryButton
import ui.control.AppCheckBox
import com.prinovan.qibla.R
import app.theme.LocalAppTheme
import app.ui.modifier.rounded
import app.theme.AppColors
import app.theme.TextStyles

/**
 * The two rows are exclusive choices driven by one flag: true selects the first row, false the
 * second. Nothing is stored here, so the caller must pass each onFollowJuzChange value back as
 * isFollowJuz.
 */
@Composable
fun CreateKhatamFollowBy(isFollowJuz: Boolean, onFollowJuzChange: (Boolean) -> Unit, onNextClick: () -> Unit) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A tenth of the column height, pushing the icon down in proportion to the screen.
        Spacer(modifier = Modifier.fillMaxHeight(0.1f))
        Image(
            painter = painterResource(R.drawable.khatam_follow_icon),
            contentDescription = stringResource(R.string.icon_follow),
            modifier = Modifier.size(200.dp)
        )
        Text(
            text = stringResource(R.string.define_khatam_arrangement),
            modifier = Modifier
                .padding(top = 24.dp),
            style = TextStyles.textMedium,
            color = LocalAppTheme.current.textColor2
        )
        // Clipping comes before clickable and background so the ripple and fill keep the 10dp
        // rounded corners; padding comes last so the 12dp inset stays inside the tappable,
        // coloured area. Tapping a row only ever selects it, never deselects.
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .rounded(10.dp)
                .clickable { onFollowJuzChange.invoke(true) }
                .background(
                    color = if (isFollowJuz) Color(0xE0BEE8EE) else LocalAppTheme.current.surfaceVariant,
                )
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally)
        ) {
            Text(
                modifier = Modifier.weight(1F),
                text = stringResource(R.string.orderly_follow),
                style = TextStyles.textTiny,
                color = if (isFollowJuz) Color.White else LocalAppTheme.current.textColor2
            )
            // The checkbox forwards its own new value, so unchecking it here reports false and
            // selects the second row instead of leaving both rows unselected.
            AppCheckBox(
                checked = isFollowJuz,
                onCheckedChange = { value -> onFollowJuzChange(value) },
                size = 20.dp,
                color = AppColors.primary
            )
        }
        // This row selects the opposite option, so its state is inverted
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .rounded(10.dp)
                .clickable { onFollowJuzChange.invoke(false) }
                .background(
                    color = if (!isFollowJuz) Color(0xE0BEE8EE) else LocalAppTheme.current.surfaceVariant,
                )
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally)
        ) {
            Text(
                modifier = Modifier.weight(1F),
                text = stringResource(R.string.chaotic_follow),
                style = TextStyles.textTiny,
                color = if (!isFollowJuz) Color.White else LocalAppTheme.current.textColor2
            )
            // Negated on the way out: checking this box reports false, and unchecking it reports
            // true, which moves the selection back to the first row.
            AppCheckBox(
                checked = !isFollowJuz,
                onCheckedChange = { value -> onFollowJuzChange(!value) },
                size = 20.dp,
                color = AppColors.primary
            )
        }
        PrimaryButton(
            text = stringResource(R.string.next),
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            onClick = { onNextClick.invoke() }
        )
    }
}
