/*
 * Shows a modal store sheet where the user picks a subscription package and buys it.
 * StoreBottomSheet hides the sheet for premium users and wraps the content in BaseBottomSheet. It
 * closes the sheet after a timeout, when both entitlements and the premium-flow flag are true, or
 * after a purchase finishes. The chosen package becomes a PurchaseManager.purchase call, with
 * analytics logged around it. StoreBottomSheetContent keeps the selection locally and passes it up
 * only when the continue button is tapped. Two legal links open external pages.
 */
package app.ui.bottomsheet

import android.widget.Toast
import app.theme.TextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.R
import app.ads4.OfferingPackages
import app.iap.component.DirectStoreTopPager
import app.iap.component.StorePackageColumn
import app.purchases.PurchaseManager
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import app.util2.findActivity
import kotlinx.coroutines.delay
import app.ui.modifier.animatedPress
import app.ui.modifier.rounded
import app.util.UrlOpener
import app.util.logEvent

/**
 * Draws nothing while premiumState is true, even when show is true, so callers can't rely on show
 * alone to know the sheet is on screen. Otherwise the sheet opens fully expanded, because the
 * partial state is skipped.
 */
@ExperimentalMaterial3Api
@Composable
fun StoreBottomSheet(
    show: Boolean,
    onDismissRequest: () -> Unit,
    trialsEnabled: Boolean,
    onPurchased: () -> Unit,
) {
    val isPremium by OfferingPackages.premiumState.collectAsState()
    // Returning early leaves BaseBottomSheet out of composition, which also cancels the timer and
    // the other effects declared inside it.
    if (isPremium) return
    BaseBottomSheet(
        isVisible = show,
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        ),
        containerColor = Color(0xFFEDEDED),
    ) {
        // The activity is needed because PurchaseParams.Builder binds the billing flow to an
        // Activity and the error toast is shown on it.
        val context = LocalContext.current
        val activity = context.findActivity()
        // This isPremium shadows the outer one and is read from the active entitlements rather
        // than the premium state.
        val isPremium by OfferingPackages.entitlements.collectAsState()
        val isTrial by PurchaseManager.isPremiumFlow.collectAsState()
        // Close the sheet automatically after 90 seconds
        LaunchedEffect(key1 = Unit) {
            // Keyed on Unit, this runs once each time the content enters composition, so reopening
            // the sheet starts a new full timer.
            delay(90000)
            return@LaunchedEffect onDismissRequest()
        }
        LaunchedEffect(key1 = Unit) {
            // Logged once per showing, not on each recomposition.
            logEvent("store_bs")
        }
        // The sheet closes only when both flags are true; for example, entitlements true with
        // isTrial false leaves it open. Because both values are keys, the check runs again
        // whenever either one changes.
        LaunchedEffect(key1 = isPremium, key2 = isTrial) {
            if (isPremium && isTrial) {
                onDismissRequest()
            }
        }
        // Builds purchase params for the current activity and package and logs the click events
        // before the purchase starts, then hands off to PurchaseManager. Both outcomes end in
        // onDismissRequest, so a failed purchase shows its message as a short toast and then
        // closes the sheet. onPurchased runs only on success and before the dismiss.
        fun callback(pack: Package) {
            val purchaseParams =
                PurchaseParams.Builder(activity, pack).build()
            // Identifies the package by its identifier and tags the source as the bottom sheet;
            // the success event uses the same two keys, so click and purchase events can be
            // matched.
            val bundle = ParametersBuilder().apply {
                param("iap_name", pack.identifier)
                param("iap_store_type", "Bottom Sheet")
            }.bundle
            Firebase.analytics.logEvent("iap_screen_continue_clicked", bundle)
            logEvent("store_bs_purchase_click")
            PurchaseManager.purchase(
                rcPackage = pack,
                purchaseParams = purchaseParams,
                onError = { error, _ ->
                    Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
                    onDismissRequest()
                },
                onSuccess = { _, _ ->
                    val bundle = ParametersBuilder().apply {
                        param("iap_name", pack.identifier)
                        param("iap_store_type", "Bottom Sheet")
                    }.bundle
                    Firebase.analytics
                        .logEvent("iap_screen_purchase_made", bundle)

                    onPurchased()
                    onDismissRequest()
                }
            )
        }
        // The purchase is started only from here, through the package the content reports when
        // continue is tapped.
        StoreBottomSheetContent(
            trialsEnabled = trialsEnabled,
            onPackageSelected = {
                callback(it)
            }
        )
    }
}

@Composable
fun StoreBottomSheetContent(
    trialsEnabled: Boolean = false,
    onPackageSelected: (Package) -> Unit = {},
) {
    val context = LocalContext.current
    // Starts as null and lives only while the content is composed, so each opening begins with no
    // package chosen.
    var selectedPackage by remember { mutableStateOf<Package?>(null) }
    Column(
        modifier = Modifier
            .background(Color(0xFFEDEDED))
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DirectStoreTopPager(
            modifier = Modifier.fillMaxWidth().aspectRatio(1.2f),
        )
        // The annual option is offered only when trialsEnabled is true.
        StorePackageColumn(
            selectedPackage = selectedPackage,
            onPackageChange = {
                selectedPackage = it
            },
            modifier = Modifier
                .padding(start = 24.dp, top = 8.dp, end = 24.dp)
                .fillMaxWidth(),
            showAnnual = trialsEnabled,
        )
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .rounded(10.dp)
                .animatedPress()
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(Color(0xFFFD9F02), Color(0xFFFFBC02))
                    )
                )
                .clickable {
                    // A tap with no package selected is ignored without feedback.
                    selectedPackage?.let {
                        onPackageSelected(it)
                    }
                },
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.store_continue),
                color = Color.White,
                style = TextStyles.textLargeSemi,
            )
            // The period line appears only when the selected product has a non-null period; with
            // no selection, or a product without a period, only the continue label shows.
            val period = selectedPackage?.product?.period
            period?.let {
                Text(
                    text = stringResource(R.string.store_period_info),
                    modifier = Modifier,
                    color = Color.White,
                    style = TextStyles.createTextStyle(12, 300),
                )
            }
        }
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each link takes an equal share of the row through weight(1f), and its click is
            // logged before the page opens.
            Text(text = stringResource(R.string.terms_of_service),
                modifier = Modifier.weight(1f).clickable {
                    logEvent("store_bs_tos_click")
                    UrlOpener.open(
                        context,
                        "https://app.example/terms"
                    )
                },
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = TextStyles.createTextStyle(11, 500, Color(0xFF969695)),
            )
            Text(text = stringResource(R.string.privacy_policy),
                modifier = Modifier.weight(1f).clickable {
                    logEvent("store_bs_privacy_click")
                    UrlOpener.open(
                        context,
                        "https://app.example/privacy"
                    )
                },
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = TextStyles.createTextStyle(11, 500, Color(0xFF969695)),
            )
        }
    }
}
