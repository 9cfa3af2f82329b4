/*
 * Formats Dates with SimpleDateFormat in the composition's locale. It can pick between 24-hour and
 * 12-hour patterns using the device setting that is24HourFormat reads.
 */
package app.util

import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.theme.LocalLocale
import java.text.SimpleDateFormat
import java.util.Date

@Composable
fun formatDateTime(date: Date, pattern: String): String {
    return SimpleDateFormat(pattern, LocalLocale.current).format(date)
}

@Composable
fun formatDateTime(date: Date, pattern24h: String, pattern12h: String? = null): String {
    // Without a 12-hour pattern, the 24-hour pattern is used whatever the device setting.
    val format = if (pattern12h == null) {
        SimpleDateFormat(pattern24h, LocalLocale.current)
    } else {
        if (is24HourFormat) SimpleDateFormat(pattern24h, LocalLocale.current)
        else SimpleDateFormat(pattern12h, LocalLocale.current)
    }

    return format.format(date)
}

val is24HourFormat: Boolean
    @Composable
    get() = DateFormat.is24HourFormat(LocalContext.current)
