/*
 * Draws a vertical list of purchase options (weekly, monthly or a discounted monthly offer,
 * yearly, lifetime) and reports taps through onPackageChange, while the caller owns
 * selectedPackage and passes it back in. Packages come from the StateFlows in OfferingPackages, or
 * from SamplePackages in preview. A LaunchedEffect fills in a default whenever the selection is
 * null. Each option is a gradient card whose border turns visible when its package equals
 * selectedPackage. The monthly slot is handed to MonthlyPackageView, which swaps in the es offer
 * card when showAnnual is set and both packages exist.
 */
package app.iap.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ads.R as AdsR
import app.ads4.OfferingPackages
import app.purchases.PurchaseManager
import app.purchases.SamplePackages
import app.resources.R
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.rounded
import com.revenuecat.purchases.Package

/**
 * Card background for the weekly row. Like the other three brushes, it is a two-stop
 * linearGradient with default start and end points, so it runs diagonally from the top-left corner
 * to the bottom-right corner.
 */
private val primaryGradient = Brush.linearGradient(
    listOf(
        Color(0xFF55E7A8),
        Color(0xFF8FEFD7)
    )
)
/**
 * Shared by both variants of the monthly card in MonthlyPackageView, so the discounted offer and
 * the plain monthly card look the same apart from their text and badge.
 */
private val secondaryGradient = Brush.linearGradient(
    listOf(
        Color(0xFFFACD68),
        Color(0xFFFC76D3)
    )
)

/**
 * Background for the lifetime row.
 */
private val tertiaryGradient = Brush.linearGradient(
    listOf(
        Color(0xFF1DE5E2),
        Color(0xFFB588F7)
    )
)

/**
 * Background for the yearly row.
 */
private val accentGradient = Brush.linearGradient(
    listOf(
        Color(0xFFFF7B02),
        Color(0xFFFFCB52)
    )
)

/**
 * selectedPackage is not held here: a tap only calls onPackageChange, and the highlight changes
 * once the caller passes the new value back. onPackageChange can also receive null from the
 * default-picking effect.
 */
@Composable
fun StorePackageColumn(
    selectedPackage: Package?,
    onPackageChange: (Package?) -> Unit,
    modifier: Modifier = Modifier,
    showAnnual: Boolean = false
) {
    // True under the Compose preview or inspection tooling. In that case no flow is collected, so
    // previews render without a configured store.
    val isInEditMode = LocalInspectionMode.current
    val weeklyPackage = if (isInEditMode) {
        SamplePackages.weeklyPackage
    } else {
        // collectAsState without an initial value reads the StateFlow's current value, and the
        // composable recomposes each time that flow emits, so rows can appear after the offering
        // loads.
        OfferingPackages.weeklyPackage.collectAsState().value
    }
    val monthlyPackage = if (isInEditMode) {
        SamplePackages.weeklyPackage
    } else {
        OfferingPackages.monthlyPackage.collectAsState().value
    }
    val esPackage = if (isInEditMode) {
        SamplePackages.weeklyPackage
    } else {
        OfferingPackages.esPackage.collectAsState().value
    }
    val yearlyPackage = if (isInEditMode) {
        SamplePackages.weeklyPackage
    } else {
        OfferingPackages.yearlyPackage.collectAsState().value
    }
    val lifetimePackage = if (isInEditMode) {
        SamplePackages.weeklyPackage
    } else {
        OfferingPackages.lifetimePackage.collectAsState().value
    }
    // Returns before the effect and the Column, so nothing is drawn and no default is picked.
    // Weekly and es are not in this check: if only those two are loaded, the whole list stays
    // empty.
    if (monthlyPackage == null && yearlyPackage == null && lifetimePackage == null) {
        return
    }
    // Picks a default package when nothing is selected yet.
    LaunchedEffect(
        selectedPackage,
        showAnnual,
        monthlyPackage,
        esPackage,
        yearlyPackage,
        lifetimePackage
    ) {
        // A non-null selection is never overwritten, even one that is no longer among the loaded
        // packages.
        if (selectedPackage == null) {
            if (showAnnual) {
                // With showAnnual the es package is preferred, then yearly, then lifetime. Weekly
                // is never chosen as the default. If every candidate is null, null is passed on,
                // and the effect runs again when selectedPackage or any of the packages changes.
                onPackageChange(esPackage ?: (yearlyPackage ?: lifetimePackage))
            } else {
                // Without showAnnual the order is monthly, then yearly, then lifetime. For
                // example, if monthly is still null and yearly has loaded, yearly is passed up.
                // When monthly arrives later, the selection is already non-null, so it stays on
                // yearly.
                onPackageChange(monthlyPackage ?: (yearlyPackage ?: lifetimePackage))
            }
        }
    }
    // Cards are stacked 8dp apart. A slot whose package is null adds no child, so the gaps close
    // up.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The weekly row appears only once its package is loaded. It can be chosen only by a tap,
        // because the default logic never picks it.
        weeklyPackage?.let { package_ ->
            val isSelected = selectedPackage == package_
            // Modifier order matters here. Background and border are drawn on the 30dp rounded
            // outline before the padding, so the padding insets the text inside the coloured card.
            // The border is always 3dp wide and only its colour changes with selection.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .rounded(30.dp)
                    .clickable {
                        onPackageChange(package_)
                    }
                    .background(
                        brush = primaryGradient,
                    )
                    .border(
                        width = 3.dp,
                        color = if (isSelected) {
                            AppColors.tertiary
                        } else {
                            Color.Transparent
                        },
                        shape = RoundedCornerShape(30.dp)
                    )
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    space = 4.dp,
                    alignment = Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(AdsR.string.weekly),
                    modifier = Modifier
                        .weight(1f),
                    color = Color.White,
                    style = TextStyles.textLargeSemi
                )
                // The price comes from the base plan's full-price phase. If subscriptionOptions,
                // basePlan or fullPricePhase is null, the row shows the price_unavailable string
                // instead.
                Text(
                    text = package_.product.subscriptionOptions
                        ?.basePlan?.fullPricePhase?.let {
                            // let is inline, so reading LocalContext.current inside the lambda is
                            // still a composable read. with(PurchaseManager) brings the
                            // formatPricePerUnit extension into scope for the pricing phase.
                            with(PurchaseManager) { it.formatPricePerUnit(androidx.compose.ui.platform.LocalContext.current) }
                        } ?: stringResource(R.string.price_unavailable),
                    color = Color.White,
                    style = TextStyles.textTinyMedium,
                    textAlign = TextAlign.Center
                )
            }
        }
        // The null check matters when the monthly or es package has not loaded yet. With
        // selectedPackage = null and monthlyPackage = null, the comparison null == null would
        // otherwise be true and highlight the monthly card. Selecting es also highlights this
        // card, because the es offer takes the monthly slot.
        val isMonthlySelected =
            selectedPackage != null &&
                    (selectedPackage == monthlyPackage || selectedPackage == esPackage)
        // onPackageChange takes Package? but is passed where (Package) -> Unit is expected.
        // Function parameter types are contravariant, so this compiles, and the view can only
        // report non-null packages.
        MonthlyPackageView(
            monthlyPackage = monthlyPackage,
            esPackage = esPackage,
            isSelected = isMonthlySelected,
            showAnnual = showAnnual,
            onPackageClick = onPackageChange
        )
        // Same layout as the weekly row, but with the accent gradient and the yearly label.
        yearlyPackage?.let { package_ ->
            val isSelected = selectedPackage == package_
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .rounded(30.dp)
                    .clickable {
                        onPackageChange(package_)
                    }
                    .background(
                        brush = accentGradient,
                    )
                    .border(
                        width = 3.dp,
                        color = if (isSelected) {
                            AppColors.tertiary
                        } else {
                            Color.Transparent
                        },
                        shape = RoundedCornerShape(30.dp)
                    )
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    space = 4.dp,
                    alignment = Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.yearly),
                    modifier = Modifier
                        .weight(1f),
                    color = Color.White,
                    style = TextStyles.textLargeSemi
                )
                // Uses the same full-price-phase chain and price_unavailable fallback as the
                // weekly row.
                Text(
                    text = package_.product.subscriptionOptions?.basePlan?.fullPricePhase?.let {
                        with(PurchaseManager) { it.formatPricePerUnit(androidx.compose.ui.platform.LocalContext.current) }
                    } ?: stringResource(R.string.price_unavailable),
                    color = Color.White,
                    style = TextStyles.textTinyMedium,
                    textAlign = TextAlign.Center
                )
            }
        }
        // Same layout as the other rows, but with the tertiary gradient and the lifetime label.
        lifetimePackage?.let { package_ ->
            val isSelected = selectedPackage == package_
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .rounded(30.dp)
                    .clickable {
                        onPackageChange(package_)
                    }
                    .background(
                        brush = tertiaryGradient,
                    )
                    .border(
                        width = 3.dp,
                        color = if (isSelected) {
                            AppColors.tertiary
                        } else {
                            Color.Transparent
                        },
                        shape = RoundedCornerShape(30.dp)
                    )
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    space = 4.dp,
                    alignment = Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.lifetime),
                    modifier = Modifier
                        .weight(1f),
                    color = Color.White,
                    style = TextStyles.textLargeSemi
                )
                // Reads the product's one-time price directly instead of a subscription phase, so
                // this row has no price_unavailable fallback.
                Text(
                    text = package_.product.price.formatted,
                    color = Color.White,
                    style = TextStyles.textTinyMedium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Shows at most one card. The discounted es card needs showAnnual plus both packages, because it
 * prints the monthly price struck through next to the es price. Otherwise the plain monthly card
 * is shown if monthly exists. If monthly is null, nothing is drawn, even when es is loaded.
 * modifier goes to the inner Row, not to the Box.
 */
@Composable
private fun MonthlyPackageView(
    monthlyPackage: Package?,
    esPackage: Package?,
    isSelected: Boolean,
    showAnnual: Boolean,
    onPackageClick: (Package) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Example: showAnnual = true, es loaded, monthly still null. This check fails and so does the
    // else-if, so the slot stays empty until monthly arrives.
    if (showAnnual && esPackage != null && monthlyPackage != null) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .rounded(30.dp)
                    .clickable {
                        // A tap on the offer card reports the es package, not the monthly one. The
                        // caller's isSelected still covers both, so the border lights up either
                        // way.
                        onPackageClick(esPackage)
                    }
                    .background(
                        brush = secondaryGradient,
                    )
                    .border(
                        width = 3.dp,
                        color = if (isSelected) {
                            AppColors.tertiary
                        } else {
                            Color.Transparent
                        },
                        shape = RoundedCornerShape(30.dp)
                    )
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    space = 4.dp,
                    alignment = Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.monthly),
                    modifier = Modifier
                        .weight(1f),
                    color = Color.White,
                    style = TextStyles.textLargeSemi
                )
                // Regular monthly price, struck through next to the offer price.
                Text(
                    text = monthlyPackage.product
                        .subscriptionOptions?.basePlan?.fullPricePhase?.price?.formatted
                        ?: "",
                    color = Color.White,
                    textDecoration = TextDecoration.LineThrough,
                    style = TextStyles.createTextStyle(12, 400),
                    textAlign = TextAlign.Center
                )
                // The price actually charged on this card. It uses the same chain and fallback as
                // the other subscription rows, applied to the es product.
                Text(
                    text = esPackage.product.subscriptionOptions?.basePlan
                        ?.fullPricePhase?.let {
                            with(PurchaseManager) { it.formatPricePerUnit(LocalContext.current) }
                        } ?: stringResource(R.string.price_unavailable),
                    color = Color.White,
                    style = TextStyles.textTinyMedium,
                    textAlign = TextAlign.Center
                )
            }
            // The badge is a sibling of the Row inside the Box and is drawn after it, so it sits
            // on top of the card. It is aligned to the top-end corner and then moved 4dp left and
            // 4dp up.
            Text(
                text = stringResource(R.string.es_offer_badge),
                modifier = Modifier
                    .offset(
                        x = (-4).dp,
                        y = (-4).dp
                    )
                    .align(
                        alignment = Alignment.TopEnd
                    )
                    .clip(
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 12.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 12.dp
                        )
                    )
                    .background(
                        brush = AppColors.alertGradient
                    )
                    .padding(
                        horizontal = 8.dp,
                        vertical = 3.dp
                    ),
                style = TextStyles.createTextStyle(9, 500, Color.Black)
            )
        }
    } else if (monthlyPackage != null) {
        // Same Box, Row and badge structure as the offer variant, but it shows only the monthly
        // price, and a tap reports monthlyPackage.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .rounded(30.dp)
                    .clickable {
                        onPackageClick(monthlyPackage)
                    }
                    .background(
                        brush = secondaryGradient,
                    )
                    .border(
                        width = 3.dp,
                        color = if (isSelected) {
                            AppColors.tertiary
                        } else {
                            Color.Transparent
                        },
                        shape = RoundedCornerShape(30.dp)
                    )
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    space = 4.dp,
                    alignment = Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.monthly),
                    modifier = Modifier
                        .weight(1f),
                    color = Color.White,
                    style = TextStyles.textLargeSemi
                )
                // Shows the monthly product's own full-price phase, with the price_unavailable
                // fallback when any link in the chain is null.
                Text(
                    text = monthlyPackage.product.subscriptionOptions?.basePlan?.fullPricePhase?.let {
                        with(PurchaseManager) { it.formatPricePerUnit(LocalContext.current) }
                    } ?: stringResource(R.string.price_unavailable),
                    color = Color.White,
                    style = TextStyles.textTinyMedium,
                    textAlign = TextAlign.Center
                )
            }
            // Only the corners facing into the card (top-end and bottom-start) are rounded. It
            // uses the monthly_offer_badge string instead of es_offer_badge.
            Text(
                text = stringResource(R.string.monthly_offer_badge),
                modifier = Modifier
                    .offset(
                        x = (-4).dp,
                        y = (-4).dp
                    )
                    .align(
                        alignment = Alignment.TopEnd
                    )
                    .clip(
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 12.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 12.dp
                        )
                    )
                    .background(
                        brush = AppColors.alertGradient
                    )
                    .padding(
                        horizontal = 8.dp,
                        vertical = 3.dp
                    ),
                style = TextStyles.createTextStyle(9, 500, Color.Black)
            )
        }
    }
}
