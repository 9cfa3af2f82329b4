/*
 * Shows a bottom sheet that previews a shareable card of one day's prayer times over a chosen
 * background image and passes the user's choice to the caller. The public
 * SharePrayerTimeBottomSheet owns the selected day and the computed PrayerTimesOfDay, and it
 * recalculates them from the last tracked location when the date changes. The private content
 * composable owns the background choice, the date picker's visibility and its own copy of the
 * epoch day, which the date labels use. A date confirmed in the picker first updates the content's
 * epoch day, then goes up through onDateChange so the outer state follows. Sharing is passed on
 * only when an address line is known.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.domain.model.PrayerTimesOfDay
import com.prinovan.qibla.domain.model.SharePrayerTimesBackground
import app.action.Drawables
import app.action.ResourceIds
import app.di.ServiceLocator
import app.provider.RepositoryProvider
import app.qibla.device.LocationTracker
import app.theme.AppColors
import app.theme.TextStyles
import app.clock.TimeOfDay
import app.ui.button.PrimaryButton
import app.ui.button.SecondaryButton
import app.ui.dialog.AppDatePickerDialog
import app.ui.modifier.rounded
import app.theme.LocalAppTheme
import app.util.AnalyticsLogger
import app.util.is24HourFormat
import app.util.TimeUtil
import clock.CalculationParams
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.chrono.HijrahChronology
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Opens the date picker dialog. The same flag is read by isLocationVisible and cleared by
 * hideSheet and onDateSelected.
 */
private fun showSheet(visible: MutableState<Boolean>) {
    setSheetVisible(visible, true)
}

private fun selectBackground(
    background: SharePrayerTimesBackground,
    selected: MutableState<SharePrayerTimesBackground>
) {
    setSelectedBackground(selected, background)
}

/**
 * Calls onShare only when the tracked address line is non-null, so pressing Share while no address
 * is known does nothing.
 */
private fun invokeShareClick(
    locationName: State<String?>,
    onShare: (background: SharePrayerTimesBackground, location: String) -> Unit,
    selected: MutableState<SharePrayerTimesBackground>
) {
    getLocationName(locationName)?.let { location ->
        onShare(getSelectedBackground(selected), location)
    }
}

private fun hideSheet(visible: MutableState<Boolean>) {
    setSheetVisible(visible, false)
}

/**
 * Handles a date confirmed in the picker: TimeUtil turns the millis into a LocalDate, the date is
 * stored as an epoch day and forwarded, and then the dialog is closed.
 */
private fun onDateSelected(
    onDateChange: (epochDay: Long) -> Unit,
    epochDay: MutableLongState,
    visible: MutableState<Boolean>,
    millis: Long
) {
    val date = TimeUtil.toLocalDate(Date(millis))
    // The local state is written before the callback, so getEpochDay on the next line and the
    // derived date labels already see the new day.
    setEpochDay(epochDay, date.toEpochDay())
    onDateChange(getEpochDay(epochDay))
    setSheetVisible(visible, false)
}

/**
 * Default callbacks for the content composable. Each ignores its arguments, so the content can be
 * composed without any caller wiring.
 */
private fun ignoreShare(background: SharePrayerTimesBackground, location: String) {
    // no-op
}

private fun ignoreDismiss() {
    // no-op
}

private fun ignoreDateChange(epochDay: Long) {
    // no-op
}

private fun getSelectedBackground(
    selected: MutableState<SharePrayerTimesBackground>
): SharePrayerTimesBackground {
    return selected.value
}

private fun setSelectedBackground(
    selected: MutableState<SharePrayerTimesBackground>,
    background: SharePrayerTimesBackground
) {
    selected.value = background
}

private fun getLocationName(locationName: State<String?>): String? {
    return locationName.value
}

private fun getEpochDay(epochDay: MutableLongState): Long {
    return epochDay.longValue
}

private fun setEpochDay(epochDay: MutableLongState, value: Long) {
    epochDay.longValue = value
}

private fun getHijriDateText(hijriDate: State<String>): String {
    return hijriDate.value
}

private fun getGregorianDateText(gregorianDate: State<String>): String {
    return gregorianDate.value
}

private fun isLocationVisible(visible: MutableState<Boolean>): Boolean {
    return visible.value
}

private fun setSheetVisible(visible: MutableState<Boolean>, value: Boolean) {
    visible.value = value
}

/**
 * Converts the epoch day to a Hijrah calendar date and formats it as short weekday, two-digit day,
 * short month name and four-digit year. Month and weekday names come from the default locale
 * because ofPattern is given no locale.
 */
private fun formatHijriDate(epochDay: MutableLongState): String {
    return HijrahChronology.INSTANCE.date(LocalDate.ofEpochDay(getEpochDay(epochDay))).format(
        DateTimeFormatter.ofPattern( "EEE dd MMM yyyy")
    )
}

/**
 * Formats the same epoch day in the ISO calendar as two-digit day, full month name and year, so
 * the fifth day of a month prints as 05.
 */
private fun formatGregorianDate(epochDay: MutableLongState): String {
    return LocalDate.ofEpochDay(getEpochDay(epochDay)).format(
        DateTimeFormatter.ofPattern( "dd MMMM yyyy")
    )
}

/**
 * Entry point for the share sheet. onShareClick receives the times, the background, the address
 * and the outer epoch day, and onDismissRequest is handed to BaseBottomSheet and is also called
 * after a Cancel click is logged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SharePrayerTimeBottomSheet(
    show: Boolean,
    onDismissRequest: () -> Unit,
    onShareClick: (
        day: PrayerTimesOfDay,
        background: SharePrayerTimesBackground,
        locationName: String,
        epochDay: Long
    ) -> Unit
) {
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)

    BaseBottomSheet(show, onDismissRequest, false, sheetState) {
        val context = LocalContext.current
        // Looked up once and kept across recompositions of the sheet content.
        val repository = remember {
            ServiceLocator.get(context, RepositoryProvider::class.java).prayerTimeRepository
        }
        // This epoch day is separate from the one in SharePrayerTimesBottomSheetContent. Both
        // start at the current day and stay in step only through onDateChange.
        val epochDay = remember { mutableLongStateOf(TimeUtil.currentEpochDay()) }
        // Computed once, when the content first composes, with today's parameters. With no last
        // location it falls back to an empty PrayerTimesOfDay, and in this file day.value is
        // reassigned only in onDateChange, so a location arriving later does not refresh it until
        // a date is picked.
        val day: MutableState<PrayerTimesOfDay> = remember {
            val location = LocationTracker.lastLocationState.value
            mutableStateOf(
                if (location != null) {
                    repository
                        .calculatePrayerTimes(location.latitude, location.longitude, CalculationParams.paramsForToday())
                } else {
                    PrayerTimesOfDay()
                }
            )
        }

        // Keyed on Unit, so the event is logged once each time the sheet content enters
        // composition.
        LaunchedEffect(Unit) {
            AnalyticsLogger.logEvent("share_prayer_times_bs")
        }

        // Stores the picked day and recomputes the prayer times for it. When no location is known,
        // epochDay still moves to the new day but day keeps the times computed earlier.
        val onDateChange = { selectedEpochDay: Long ->
            setEpochDay(epochDay, selectedEpochDay)
            val location = LocationTracker.lastLocationState.value
            if (location != null) {
                day.value = repository.calculatePrayerTimes(
                    location.latitude,
                    location.longitude,
                    CalculationParams.paramsFor(LocalDate.ofEpochDay(getEpochDay(epochDay)))
                )
            }
        }
        val onCancel = {
            AnalyticsLogger.logEvent("share_prayer_times_bs_cancel_click")
            onDismissRequest()
        }
        // Passes the current times and the outer epoch day together with the background and
        // address chosen in the content.
        val onShare = { background: SharePrayerTimesBackground, location: String ->
            AnalyticsLogger.logEvent("share_prayer_times_bs_share_click")
            onShareClick(day.value, background, location, getEpochDay(epochDay))
        }
        SharePrayerTimesBottomSheetContent(day.value, onDateChange, onCancel, onShare)
    }
}

/**
 * Holds only UI state: the selected background, the dialog flag and an epoch day for the labels.
 * The prayer times arrive through day and are never changed here.
 */
@Composable
private fun SharePrayerTimesBottomSheetContent(
    day: PrayerTimesOfDay = PrayerTimesOfDay(),
    onDateChange: (epochDay: Long) -> Unit = ::ignoreDateChange,
    onCancel: () -> Unit = ::ignoreDismiss,
    onShare: (background: SharePrayerTimesBackground, location: String) -> Unit = ::ignoreShare
) {
    val selected = remember { mutableStateOf(SharePrayerTimesBackground.Default) }
    // Collected with lifecycle awareness, so the address line updates the title and controls
    // whether Share does anything while the screen is at least started.
    val locationName = LocationTracker.addressLineState.collectAsStateWithLifecycle()
    val epochDay = remember { mutableLongStateOf(TimeUtil.currentEpochDay()) }
    // derivedStateOf recomputes the label only when the epoch day's longValue changes, not on
    // every recomposition, and remember keeps the derived state object itself.
    val hijriDate = remember {
        derivedStateOf { formatHijriDate(epochDay) }
    }
    val gregorianDate = remember {
        derivedStateOf { formatGregorianDate(epochDay) }
    }
    val visible = remember { mutableStateOf(false) }
    val theme = LocalAppTheme.current
    // Scrolls vertically, so the card, date row, background grid and buttons stay reachable when
    // together they are taller than the sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.surface)
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(ResourceIds.share_prayer_times_title),
            textAlign = TextAlign.Center,
            color = theme.textColorTitle,
            style = TextStyles.textHeaderSemi,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 20.dp)
        )
        // The Box takes its size from the text column. Children using matchParentSize are measured
        // after the others and do not add to that size, so the background image and the overlay
        // cover exactly the card area.
        Box(modifier = Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(getSelectedBackground(selected).imageId),
                contentDescription = stringResource(ResourceIds.share_background),
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
            // Dark overlay over the selected background
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color.Black.copy(alpha = 0.6f))
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp)
            ) {
                // The first line reads the prayer times label, plus the location prefix in lower
                // case and the address only when one is known. A newline then adds the Hijri and
                // Gregorian dates joined by a dash.
                Text(
                    text = buildString {
                        append(stringResource(ResourceIds.prayer_times))
                        getLocationName(locationName)?.let { location ->
                            append(" ")
                            append(stringResource(ResourceIds.location_prefix).lowercase())
                            append(" ")
                            append(location)
                        }
                    }
                        .plus("\n")
                        .plus("${getHijriDateText(hijriDate)} - ${getGregorianDateText(gregorianDate)}"),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = TextStyles.textBigSemi,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp)
                )

                // One row per prayer type, in the declaration order of the enum entries.
                PrayerTimeType.entries.forEach { prayer ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(prayer.iconId),
                            contentDescription = stringResource(prayer.titleId),
                            modifier = Modifier.size(32.dp)
                        )
                        Text(
                            text = stringResource(prayer.titleId),
                            modifier = Modifier.weight(1f),
                            color = Color.White,
                            style = TextStyles.textBigSemi
                        )
                        // The when is an expression with no else branch, so it must name each
                        // PrayerTimeType entry. Adding an entry needs a new branch here that maps
                        // it to a field of PrayerTimesOfDay.
                        Text(
                            text = when (prayer) {
                                PrayerTimeType.Fajr -> day.fajr
                                PrayerTimeType.Sunrise -> day.sunrise
                                PrayerTimeType.Dhuhr -> day.dhuhr
                                PrayerTimeType.Asr -> day.asr
                                PrayerTimeType.Maghrib -> day.maghrib
                                PrayerTimeType.Isha -> day.isha
                            }.formatTime(is24HourFormat),
                            color = Color.White,
                            style = TextStyles.textBigSemi
                        )
                    }
                }

                Row(
                    modifier = Modifier.padding(top = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(Drawables.branding_icon),
                        contentDescription = stringResource(ResourceIds.branding_icon_description),
                        modifier = Modifier
                            .size(32.dp)
                            .rounded(5.dp)
                    )
                    Text(
                        text = stringResource(ResourceIds.branding_title),
                        color = Color.White,
                        style = TextStyles.textBigSemi
                    )
                }
            }
        }

        // clickable comes before padding in the chain, so the whole padded row opens the date
        // picker, not only the text and the icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    showSheet(visible)
                }
                .padding(horizontal = 20.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = getGregorianDateText(gregorianDate),
                style = TextStyles.textBigSemi,
                color = theme.textColor2
            )
            Icon(
                painter = painterResource(Drawables.calendar),
                contentDescription = stringResource(ResourceIds.select_date),
                modifier = Modifier.size(24.dp),
                tint = theme.textColorTitle
            )
        }

        Column(modifier = Modifier.fillMaxWidth()) {
            // Backgrounds are laid out four per row. A last row with fewer items, say 2, gives
            // each image half the width, because weight(1f) splits the row among the items
            // actually in it.
            SharePrayerTimesBackground.entries.chunked(4).forEach { items ->
                Row {
                    // Each tile is square through aspectRatio(1f). Its border is drawn in the
                    // primary colour only for the selected background and is transparent for all
                    // others.
                    items.forEach { item ->
                        Image(
                            painter = painterResource(item.imageId),
                            contentDescription = stringResource(ResourceIds.share_background),
                            modifier = Modifier
                                .weight(1f)
                                .clickable {
                                    selectBackground(item, selected)
                                }
                                .aspectRatio(1f)
                                .border(
                                    3.dp,
                                    if (getSelectedBackground(selected) == item) AppColors.primary else Color.Transparent,
                                    RectangleShape
                                ),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            SecondaryButton(
                text = stringResource(ResourceIds.cancel),
                modifier = Modifier.weight(1f),
                onClick = onCancel
            )
            // The click goes through invokeShareClick, which drops it while the address line is
            // null.
            PrimaryButton(
                text = stringResource(ResourceIds.share),
                modifier = Modifier.weight(1f),
                onClick = {
                    invokeShareClick(locationName, onShare, selected)
                }
            )
        }

        // The picker gets noon of the selected day in millis. Noon keeps the instant twelve hours
        // from either midnight, so a time zone offset under twelve hours in any later conversion
        // cannot move it to the neighbouring day.
        val selectedMillis = TimeUtil.toDate(
            LocalDateTime.of(LocalDate.ofEpochDay(getEpochDay(epochDay)), LocalTime.NOON)
        ).time
        // Dismissing only closes the dialog and keeps the date. Confirming goes through
        // onDateSelected, which updates both epoch days and then closes the dialog.
        AppDatePickerDialog(
            visible = isLocationVisible(visible),
            onDismissRequest = { hideSheet(visible) },
            selectedDateMillis = selectedMillis,
            onConfirm = { onDateSelected(onDateChange, epochDay, visible, it) }
        )
    }
}
