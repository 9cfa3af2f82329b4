/*
 * After the device finishes booting, it re-registers the prayer time alarms, shows the prayer
 * times notification and loads prayer state; every other broadcast action is ignored.
 */
package com.prinovan.qibla.platform.receiver

import alarm.PrayerTimesAlarmScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notify.NotificationHelper
import app.prayer.PrayerTimesState

class BootReceiver : BroadcastReceiver() {


    override fun onReceive(
        context: Context?,
        intent: Intent
    ) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            PrayerTimesAlarmScheduler.schedulePrayerTimesAlarms()
            NotificationHelper.showPrayerTimesNotification()
            PrayerTimesState.loadAll()
        }
    }
}
