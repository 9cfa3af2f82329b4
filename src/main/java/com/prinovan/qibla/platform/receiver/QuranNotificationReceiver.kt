/*
 * Handles the Quran reminder broadcast on an IO coroutine. It logs receipt and builds a deep-link
 * PendingIntent to the quran destination of the navigation graph. It picks one of two body texts
 * from the parity of the epoch day, posts an auto-cancelling notification, and then schedules the
 * next reminder. Scheduling runs after the post attempt, whether or not posting was permitted.
 */
package com.prinovan.qibla.platform.receiver

import kotlinx.coroutines.Dispatchers
import alarm.QuranNotificationScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import com.prinovan.qibla.ui.activity.MainActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import app.coroutine.launchAsync
import java.time.LocalDate
import app.notify.NotificationHelper
import app.prayer.PrayerTimesState
import resources.R
import splash.compose.SplashFragmentArgs

class QuranNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        launchAsync(Dispatchers.IO) {
            val receiveParams = ParametersBuilder()
            receiveParams.param("notification_type", "Quran")
            Firebase.analytics.logEvent("noti_broadcast_receive", receiveParams.bundle)
            PrayerTimesState.loadAll()
            // Tapping opens MainActivity at the quran destination, with
            // SplashFragmentArgs("quran", "notification", 100003) as its arguments.
            val contentIntent = NavDeepLinkBuilder(context).setComponentName(MainActivity::class.java)
                .setGraph(R.navigation.nav_graph)
                .setDestination(R.id.quran).setArguments(
                    SplashFragmentArgs("quran", "notification", 100003).toBundle()
                ).createPendingIntent()
            // Alternate between the two notification texts day by day
            val dayIndex = LocalDate.now().toEpochDay().toInt() % 2
            val title = context.getString(
                R.string.quran_notification_title_quran_questions_z
            )
            // An even epoch day gives dayIndex 0 and the first question text; an odd day gives 1
            // and the second, so consecutive days alternate.
            val description = context.getString(
                if (dayIndex == 0) R.string.quran_notification_body_q_quran_question_a
                else R.string.quran_notification_body_r_quran_question_b
            )
            val compactView = RemoteViews(context.packageName, R.layout.notification_quran)
            compactView.setTextViewText(R.id.title, title)
            compactView.setTextViewText(R.id.body, description)
            val bigView =
                RemoteViews(context.packageName, R.layout.notification_quran_expanded)
            bigView.setTextViewText(R.id.title, title)
            bigView.setTextViewText(R.id.body, description)
            // Unlike the prayer alert, this uses the "default" channel, is not ongoing, and
            // auto-cancels when tapped.
            val notification =
                NotificationCompat.Builder(context, "default").setSmallIcon(
                    R.drawable.notification_icon
                ).setColor(0xFF185D4E.toInt()).setPriority(NotificationCompat.PRIORITY_HIGH).setGroup("quran")
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(compactView).setCustomBigContentView(bigView)
                    .setCustomHeadsUpContentView(compactView).setContentIntent(contentIntent)
                    .setAutoCancel(true).build()
            // Uses id 100003, matching the tap arguments, so this replaces any earlier Quran
            // reminder currently showing.
            NotificationHelper.cancelNotification(context, 100003)
            if (NotificationHelper.postNotificationIfPermitted(context, 100003, notification)) {
                val showParams = ParametersBuilder()
                showParams.param("notification_type", "Quran")
                Firebase.analytics.logEvent("noti_show", showParams.bundle)
            }
            // Runs last, after the post attempt, so the next reminder is scheduled even when
            // posting was not permitted.
            QuranNotificationScheduler.scheduleQuranNotifications()
        }
    }

    companion object
}
