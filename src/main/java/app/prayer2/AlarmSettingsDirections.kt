/*
 * Builds navigation directions for the alarm settings action: create wraps an epoch day and prayer
 * time type in a private data class that exposes both as Bundle arguments.
 */
package app.prayer2

import android.os.Bundle
import androidx.navigation.NavDirections
import app.action.ActionIds

abstract class AlarmSettingsDirections private constructor() {
    private data class ActionAlarmSettings(
        val epochDay: Long, val prayerTimeType: String
    ) : NavDirections {
        override val actionId: Int = ActionIds.alarmSettings

        override val arguments: Bundle
            get() {
                // Built anew on each read, so changing the returned Bundle leaves the stored
                // values untouched.
                val result = Bundle()
                result.putLong("epochDay", this.epochDay)
                result.putString("prayerTimeType", this.prayerTimeType)
                return result
            }
    }

    companion object {
        fun create(epochDay: Long, prayerTimeType: String): NavDirections =
            ActionAlarmSettings(epochDay,
            prayerTimeType)
    }
}
