/*
 * A theme picker screen. ThemeSettingsScreen keeps a pending theme in remembered state, starting
 * from initialTheme, and provides it through LocalAppTheme so the whole screen redraws in that
 * theme. ThemePageContent shows one card per AppTheme entry in a two-column grid, and each card
 * previews its own theme. Tapping a card only changes the pending state. The caller learns of the
 * choice only when the apply text in the top bar calls onThemeChanged, while the system back and
 * the top-bar back both call onBack.
 */
package app.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.ads4.OfferingPackages
import app.theme.AppColors
import app.theme.TextStyles
import app.theme.LocalAppTheme
import com.prinovan.qibla.domain.model.theme.AppTheme
import com.prinovan.qibla.domain.model.theme.titleId
import topbar.CommonTopBar
import ui.base.BaseScreen
import app.ui.modifier.rounded
import premium.benefits.AzkarScaffold

/**
 * Card frame for themes that are not chosen. It shares width, the 0.75 aspect ratio and the 20dp
 * corner shape with selectedBorder, so switching between them never resizes a card. For example, a
 * card 150dp wide is always 200dp tall.
 */
private val unselectedBorder = Modifier
    .fillMaxWidth()
    .aspectRatio(0.75f)
    .border(
        1.dp,
        color = AppColors.background,
        shape = RoundedCornerShape(20.dp)
    )

/**
 * Card frame for the chosen theme: a thicker 3dp border drawn with the accent gradient brush
 * instead of a flat color.
 */
private val selectedBorder = Modifier
    .fillMaxWidth()
    .aspectRatio(0.75f)
    .border(
        3.dp,
        brush = AppColors.gradientAccent,
        shape = RoundedCornerShape(20.dp)
    )

/**
 * Padding is applied before height, so the icon's drawn area is 24dp tall inside 12dp of padding
 * on every side, which makes 48dp in total.
 */
private val titlePadding = Modifier
    .padding(12.dp)
    .height(24.dp)

/**
 * Stateless grid. It draws whatever selectedTheme it is given and reports taps through
 * onThemeSelected, leaving the caller to store the choice.
 */
@Composable
private fun ThemePageContent(
    selectedTheme: AppTheme,
    onThemeSelected: (AppTheme) -> Unit,
    modifier: Modifier = Modifier
) {
    // Fixed two columns with 18dp outer padding and 12dp gaps. Card width therefore comes from the
    // screen width, and card height follows from the 0.75 aspect ratio.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        contentPadding = PaddingValues(18.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)

        ) {
        // Cards appear in the order of the AppTheme enum entries, one card per entry.
        items(AppTheme.entries) { theme ->
            // Each card previews its own theme
            CompositionLocalProvider(LocalAppTheme provides theme) {

                // The 20dp here matches the corner radius of both border shapes, so the card
                // background lines up with its frame.
                AzkarScaffold(modifier = Modifier.rounded(20.dp)) {
                    // clickable comes after the border and size modifiers, so the whole bordered
                    // card is the tap target.
                    Box(
                        modifier = (
                                if (selectedTheme == theme) selectedBorder else unselectedBorder)
                            .clickable { onThemeSelected(theme) },
                        contentAlignment = Alignment.Center
                    ) {
                        // Icon choice: the selected card shows the check mark. Otherwise a premium
                        // theme shows the lock while the user is not premium, and any other card
                        // shows the empty check. For example, a premium theme that is not selected
                        // shows the lock for a free user. The description follows the same
                        // branches, so only the locked case gets a different text.
                        Image(
                            painter = painterResource(
                                if (selectedTheme == theme)
                                    Drawables.checkedIcon
                                else
                                    if (!OfferingPackages.getIsPremium() && theme.isPremium)
                                        Drawables.lockIcon
                                    else
                                        Drawables.uncheckedIcon
                            ),
                            contentDescription = stringResource(
                                if (selectedTheme == theme)
                                    ResourceIds.themeIconDescription
                                else
                                    if (!OfferingPackages.getIsPremium() && theme.isPremium)
                                        ResourceIds.lockedThemeDescription
                                    else
                                        ResourceIds.themeIconDescription
                            ),
                            modifier = titlePadding
                                .align(Alignment.TopEnd)
                        )
                        // LocalAppTheme.current here resolves to this card's own theme from the
                        // provider above, not the screen's pending theme.
                        Text(
                            text = stringResource(theme.titleId),
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(12.dp),
                            color = LocalAppTheme.current.textColorTitle,
                            textAlign = TextAlign.Center,
                            style = TextStyles.textTinySemi,
                        )
                    }
                }
            }
        }
    }
}

/**
 * With the defaults the screen starts on AppTheme.default, and both callbacks do nothing.
 */
@Composable
fun ThemeSettingsScreen(
    initialTheme: AppTheme = AppTheme.default,
    onBack: () -> Unit = {},
    onThemeChanged: (AppTheme) -> Unit = {}
) {
    // remember has no key, so initialTheme is read only on the first composition. A later change
    // to the argument does not reset the pending choice.
    var selectedTheme by remember { mutableStateOf(initialTheme) }

    // System back leaves through onBack without calling onThemeChanged, so an unapplied pick is
    // dropped.
    BackHandler(onBack = onBack)

    // The top bar and the content render in the pending theme, and each card then overrides it
    // with its own theme.
    CompositionLocalProvider(
        LocalAppTheme provides selectedTheme

    )
    {
        BaseScreen(
            topBar = {
                CommonTopBar(
                    title = stringResource(ResourceIds.themeSettingsTitle),
                    onBackClick = onBack,
                    endContent = {
                        Text(
                            text = stringResource(ResourceIds.applyTheme),
                            modifier = Modifier
                                .padding(end = 12.dp)
                                .rounded(3.dp)
                                .clickable {
                                    // selectedTheme is read when the tap happens, so this passes
                                    // the latest pick.
                                    onThemeChanged(selectedTheme)
                                }
                                .padding(3.dp),
                            color = LocalAppTheme.current.textColorTitle,
                            style = TextStyles.textLargeSemi,

                            )
                    }

                )
            },
            bottomBar = {},
            snackbarHost = {},

            content = {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start

                ) {
                    // Writing the state here recomposes both the card borders and the screen-wide
                    // theme provider.
                    ThemePageContent(
                        selectedTheme = selectedTheme,
                        onThemeSelected = { theme ->
                            selectedTheme = theme
                        }
                    )
                }

            }
        )
    }
}
