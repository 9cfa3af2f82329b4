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
import app.navigation.Routes
import app.navigation.extension.navigateTo
import app.theme.accent
import app.theme.LocalAppTheme
import app.ui.local.LocalNavController
import app.util.logEvent
import app.util.stringIconDesc

/**
 * The item content is held as a val, so every grid that uses it gets the same lambda instance.
 */
object HomeInspirationSingletons {
    /**
     * The receiver lets this be passed directly as the content of a lazy grid item. The nav
     * controller comes from the composition local, so it must be provided above the grid.
     */
    val homeInspirationItem: @Composable LazyGridItemScope.() -> Unit = {
        val navController = LocalNavController.current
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
            Row(
                modifier = Modifier
                    .clickable {
                        // The click is logged before navigating, so it is recorded even if
                        // navigation leaves this screen.
                        logEvent("home_scr_favourite_insp_click")
                        navController.navigateTo(Routes.favouriteInspiration)
                    },
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Icon(
                    painter = painterResource(R.drawable.ic_favourite),
                    contentDescription = stringIconDesc(R.string.favourite_icon_description),
                    tint = accent
                )
                Text(
                    text = stringResource(R.string.favourite),
                    style = TextStyles.createTextStyle(12, 500, accent),
                )
            }
        }
    }
}
