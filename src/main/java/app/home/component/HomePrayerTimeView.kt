/*
 * Renders the home screen's prayer-time card: a Compose column with the prayer's title, a time, a
 * remaining-duration line and two pill buttons, drawn over a half-circle arc. HomePrayerTimeView
 * holds the UI state and passes the day's data to buildSunArcDrawing. That function returns the
 * cached drawing of the arc, six prayer markers, a current-time dot and a marker icon. An effect
 * keyed on the given time recomputes the shown duration every 20 seconds. When day is null, both
 * the text and the drawing fall back to placeholders.
 */
package app.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.action.Actions
import app.action.DrawableIds
import app.action.ResourceIds
import app.clock.TimeOfDay
import navigation.NavigationHelper
import app.theme.TextStyles
import ui.control.CanvasText
import app.ui.modifier.rounded
import app.ui.modifier.silentClickable
import app.theme.LocalNavigator
import app.util.AnalyticsLogger
import app.util.is24HourFormat
import app.util.stringIconDescResource
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.domain.model.PrayerTimesOfDay
import kotlinx.coroutines.delay
import kotlin.math.cos
import kotlin.math.sin

/**
 * Each nullable data parameter turns its own part of the card into dashes when null. A tap on the
 * card's body calls onViewTimeClick, but the view pill below navigates by itself and does not call
 * it.
 */
@Composable
fun HomePrayerTimeView(
    day: PrayerTimesOfDay?,
    type: PrayerTimeType?,
    now: TimeOfDay?,
    modifier: Modifier = Modifier,
    onShareTimeClick: () -> Unit = {},
    onViewTimeClick: () -> Unit = {},
) {
    val navController = LocalNavigator.current
    // Holds the duration shown on the third line. It starts as TimeOfDay() and keeps that value
    // until the effect below runs with a non-null now.
    var currentTime by remember { mutableStateOf(TimeOfDay()) }
    val markerBitmap = ImageBitmap.imageResource(DrawableIds.arcMarkerIcon)

    // Keyed on now, so a new now cancels the running loop and starts another. The first pass runs
    // at once, so the text does not wait 20 seconds to update. The loop only stops when the view
    // leaves composition.
    LaunchedEffect(now) {
        while (true) {
            if (now != null) {
                // durationSince is called on now with the current clock, so the stored value is
                // the gap between the two, not a clock time.
                currentTime = now.durationSince(TimeOfDay.now())
            }
            delay(20000) // Update every 20 seconds
        }
    }

    Column(
        modifier = modifier
            .drawWithCache {
                // The cache block reruns when the size changes or when state read inside it
                // changes, so marker and dot positions are worked out there rather than on every
                // frame.
                buildSunArcDrawing(day, markerBitmap, this)
            }
            .aspectRatio(2f)
            .silentClickable {
                onViewTimeClick()
            },
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CanvasText(
            text = type?.titleId?.let { stringResource(it) } ?: "--",
            style = TextStyles.createTextStyle(18, 300, Color.White)
        )
        CanvasText(
            text = now?.formatTime(is24HourFormat) ?: "--:--",
            style = TextStyles.textXLargeBold.copy(color = Color.White),
            modifier = Modifier.padding(top = 2.dp)
        )

        // With no day, the builder returns right after the dashes, so no duration strings are
        // looked up. Otherwise, 2 hours 5 minutes gives the prefix, 2, the hours label, 5 and the
        // minutes label, joined by single spaces.
        val remainingText = buildString {
            if (day == null) {
                append("--------")
                return@buildString
            }
            append(stringResource(ResourceIds.durationPrefix))
                .append(" ")
                .append(currentTime.hours)
                .append(" ")
                .append(stringResource(ResourceIds.hoursLabel))
                .append(" ")
                .append(currentTime.minutes)
                .append(" ")
                .append(stringResource(ResourceIds.minutesLabel))
        }
        CanvasText(
            text = remainingText,
            style = TextStyles.createTextStyle(18, 300, Color.White),
            modifier = Modifier.padding(top = 2.dp)
        )

        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .heightIn(min = 26.dp)
                    .rounded(20.dp)
                    .clickable {
                        // The event is logged before the callback runs, so every tap is recorded
                        // even if the callback does nothing.
                        AnalyticsLogger.logEvent("home_scr_share_time_click")
                        onShareTimeClick()
                    }
                    .background(Color.White.copy(alpha = 0.3f))
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CanvasText(
                    text = stringResource(ResourceIds.shareTimeLabel),
                    style = TextStyles.createTextStyle(12, 300, Color.White)
                )
                Icon(
                    imageVector = Icons.Default.Share,
                    contentDescription = stringResource(ResourceIds.shareTimeIconDescription),
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .size(12.dp),
                    tint = Color.White
                )
            }

            Row(
                modifier = Modifier
                    .heightIn(min = 26.dp)
                    .rounded(20.dp)
                    .clickable {
                        AnalyticsLogger.logEvent("home_scr_view_time_click")
                        // Navigates straight to the prayer-times screen. This pill's clickable
                        // takes the tap, so the card's own onViewTimeClick is not called from
                        // here.
                        NavigationHelper.navigate(navController, Actions.viewPrayerTimes())
                    }
                    .background(Color.White.copy(alpha = 0.3f))
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CanvasText(
                    text = stringResource(ResourceIds.viewTimeLabel),
                    style = TextStyles.createTextStyle(12, 300, Color.White)
                )
                Icon(
                    painter = painterResource(DrawableIds.viewTimeIcon),
                    contentDescription = stringResource(ResourceIds.viewTimeIconDescription),
                    modifier = Modifier.size(14.dp),
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * Builds the drawing behind the card from its size. Marker positions use the width alone, with
 * radius w*0.45 and the baseline at y = w*0.45. That matches the drawn arc, whose centre is at
 * h*0.9, only because the card is held at 2:1, where h*0.9 equals w*0.45.
 */
private fun buildSunArcDrawing(
    day: PrayerTimesOfDay?,
    markerBitmap: ImageBitmap,
    drawScope: CacheDrawScope
): DrawResult {
    // Colors for the arc, the markers and the current time
    val color = Color.White
    // Markers share the line colour, and only the current-time dot uses a colour of its own.
    val dotPaint = Color.White
    val sunPaint = Color(0xFFEBB300)

    // Both branches draw the same baseline, half circle and end dots. Only the branch with a day
    // adds the markers, the dot and the icon.
    return if (day == null) {
        // Base arc only
        drawScope.onDrawBehind {
            // The oval spans w*0.9 by h*1.8 from (w*0.05, 0), so its centre sits on the baseline
            // at (w/2, h*0.9). Sweeping -180 degrees from 0 traces the upper half, ending at the
            // two end dots.
            val h = size.height
            val w = size.width
            // Baseline
            drawLine(
                color = color,
                start = Offset(0f, h * 0.9f),
                end = Offset(w, h * 0.9f),
                strokeWidth = 1.dp.toPx(),
                cap = StrokeCap.Round
            )
            // Half circle above the baseline
            drawArc(
                color = color,
                startAngle = 0f,
                sweepAngle = -180f,
                useCenter = false,
                topLeft = Offset(w * 0.05f, 0f),
                size = Size(w * 0.9f, h * 1.8f),
                style = Stroke(width = 1.dp.toPx())
            )
            // Arc ends
            drawCircle(
                color = color,
                radius = 3.dp.toPx(),
                center = Offset(w * 0.05f, h * 0.9f)
            )
            drawCircle(
                color = color,
                radius = 3.dp.toPx(),
                center = Offset(w * 0.95f, h * 0.9f)
            )
        }
    } else {
        // Precompute positions for the 6 markers and the current time
        val prayerTimes = (0..5).map { day.get(it).totalSeconds }
        // Maps a time of day onto the half circle: 0 seconds is the left end, 43200 is the top and
        // 86400 is the right end. For 21600 seconds the angle is 45 degrees, so x = w/2 - 0.707*r
        // and y = r - 0.707*r, with r = w*0.45.
        val positions = prayerTimes.map { seconds ->
            val angle = Math.toRadians((seconds.toDouble() / 86400.0) * 180.0)
            val cx = drawScope.size.width / 2
            (cx - cos(angle) * (drawScope.size.width * 0.9f / 2)) to
                (drawScope.size.width * 0.9f / 2 - sin(angle) * (drawScope.size.width * 0.9f / 2))
        }
        // The clock is read when the cache block runs, not on each draw. The dot therefore moves
        // only when the cache is rebuilt.
        val currentSeconds = TimeOfDay.now().totalSeconds
        val sunAngle = Math.toRadians((currentSeconds.toDouble() / 86400.0) * 180.0)
        val sunCenter = drawScope.size.width / 2
        // Uses the same mapping as the markers, so the dot sits on the arc between the prayer
        // markers it falls between.
        val sunPosition = (sunCenter - cos(sunAngle) * (drawScope.size.width * 0.9f / 2)) to
            (drawScope.size.width * 0.9f / 2 - sin(sunAngle) * (drawScope.size.width * 0.9f / 2))

        // Runs on every draw using only the precomputed values. positions[1] below always exists
        // because six positions are built.
        drawScope.onDrawBehind {
            val h = size.height
            val w = size.width
            // Baseline
            drawLine(
                color = color,
                start = Offset(0f, h * 0.9f),
                end = Offset(w, h * 0.9f),
                strokeWidth = 1.dp.toPx(),
                cap = StrokeCap.Round
            )
            // Half circle above the baseline
            drawArc(
                color = color,
                startAngle = 0f,
                sweepAngle = -180f,
                useCenter = false,
                topLeft = Offset(w * 0.05f, 0f),
                size = Size(w * 0.9f, h * 1.8f),
                style = Stroke(width = 1.dp.toPx())
            )
            // Arc ends
            drawCircle(
                color = color,
                radius = 3.dp.toPx(),
                center = Offset(w * 0.05f, h * 0.9f)
            )
            // The right end dot marks where 86400 seconds would land under the marker mapping.
            drawCircle(
                color = color,
                radius = 3.dp.toPx(),
                center = Offset(w * 0.95f, h * 0.9f)
            )
            // Markers
            positions.forEach { p ->
                drawCircle(
                    color = dotPaint,
                    radius = 3.dp.toPx(),
                    center = Offset(p.first.toFloat(), p.second.toFloat())
                )
            }
            // Current time
            drawCircle(
                color = sunPaint,
                radius = 3.dp.toPx(),
                center = Offset(sunPosition.first.toFloat(), sunPosition.second.toFloat())
            )
            // Icon placed up and left of the second marker
            val left = positions[1].first.toInt() - 32.dp.toPx()
            // Both coordinates are truncated to whole pixels and then moved 32dp up and left. With
            // a 24dp image, the icon's lower-right corner ends 8dp short of marker 1's centre on
            // each axis.
            val top = positions[1].second.toInt() - 32.dp.toPx()
            // translate moves the origin, so drawImage, which draws at the origin by default,
            // places the bitmap at left, top.
            translate(left, top) {
                // dstSize scales the bitmap to 24dp square whatever its source size is.
                drawImage(
                    image = markerBitmap,
                    dstSize = IntSize(24.dp.roundToPx(), 24.dp.roundToPx())
                )
            }
        }
    }
}
