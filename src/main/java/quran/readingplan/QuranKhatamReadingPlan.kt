/*
 * Renders a tappable card row that invites the user to the khatam reading plan, with an icon, a
 * title and an action label taken from drawable and string resources. It takes no reading data and
 * holds no state, and every tap on the row goes to onClick. Its row modifiers, colors and text
 * styles are the same as those in ContinueReadingPlan.
 */
package quran.readingplan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.background
import app.ui.modifier.rounded

/**
 * The caller's modifier comes first in the chain. Because clickable is placed before padding, the
 * padded area is part of the tap target.
 */
@Composable
fun KhatamReadingPlan(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) =
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 45.dp)
            .rounded(10.dp)
            .background(0xE0BEE8EE)
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(
            4.dp,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(Drawables.planIcon),
            contentDescription = stringResource(ResourceIds.planIconDescription),
            modifier = Modifier.size(24.dp),
            tint = AppColors.primary
        )
        // Weight 1 makes the title fill the space left after the icon and the action label, which
        // pushes the label to the trailing edge.
        Text(
            text = stringResource(ResourceIds.khatamTitle),
            modifier = Modifier
                .weight(1f),
            color = Color.Black,
            style = TextStyles.textTinyMedium
        )
        // As an unweighted child, this label is measured before the title, so a long title cannot
        // squeeze it.
        Text(
            text = stringResource(ResourceIds.khatamAction),
            color = AppColors.primary,
            style = TextStyles.textTinyMedium
        )
    }
