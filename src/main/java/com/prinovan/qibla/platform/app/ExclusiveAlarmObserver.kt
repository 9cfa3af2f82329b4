/*
 * Schedules a wake-up alarm 30 seconds after the whole app goes to the background and cancels it
 * when the app comes back, so ExclusiveNotificationReceiver fires only if the user stays away.
 * Nothing happens on either event unless AppTheme2.isExclusiveEnabled() returns true at that
 * moment.
 */
package com.prinovan.qibla.platform.app

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util.AppTheme2
import com.prinovan.qibla.platform.receiver.ExclusiveNotificationReceiver

object ExclusiveAlarmObserver : LifecycleEventObserver,
    DefaultLifecycleObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (AppTheme2.isExclusiveEnabled()) {
            val alarmManager = App.instance.getSystemService(AlarmManager::class.java)!!
            val intent = Intent(App.instance, ExclusiveNotificationReceiver::class.java)
            // Request code 0 and the same explicit intent yield an equal PendingIntent on every
            // event, which lets cancel on ON_START match the alarm set on ON_STOP.
            val pendingIntent = PendingIntent.getBroadcast(
                App.instance,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            if (event == Lifecycle.Event.ON_STOP) {
                // Schedule the alarm
                val triggerTime = System.currentTimeMillis() + 30 * 1000
                val form = AlarmManager.RTC_WAKEUP
                alarmManager.setAndAllowWhileIdle(
                    form,
                    triggerTime,
                    pendingIntent
                )
            } else if (event == Lifecycle.Event.ON_START) {
                // Cancel the alarm
                alarmManager.cancel(pendingIntent)
            }
        }
    }
}
