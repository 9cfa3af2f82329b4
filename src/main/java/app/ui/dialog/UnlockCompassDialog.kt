/*
 * Shows a full-width modal that offers either a one-off purchase of a compass style or a move to
 * the store screen, and it appears only once a purchase offering and a compass package are loaded.
 * UnlockCompassDialog checks visibility and loaded state, then wraps UnlockCompassDialogContent in
 * a Dialog and gives it the purchase and navigation callbacks. The content reads the same compass
 * package flow again to get its price, and it logs a view event each time it enters composition. A
 * successful purchase logs an analytics event and dismisses the dialog, while a failed one shows a
 * toast and leaves the dialog open.
 */
package app.ui.dialog

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.R
import androidx.navigation.ActionOnlyNavDirections
import app.util2.findActivity
import navigation.NavigationHelper
import app.ads4.OfferingPackages
import app.purchases.PurchaseManager
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.button.PrimaryButton
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import app.ui.modifier.rounded
import app.util.IntentUtils
import app.util.logEvent
import com.prinovan.qibla.domain.model.compass.CompassStyle
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.revenuecat.purchases.PurchaseParams

@Composable
fun UnlockCompassDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    compassStyle: CompassStyle
) {
    // Returning before any state is collected means a hidden dialog subscribes to no flow at all.
    if (!visible) return

    // collectAsState recomposes when the flag changes, so a visible dialog appears as soon as an
    // offering becomes available.
    val hasCurrentOffering = PurchaseManager.hasCurrentOffering.collectAsState().value
    if (!hasCurrentOffering) return

    // The elvis return keeps the dialog hidden while the package is null, so compassPkg is
    // non-null inside the purchase lambda below.
    val compassPkg = OfferingPackages.compassPackage.collectAsState().value ?: return

    val context = LocalContext.current
    val activity = context.findActivity()
    val navigator = LocalNavigator.current

    // usePlatformDefaultWidth = false drops the platform dialog width, so the content's
    // fillMaxWidth spans the window.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        UnlockCompassDialogContent(
            compassStyle = compassStyle,
            onUnlock = {
                val purchaseParams = PurchaseParams.Builder(activity, compassPkg).build()
                PurchaseManager.purchase(
                    rcPackage = compassPkg,
                    purchaseParams = purchaseParams,
                    onError = { error, _ ->
                        Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
                    },
                    onSuccess = { _, _ ->
                        val parameters = ParametersBuilder()
                        parameters.param("iap_name", compassPkg.identifier)
                        parameters.param("iap_store_type", "Unlock Compass")
                        Firebase.analytics.logEvent("iap_screen_purchase_made", parameters.bundle)
                        onDismissRequest()
                    }
                )
            },
            onUpgrade = {
                onDismissRequest()
                NavigationHelper.navigate(navigator, ActionOnlyNavDirections(R.id.action_store))
            }
        )
    }
}

/**
 * Every parameter has a default, so the composable can be called with no arguments, and the caller
 * above passes all three.
 */
@Composable
private fun UnlockCompassDialogContent(
    compassStyle: CompassStyle = CompassStyle.CompassStyle10,
    onUnlock: () -> Unit = {},
    onUpgrade: () -> Unit = {}
) {
    val context = LocalContext.current
    val title = stringResource(R.string.unlock_compass_title)
    // This reads the package flow independently of the caller, and price becomes null when the
    // package, its product or its price is missing.
    val compassPkg = OfferingPackages.compassPackage.collectAsState().value
    val price = compassPkg?.product?.price?.formatted

    // With the key Unit the effect runs once each time the content enters composition, so each
    // opening of the dialog logs one view event and recompositions add none.
    LaunchedEffect(Unit) { logEvent("unlock_compass_dialog") }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .rounded(20.dp)
            .background(LocalAppTheme.current.surface)
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Box takes its size from the foreground image, because matchParentSize keeps the
        // background from affecting measurement. The 1.2 scale then draws the background beyond
        // those bounds.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.compass_preview_background),
                contentDescription = stringResource(R.string.compass_background_description),
                modifier = Modifier
                    .matchParentSize()
                    .scale(1.2f)
            )

            // A width fraction of 0.8 with aspect ratio 1 gives a square preview, so a 300dp-wide
            // box shows a 240×240dp image.
            Image(
                painter = painterResource(compassStyle.previewId),
                contentDescription = stringResource(R.string.compass_preview_description),
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .aspectRatio(1f)
            )
        }

        Text(
            text = title,
            modifier = Modifier.padding(vertical = 12.dp),
            color = LocalAppTheme.current.textColorTitle,
            textAlign = TextAlign.Center,
            style = TextStyles.textXLargeBold
        )

        // Without a formatted price the unlock button and price note are omitted, leaving only the
        // upgrade button and the links.
        if (price != null) {
            // Unlock Compass button
            PrimaryButton(
                text = "${stringResource(R.string.unlock_for)} $price",
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    logEvent("unlock_compass_dialog_unlock_click")
                    onUnlock()
                }
            )

            Text(
                text = stringResource(R.string.unlock_price_note),
                modifier = Modifier.padding(vertical = 6.dp),
                color = AppColors.primary,
                style = TextStyles.textXLargeBold
            )
        }

        // Upgrade button
        PrimaryButton(
            text = stringResource(R.string.upgrade_to_premium),
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                logEvent("unlock_compass_dialog_upgrade_click")
                onUpgrade()
            },
        )

        // The two weighted texts each take half of the row, aligned End and Start respectively, so
        // they meet at the centre with the 12dp gap between them.
        Row(
            modifier = Modifier
                .padding(top = 18.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.terms_of_service),
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        // The click event is logged before the terms page is opened.
                        logEvent("unlock_compass_dialog_tos_click")
                        IntentUtils.openUrl(context, "https://app.example/terms")
                    },
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.End,
                style = TextStyles.createTextStyle(11, 500, LocalAppTheme.current.textColor)
            )

            Text(
                text = stringResource(R.string.privacy_policy),
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        // The click event is logged before the privacy page is opened, in the same
                        // way as the terms link.
                        logEvent("unlock_compass_dialog_privacy_click")
                        IntentUtils.openUrl(context, "https://app.example/privacy")
                    },
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Start,
                style = TextStyles.createTextStyle(11, 500, LocalAppTheme.current.textColor)
            )
        }
    }
}
