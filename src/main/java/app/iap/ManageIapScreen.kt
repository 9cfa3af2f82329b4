/*
 * Shows the screen for managing the user's current subscription: a card with the plan name and
 * purchase date over a background image, and a button that opens the Play Store subscription page.
 * Entitlements come from PurchaseManager's flow. The matching StoreProduct is fetched once in a
 * coroutine, so the card first renders fallback text and updates when the fetch sets product.
 * System back presses and the top bar's back button go through one shared handler.
 */
package app.iap

import androidx.activity.compose.BackHandler
import navigation.NavigationHelper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.purchases.PurchaseManager
import com.revenuecat.purchases.models.StoreProduct
import commonresources.R as CommonR
import java.text.SimpleDateFormat
import java.util.Locale
import resources.R
import ui.base.BaseScreen
import app.ui.button.PrimaryButton
import app.iap.component.CardFooter
import app.theme.LocalNavigator
import androidx.compose.foundation.background
import app.ui.modifier.rounded
import app.theme.TextStyles
import topbar.CommonTopBar
import app.util.UrlOpener
import app.util.logEvent
import app.util.stringIconDescResource

@Composable
fun ManageIAPScreen() {
    val context = LocalContext.current
    val navigator = LocalNavigator.current
    // collectAsState recomposes on each emission, which lets the screen appear once entitlements
    // arrive after an early return below.
    val activeEntitlements by PurchaseManager.activeEntitlementsFlow.collectAsState()
    // With no active entitlement the composable emits nothing and returns before the effect and
    // back handler are registered. When several exist, only the first in the map's iteration order
    // is shown.
    val activeEntitlement = activeEntitlements.values.firstOrNull() ?: return
    var product by remember { mutableStateOf<StoreProduct?>(null) }
    // Keyed on Unit, the fetch runs once while this composition stays alive and is cancelled when
    // it leaves. A later change of activeEntitlement does not restart it.
    LaunchedEffect(Unit) {
        product = PurchaseManager.fetchProduct(activeEntitlement.productIdentifier)
    }
    // Shared by BackHandler and the top bar so both paths log the same event before navigating
    // back.
    fun onBackClick() {
        logEvent("manage_iap_scr_back_click")
        NavigationHelper.navigateBack(navigator)
    }
    BackHandler { onBackClick() }
    BaseScreen(
        topBar = {
            CommonTopBar(
                title = stringResource(id = R.string.manage_iap_title),
                onBackClick = { onBackClick() }
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .paint(
                        painter = painterResource(R.drawable.manage_iap_background),
                        contentScale = ContentScale.Crop
                    )
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 36.dp)
            ) {
                // The weighted spacer takes all free height, pushing the card and button to the
                // bottom edge.
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .rounded(20.dp)
                        .background(Color(0xCC011A15))
                        .padding(16.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Subscription period first, then the product title, then a default name
                        val productName = product?.period?.let {
                            // Before the fetch completes, product is null, so both lookups yield
                            // null and the default name shows. A loaded product with a null period
                            // shows its title instead.
                            PurchaseManager.formatSubscriptionPeriod(it, context)
                        } ?: product?.title
                            ?: stringResource(id = CommonR.string.default_product_name)
                        // Weight 1f gives the name all leftover width, which pushes the date block
                        // to the right edge.
                        Text(
                            text = productName,
                            modifier = Modifier.weight(1f),
                            color = Color.LightGray,
                            style = TextStyles.textLargeSemi
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_purchase_date),
                                contentDescription = stringIconDescResource(id = R.string.purchase_date_icon_description),
                                modifier = Modifier.size(24.dp),
                                tint = Color.LightGray
                            )
                            Column {
                                Text(
                                    text = stringResource(id = R.string.purchase_date_label),
                                    style = TextStyles.createTextStyle(
                                        fontSize = 12,
                                        fontWeight = 300,
                                        color = Color.LightGray
                                    )
                                )
                                // A new formatter is built on every recomposition. It zero-pads
                                // day and month to two digits, prints a four-digit year and uses
                                // the device's default locale.
                                Text(
                                    text = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                                        .format(activeEntitlement.latestPurchaseDate),
                                    style = TextStyles.createTextStyle(
                                        fontSize = 12,
                                        fontWeight = 500,
                                        color = Color.LightGray
                                    )
                                )
                            }
                        }
                    }
                    // The vertical padding adds 12dp of space above and below the divider line.
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 12.dp),
                        thickness = 0.5.dp,
                        color = Color(0xFF6F6F6F)
                    )
                    CardFooter(modifier = Modifier.align(Alignment.CenterHorizontally))
                }
                // Logs the click, then hands the store's subscription page for the app package to
                // UrlOpener with the current context.
                PrimaryButton(
                    text = stringResource(id = R.string.manage_subscription),
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    onClick = {
                        logEvent("manage_iap_scr_manage_click")
                        UrlOpener.open(
                            context,
                            "https://play.google.com/store/account/subscriptions?package=com.example.app"
                        )
                    }
                )
            }
        }
    )
}
