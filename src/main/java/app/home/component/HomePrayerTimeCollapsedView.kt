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
import app.navigation.BaseScreenContext
import app.theme.LocalNavigator
import app.navigation.navigateTo
import app.theme.TextStyles
import app.ui.modifier.clipRounded
import app.util.AnalyticsLogger
import app.util.DateTimeFormatUtil
import app.util.StringResourceUtil
import com.prinovan.qibla.domain.model.PrayerTimeType
import kotlinx.coroutines.delay
import ui.control.CanvasText

@Composable
fun HomePrayerTimeCollapsedView(
    itemType: PrayerTimeType?,
    itemTime: TimeOfDay?,
    modifier: Modifier = Modifier
) {
    val screenContext: BaseScreenContext = LocalNavigator.current
    // Remembered so the last computed remaining time survives recomposition. It starts as
    // TimeOfDay() until the effect first writes it.
    val progressTime = remember {
        mutableStateOf(TimeOfDay())
    }

    // Refresh the remaining time every 20 seconds
    LaunchedEffect(itemTime) {
        while (true) {
            itemTime?.also {
                progressTime.times = it.durationSince(TimeOfDay.now())
            }
            delay(20000)
        }
    }

    // Falls back to "--" when either the type or its titleId is null.
    val timeType = itemType?.titleId?.let {
        stringResource(it)
    } ?: "--"
    // Follows the device 12/24-hour setting. Shows "--:--" when no time is given.
    val time =
        itemTime?.formatTime(DateTimeFormatUtil.is24HourFormat()) ?: "--:--"
    // Only hours and minutes are shown, so up to 20 s of refresh lag does not show as seconds.
    val timeLeft =
        "${stringResource(ResourceIds.timeLeftPrefix)} ${progressTime.times.hours} ${
            stringResource(ResourceIds.hoursUnit)
        } ${
            progressTime.times.minutes
        } ${stringResource(ResourceIds.minutesUnit)}"
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.f(),
        verticalAlignment = Alignment.i()
    ) {
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.n(4.dp),
            horizontalAlignment = Alignment.k(),
        ) {
            CanvasText(
                timeType,
                TextStyles
                    .typography(18, 300, Color.g())
            )
            CanvasText(
                timeLeft,
                TextStyles
                    .typography(12, 300, Color.g())
            )
        }
        Row(
            horizontalArrangement = Arrangement.g(),
            verticalAlignment = Alignment.j(),
        ) {
            CanvasText(
                time,
                TextStyles
                    .titleSmallSemiBold
                    .copy(Color.g()), modifier = Modifier
                    .padding(top = 2.dp)

            )
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .widthIn(min = 26.dp)
                    .clipRounded(20.dp)
                    .clickable { screenContext.onViewTimeClick() }
                    .background(Color.g().copy(alpha = 0.3f))
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.o(0.dp, Alignment.g()),
                verticalAlignment = Alignment.i()
            ) {
                CanvasText(
                    stringResource(ResourceIds.viewTime),
                    TextStyles
                        .typography(12, 300, Color.g())
                )
                Icon(
                    imageVector = T.a_2.a(R.b_2.a),
                    contentDescription = StringResourceUtil.stringIconDesc(ResourceIds.viewTimeIconDescription),
                    modifier = Modifier.size(16.dp),
                    tint = Color.g()
                )

            }
        }
    }

}

private fun BaseScreenContext.onViewTimeClick() {
    AnalyticsLogger.logEvent("home_scr_view_time_click")
    navigateTo(this, Actions.viewPrayerTimes())
}

/**
 * Writes go through MutableState.value, so composables reading times recompose.
 */
private var MutableState<TimeOfDay>.times: TimeOfDay
    get() = value
    set(value) {
        this.value = value
    }
