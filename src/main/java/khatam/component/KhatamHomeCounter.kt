/*
 * Renders the plan's progress as a heading above two equal-width cards side by side. The left card
 * shows how many juz or surahs remain, chosen by followJuz. The right card shows the days left,
 * and switches to an overdue form when daysLeft is negative. Each card is a padded Column whose
 * dashed rounded outline is painted in drawBehind rather than through a border modifier. Every
 * value is read from the given KhatamPlan on each recomposition; nothing is stored here.
 */
package khatam.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.action.ResourceIds
import androidx.compose.ui.res.stringResource
import app.theme.TextStyles
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import app.theme.LocalAppTheme
import kotlin.math.abs

@Composable
fun KhatamHomeCounter(
    khatamPlan: KhatamPlan,
    modifier: Modifier = Modifier,
) {
    val theme = LocalAppTheme.current

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(ResourceIds.khatamCounterTitle),
            color = theme.textColorTitle,
            style = TextStyles.textLargeSemi,
        )
        // Both cards take weight(1f), so after the 25dp gap they split the remaining width evenly,
        // whatever the length of their text.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(25.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // drawBehind comes before padding, so the outline is drawn around the full padded card
            // and not just its text. The dashes are 10dp on and 10dp off with a 0.5dp stroke, and
            // a CornerRadius given only x uses the same value for y.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .drawBehind(
                        onDraw = {
                            // Dashed rounded outline
                            drawRoundRect(
                                cornerRadius = CornerRadius(
                                    x = 10.dp.toPx(),
                                ),
                                color = theme.textColorTitle,
                                style = Stroke(
                                    width = 0.5.dp.toPx(),
                                    pathEffect = PathEffect.dashPathEffect(
                                        intervals = floatArrayOf(
                                            10.dp.toPx(),
                                            10.dp.toPx()
                                        ),
                                    ),
                                ),
                            )
                        },
                    )
                    .padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // followJuz chooses which counter is shown, and the label below tests the same
                // flag, so the two must change together or the number and its label will disagree.
                Text(
                    text = if (khatamPlan.followJuz) khatamPlan.juzLeft.toString() else khatamPlan.surahLeft.toString(),
                    color = theme.textColorTitle,
                    style = TextStyles.textTinyBold,
                )
                Text(
                    text = stringResource(
                        if (khatamPlan.followJuz) ResourceIds.juzLeftLabel else ResourceIds.surahLeftLabel
                    ),
                    color = theme.textColorTitle,
                    style = TextStyles.textTinyMedium,
                )
            }
            // This card uses the same outline as the left card, except that its colour also
            // follows the overdue rule.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .drawBehind(
                        onDraw = {
                            // Dashed rounded outline, highlighted when the plan is overdue
                            drawRoundRect(
                                cornerRadius = CornerRadius(
                                    x = 10.dp.toPx(),
                                ),
                                color = if (khatamPlan.daysLeft < 0) {
                                    Color.Red
                                } else {
                                    theme.textColorTitle
                                },
                                style = Stroke(
                                    width = 0.5.dp.toPx(),
                                    pathEffect = PathEffect.dashPathEffect(
                                        intervals = floatArrayOf(10.dp.toPx(), 10.dp.toPx()),
                                    ),
                                ),
                            )
                        },
                    )
                    .padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Only the magnitude is shown. For example, daysLeft = -3 renders 3 in red with
                // the overdue label. A value of 0 renders 0 in the normal colour with the
                // days-left label, because only values below zero count as overdue.
                Text(
                    text = abs(khatamPlan.daysLeft).toString(),
                    color = if (khatamPlan.daysLeft < 0) Color.Red else theme.textColorTitle,
                    style = TextStyles.textTinyBold,
                )
                // The daysLeft < 0 test appears four times in this card: the outline colour, the
                // number colour, and this label's text and colour. Changing the threshold means
                // updating all four places.
                Text(
                    text = stringResource(
                        if (khatamPlan.daysLeft < 0) ResourceIds.daysOverdueLabel else ResourceIds.daysLeftLabel
                    ),
                    color = if (khatamPlan.daysLeft < 0) Color.Red else theme.textColorTitle,
                    style = TextStyles.textTinyMedium,
                )
            }
        }
    }
}
