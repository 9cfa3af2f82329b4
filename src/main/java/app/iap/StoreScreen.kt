/*
 * Draws a full-screen store page where the user picks a RevenueCat package and confirms the
 * purchase. The only state it owns is the selected package. The package column updates that
 * selection, and the continue button reads it and passes it to the caller through onPackageClick,
 * so the actual purchase happens outside this screen. The system back gesture and the top-bar icon
 * both log the same analytics event and then call onBackClick. The terms and privacy links log
 * their own events and open external pages through UrlOpener.
 */
package app.iap

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.iap.component.StorePackageColumn
import app.theme.AppColors
import app.theme.TextStyles
import app.util.AnalyticsLogger
import app.util.UrlOpener
import app.util.stringIconDescResource
import ui.base.BaseScreen
import app.ui.modifier.rounded
import com.revenuecat.purchases.Package
import premium.benefits.PremiumBenefits

/**
 * Every parameter has a default, so the screen can be composed with no arguments. With the default
 * empty list, nothing is selected at first.
 */
@Composable
fun StoreScreen(
    packages: List<Package> = emptyList(),
    onPackageClick: (Package) -> Unit = { },
    onBackClick: () -> Unit = {}
) {
    // The context is read once during composition and captured by the two link click handlers
    // below, which need it to open URLs.
    val context = LocalContext.current
    // The packages list is the remember key, so a new list throws the old selection away and
    // starts again from the first package. An empty list gives null, and the continue button then
    // does nothing until the column reports a choice.
    var selectedPackage by remember(packages) { mutableStateOf(packages.firstOrNull()) }

    // This intercepts the system back press, so the screen only closes when the caller acts on
    // onBackClick. It logs the same event name as the top-bar icon, so both exits are counted
    // together.
    BackHandler {
        AnalyticsLogger.logEvent("store_scr_back_click")
        onBackClick()
    }

    BaseScreen(
        topBar = {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The icon is placed at the top end of the bar with 24dp of padding on all sides.
                // It does the same two steps as the system back handler, in the same order: log,
                // then call back.
                IconButton(
                    onClick = {
                        AnalyticsLogger.logEvent("store_scr_back_click")
                        onBackClick()
                    },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(24.dp)
                ) {
                    Icon(
                        painter = painterResource(id = Drawables.back),
                        contentDescription = null
                    )
                }
            }
        },
        backgroundContent = {
            Image(
                painter = painterResource(id = Drawables.storeBackground),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This is the only weighted child of the column, so it takes all the leftover
                // height and pushes the title, benefits, packages and buttons down to the bottom
                // of the screen.
                Spacer(modifier = Modifier.weight(1f))

                // Kotlin's uppercase() does not depend on the locale, so the localized title is
                // upper-cased the same way on every device.
                Text(
                    text = stringResource(ResourceIds.storeTitle).uppercase(),
                    textAlign = TextAlign.Center,
                    style = TextStyles.createTextStyle(fontSize = 24, fontWeight = 700, lineHeight = 40)
                        .copy(color = Color.White)
                )
                Text(
                    text = stringResource(ResourceIds.storeSubtitle).uppercase(),
                    textAlign = TextAlign.Center,
                    style = TextStyles.createTextStyle(fontSize = 24, fontWeight = 700, lineHeight = 40)
                        .copy(color = Color.White)
                )

                PremiumBenefits(
                    modifier = Modifier.padding(top = 16.dp)
                )

                // The two top paddings add up: 24dp plus 8dp gives 32dp above the package list,
                // measured from the benefits block.
                Column(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The offering's packages; the column picks a default when none is selected.
                    StorePackageColumn(
                        selectedPackage = selectedPackage,
                        onPackageChange = { selectedPackage = it }
                    )
                }

                // Purchases the currently selected package, if any
                Row(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .rounded(10.dp)
                        .background(AppColors.primary)
                        .clickable {
                            // The click is ignored while nothing is selected. No analytics event
                            // is logged here, so any purchase tracking depends on the caller's
                            // handler.
                            selectedPackage?.let { onPackageClick(it) }
                        },
                    horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label and arrow sit centered in the button with 10dp between them. The
                    // button is at least 48dp tall.
                    Text(
                        text = stringResource(ResourceIds.continueLabel),
                        color = Color.White,
                        style = TextStyles.textLargeSemi
                    )
                    Icon(
                        painter = painterResource(id = Drawables.continueIcon),
                        contentDescription = stringIconDescResource(ResourceIds.continueIconDescription),
                        tint = Color.White
                    )
                }

                // The note is drawn in white at 60% opacity, like the links below, so it reads as
                // secondary to the button.
                Text(
                    text = stringResource(ResourceIds.storeNote),
                    modifier = Modifier.padding(top = 16.dp),
                    style = TextStyles.createTextStyle(fontSize = 13, fontWeight = 400, color = Color.White.copy(alpha = 0.6f))
                )

                // Both links have weight 1f, so each takes exactly half the row width and centers
                // its own text. This leaves SpaceAround with no free space to spread.
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(ResourceIds.termsOfService),
                        modifier = Modifier
                            .weight(1f)
                            .clickable {
                                // The event is logged before the browser opens, so the click is
                                // still counted if opening the link fails or leaves the app.
                                AnalyticsLogger.logEvent("store_scr_tos_click")
                                UrlOpener.open(context, "https://store-app.example/terms")
                            },
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                        style = TextStyles.createTextStyle(fontSize = 11, fontWeight = 500, color = Color.White.copy(alpha = 0.6f))
                    )
                    Text(
                        text = stringResource(ResourceIds.privacyPolicy),
                        modifier = Modifier
                            .weight(1f)
                            .clickable {
                                // This works the same way as the terms link, with its own event
                                // name and the privacy page address.
                                AnalyticsLogger.logEvent("store_scr_privacy_click")
                                UrlOpener.open(context, "https://store-app.example/privacy")
                            },
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                        style = TextStyles.createTextStyle(fontSize = 11, fontWeight = 500, color = Color.White.copy(alpha = 0.6f))
                    )
                }
            }
        }
    )
}
