/*
 * Shows a scrollable list of every Dhikr entry, numbered from one, and passes the tapped entry to
 * the caller's onDhikrClick callback without choosing anything itself. The system back gesture and
 * the top bar's back action do the same thing: they log one analytics event and navigate back
 * through NavigationHelper, using the navigator read from LocalNavigator. A banner ad from
 * AdsManager fills the bottom bar. The two private lambdas at the end build the screen with a
 * click handler that does nothing, one of them inside AzkarScaffold.
 */
package app.tasbih.ui

import androidx.activity.compose.BackHandler
import navigation.NavigationHelper
import app.theme.TextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ads4.AdsManager
import app.ads4.showBannerAd
import app.theme.AppColors
import app.ui.modifier.rounded
import app.util.AnalyticsLogger
import com.prinovan.qibla.domain.model.tasbih.Dhikr
import topbar.CommonTopBar
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import premium.benefits.AzkarScaffold
import resources.R
import ui.base.BaseScreen

@Composable
fun ChangeDhikrScreen(onDhikrClick: (Dhikr) -> Unit) {
    // The navigator is read once here, so both back paths below use the same instance from the
    // composition.
    val navigator = LocalNavigator.current
    // This catches the system back press while the screen is composed, so the analytics event is
    // logged before navigating back.
    BackHandler {
        AnalyticsLogger.logEvent("change_dhikr_scr_back_click")
        NavigationHelper.navigateBack(navigator)
    }

    BaseScreen(
        topBar = {
            CommonTopBar(
                stringResource(R.string.change_dhikr),
                {
                    // This matches the BackHandler body, so both back paths log the same event
                    // name and take the same route.
                    AnalyticsLogger.logEvent("change_dhikr_scr_back_click")
                    NavigationHelper.navigateBack(navigator)
                },
            )
        },
        bottomBar = { showBannerAd(AdsManager.bannerInUse) },
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = PaddingValues(12.dp),
        ) {
            // Dhikr.entries keeps declaration order, so the list order and the numbers shown
            // follow each entry's ordinal. TasbihViewModel's next and previous steps walk the same
            // order.
            itemsIndexed(Dhikr.entries) { index, dhikr ->
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .rounded(10.dp)
                            .clickable {
                                AnalyticsLogger.logEvent("change_dhikr_scr_item_click")
                                // This only reports the choice. Storing it as the selected dhikr
                                // is left to the caller.
                                onDhikrClick(dhikr)
                            }
                            .background(LocalAppTheme.current.surfaceVariant)
                            .padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The index starts at zero, so the first entry shows 1 and the fifth shows 5.
                    Text(
                        (index + 1).toString(),
                        style = TextStyles.createTextStyle(16, 600, AppColors.tertiary),
                    )

                    // weight(1f) gives the quote all the width left after the number, so a long
                    // quote wraps inside the row.
                    Text(
                        dhikr.quote,
                        style = TextStyles.createTextStyle(20, 600, LocalAppTheme.current.textColor2),
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}

// Screen content inside the scaffold, with a click handler that does nothing
private val scaffoldLambda: @Composable () -> Unit = {
    AzkarScaffold {
        ChangeDhikrScreen {}
    }
}

// Screen content alone, with a click handler that does nothing
private val screenLambda: @Composable () -> Unit = {
    ChangeDhikrScreen {}
}
