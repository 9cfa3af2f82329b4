/*
 * Shows the language settings page: a base screen whose top bar has a title, a back action and a
 * tappable end image, and whose body is a language selector. The public composable forwards its
 * arguments unchanged to a private one that builds the layout. The selector gets
 * Language.sortedList, the language passed in and onLanguageSelected, so whatever language the
 * caller passes is the one handed to it. Back navigation uses the navigator read from
 * LocalNavigator.
 */
package app.settings

import androidx.activity.compose.BackHandler
import navigation.NavigationHelper
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.util.AnalyticsLogger
import com.prinovan.qibla.domain.model.Language
import app.theme.LocalNavigator
import app.ui.modifier.rippleClickable
import ui.base.BaseScreen
import ui.languageselector.LanguageSelector
import topbar.CommonTopBar

/**
 * Reads the navigator once per composition, so the BackHandler and the top bar's back action pop
 * through the same instance.
 */
@Composable
private fun renderLanguageSettingsScreen(
    language: Language,
    onLanguageSelected: (Language) -> Unit,
    onConfirmClick:() -> Unit = {}
) {
    // The system back gesture and the top bar's back action both log the same event and pop
    // through this navigator. Neither of them calls onConfirmClick.
    val screenContext = LocalNavigator.current
    // While this composable is in composition, the handler takes the system back event away from
    // the default handling, so the event is logged before navigating back.
    BackHandler {
        AnalyticsLogger.logEvent("settings_language_scr_back_click")
        NavigationHelper.navigateBack(screenContext)
    }
    // Only a tap on the image at the top bar's end reaches onConfirmClick, and its default is an
    // empty lambda.
    BaseScreen(
        topBar = {
            CommonTopBar(
                stringResource(ResourceIds.languageSettingsTitle),
                onBackClick = { AnalyticsLogger.logEvent("settings_language_scr_back_click"); NavigationHelper.navigateBack(screenContext) },
                endContent = {
                    Image(
                        painter = painterResource(Drawables.backArrow),
                        modifier = Modifier.padding(end = 18.dp).size(24.dp)
                            .rippleClickable { onConfirmClick() },
                        contentDescription = null
                    )
                }
            )
        },
        content = {
            LanguageSelector(
                Language.sortedList,
                language,
                onLanguageSelected,
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp)
            )
        }
    )
}

/**
 * Takes the same parameters and defaults as the private composable, so callers that skip
 * onConfirmClick get the empty lambda.
 */
@Composable
fun LanguageSettingsScreen(
    language: Language,
    onLanguageSelected: (Language) -> Unit,
    onConfirmClick: () -> Unit = {},
) {
    renderLanguageSettingsScreen(language, onLanguageSelected, onConfirmClick)
}
