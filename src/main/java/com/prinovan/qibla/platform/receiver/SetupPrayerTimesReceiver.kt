package com.prinovan.qibla.platform.receiver

import alarm.PrayerTimesAlarmScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Woken by the set-up alarm shortly after midnight: schedules the new day's prayer alarms, which
 * also refreshes the ongoing notification and sets the next set-up alarm.
 */
class SetupPrayerTimesReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PrayerTimesAlarmScheduler.schedulePrayerTimesAlarms()
    }
}
