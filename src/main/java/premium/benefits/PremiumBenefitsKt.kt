/*
 * Draws three stacked benefit rows, each an icon followed by a one-line string resource, in three
 * styling variants. Each function is a stateless composable that reads only resources and theme
 * values, and the caller's modifier reaches the outer Column only. All variants share one sizing
 * scheme. The Column asks for its minimum intrinsic width, each Text reports its full one-line
 * width as that minimum, and each Row fills the width that results, so all three rows take the
 * width of the widest. The variants differ in spacing, start padding, background tint, icon and
 * text arguments.
 */
package premium.benefits

import androidx.compose.foundation.Image
import app.theme.TextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.theme.AppColors
import app.ui.modifier.rounded
import app.util.stringIconDescResource

/**
 * Shows the three benefit strings on translucent white rows, 12.dp apart, with a 24.dp icon and
 * white text. If the caller gives the column more height than the rows need, CenterVertically
 * keeps the block in the middle.
 */
@Composable
fun PremiumBenefits(modifier: Modifier = Modifier) {
    // Local alias for Color's companion, so colors.White below reads from Color.Companion. The row
    // tint and the text colour come from the same call.
    val colors = Color.Companion

    // A Column's minimum intrinsic width is the largest minimum intrinsic width among its
    // children, so the column is as wide as the widest row needs and no wider.
    Column(
        modifier = modifier.width(IntrinsicSize.Min),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // fillMaxWidth stretches each row to the column width fixed above. Row width is 8.dp start
        // padding + 24.dp icon + 8.dp gap + text + 14.dp end padding, so a 100.dp string gives a
        // 154.dp row. copy(0.1f) sets alpha to 0.1, which gives a 10%-opaque white tint.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .rounded(10.dp)
                .background(colors.White.copy(0.1f))
                .padding(8.dp, 4.dp, 14.dp, 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The second positional argument is the content description, and all three rows use
            // the same one.
            Image(
                painterResource(Drawables.ic_benefit),
                stringIconDescResource(ResourceIds.benefit_icon_description),
                modifier = Modifier.size(24.dp),
            )

            // width(IntrinsicSize.Max) makes the text report its full unwrapped width as its
            // minimum intrinsic width, which lets the Column fit the longest string on one line.
            // weight(1f) then gives it what the row has left after padding, icon and gap. If a
            // caller squeezes the column below that width, maxLines = 1 keeps the text on one line
            // and cuts it off instead of wrapping.
            Text(
                text = stringResource(ResourceIds.premium_benefit_first),
                style = TextStyles.createTextStyle(12, 500, colors.White),
                modifier =
                    Modifier
                        .width(IntrinsicSize.Max)
                        .weight(1f),
                maxLines = 1,
            )
        }

        // Identical to the first row except for the string resource. A styling change has to be
        // repeated on every row, or the rows stop matching.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .rounded(10.dp)
                .background(colors.White.copy(0.1f))
                .padding(8.dp, 4.dp, 14.dp, 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painterResource(Drawables.ic_benefit),
                stringIconDescResource(ResourceIds.benefit_icon_description),
                modifier = Modifier.size(24.dp),
            )

            // Only premium_benefit_second differs from the first row's text setup.
            Text(
                text = stringResource(ResourceIds.premium_benefit_second),
                style = TextStyles.createTextStyle(12, 500, colors.White),
                modifier =
                    Modifier
                        .width(IntrinsicSize.Max)
                        .weight(1f),
                maxLines = 1,
            )
        }

        // The third row follows the same chain, so its width still comes from the shared column
        // width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .rounded(10.dp)
                .background(colors.White.copy(0.1f))
                .padding(8.dp, 4.dp, 14.dp, 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painterResource(Drawables.ic_benefit),
                stringIconDescResource(ResourceIds.benefit_icon_description),
                modifier = Modifier.size(24.dp),
            )

            // If this string is the longest of the three, it sets the width of all three rows
            // through the column's intrinsic measurement.
            Text(
                text = stringResource(ResourceIds.premium_benefit_third),
                style = TextStyles.createTextStyle(12, 500, colors.White),
                modifier =
                    Modifier
                        .width(IntrinsicSize.Max)
                        .weight(1f),
                maxLines = 1,
            )
        }
    }
}

/**
 * Variant with no background tint, text coloured by AppColors.background, and tighter spacing.
 * Here there are two gaps of 2.dp, so 4.dp in total against 24.dp in PremiumBenefits.
 */
@Composable
fun PremiumBenefits2(modifier: Modifier = Modifier) {
    // With 2.dp gaps and no tint the rows sit almost flush. Row width works out to 4 + 24 + 8 +
    // text + 14, which is 50.dp plus the text.
    Column(
        modifier = modifier.width(IntrinsicSize.Min),
        verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The first argument of padding is 4.dp here against 8.dp in PremiumBenefits. It is the only
        // difference in this chain apart from the missing background.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .rounded(10.dp)
                .padding(4.dp, 4.dp, 14.dp, 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same 24.dp ic_benefit icon as PremiumBenefits, so only the start padding moves
            // it.
            Image(
                painterResource(Drawables.ic_benefit),
                stringIconDescResource(ResourceIds.benefit_icon_description),
                modifier = Modifier.size(24.dp),
            )

            // The colour comes from AppColors.background instead of white. The 12 and 500
            // arguments match PremiumBenefits.
            Text(
                text = stringResource(ResourceIds.premium_benefit_first),
                style = TextStyles.createTextStyle(12, 500, AppColors.background),
                modifier =
                    Modifier
                        .width(IntrinsicSize.Max)
                        .weight(1f),
                maxLines = 1,
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .rounded(10.dp)
                .padding(4.dp, 4.dp, 14.dp, 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painterResource(Drawables.ic_benefit),
                stringIconDescResource(ResourceIds.benefit_icon_description),
                modifier = Modifier.size(24.dp),
            )

            // Same style as the first row of this variant, so all three rows render alike.
            Text(
                text = stringResource(ResourceIds.premium_benefit_second),
                style = TextStyles.createTextStyle(12, 500, AppColors.background),
                modifier =
                    Modifier
                        .width(IntrinsicSize.Max)
                        .weight(1f),
                maxLines = 1,
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .rounded(10.dp)
                .padding(4.dp, 4.dp, 14.dp, 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painterResource(Drawables.ic_benefit),
                stringIconDescResource(ResourceIds.benefit_icon_description),
                modifier = Modifier.size(24.dp),
            )

            // The last row of this variant, with the same Text chain, so its one-line width still
            // counts toward the shared column width.
            Text(
                text = stringResource(ResourceIds.premium_benefit_third),
                style = TextStyles.createTextStyle(12, 500, AppColors.background),
                modifier =
                    Modifier
                        .width(IntrinsicSize.Max)
                        .weight(1f),
                maxLines = 1,
            )
        }
    }
}

/**
 * Variant that keeps the 2.dp spacing of PremiumBenefits2, but uses the smaller icon and larger
 * text of PremiumBenefits, coloured with colors.White.
 */
@Composable
fun PremiumBenefits3(modifier: Modifier = Modifier) {
    // The same alias as in PremiumBenefits. Here it feeds only the text colour, because these rows
    // have no background.
    val colors = Color.Companion

    // The same 2.dp spacing as PremiumBenefits2, so three rows add only 4.dp of gaps.
    Column(
        modifier = modifier.width(IntrinsicSize.Min),
        verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Row width is 4.dp + 16.dp icon + 8.dp gap + text + 14.dp, so a 100.dp string gives a
        // 142.dp row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .rounded(10.dp)
                .padding(4.dp, 4.dp, 14.dp, 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // ic_benefit_small drawn at 16.dp, against ic_benefit at 24.dp in the other two
            // variants.
            Image(
                painterResource(Drawables.ic_benefit_small),
                stringIconDescResource(ResourceIds.benefit_icon_description),
                modifier = Modifier.size(16.dp),
            )

            // The first createTextStyle argument is 16 here, against 12 in the other variants.
            // CenterVertically lines the taller text up against the 16.dp icon.
            Text(
                text = stringResource(ResourceIds.premium_benefit_first),
                style = TextStyles.createTextStyle(16, 500, colors.White),
                modifier =
                    Modifier
                        .width(IntrinsicSize.Max)
                        .weight(1f),
                maxLines = 1,
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .rounded(10.dp)
                .padding(4.dp, 4.dp, 14.dp, 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same icon and size as the first row, so the icon column lines up across the
            // three rows.
            Image(
                painterResource(Drawables.ic_benefit_small),
                stringIconDescResource(ResourceIds.benefit_icon_description),
                modifier = Modifier.size(16.dp),
            )

            Text(
                text = stringResource(ResourceIds.premium_benefit_second),
                style = TextStyles.createTextStyle(16, 500, colors.White),
                modifier =
                    Modifier
                        .width(IntrinsicSize.Max)
                        .weight(1f),
                maxLines = 1,
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .rounded(10.dp)
                .padding(4.dp, 4.dp, 14.dp, 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painterResource(Drawables.ic_benefit_small),
                stringIconDescResource(ResourceIds.benefit_icon_description),
                modifier = Modifier.size(16.dp),
            )

            // The last row of the last variant. Its unwrapped width, plus 42.dp of padding, icon
            // and gap, competes with the other two rows for the column width.
            Text(
                text = stringResource(ResourceIds.premium_benefit_third),
                style = TextStyles.createTextStyle(16, 500, colors.White),
                modifier =
                    Modifier
                        .width(IntrinsicSize.Max)
                        .weight(1f),
                maxLines = 1,
            )
        }
    }
}
