/*
 * Draws the prayer-time header card: a cropped, darkened background image with rows for dates,
 * time zone and address, topped by either a half-circle countdown gauge or a single row with the
 * next prayer's name and remaining time. PrayerTimeTopView picks the variant with
 * showNextPrayerTime. The gauge variant uses NextPrayerTime, which polls the clock every 10
 * seconds in a LaunchedEffect and passes the result to countdownProgress to size the green arc. In
 * both variants the effects are keyed on the prayer times, so new times restart the polling, and
 * missing values show "--" or "--:--".
 */
package app.prayertimes

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.clock.TimeOfDay
import app.theme.TextStyles
import app.ui.modifier.rounded
import app.util.stringImageDescResource
import com.prinovan.qibla.domain.model.PrayerTimeType
import kotlinx.coroutines.delay

/**
 * Progress is the elapsed share of the interval, clamped to 0..1. For example, with a previous
 * time of 12:00, a next time of 15:00 and now at 13:30, it is 5400 / 10800 = 0.5, which draws a
 * 90° arc. Durations wrap at midnight, so an interval from Isha to the next Fajr works too.
 */
internal fun countdownProgress(previous: TimeOfDay, next: TimeOfDay, now: TimeOfDay): Float {
    // Elapsed time from the previous prayer to now, wrapped through midnight by durationSince.
    val current = now.durationSince(previous)
    // Full length of the interval between the two prayers, which is the denominator of the ratio.
    val goal = next.durationSince(previous)
    // Ratios outside 0..1 are clamped, so the green arc never sweeps past the white half-circle
    // track.
    return (current.totalSeconds.toFloat() / goal.totalSeconds).coerceIn(0f, 1f)
}

/**
 * Gauge variant of the header, which shows the prayer name, a fixed label and the remaining time
 * over a half-circle arc that fills as the current interval elapses.
 */
@Composable
private fun NextPrayerTime(
    type: PrayerTimeType?,
    previousPrayerTime: TimeOfDay?,
    nextPrayerTime: TimeOfDay?,
    modifier: Modifier = Modifier,
) {
    // Both values are kept across recompositions. drawBehind reads progress, so each update from
    // the effect redraws the arc.
    var duration by remember { mutableStateOf(TimeOfDay()) }
    var progress by remember { mutableFloatStateOf(0f) }
    // The effect starts again whenever the times change and refreshes the countdown and arc
    // every 10 seconds until the composable leaves the composition.
    LaunchedEffect(previousPrayerTime, nextPrayerTime) {
        while (true) {
            // With either time missing, the loop stops, so duration and progress stay at
            // their initial zero values and the texts below show placeholders.
            if (nextPrayerTime == null || previousPrayerTime == null) {
                break
            }
            // A single clock reading feeds both the countdown and the arc, so the two always
            // describe the same instant.
            val now = TimeOfDay.now()
            duration = nextPrayerTime.durationSince(now)
            progress = countdownProgress(previousPrayerTime, nextPrayerTime, now)
            // Between ticks the shown values can trail the real clock by up to 10 seconds.
            delay(10_000)
        }
    }
    // aspectRatio(2f) makes the padded content half as tall as it is wide. The arcs are drawn in a
    // width-by-width square anchored at the top-left, so a half circle from 180° lies exactly in
    // the upper half, which is this area's height.
    Column(
        modifier = modifier
            .aspectRatio(2f)
            .padding(horizontal = 16.dp)
            .drawBehind {
                // Half-circle track, then the elapsed share of the current prayer interval on top
                val width = 9.dp.toPx()
                // White track that covers the full upper half circle, from the left end over the
                // top to the right end.
                drawArc(
                    color = Color.White,
                    startAngle = 180f,
                    sweepAngle = 180f,
                    useCenter = false,
                    topLeft = Offset.Zero,
                    size = Size(size.width, size.width),
                    style = Stroke(width = width, cap = StrokeCap.Round)
                )
                // Green arc that starts at the same left end and sweeps clockwise by progress ×
                // 180°, so it reaches the right end at progress 1.
                drawArc(
                    color = Color(0xFF71C86C),
                    startAngle = 180f,
                    sweepAngle = progress * 180f,
                    useCenter = false,
                    topLeft = Offset.Zero,
                    size = Size(size.width, size.width),
                    style = Stroke(width = width, cap = StrokeCap.Round)
                )
            },
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Uses the prayer type's title resource when both the type and its titleId are present,
        // and "--" otherwise.
        Text(
            text = type?.titleId?.let { stringResource(id = it) } ?: "--",
            color = Color.White,
            style = TextStyles.textXLargeSemi
        )
        Text(
            text = stringResource(ResourceIds.nextPrayerTimeLabel),
            style = TextStyles.createTextStyle(12, 500, Color.White)
        )
        // The guard matches the loop's break condition, so "--:--" appears exactly when duration
        // was never updated.
        Text(
            text = if (previousPrayerTime != null && nextPrayerTime != null) duration.formatTime(true) else "--:--",
            color = Color.White,
            style = TextStyles.textHeaderSemi
        )
    }
}

/**
 * Header card for the prayer-time screen. When showNextPrayerTime is true it shows the gauge,
 * otherwise a compact title-and-countdown row, and below either one it shows the two date rows.
 */
@Composable
fun PrayerTimeTopView(
    islamicDate: String,
    timeZone: String,
    gregorianDate: String,
    address: String,
    type: PrayerTimeType?,
    nextPrayerTime: TimeOfDay?,
    previousPrayerTime: TimeOfDay?,
    modifier: Modifier = Modifier,
    showNextPrayerTime: Boolean = false,
) {
    // IntrinsicSize.Min sizes the Box to its Column, so the background image that matches the
    // parent size fills the text area without setting the height itself.
    Box(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .rounded(20.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(Drawables.prayerTimeBackground),
            contentDescription = stringImageDescResource(ResourceIds.prayerTimeBackgroundDescription),
            modifier = Modifier
                .matchParentSize()
                .drawWithContent {
                    // The image is drawn first, then a 60% black rectangle over it, which darkens
                    // the background beneath the white text.
                    drawContent()
                    drawRect(color = Color.Black.copy(alpha = 0.6f))
                },
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp,
                vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only one of the two countdown layouts is composed, so only one polling effect runs
            // at a time.
            if (showNextPrayerTime) {
                NextPrayerTime(
                    type = type,
                    previousPrayerTime = previousPrayerTime,
                    nextPrayerTime = nextPrayerTime,
                    modifier = Modifier.fillMaxWidth()
                )
            } else {
                // This value is reset when nextPrayerTime changes, and the effect below refreshes
                // it every 10 seconds while it is shown.
                val timeState = remember(nextPrayerTime) {
                    // The remaining time is computed right at composition, so it shows immediately
                    // instead of after the first 10-second delay. With no next time it falls back
                    // to TimeOfDay().
                    mutableStateOf(nextPrayerTime?.durationSince(TimeOfDay.now()) ?: TimeOfDay())
                }
                // The delay comes first because the remembered value is already current. With a
                // null nextPrayerTime the loop never runs.
                LaunchedEffect(nextPrayerTime) {
                    while (nextPrayerTime != null) {
                        delay(10_000)
                        timeState.value = nextPrayerTime.durationSince(TimeOfDay.now())
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = type?.titleId?.let { stringResource(id = it) } ?: "--",
                        color = Color.White,
                        style = TextStyles.textXLargeSemi
                    )
                    // Both times must be present even though only nextPrayerTime feeds the
                    // countdown, which keeps this row consistent with the gauge variant.
                    Text(
                        text = if (nextPrayerTime != null && previousPrayerTime != null) timeState.value.formatTime(true) else "--:--",
                        color = Color.White,
                        style = TextStyles.textHeaderSemi
                    )
                }
            }
            // The Islamic date and the time zone sit side by side at their natural widths, since
            // neither has a weight or spacing.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = islamicDate,
                    style = TextStyles.createTextStyle(10, 500, Color.White)
                )
                Text(
                    text = timeZone,
                    style = TextStyles.createTextStyle(10, 500, Color.White)
                )
            }
            // Second info row, pairing the Gregorian date with the address in the same 10sp style.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = gregorianDate,
                    style = TextStyles.createTextStyle(10, 500, Color.White)
                )
                Text(
                    text = address,
                    style = TextStyles.createTextStyle(10, 500, Color.White)
                )
            }
        }
    }
}
