/*
 * Shows the azkar of one period at a time from three caller-supplied lists. A saved period value
 * picks the list. The picker row at the top of the list writes that value, and recomposition swaps
 * in the other list. The current theme picks the native ad layout, and AzkarItem draws each card.
 */
package azkar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.action.ThemeResources
import app.ads4.AdsManager
import app.ads4.showBannerAd
import app.azkar.AzkarPeriod
import app.theme.AppColors
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.ui.modifier.rounded
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.quran.Azkar
import com.prinovan.qibla.domain.model.theme.AppTheme
import monetization.ui.ads.renderAdContent
import topbar.CommonTopBar
import ui.base.BaseScreen

/**
 * The azkar of one period at a time (morning, evening, after prayer; a chip row switches), each
 * with its text, translation, repeat count and virtue. A native ad follows every second item, as
 * on the Duas screen; the in-use banner sits below.
 */
@Composable
fun AzkarScreen(
    morningAzkars: List<Azkar>,
    eveningAzkars: List<Azkar>,
    postPrayerAzkars: List<Azkar> = emptyList(),
    onBackClicked: () -> Unit = {},
) {
    // rememberSaveable keeps the chosen period across configuration changes; the screen starts on
    // Morning.
    val selectedPeriod = rememberSaveable { mutableStateOf(AzkarPeriod.Morning) }
    // DefaultTheme and WorldTheme take the primary ad style; any other theme, such as
    // ObsidianTheme, takes the secondary one.
    val nativeAdsLayout =
        when (LocalAppTheme.current) {
            AppTheme.DefaultTheme, AppTheme.WorldTheme -> ThemeResources.primaryAdStyle
            else -> ThemeResources.secondaryAdStyle
        }
    // System back goes to the same callback as the top bar's back arrow.
    BackHandler { onBackClicked() }

    // The when covers every AzkarPeriod, so a new period needs a branch here and a label in the
    // picker. PostPrayer defaults to an empty list, which leaves only the picker on screen.
    val azkars = when (selectedPeriod.value) {
        AzkarPeriod.Morning -> morningAzkars
        AzkarPeriod.Evening -> eveningAzkars
        AzkarPeriod.PostPrayer -> postPrayerAzkars
    }

    BaseScreen(
        topBar = { CommonTopBar(stringResource(R.string.azkar_title), onBackClicked) },
        bottomBar = { showBannerAd(AdsManager.bannerInUse) },
        content = {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(vertical = 18.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The fixed key keeps the picker's identity stable while the rows below it change
                // with the period.
                item(key = "periods") {
                    AzkarPeriodPicker(selectedPeriod.value, { selectedPeriod.value = it })
                }
                // Rows have no key, so they are matched by position when the period changes.
                itemsIndexed(azkars) { index, azkar ->
                    AzkarItem(azkar, modifier = Modifier.padding(horizontal = 18.dp))
                    // One-based items 2, 4, 6 ... are followed by nativeDuas, nativeDuasAlt in turn.
                    val itemIndex = index + 1
                    // With five azkar, indices 1 and 3 (items 2 and 4) get an ad. Item 5, the
                    // last, gets none, and a one-item list shows no ads.
                    if (itemIndex % 2 == 0) {
                        // Index 1 gives itemIndex 2, and 2 % 4 is not 0, so nativeDuas is used.
                        // Index 3 gives itemIndex 4, so nativeDuasAlt is used.
                        renderAdContent(
                            if (itemIndex % 4 == 0) AdsManager.nativeDuasAlt else AdsManager.nativeDuas,
                            nativeAdsLayout,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 18.dp, end = 18.dp, top = 12.dp),
                        )
                    }
                }
            }
        },
    )
}

/**
 * Stateless: the caller owns the selection and gets each tap through onSelect.
 */
@Composable
private fun AzkarPeriodPicker(
    selected: AzkarPeriod,
    onSelect: (AzkarPeriod) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // One chip per period, in the enum's declaration order. Rounding comes before the
        // background, so the fill takes the rounded shape. Clickable comes before the padding, so
        // the padded area also takes taps.
        AzkarPeriod.values().forEach { period ->
            Text(
                text = stringResource(
                    when (period) {
                        // Each period maps to its own label string.
                        AzkarPeriod.Morning -> R.string.azkar_morning
                        AzkarPeriod.Evening -> R.string.azkar_evening
                        AzkarPeriod.PostPrayer -> R.string.azkar_post_prayer
                    },
                ),
                style = TextStyles.createTextStyle(
                    12,
                    500,
                    if (period == selected) LocalAppTheme.current.surface else LocalAppTheme.current.textColor,
                ),
                modifier = Modifier
                    .rounded(20.dp)
                    .background(if (period == selected) AppColors.primary else LocalAppTheme.current.surfaceVariant)
                    .clickable { onSelect(period) }
                    .padding(horizontal = 12.dp, vertical = 7.dp),
            )
        }
    }
}

/**
 * Draws one dhikr as a rounded card. Internal, so other screens in the module can reuse it.
 */
@Composable
internal fun AzkarItem(azkar: Azkar, modifier: Modifier = Modifier) {
    // The theme is read once and shared by every text in the card.
    val theme = LocalAppTheme.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .rounded(10.dp)
            .background(theme.surfaceVariant)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Full width gives the End alignment room to push the Arabic text to the trailing edge.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = azkar.content,
            textAlign = TextAlign.End,
            style = TextStyles.createTextStyle(18, 500, theme.textColor2),
        )
        Text(
            text = azkar.contentEn,
            style = TextStyles.createTextStyle(14, 400, theme.textColor2),
        )
        // The repeat count is passed as the format argument of the azkar_repeat string.
        Text(
            text = stringResource(R.string.azkar_repeat, azkar.repeat),
            style = TextStyles.createTextStyle(12, 600, theme.textColor),
        )
        // Not every dhikr has a recorded virtue; the section is left out when it is blank.
        if (azkar.blessEn.isNotBlank()) {
            // The English virtue follows the localized label and a colon.
            Text(
                text = stringResource(R.string.azkar_virtue) + ": " + azkar.blessEn,
                style = TextStyles.createTextStyle(12, 400, theme.subTextColor),
            )
        }
    }
}
