/*
 * A stateless settings screen for prayer-time calculation that lists three groups of options:
 * juristic setting, high-latitude rule and calculation method. Each group shows one row per enum
 * entry. A row is marked selected when it equals the matching field of the passed-in
 * PrayerMethodUiState. Every tap is forwarded to a caller-supplied callback, and the screen never
 * changes the state itself. A new choice therefore only shows once the caller sends back an
 * updated uiState.
 */
package prayer.method

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.ResourceIds
import app.clock.CalculationMethod
import app.clock.EnumPreference
import app.clock.Juristic
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.ui.modifier.rounded
import topbar.CommonTopBar
import ui.base.BaseScreen
import ui.control.AppRadioButton

/**
 * Every parameter has a default: an empty state and no-op callbacks. Called with no arguments, the
 * screen renders but taps have no effect.
 */
@Composable
fun PrayerMethodSettingsScreen(
    uiState: PrayerMethodUiState = PrayerMethodUiState(),
    onJuristicChange: (Juristic) -> Unit = {},
    onHighLatitudeRuleChange: (EnumPreference) -> Unit = {},
    onCalculationMethodChange: (CalculationMethod) -> Unit = {},
    onBack: () -> Unit = {}
){
    // This intercepts the system back gesture while the screen is composed. It routes that gesture
    // to the same onBack that the top bar's back button uses, so both paths leave the screen the
    // same way.
    BackHandler {
        onBack()
    }
    BaseScreen(
        topBar = {
            CommonTopBar(
                title = stringResource(ResourceIds.calculation_method),
                onBackClick = onBack
            )
        },
        bottomBar = PrayerMethodSettingsSlots.bottomBar()
    ) {
        // The size modifier comes before verticalScroll, so the column's viewport fills the
        // screen. The padding comes after it, so the 18dp inset scrolls along with the content
        // instead of staying fixed.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(ResourceIds.juristic),
                color = LocalAppTheme.current.textColor,
                style = TextStyles.textXLargeSemi
            )

            // The row and its radio button both call onJuristicChange with the same option, so a
            // tap anywhere on the row selects it. Because the background is applied before the
            // padding, the 12dp padding sits inside the coloured area.
            Juristic.entries.forEach { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .rounded(10.dp)
                        .clickable { onJuristicChange(option) }
                        .background(LocalAppTheme.current.surfaceVariant)
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label is the raw enum constant name, not a localized string resource.
                    // Renaming a Juristic constant therefore changes the visible text.
                    Text(
                        text = option.name,
                        color = LocalAppTheme.current.textColor2,
                        style = TextStyles.textTinyMedium
                    )
                    AppRadioButton(
                        selected = uiState.juristic == option,
                        onClick = { onJuristicChange(option) }
                    )
                }
            }

            Text(
                text = stringResource(ResourceIds.high_latitude_rule),
                color = LocalAppTheme.current.textColor,
                style = TextStyles.textXLargeSemi
            )

            // This group has the same structure as the juristic group. Selection is compared
            // against uiState.highLatitudeRule.
            EnumPreference.entries.forEach { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .rounded(10.dp)
                        .clickable { onHighLatitudeRuleChange(option) }
                        .background(LocalAppTheme.current.surfaceVariant)
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The when has no else branch, so it must cover every EnumPreference entry.
                    // Adding a new entry will not compile until a label is mapped for it here.
                    Text(
                        text = when(option){
                            EnumPreference.MiddleOfTheNight -> stringResource(ResourceIds.middle_of_the_night)
                            EnumPreference.SeventhOfTheNight -> stringResource(ResourceIds.seventh_of_the_night)
                        },
                        color = LocalAppTheme.current.textColor2,
                        style = TextStyles.textTinyMedium
                    )
                    AppRadioButton(
                        selected = uiState.highLatitudeRule == option,
                        onClick = { onHighLatitudeRuleChange(option) }
                    )
                }
            }

            Text(
                text = stringResource(ResourceIds.calculation_method),
                color = LocalAppTheme.current.textColor,
                style = TextStyles.textXLargeSemi
            )

            // Unlike the two groups above, these rows space their children by 12dp. Each row
            // carries a title and a description.
            CalculationMethod.entries.forEach { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .rounded(10.dp)
                        .clickable { onCalculationMethodChange(option) }
                        .background(LocalAppTheme.current.surfaceVariant)
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With weight(1f), the text column takes all the width left after the radio
                    // button. This keeps the buttons aligned at the row's end however long the
                    // text is. The rows above have no weight, so their buttons sit right after the
                    // label.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = option.title,
                            color = LocalAppTheme.current.textColor2,
                            style = TextStyles.textTinyMedium
                        )
                        Text(
                            text = option.description,
                            color = LocalAppTheme.current.textColor2,
                            style = TextStyles.textTiny
                        )
                    }
                    // Selection is the equality test uiState.method == option. Exactly one row is
                    // marked if the state holds a value from CalculationMethod.entries.
                    AppRadioButton(
                        selected = uiState.method == option,
                        onClick = { onCalculationMethodChange(option) }
                    )
                }
            }
        }
    }
}
