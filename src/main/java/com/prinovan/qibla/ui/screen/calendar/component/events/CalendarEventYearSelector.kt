/*
 * Draws a centered year header between previous and next arrow icons. It holds no state: the
 * caller owns the year and changes it in the callbacks. Each arrow click first logs a fixed
 * analytics event and then calls the matching callback.
 */
package com.prinovan.qibla.ui.screen.calendar.component.events

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.modifier.rippleClickable
import app.util.AnalyticsLogger
import app.util.stringIconDescResource
import app.theme.LocalAppTheme

@Composable
fun CalendarEventYearSelector(
    year: Int,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // spacedBy with CenterHorizontally keeps a 30dp gap between the three children and centers the
    // group across the full width.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(30.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click goes through onPreviousMonthClick, so the analytics event is logged before the
        // caller's callback runs.
        Icon(
            painter = painterResource(id = Drawables.previousIcon),
            contentDescription = stringIconDescResource(ResourceIds.previousDescription),
            modifier = Modifier
                .size(24.dp)
                .rippleClickable(onClick = { onPreviousMonthClick(onPreviousClick) }),
            tint = AppColors.primary
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Plain string interpolation formats the year with no locale, so there are no grouping
            // separators and no localized digits.
            Text(
                text = "$year",
                style = TextStyles.createTextStyle(24, 600, LocalAppTheme.current.textColorTitle)
            )
        }

        Icon(
            painter = painterResource(id = Drawables.nextIcon),
            contentDescription = stringIconDescResource(ResourceIds.nextDescription),
            modifier = Modifier
                .size(24.dp)
                .rippleClickable(onClick = { onNextMonthClick(onNextClick) }),
            tint = AppColors.primary
        )
    }
}

/**
 * Logging comes before the callback, so the event is recorded even if the callback throws.
 */
private fun onPreviousMonthClick(onPreviousClick: () -> Unit) {
    AnalyticsLogger.logEvent("calendar_scr_previous_month_click")
    onPreviousClick()
}

private fun onNextMonthClick(onNextClick: () -> Unit) {
    AnalyticsLogger.logEvent("calendar_scr_next_month_click")
    onNextClick()
}
