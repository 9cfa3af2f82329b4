/*
 * Renders the Khatam home screen's top bar through CommonTopBar, with the back action and title
 * handled there and one trailing action icon supplied here. Which icon appears depends on whether
 * `uiState` holds a current plan: without one, a list icon navigates straight to the Khatam
 * destination; with one, an overflow icon opens a dropdown holding the same navigation plus a
 * reset entry. Navigation uses the NavController from `LocalNavigator`, and reset is passed back
 * to the caller through `onItemClick`, so this file keeps no plan state of its own.
 */
package khatam.component

import navigation.NavigationHelper
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.List
import androidx.navigation.NavController
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.khatam.home.KhatamHomeUiState
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import app.ui.modifier.rippleClickable
import app.util.AnalyticsLogger
import com.prinovan.qibla.ui.screen.quran.khatam.home.KhatamDestinations
import topbar.CommonTopBar

@Composable
fun KhatamHomeTopBar(
    uiState: KhatamHomeUiState = KhatamHomeUiState(),
    onItemClick: () -> Unit = {
    },
    onBackClick: () -> Unit = {
    }
) {
    // Read once per composition and captured by the click lambdas below, so the icon and both menu
    // items navigate through the same controller.
    val baseScreenContext: NavController = LocalNavigator.current
    CommonTopBar(
        title = stringResource(ResourceIds.khatamHomeTitle),
        onBackClick = onBackClick,
    ) {
        // The list icon and the "history" menu item both open `KhatamDestinations.destination()`.
        // With no plan, that is the only action, so it is shown directly instead of inside a menu.
        if (uiState.currentKhatamPlan == null) {
            Icon(
                imageVector = Icons.Filled.List,
                contentDescription = stringResource(ResourceIds.khatamListDescription),
                modifier = Modifier
                    .padding(end = 18.dp)
                    .size(20.dp)
                    .rippleClickable {
                        // The analytics event is logged before navigating, so it is recorded even
                        // when navigation leaves this screen.
                        AnalyticsLogger.logEvent(
                            "khatam_scr_list_click"
                        )
                        NavigationHelper.navigate(
                            baseScreenContext, KhatamDestinations.destination()
                        )
                    },
                tint = LocalAppTheme.current.textColorTitle,
            )
        } else {
            // Remembered inside the `else` branch, so the flag is dropped whenever the plan
            // becomes null. When a plan appears again, the menu starts closed.
            var showMenu by remember { mutableStateOf(false) }
            // The Box is the DropdownMenu's parent, so the menu is anchored at the overflow icon's
            // position.
            Box {
                Icon(
                    imageVector = Icons.Filled.MoreVert,
                    contentDescription = stringResource(ResourceIds.khatamMenuDescription),
                    modifier = Modifier
                        .padding(end = 18.dp)
                        .size(20.dp)
                        .rippleClickable {
                            AnalyticsLogger.logEvent("khatam_scr_menu_click")
                            // Only this click opens the menu. It closes again through `onDismiss`
                            // from an item or through `onDismissRequest`.
                            showMenu = true
                        },
                    tint = LocalAppTheme.current.textColorTitle,
                )

                // The menu container takes the app theme's surface variant colour
                MaterialTheme(
                    colorScheme = MaterialTheme.colorScheme.copy(
                        surfaceContainer = LocalAppTheme.current.surfaceVariant
                    )
                ) {
                    // `onDismissRequest` fires on an outside tap or a back press and clears the
                    // same flag the items clear.
                    DropdownMenu(
                        expanded = showMenu,
                        onDismissRequest = { showMenu = false }
                    ) {
                        topBarMenuItems(
                            onDismiss = { showMenu = false },
                            baseContext = baseScreenContext,
                            onItemClick = { onItemClick() },
                        )
                    }
                }
            }
        }
    }
}

/**
 * The overflow menu of a running plan: the plan history, and reset (the caller deletes the plan).
 * Choosing an item closes the menu.
 */
@Composable
private fun topBarMenuItems(onDismiss: () -> Unit, baseContext: NavController, onItemClick: () -> Unit) {
    // The menu is closed before navigating, so it is not left expanded when the user comes back to
    // this screen.
    DropdownMenuItem(
        text = { Text(stringResource(ResourceIds.khatamHistory), color = LocalAppTheme.current.textColorTitle) },
        onClick = {
            onDismiss()
            NavigationHelper.navigate(baseContext, KhatamDestinations.destination())
        }
    )
    // Reset does nothing itself apart from closing the menu; the caller's `onItemClick` carries
    // out the reset.
    DropdownMenuItem(
        text = { Text(stringResource(ResourceIds.khatamReset), color = LocalAppTheme.current.textColorTitle) },
        onClick = {
            onDismiss()
            onItemClick()
        }
    )
}
