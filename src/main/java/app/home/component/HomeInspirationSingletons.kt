/*
 * Provides a lazy-grid item that draws the header row of the home inspiration section. The title
 * sits on the left and a tappable favourite link on the right. Tapping the link records an
 * analytics event and then navigates to the favourites destination, using the navigator read from
 * the composition.
 */
package app.home.component

import androidx.compose.foundation.clickable
import app.theme.TextStyles
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prinovan.qibla.R
import app.action.Actions
import app.theme.AppColors
import navigation.NavigationHelper
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import app.util.logEvent
import app.util.stringIconDescResource

/**
 * Keeping the lambda in an object gives one shared instance that a grid can pass straight to its
 * item builder.
 */
object HomeInspirationSingletons {
    /**
     * The LazyGridItemScope receiver means this can only run inside a lazy grid item block.
     */
    val homeInspirationItem: @Composable LazyGridItemScope.() -> Unit = {
        val navController = LocalNavigator.current
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 18.dp, top = 16.dp, end = 18.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.inspiration),
                color = LocalAppTheme.current.textColorTitle,
                style = TextStyles.textMediumBold,
            )
            // Because the clickable modifier is on this inner row, the icon and the label form one
            // tap target, while the title outside it is not clickable.
            Row(
                modifier = Modifier
                    .clickable {
                        // The event is logged before navigation, so it is recorded even when the
                        // navigate call moves the user away from this screen.
                        logEvent("home_scr_favourite_insp_click")
                        NavigationHelper.navigate(navController, Actions.getFavourite())
                    },
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // The icon's tint matches the label's colour, so the link reads as one
                // accent-coloured control.
                Icon(
                    painter = painterResource(R.drawable.ic_favourite),
                    contentDescription = stringIconDescResource(R.string.favourite_icon_description),
                    tint = AppColors.secondary
                )
                Text(
                    text = stringResource(R.string.favourite),
                    style = TextStyles.createTextStyle(12, 500, AppColors.secondary),
                )
            }
        }
    }
}
