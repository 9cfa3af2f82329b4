/*
 * Composable helpers that use the current Glance context to fetch string resources and read the
 * device's 24-hour clock setting.
 */
package app.prayer

import android.text.format.DateFormat
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext

@Composable
fun glanceStringResource(@StringRes id: Int): String = LocalContext.current.getString(id)

@Composable
fun glanceIs24HourFormat() = DateFormat.is24HourFormat(LocalContext.current)
