/*
 * Shows a modal offer to buy a discounted subscription package. It renders nothing when the user
 * already has premium, when the caller passes visible as false, or while OfferingPackages has not
 * yet produced the package. The public composable runs the purchase and its analytics, then hands
 * plain callbacks to a private content composable. That composable only lays out the screen and
 * logs its own view, close and link events. Two OfferingPackages flows supply the prices:
 * monthlyPackage gives the struck-through regular price, and esPackage gives the offered price and
 * is also the package bought.
 */
package app.iap.component

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.action.ResourceIds
import app.ads4.OfferingPackages
import premium.benefits.PremiumBenefits
import app.ui.modifier.rounded
import app.purchases.PurchaseManager
import app.theme.TextStyles
import app.util.AnalyticsLogger
import app.util.IntentUtils
import app.util2.findActivity
import app.theme.AppColors
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.revenuecat.purchases.PurchaseParams
import java.util.Locale

/**
 * Top-level, so a single Brush is built once and shared by every continue button; it runs from a
 * fixed color on the left to AppColors.secondary on the right.
 */
private val gradientBrush = Brush.horizontalGradient(
    listOf(
        Color(0xFF185D4E),
        AppColors.secondary
    )
)

@Composable
fun MonthlyDiscountDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
) {
    // Premium is checked before visible, so a premium user never sees the dialog even when the
    // caller asks for it; because the state is collected, the dialog also disappears on
    // recomposition once premiumState turns true.
    val hasPrem by OfferingPackages.premiumState.collectAsState()
    if (hasPrem) return

    if (!visible) return

    val context = LocalContext.current
    val monthlyPkg by OfferingPackages.esPackage.collectAsState()
    // With no package yet this returns and draws nothing; the collected flow triggers
    // recomposition, so the dialog appears by itself once a package arrives while visible is still
    // true.
    val pkg = monthlyPkg ?: return

    // Outside taps are ignored, so the dialog closes only through the default back-press handling,
    // the close button, or a successful purchase.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnClickOutside = false,
        )
    ) {
        // Continue logs the click to AnalyticsLogger and Firebase, then starts the purchase. The
        // Firebase event uses the same iap_name and iap_condition_type pair as the later purchase
        // event. PurchaseParams takes an Activity, which findActivity gets from the Compose
        // context. A failed purchase only shows a toast and leaves the dialog open, so the user
        // can try again.
        MonthlyDiscountDialogContent(
            onClose = { onDismissRequest() },
            onContinue = {
                AnalyticsLogger.logEvent("discount_dialog_purchase_click")
                val clickParams = ParametersBuilder()
                clickParams.param("iap_name", "monthly_discount")
                clickParams.param("iap_condition_type", "Discount Popup")
                Firebase.analytics.logEvent("iap_screen_continue_clicked", clickParams.bundle)
                PurchaseManager.purchase(
                    rcPackage = pkg,
                    purchaseParams = PurchaseParams.Builder(context.findActivity(), pkg).build(),
                    onError = { error, _ ->
                        Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
                    },
                    onSuccess = { _, _ ->
                        val purchaseParams = ParametersBuilder()
                        purchaseParams.param("iap_name", "monthly_discount")
                        purchaseParams.param("iap_condition_type", "Discount Popup")
                        Firebase.analytics.logEvent("iap_screen_purchase_made", purchaseParams.bundle)
                        onDismissRequest()
                    }
                )
            }
        )
    }

}

/**
 * Pure layout: it reads prices itself but never purchases, calling onContinue and onClose instead;
 * both default to no-ops.
 */
@Composable
private fun MonthlyDiscountDialogContent(
    onClose: () -> Unit = {},
    onContinue: () -> Unit = {}
) {
    val context = LocalContext.current
    // Here monthlyPkg is monthlyPackage, unlike the caller's variable of the same name, which
    // holds esPackage; weeklyPkg below holds esPackage, the package actually purchased.
    val monthlyPkg by OfferingPackages.monthlyPackage.collectAsState()
    val weeklyPkg by OfferingPackages.esPackage.collectAsState()

    // Keyed on Unit, so the view events fire once each time this content enters composition, not
    // on every recomposition caused by the price flows.
    LaunchedEffect(key1 = Unit) {
        AnalyticsLogger.logEvent("discount_dialog")
        val viewParams = ParametersBuilder()
        viewParams.param("iap_condition_type", "Discount Popup")
        Firebase.analytics.logEvent("iap_screen_viewed", viewParams.bundle)
    }

    // A Box lets the close button overlay the column's top-right corner instead of taking space in
    // the layout.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .rounded(20.dp)
            .background(AppColors.background)
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title and subtitle are joined with a newline into one centered Text, so both lines
            // share the same size, weight and color.
            Text(
                modifier = Modifier
                    .padding(bottom = 8.dp),
                text = "${stringResource(ResourceIds.discountTitle)}\n${
                    stringResource(
                        ResourceIds.discountSubtitle
                    )
                }",
                textAlign = TextAlign.Center,
                style = TextStyles.createTextStyle(24, 600).copy(color = AppColors.primary),
            )

            PremiumBenefits()

            // Regular price, shown struck through
            Text(
                modifier = Modifier.padding(top = 12.dp),
                text = monthlyPkg?.product?.subscriptionOptions
                    ?.basePlan?.fullPricePhase?.price?.formatted
                    ?: stringResource(ResourceIds.priceFallback),
                color = Color.White,
                textDecoration = TextDecoration.LineThrough,
                style = TextStyles.textTiny
            )

            // The offered price is the full-price phase of esPackage's base plan, formatted per
            // unit by PurchaseManager's formatPricePerUnit. That function is reached through with,
            // and it takes the context. If anything in the chain is null, for example before
            // products load, the text falls back to the same priceFallback string used for the
            // regular price.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text =
                    weeklyPkg?.product?.subscriptionOptions?.basePlan?.fullPricePhase?.let {
                        with(PurchaseManager) { it.formatPricePerUnit(context) }
                    }
                        ?: stringResource(ResourceIds.priceFallback),
                style = TextStyles.textMedium.copy(
                    color = AppColors.primary
                ),
            )

            // heightIn keeps the button at least 48 dp tall whatever the label; the click only
            // forwards to onContinue, so all purchase logic stays in the caller.
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .rounded(10.dp)
                    .clickable {
                        onContinue()
                    }
                    .background(gradientBrush)
                    .border(1.dp, AppColors.primary, RoundedCornerShape(10.dp)),
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(ResourceIds.continueButton).uppercase(Locale.ROOT),
                    color = Color.White,
                    style = TextStyles.textMedium
                )
            }
            // A fixed note from resources under the button, with no price or package data in it.
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(ResourceIds.purchaseNote),
                style = TextStyles.createTextStyle(13, 400, Color.White)
            )
            // SpaceBetween pushes the terms link to the left edge and the privacy link to the
            // right.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    modifier = Modifier.clickable {
                        // Each legal link logs its own event and then opens an external page
                        // through IntentUtils; the dialog itself stays open.
                        AnalyticsLogger.logEvent("zero_ads_dialog_tos_click")
                        IntentUtils.openUrl(context, "https://app-legal.example/terms")
                    },
                    text = stringResource(ResourceIds.termsOfService),
                    textDecoration = TextDecoration.Underline,
                    style = TextStyles.createTextStyle(11, 500, Color.White)
                )
                Text(
                    modifier = Modifier.clickable {
                        AnalyticsLogger.logEvent("zero_ads_dialog_privacy_click")
                        IntentUtils.openUrl(context, "https://app-legal.example/privacy")
                    },
                    text = stringResource(ResourceIds.privacyPolicy),
                    textDecoration = TextDecoration.Underline,
                    style = TextStyles.createTextStyle(11, 500, Color.White)
                )
            }
        }

        // Declared after the Column, so it is drawn on top of it; it logs a close event before
        // calling onClose, which the caller maps to onDismissRequest.
        IconButton(
            onClick = {
                AnalyticsLogger.logEvent("zero_ads_dialog_close_click")
                onClose()
            },
            modifier = Modifier.align(Alignment.TopEnd)
        ) {
            // The content description is a fixed literal, so it is not taken from resources like
            // the other texts.
            Icon(
                painter = painterResource(ResourceIds.closeIcon),
                contentDescription = "IconClose",
                modifier = Modifier
                    .size(34.dp),
                tint = AppColors.primary
            )
        }
    }
}
