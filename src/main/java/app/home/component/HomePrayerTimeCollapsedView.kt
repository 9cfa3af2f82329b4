/*
 * Renders a collapsed prayer-time card with a title, the remaining time, the clock time and a
 * tappable "view time" pill. A coroutine keyed on itemTime recomputes the remaining time every 20
 * seconds and stores it in remembered state. The text reads that state through the private times
 * property, so each update recomposes the text. Tapping the pill calls onViewTimeClick on the
 * NavController from LocalNavigator, which logs an event and then navigates. When an input is
 * null, dashes are shown in its place.
 */
package app.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.Actions
import app.action.ResourceIds
import app.clock.TimeOfDay
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.navigation.NavController
import app.theme.LocalNavigator
import navigation.NavigationHelper
import app.theme.TextStyles
import app.ui.modifier.rounded
import app.util.AnalyticsLogger
import app.util.is24HourFormat
import app.util.stringIconDescResource
import com.prinovan.qibla.domain.model.PrayerTimeType
import kotlinx.coroutines.delay
import ui.control.CanvasText

@Composable
fun HomePrayerTimeCollapsedView(
    itemType: PrayerTimeType?,
    itemTime: TimeOfDay?,
    modifier: Modifier = Modifier
) {
    val screenContext: NavController = LocalNavigator.current
    // Kept across recompositions. Until the effect's first pass, the time-left text shows the
    // hours and minutes of a default TimeOfDay().
    val progressTime = remember {
        mutableStateOf(TimeOfDay())
    }

    // Refresh the remaining time every 20 seconds
    LaunchedEffect(itemTime) {
        // This loop stops only when the effect is cancelled: when itemTime changes and a new
        // effect starts, or when the view leaves composition.
        while (true) {
            // With a null itemTime the state keeps its last value, yet the loop still wakes every
            // 20 seconds.
            itemTime?.also {
                // Writing through times sets the state's value, so every reader of
                // progressTime.times recomposes.
                progressTime.times = it.durationSince(TimeOfDay.now())
            }
            // A 20000 ms period means the shown minutes can trail the real remaining time by up to
            // 20 seconds.
            delay(20000)
        }
    }

    // Either a null itemType or a null titleId falls back to "--".
    val timeType = itemType?.titleId?.let {
        stringResource(it)
    } ?: "--"
    val time =
        itemTime?.formatTime(is24HourFormat) ?: "--:--"
    // The parts are joined with spaces and the numbers are inserted as they are. For example, 1
    // hour and 5 minutes gives prefix, 1, hours unit, 5, minutes unit.
    val timeLeft =
        "${stringResource(ResourceIds.timeLeftPrefix)} ${progressTime.times.hours} ${
            stringResource(ResourceIds.hoursUnit)
        } ${
            progressTime.times.minutes
        } ${stringResource(ResourceIds.minutesUnit)}"
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives this column all the width left over, which pushes the time and the pill
        // to the right edge.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            CanvasText(
                timeType,
                TextStyles
                    .createTextStyle(18, 300, Color.White)
            )
            CanvasText(
                timeLeft,
                TextStyles
                    .createTextStyle(12, 300, Color.White)
            )
        }
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            CanvasText(
                time,
                TextStyles
                    .textLargeSemi
                    .copy(Color.White), modifier = Modifier
                    .padding(top = 2.dp)

            )
            // The 10dp top padding comes before clickable and so lies outside the tappable area.
            // The inner padding comes after background, so the tint also covers it.
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .widthIn(min = 26.dp)
                    .rounded(20.dp)
                    .clickable { screenContext.onViewTimeClick() }
                    .background(Color.White.copy(alpha = 0.3f))
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CanvasText(
                    stringResource(ResourceIds.viewTime),
                    TextStyles
                        .createTextStyle(12, 300, Color.White)
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = stringIconDescResource(ResourceIds.viewTimeIconDescription),
                    modifier = Modifier.size(16.dp),
                    tint = Color.White
                )

            }
        }
    }

}

/**
 * The analytics event is logged before navigation starts.
 */
private fun NavController.onViewTimeClick() {
    AnalyticsLogger.logEvent("home_scr_view_time_click")
    NavigationHelper.navigate(this, Actions.viewPrayerTimes())
}

/**
 * Gives a MutableState<TimeOfDay> the name times; both get and set go straight to value.
 */
private var MutableState<TimeOfDay>.times: TimeOfDay
    get() = value
    set(value) {
        this.value = value
    }
