/*
 * Handles the alarm set by ExclusiveAlarmObserver: it logs the receipt to analytics and shows the
 * exclusive store notification unless the stored last check time falls on the current day.
 */
package com.prinovan.qibla.platform.receiver

import android.content.Context
import android.content.Intent
import app.coroutine.ExclusiveNotificationReceiverBase
import app.notify.NotificationHelper
import app.util.TimeUtil
import com.prinovan.qibla.data.repository.SettingsRepository
import com.prinovan.qibla.platform.app.App
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import java.util.Date

class ExclusiveNotificationReceiver : ExclusiveNotificationReceiverBase() {
    lateinit var settingsRepository: SettingsRepository
    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        super.onReceive(context, intent)
        val params = ParametersBuilder()
        params.param("notification_type", "Exclusive Store")
        Firebase.analytics.logEvent("noti_broadcast_receive", params.bundle)

        // Compares epoch days, not timestamps: a last check yesterday at 23:59 differs from today
        // and shows the notification, while one earlier today suppresses it. settingsRepository is
        // lateinit and must be set by this point.
        if (TimeUtil.toEpochDay(Date(settingsRepository.getLastCheckTime())) != TimeUtil.currentEpochDay()) {
            NotificationHelper.showExclusiveStoreNotification(App.instance)
        }
    }

    companion object
}
