/*
 * Draws a paywall that keeps the chosen package in remembered state, lets StorePackageColumn
 * change it, and passes it to the purchase callback from the Continue button. The system back
 * gesture and the close icon share one handler that logs an event before calling onCloseClicked.
 * For a premium user the composable returns before creating any state, so nothing is drawn.
 */
package app.iap

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.ResourceIds
import app.iap.component.DirectStoreTopPager
import app.iap.component.StorePackageColumn
import app.theme.TextStyles
import app.ui.button.PrimaryButton
import app.util.logEvent
import com.revenuecat.purchases.Package
import ui.base.BaseScreen

/**
 * The Direct Store paywall (DirectStoreFragment): the benefit pager, the packages of the current
 * offering and Continue, which hands the selected package to onPurchaseClicked. A premium user is
 * offered nothing (the fragment closes the screen).
 */
@Composable
fun DirectStoreScreen(
    isPremium: Boolean,
    onPurchaseClicked: (Package) -> Unit,
    onCloseClicked: () -> Unit,
) {
    // Returning before remember means the selection leaves composition with the screen, so if
    // isPremium turns false again the selection starts over from null.
    if (isPremium) return

    // Stays null until the user taps a package; remember keeps it across recompositions but not
    // beyond this composition.
    var selectedPackage by remember { mutableStateOf<Package?>(null) }

    // A local function, so the system back press and the close icon both log the same event before
    // closing.
    fun onBackClick() {
        logEvent("ds_scr_back_click")
        onCloseClicked()
    }

    // While this screen is composed, the back press runs onBackClick instead of the default back
    // behaviour.
    BackHandler { onBackClick() }

    // The content repeats the status-bar padding and adds 56 dp at the top so its column starts
    // below the title and close icon of the top bar.
    BaseScreen(
        topBar = {
            Box(modifier = Modifier.fillMaxWidth().statusBarsPadding()) {
                Box(modifier = Modifier.align(Alignment.Center).padding(top = 12.dp)) {
                    // The title comes from IapComposableHolder, centred and dropped 12 dp below
                    // the status bar.
                    IapComposableHolder.titleContent()
                }
                // The close icon sits top-right over the title box, so a long title can run under
                // it.
                IconButton(
                    onClick = { onBackClick() },
                    modifier = Modifier.align(Alignment.TopEnd).padding(4.dp)
                ) {
                    Icon(
                        painter = painterResource(ResourceIds.closeIcon),
                        contentDescription = stringResource(ResourceIds.closeButtonText)
                    )
                }
            }
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .padding(top = 56.dp, start = 20.dp, end = 20.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1f) gives the pager the height left after the package list, button and
                // note, so those keep their natural size at the bottom.
                DirectStoreTopPager(modifier = Modifier.weight(1f))
                // The column only shows selectedPackage and reports taps through onPackageChange,
                // which writes back to the remembered state.
                StorePackageColumn(
                    selectedPackage = selectedPackage,
                    onPackageChange = { selectedPackage = it }
                )
                PrimaryButton(
                    text = stringResource(ResourceIds.continueLabel),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        // With no package loaded yet there is nothing to buy, and the tap is ignored.
                        selectedPackage?.let(onPurchaseClicked)
                    }
                )
                Text(
                    text = stringResource(ResourceIds.storeNote),
                    style = TextStyles.createTextStyle(13, 400, Color.Gray)
                )
            }
        }
    )
}
