/*
 * Builds the settings screen as one scrollable column of rounded cards: an upsell banner for
 * non-premium users, a general card, a prayer-time card and a card of other actions. Each row logs
 * an analytics event through AnalyticsLogger before acting, then either navigates with
 * NavigationHelper and the current LocalNavigator, hands the context to an intent helper, or sets
 * a shared flag. The prayer-time switch keeps no state of its own: the caller passes
 * prayerTimeEnabled and must feed the new value back from onPrayerTimeChange before the switch
 * shows the change. The rating dialog is driven by a flag in CompassStateHolder, which the rate
 * row sets and the dialog's dismissal clears.
 */
package app.settings

import android.widget.Toast
import navigation.NavigationHelper
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.ActionOnlyNavDirections
import app.action.Actions
import app.action.Drawables
import app.action.ResourceIds
import app.compass3.CompassStateHolder
import app.ads4.OfferingPackages
import app.settings.component.SettingsItem
import app.settings.component.SettingsToggleItem
import app.theme.AppColors
import app.theme.TextStyles
import ui.base.BaseScreen
import topbar.CommonTopBar
import app.theme.LocalAppTheme
import app.theme.LocalNavigator
import app.ui.dialog.ratingDialog
import app.ui.modifier.rounded
import app.util.AnalyticsLogger
import app.util.IntentUtils
import app.util.sendFeedback
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics

/**
 * All parameters have defaults, so the screen can be called with no arguments; with those defaults
 * the switch starts on and never moves, and both back actions do nothing.
 */
@Composable
fun SettingsScreen(
    prayerTimeEnabled: Boolean = true,
    onPrayerTimeChange: (Boolean) -> Unit = {},
    onBack: () -> Unit = {},
) {
    // Captured once during composition and reused inside the click lambdas for the toast,
    // feedback, share and link rows.
    val context = LocalContext.current
    // Every navigation on this screen passes this navigator to NavigationHelper rather than
    // calling it directly.
    val navigator = LocalNavigator.current
    // Routes the system back gesture to the same onBack as the top bar's arrow, so both ways out
    // behave alike.
    BackHandler(onBack = onBack)
    // The rate-app row below raises this flag; the dialog lowers it when it closes.
    ratingDialog(
        isVisible = CompassStateHolder.isFeatureHintShown(),
        onDismissRequest = { CompassStateHolder.setFeatureHintShown(false) }
    )

    // The bottom bar slot is passed an empty lambda, so only the top bar and content are drawn.
    BaseScreen(
        topBar = {
            CommonTopBar(
                title = stringResource(ResourceIds.settings),
                onBackClick = onBack
            )
        },
        bottomBar = {},
        content = {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The same premium check appears inverted further down, so for a given result the
                // user sees either this banner or the manage-subscription row, never both.
                if (!OfferingPackages.getIsPremium()) {
                    // Keyed on Unit, the effect runs once each time the banner enters composition,
                    // so recompositions do not log repeat views; if the banner leaves and comes
                    // back, the view is logged again.
                    LaunchedEffect(Unit) {
                        // Logged straight to Firebase with the same iap_condition_type value that
                        // the click handler uses, so banner views and banner clicks carry the same
                        // parameter.
                        Firebase.analytics.logEvent(
                            "iap_condition_viewed", ParametersBuilder().apply {
                            param("iap_condition_type", "Premium Banner")
                        }.bundle)
                    }

                    // The minimum height of 52dp keeps the whole banner at least that tall as a
                    // tap target, while the content is centred both ways inside it.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 52.dp)
                            .rounded(10.dp)
                            .background(AppColors.primary)
                            .clickable {
                                // A tap records two events: a screen-specific one through
                                // AnalyticsLogger and the generic click event through Firebase,
                                // mirroring the view event above.
                                AnalyticsLogger.logEvent("settings_scr_premium_click")
                                Firebase.analytics.logEvent(
                                    "iap_condition_click", ParametersBuilder().apply {
                                    param("iap_condition_type", "Premium Banner")
                                }.bundle)

                                // Navigation goes through the directions built by
                                // Actions.createDirectStore, not through a SettingsDestinations id
                                // like the other rows.
                                NavigationHelper.navigate(navigator, Actions.createDirectStore())
                            },
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The content description is null, so accessibility services treat the
                        // icon as decorative and read only the text beside it.
                        Image(
                            painter = painterResource(id = Drawables.premiumBanner),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp)
                        )
                        // Copies the base text style and replaces its brush, so the label is
                        // painted with the accent gradient instead of a flat colour.
                        Text(
                            text = stringResource(ResourceIds.premiumBanner),
                            style = TextStyles.textXLargeSemi.copy(
                                brush = AppColors.gradientAccent
                            )
                        )
                    }
                }

                // The three cards share this modifier chain and header padding, so a change to one
                // card's look has to be repeated in the other two to keep them matching.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .rounded(20.dp)
                        .background(LocalAppTheme.current.surfaceVariant)
                        .padding(top = 12.dp, bottom = 6.dp)
                ) {
                    // Plain header text; unlike the third card's header it has no click handler.
                    Text(
                        text = stringResource(ResourceIds.generalSettings),
                        style = TextStyles.textLargeSemi,
                        color = LocalAppTheme.current.textColor,
                        modifier = Modifier
                            .padding(start = 12.dp, end = 12.dp, bottom = 6.dp)
                    )
                    // Each general row builds ActionOnlyNavDirections from a SettingsDestinations
                    // id, which carries a destination and no arguments.
                    SettingsItem(
                        icon = Drawables.prayerMethod,
                        title = ResourceIds.prayerMethod,
                        onClick = {
                            AnalyticsLogger.logEvent("settings_scr_prayer_method_click")
                            NavigationHelper.navigate(navigator, ActionOnlyNavDirections(SettingsDestinations.prayerMethod))
                        }
                    )

                    SettingsItem(
                        icon = Drawables.compass,
                        title = ResourceIds.compass,
                        onClick = {
                            AnalyticsLogger.logEvent("settings_scr_compass_click")
                            NavigationHelper.navigate(navigator, ActionOnlyNavDirections(SettingsDestinations.compass))
                        }
                    )

                    SettingsItem(
                        icon = Drawables.quran,
                        title = ResourceIds.quran,
                        onClick = {
                            AnalyticsLogger.logEvent("settings_scr_quran_click")
                            NavigationHelper.navigate(navigator, ActionOnlyNavDirections(SettingsDestinations.quran))
                        }
                    )
                    SettingsItem(
                        icon = Drawables.theme,
                        title = ResourceIds.theme,
                        onClick = {
                            AnalyticsLogger.logEvent("settings_scr_theme_click")
                            NavigationHelper.navigate(navigator, ActionOnlyNavDirections(SettingsDestinations.theme))
                        }
                    )
                    SettingsItem(
                        icon = Drawables.widget,
                        title = ResourceIds.widget,
                        onClick = {
                            AnalyticsLogger.logEvent("settings_scr_widget_click")
                            NavigationHelper.navigate(navigator, ActionOnlyNavDirections(SettingsDestinations.widget))
                        }
                    )
                }

                // Holds the switch and the alert row.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .rounded(20.dp)
                        .background(LocalAppTheme.current.surfaceVariant)
                        .padding(top = 12.dp, bottom = 6.dp)
                ) {
                    Text(
                        text = stringResource(ResourceIds.prayerTimeSettings),
                        style = TextStyles.textLargeSemi,
                        color = LocalAppTheme.current.textColor,
                        modifier = Modifier
                            .padding(start = 12.dp, end = 12.dp, bottom = 6.dp)
                    )

                    // The handler logs on or off based on the new value and then forwards it.
                    // Nothing here stores it, so if the caller ignores the callback, checked stays
                    // at the old value and the switch springs back.
                    SettingsToggleItem(
                        icon = Drawables.prayerTime,
                        title = ResourceIds.prayerTime,
                        checked = prayerTimeEnabled,
                        onCheckedChange = { isEnabled ->
                            if (isEnabled) {
                                AnalyticsLogger.logEvent("settings_scr_prayer_time_on")
                            } else {
                                AnalyticsLogger.logEvent("settings_scr_prayer_time_off")
                            }
                            onPrayerTimeChange(isEnabled)
                        }
                    )

                    // Navigates like the general rows, with an action that carries no arguments.
                    SettingsItem(
                        icon = Drawables.prayerTimeAlert,
                        title = ResourceIds.prayerTimeAlert,
                        onClick = {
                            AnalyticsLogger.logEvent("settings_scr_prayer_time_alert_click")
                            NavigationHelper.navigate(navigator, ActionOnlyNavDirections(SettingsDestinations.prayerTimeAlert))
                        }
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .rounded(20.dp)
                        .background(LocalAppTheme.current.surfaceVariant)
                        .padding(top = 12.dp, bottom = 6.dp)
                ) {
                    // Tapping the section header shows the app version
                    Text(
                        text = stringResource(ResourceIds.otherSettings),
                        style = TextStyles.textLargeSemi,
                        color = LocalAppTheme.current.textColor,
                        modifier = Modifier
                            .clickable {
                                // Shows a fixed literal string for a short time; nothing here
                                // reads it from the package at runtime.
                                Toast.makeText(context, "0.3.6 (53)", Toast.LENGTH_SHORT).show()
                            }
                            .padding(start = 12.dp, end = 12.dp, bottom = 6.dp),
                    )

                    // Same pattern as the general rows: log the click, then navigate to the
                    // language destination with no arguments.
                    SettingsItem(
                        icon = Drawables.language,
                        title = ResourceIds.language,
                        onClick = {
                            AnalyticsLogger.logEvent("settings_scr_language_click")
                            NavigationHelper.navigate(navigator, ActionOnlyNavDirections(SettingsDestinations.language))
                        }
                    )

                    // Shown only to premium users; it navigates with the directions from
                    // Actions.createSixthAction rather than a SettingsDestinations id.
                    if (OfferingPackages.getIsPremium()) {
                        SettingsItem(
                            icon = Drawables.manageSubscription,
                            title = ResourceIds.manageSubscription,
                            onClick = {
                                AnalyticsLogger.logEvent("settings_scr_manage_sub_click")
                                NavigationHelper.navigate(navigator, Actions.createSixthAction())
                            }
                        )
                    }

                    // Hands the screen's context to sendFeedback, which does the work.
                    SettingsItem(
                        icon = Drawables.feedback,
                        title = ResourceIds.feedback,
                        onClick = {
                            AnalyticsLogger.logEvent("settings_scr_feedback_click")
                            sendFeedback(context)
                        }
                    )

                    // Sharing is delegated to IntentUtils.shareApp with the same context, after
                    // the click event is logged.
                    SettingsItem(
                        icon = Drawables.share,
                        title = ResourceIds.shareApp,
                        onClick = {
                            AnalyticsLogger.logEvent("settings_scr_share_app_click")
                            IntentUtils.shareApp(context)
                        }
                    )

                    // Unlike the other rows, this one neither navigates nor launches anything
                    // itself; setting the flag is what lets the ratingDialog call at the top of
                    // the function appear.
                    SettingsItem(
                        icon = Drawables.rateApp,
                        title = ResourceIds.rateApp,
                        onClick = {
                            AnalyticsLogger.logEvent("settings_scr_rate_app_click")
                            CompassStateHolder.setFeatureHintShown(true)
                        }
                    )

                    // Opens a fixed address through IntentUtils.openUrl with the screen's context;
                    // it is the last row of the third card.
                    SettingsItem(
                        icon = Drawables.privacy,
                        title = ResourceIds.privacyPolicy,
                        onClick = {
                            AnalyticsLogger.logEvent("settings_scr_privacy_policy_click")
                            IntentUtils.openUrl(
                                context, "https://app-privacy.example/home"
                            )
                        }
                    )
                }
            }
        }
    )
}
