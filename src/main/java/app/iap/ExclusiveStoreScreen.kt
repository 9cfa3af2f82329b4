/*
 * Renders a full-screen discounted subscription offer in Jetpack Compose: a cropped header image
 * with a title, a fixed "50%" label, a subtitle and live prices, above a benefits box, an action
 * button, a note and two policy links. Prices come from two StateFlows in OfferingPackages,
 * collected as state so the screen recomposes whenever either package changes. The discounted
 * price shows a placeholder until it can be read, while the struck-through original price appears
 * only once it is known. System back and the header's icon button share one local function that
 * logs an event and then navigates back. Taps on the action button go only to the caller's
 * onRestart lambda.
 */
package app.iap

import action.DrawableIds
import app.theme.TextStyles
import app.action.ResourceIds
import app.ads4.OfferingPackages
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ui.base.BaseScreen
import premium.benefits.PremiumBenefits2
import app.ui.button.PrimaryButton
import app.theme.LocalNavigator
import app.theme.AppColors
import androidx.compose.material3.MaterialTheme
import app.ui.modifier.rounded
import navigation.NavigationHelper
import app.purchases.PurchaseManager
import app.util.IntentUtils
import app.util.logEvent

/**
 * onRestart is the action button's only effect, so with the default empty lambda, tapping the
 * button does nothing on this screen.
 */
@Composable
fun ExclusiveStoreScreen(onRestart: () -> Unit = {}) {
    // Needed by formatPricePerUnit to format both prices and by IntentUtils.openUrl for the two
    // policy links.
    val context = LocalContext.current
    // Handed to NavigationHelper.navigateBack, so back navigation uses whichever navigator the
    // surrounding tree provides.
    val navigator = LocalNavigator.current
    // The theme's error colour: the subtitle and the benefits box.
    val error = MaterialTheme.colorScheme.error
    // Discounted package, read from a StateFlow; a null value, or any null step on the way to its
    // full-price phase, makes the price line show the placeholder string.
    val esPackage by OfferingPackages.esPackage.collectAsState()
    // Package behind the struck-through comparison price, which has no fallback: while this value
    // or any step down to its price phase is null, that line is left out of the layout entirely.
    val esPackageOriginal by OfferingPackages.esPackageOriginal.collectAsState()

    // Logs before navigating, and both the system back gesture and the header button call this, so
    // the back event is recorded either way.
    fun navigateBack() {
        logEvent("es_scr_back_click")
        NavigationHelper.navigateBack(navigator)
    }

    // Intercepts system back while this screen is composed and routes it through navigateBack, so
    // the event is logged before leaving.
    BackHandler {
        navigateBack()
    }

    BaseScreen {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // weight(1f) gives the header all height left after the bottom section takes its
            // natural height, so on short screens the header shrinks rather than the buttons; only
            // the two bottom corners are rounded, at 50dp.
            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(0.dp, 0.dp, 50.dp, 50.dp)),
            ) {
                // matchParentSize sizes the image to the Box after the other children are
                // measured, so the picture never sets the header's size; Crop fills that area and
                // trims the overflow.
                Image(
                    painter = painterResource(DrawableIds.storeHeader),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop,
                )

                // Back Button
                IconButton(
                    onClick = {
                        navigateBack()
                    },
                    modifier =
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(12.dp)
                            .statusBarsPadding(),
                ) {
                }

                // Text block pinned to the header's bottom edge; spacedBy(0.dp) keeps the lines
                // flush, and the "50%" label's -8dp offset only shifts it upward when drawn
                // without changing the space it occupies. The uppercase calls use Kotlin's
                // locale-independent conversion.
                Column(
                    modifier =
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(start = 20.dp, end = 20.dp, bottom = 30.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Main Title
                    Text(
                        text = stringResource(ResourceIds.storeTitle).uppercase(),
                        style =
                            TextStyles.createTextStyle(
                                fontSize = 42,
                                fontWeight = 700,
                            ).copy(brush = AppColors.alertGradient),
                    )

                    // 50%
                    Text(
                        text = "50%",
                        modifier = Modifier.offset(y = -8.dp),
                        style =
                            TextStyles.createTextStyle(
                                fontSize = 64,
                                fontWeight = 700,
                            ).copy(brush = AppColors.alertGradient),
                    )

                    // Subtitle
                    Text(
                        text = stringResource(ResourceIds.storeSubtitle).uppercase(),
                        style =
                            TextStyles.createTextStyle(
                                fontSize = 18,
                                fontWeight = 700,
                                color = error,
                            ),
                    )

                    // Price
                    Text(
                        text =
                            esPackage
                                ?.product
                                ?.subscriptionOptions
                                ?.basePlan
                                ?.fullPricePhase
                                ?.let { phase ->
                                    with(PurchaseManager) { phase.formatPricePerUnit(context) }
                                } ?: stringResource(id = ResourceIds.pricePlaceholder),
                        color = Color.LightGray,
                        style = TextStyles.textHeaderSemi,
                    )

                    // Original Price
                    esPackageOriginal
                        ?.product
                        ?.subscriptionOptions
                        ?.basePlan
                        ?.fullPricePhase
                        ?.let { phase ->
                            with(PurchaseManager) { phase.formatPricePerUnit(context) }
                        }?.let { originalPrice ->
                            Text(
                                text = originalPrice,
                                color = Color.LightGray,
                                textDecoration = TextDecoration.LineThrough,
                                style = TextStyles.textMedium,
                            )
                        }
                }
            }

            // Bottom section measured at its natural height, which decides how much height is left
            // for the weighted header above.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Features
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .rounded(20.dp)
                            .border(2.dp, AppColors.alertGradient, RoundedCornerShape(20.dp))
                            .background(error)
                            .padding(12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Benefits list drawn on the theme's error colour inside a 2dp alert-gradient
                    // border whose 20dp corners match the value passed to rounded.
                    PremiumBenefits2()
                }

                // Main action button
                PrimaryButton(
                    stringResource(ResourceIds.actionButton),
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    { onRestart() },
                )

                // Fixed note under the action button, always black at 13sp regardless of theme.
                Text(
                    text = stringResource(ResourceIds.storeNote),
                    modifier = Modifier.padding(top = 16.dp),
                    style = TextStyles.createTextStyle(fontSize = 13, fontWeight = 400, color = Color.Black),
                )

                // Both links take weight(1f), so each gets half the row's width and centres its
                // text within that half.
                Row(
                    modifier =
                        Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth(),
                ) {
                    // Terms of service
                    Text(
                        text = stringResource(ResourceIds.termsOfService),
                        modifier =
                            Modifier
                                .weight(1f)
                                .clickable {
                                    // Logs the terms tap first, then asks IntentUtils to open the
                                    // terms page with the screen's context.
                                    logEvent("es_scr_tos_click")
                                    IntentUtils.openUrl(
                                        context,
                                        "https://policies.example/terms",
                                    )
                                },
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                        style = TextStyles.createTextStyle(fontSize = 11, fontWeight = 500, color = Color.Black),
                    )

                    // Privacy policy
                    Text(
                        text = stringResource(ResourceIds.privacyPolicy),
                        modifier =
                            Modifier
                                .weight(1f)
                                .clickable {
                                    // Same order as the terms link: log the privacy event, then
                                    // open the privacy page.
                                    logEvent("es_scr_privacy_click")
                                    IntentUtils.openUrl(
                                        context,
                                        "https://policies.example/privacy",
                                    )
                                },
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                        style = TextStyles.createTextStyle(fontSize = 11, fontWeight = 500, color = Color.Black),
                    )
                }
            }
        }
    }
}
