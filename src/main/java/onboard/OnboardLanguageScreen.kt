/*
 * Builds the onboarding language screen: a top bar with a title and a tappable pill, a language
 * list, and a native ad in the bottom bar. The public wrapper passes its arguments by position to
 * the private composable, which lays them out through BaseScreen. The list's scroll state is
 * remembered once and shared by whichever selector is shown. Remote config chooses both the list
 * kind and the ad layouts.
 */
package onboard

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.action.AdLayouts
import app.action.Drawables
import app.action.ResourceIds
import app.ads4.AdsManager
import app.config.ConfigHolder
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.rounded
import com.prinovan.qibla.domain.model.Language
import com.prinovan.qibla.domain.model.theme.AppTheme
import monetization.ui.ads.renderAdContent
import topbar.TopBar
import ui.base.BaseScreen
import ui.languageselector.LanguageSelector
import ui.languageselector.LanguageSelectorWithIndiaGroup
import app.theme.LocalAppTheme

/**
 * The onboarding language screen: the list with the current pick, and the Continue pill that
 * confirms it. nextEnabled (a language picked) switches the bottom ad to its second slot.
 */
@Composable
fun showOnboardLanguageScreen(
    selectedLanguage: Language?,
    onLanguageSelected: (Language) -> Unit,
    onConfirm: () -> Unit,
    nextEnabled: Boolean,
) = OnboardLanguageScreen(selectedLanguage, onLanguageSelected, onConfirm, nextEnabled)

/**
 * Parameters are filled by position from the wrapper: onConfirm lands in onBack, which is the
 * pill's click, and nextEnabled lands in isIndianGroup, which picks the ad loader and the config
 * key. The defaults apply only to direct calls that omit them.
 */
@Composable
private fun OnboardLanguageScreen(
    selectedLanguage: Language?,
    onLanguageSelected: (Language) -> Unit = {},
    onBack: () -> Unit = {},
    isIndianGroup: Boolean = false,
)
{
    // Remembered at this level rather than inside a selector, so the scroll position lives as long
    // as this composable and survives a switch between the two selector kinds.
    val scrollState = rememberLazyListState()

    BaseScreen(

        topBar = {
            TopBar() {
                // Title and pill are packed from the start with no spacer, so the pill sits
                // directly after the title instead of being pushed to the far edge.
                Row(
                    modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 12.dp)
                    .padding(top = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                Text(
                    text = stringResource(ResourceIds.onboardLanguageTitle),
                    style    = TextStyles.createTextStyle(
                        fontSize   = 16,
                        fontWeight = 900,
                        color      = Color(0xFF114E29)
                    )
                )
                // The clickable modifier comes after background but before padding, so the padded
                // area around the label also takes taps.
                Row(
                    modifier = Modifier
                        .rounded(10.dp)
                        .background(AppColors.primary)
                        .clickable(onClick = onBack)
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                    verticalAlignment     = Alignment.CenterVertically,
                )
                {
                    Text(
                        text  = stringResource(ResourceIds.onboardLanguageAction),
                        textDecoration = TextDecoration.Underline,
                        style = TextStyles.createTextStyle(
                            fontSize   = 16,
                            fontWeight = 900,
                            color      = Color.White,
                        )
                    )
                    // The content description is null because the underlined label beside it
                    // already names the action.
                    Icon(
                        painter            = painterResource(Drawables.backArrow),
                        contentDescription = null,
                        modifier           = Modifier.size(16.dp),
                        tint               = Color.White,
                    )
                }
                } // Row
            } // TopBar
        },


        content = {
        CompositionLocalProvider(LocalAppTheme provides AppTheme.default)
        {
            // The horizontal padding of 24dp matches the top bar row's start inset, so the list
            // lines up under the title.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp)
                    .padding(top = 16.dp, bottom = 4.dp),
            )
            {
                // The modifier is built inside the Column because weight is only available in
                // ColumnScope. Weight 1f makes the selector take the height left over, so the list
                // scrolls inside that space.
                val selectorModifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)

                // When the flag is true, the list comes from the grouped source; otherwise it uses
                // the flat sorted list. Both branches get the same callback, modifier and scroll
                // state.
                if (ConfigHolder.commonConfig.enable_india_language_fo)
                    LanguageSelectorWithIndiaGroup(
                        languages = Language.sortedListWithIndianGroup,
                        selectedLanguage = selectedLanguage,
                        onSelectLanguage = { onLanguageSelected(it) },
                        modifier = selectorModifier,
                        state = scrollState
                    )
                else
                    LanguageSelector(
                        languages = Language.sortedList,
                        selectedLanguage = selectedLanguage,
                        onSelectLanguage = { onLanguageSelected(it) },
                        modifier = selectorModifier,
                        state = scrollState
                    )
            }//Column
        }
        }, // content

        backgroundColor = Color.White,

        bottomBar = {
            val config = ConfigHolder.adsLayoutConfig
            val originalLayout = when {
                // The layout is meta only when the key is exactly "meta" and admob for any other
                // value. The Indian group reads the _dup key; other cases read the plain key.
                isIndianGroup  -> if (config.layout_native_language_fo_dup == "meta") AdLayouts.metaLayout else AdLayouts.admobLayout
                else           -> if (config.layout_native_language_fo == "meta") AdLayouts.metaLayout else AdLayouts.admobLayout
            }
            val dupLayout = when {
                // This check is the mirror of the one above: the layout is admob only for "admob"
                // and meta otherwise. For example, "meta" gives meta/meta and "admob" gives
                // admob/admob, while any other value such as "none" gives admob as the original
                // and meta as the duplicate.
                isIndianGroup  -> if (config.layout_native_language_fo_dup == "admob") AdLayouts.admobLayout else AdLayouts.metaLayout
                else           -> if (config.layout_native_language_fo == "admob") AdLayouts.admobLayout else AdLayouts.metaLayout
            }
            AnimatedContent(
                targetState = isIndianGroup,
                transitionSpec = { fadeIn(tween(0)) togetherWith fadeOut(tween(0)) },
                label = ""
            ) { indianGroup ->
                val adLoader = if (indianGroup) AdsManager.nativeLanguageCopy else AdsManager.nativeLanguage
                // A zero-length tween makes the swap instant. Keying the content on isIndianGroup
                // still recomposes it with the other loader, nativeLanguageCopy or nativeLanguage.
                // The original layout and the duplicate layout are both handed over, and
                // renderAdContent picks between them.
                renderAdContent(
                    adGroup             = adLoader,
                    layoutResId         = originalLayout,
                    modifier            = Modifier.fillMaxWidth(),
                    facebookLayoutResId = dupLayout,
                )
            }
        } // nativeAd
    ) //BaseScreen
}
