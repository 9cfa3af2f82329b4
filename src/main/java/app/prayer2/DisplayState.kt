package app.prayer2

import androidx.compose.runtime.mutableStateOf

/**
 * What the prayer times screen shows above its list: the place, the two date labels, the time
 * zone, which calendar the day selector uses and whether the top view shows the countdown arc.
 * Each value is Compose state, so the screen recomposes when the view model sets it.
 */
class DisplayState {
    private val placeNameState = mutableStateOf("")
    private val hijriDateState = mutableStateOf("")
    private val gregorianDateState = mutableStateOf("")
    private val timeZoneState = mutableStateOf("")
    private val hijriState = mutableStateOf(false)
    private val showNextPrayerTimeState = mutableStateOf(false)

    val placeName: String get() = placeNameState.value
    val hijriDate: String get() = hijriDateState.value
    val gregorianDate: String get() = gregorianDateState.value
    val timeZone: String get() = timeZoneState.value
    val isHijri: Boolean get() = hijriState.value
    val showNextPrayerTime: Boolean get() = showNextPrayerTimeState.value

    fun setPlaceName(value: String) { placeNameState.value = value }
    fun setHijriDate(value: String) { hijriDateState.value = value }
    fun setGregorianDate(value: String) { gregorianDateState.value = value }
    fun setTimeZone(value: String) { timeZoneState.value = value }
    fun setHijri(value: Boolean) { hijriState.value = value }
    fun setShowNextPrayerTime(value: Boolean) { showNextPrayerTimeState.value = value }
}
