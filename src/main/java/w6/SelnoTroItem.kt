/*
 * Renders one card for a khatam plan: a header with the plan name and a progress bar, then a
 * status box outlined by a dashed rounded border. Every branch keys off `completedDate`. Null
 * means the plan is still running, so the card shows the "in progress" label, the real progress,
 * the planned finish date and a pending icon, and the box is clickable. Non-null shows a full bar,
 * a completed label with its icon and the completion date, and the box ignores taps.
 * `drawDottedLine` is used only as the border painter for the status box.
 */
package w6

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.khatam.KhatamPlan
import com.prinovan.qibla.domain.model.theme.AppTheme
import app.ui.modifier.rounded
import app.theme.AppColors
import app.theme.TextStyles
import app.util.formatDateTime
import app.theme.LocalAppTheme

/**
 * The caller's `modifier` goes only on the outer column. The inner status row builds its own
 * modifier chain, so caller padding or sizing does not reach the click area.
 */
@Composable
fun SelnoTroItem(
    khatamPlan: KhatamPlan,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Strings and the theme are resolved once at the top of composition so every branch below can
    // share them. Text that is never shown still costs a lookup.
    val theme = LocalAppTheme.current
    val inProgressText = stringResource(R.string.khatam_in_progress)
    val pendingText = stringResource(R.string.khatam_pending)
    val planFinishDateText = stringResource(R.string.khatam_plan_finish_date)
    val completedText = stringResource(R.string.khatam_completed)

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {

        // --- Header Row ---
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Weight 1f here and 1f on the progress bar split the header row evenly. The name and
            // the bar each get half the width left after the 12dp gap.
            Column(
                modifier = Modifier.weight(1f)
            ) {

                Text(
                    text = khatamPlan.name,
                    style = TextStyles.textLargeSemi,
                    color = theme.textColorTitle
                )


                // A null `completedDate` is the single test for "still running". It drives this
                // label, the bar value, the clickability and the status layout below. Setting it
                // switches all four together.
                if (khatamPlan.completedDate == null) {

                    Text(
                        text = inProgressText,
                        style = TextStyles.createTextStyle(10, 300,theme.textColor)
                    )

                }

            }

            // Progress Bar
            LinearProgressIndicator(
                progress = if (khatamPlan.completedDate == null) khatamPlan.progress else 1F,
                modifier = Modifier
                    .weight(1f)
                    .height(6.dp),
                color = AppColors.success,
                trackColor = Color(0xFFD9D9D9),
                strokeCap = StrokeCap.Round
            )

        }

        // --- Status Section ---
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .rounded(10.dp)
                .clickable( khatamPlan.completedDate == null ) {
                    // This runs only while `completedDate` is null, because `clickable` receives
                    // that condition as its enabled flag. A completed plan's box takes no taps,
                    // even though `onClick` is still passed in.
                    onClick()
                }
                .drawBehind { drawDottedLine(theme) }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Running branch: the weighted column takes the free width and leaves the 24dp pending
            // icon at the row's end. The finish date comes from `planCompleteDate`, formatted as
            // day, full month name and four-digit year.
            if (khatamPlan.completedDate == null) {

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {

                    // Plan Finish Date
                    Text(
                        text = planFinishDateText + ":",
                        style = TextStyles.createTextStyle(
                            fontSize = 12,
                            fontWeight = 300,
                            color = theme.textColorTitle
                        )
                    )

                    // Finish Value
                    Text(
                        text = formatDateTime(
                            khatamPlan.planCompleteDate,
                            "d MMMM yyyy"
                        ),
                        modifier = Modifier,
                        style = TextStyles.createTextStyle(
                            fontSize = 12,
                            fontWeight = 700,
                            color = theme.textColorTitle
                        )
                    )

                }

                // Pending Status Icon
                Icon(
                    painter = painterResource(R.drawable.ic_khatam_pending),
                    contentDescription = pendingText,
                    modifier = Modifier.size(24.dp),
                    tint = AppColors.primary
                )

            } else {

                // Completed branch: it mirrors the running layout but shows the completion date.
                // The status icon sits inline beside the label at 12dp instead of at the row's
                // end.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // Completed Status Text
                        Text(
                            text = completedText,
                            style = TextStyles.createTextStyle(
                                fontSize = 12,
                                fontWeight = 300,
                                color = theme.textColorTitle
                            )
                        )

                        // The completed label and this icon share `completedText`, so a screen
                        // reader meets the same phrase twice in a row.
                        Icon(
                            painter = painterResource(R.drawable.ic_khatam_completed),
                            contentDescription = completedText,
                            modifier = Modifier.size(12.dp),
                            tint = Color(0xFF00EA06)
                        )

                    }

                    // Completion Date
                    Text(
                        text = formatDateTime(
                            khatamPlan.completedDate,
                            "d MMMM yyyy"
                        ),
                        modifier = Modifier,
                        style = TextStyles.createTextStyle(
                            fontSize = 12,
                            fontWeight = 700,
                            color = theme.textColorTitle
                        )
                    )

                }

            }

        }

    }
}

/**
 * Paints the dashed outline for the status box. `drawBehind` sits before `padding` in the modifier
 * chain, so the outline covers the full row bounds, padding included.
 */
private fun DrawScope.drawDottedLine(theme: AppTheme) {
    // The 10dp corner radius equals the value given to `rounded(10.dp)`. The stroke is 0.5dp wide,
    // with 10dp dashes and 10dp gaps. For example, a 300dp-long edge yields about 15 dashes.
    drawRoundRect(
        color = theme.textColorTitle,
        cornerRadius = CornerRadius(10.dp.toPx()),
        style = Stroke(
            width = 0.5.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(10.dp.toPx(), 10.dp.toPx())
            )
        )
    )
}
