/*
 * Posts the Khatam reminder when its broadcast arrives, then schedules the next one. The work runs
 * in a coroutine on Dispatchers.IO. It logs the receipt and builds a deep link into MainActivity.
 * It fills small and large custom layouts with the same title and body and posts the notification
 * under id 100005, logging a show event only if posting succeeded.
 */
package com.prinovan.qibla.platform.receiver

import alarm.KhatamNotificationScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import app.action.ActionIds
import app.action.ActionNames
import app.action.Drawables
import app.action.LayoutIds
import app.action.ResourceIds
import app.coroutine.launchAsync
import app.notify.NotificationHelper
import com.prinovan.qibla.ui.activity.MainActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.Dispatchers
import splash.compose.SplashFragmentArgs

class KhatamNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        launchAsync(
            Dispatchers.IO
        ) {
            val receiveParams = ParametersBuilder()
            receiveParams.param("notification_type", "Khatam")
            Firebase.analytics.logEvent("noti_broadcast_receive", receiveParams.bundle)

            // Opens MainActivity at the Khatam destination, passing arguments that include 100005,
            // the same number used as the notification id below.
            val mainPendingIntent = NavDeepLinkBuilder(context)
                .setComponentName(MainActivity::class.java)
                .setGraph(ActionNames.KHATAM_NOTIFICATION_DEEPLINK)
                .setDestination(ActionIds.KHATAM_DESTINATION)
                .setArguments(SplashFragmentArgs("Khatam", "notification", 100005).toBundle())
                .createPendingIntent()
            val smallString = context.getString(ResourceIds.KHATAM_TITLE)
            val bigString = context.getString(ResourceIds.KHATAM_BODY)
            val smallView = RemoteViews(context.packageName, LayoutIds.NOTIFICATION_SMALL)
            smallView.setTextViewText(ActionIds.TITLE_ID, smallString)
            smallView.setTextViewText(ActionIds.BODY_ID, bigString)
            val largeView = RemoteViews(context.packageName, LayoutIds.NOTIFICATION_LARGE)
            largeView.setTextViewText(ActionIds.TITLE_ID, smallString)
            largeView.setTextViewText(ActionIds.BODY_ID, bigString)
            // The colour literal exceeds Int.MAX_VALUE, so Kotlin types it as Long, and toInt()
            // yields the signed ARGB Int the builder takes. The small view also serves as the
            // heads-up view.
            val notification = NotificationCompat.Builder(context, "default")
                .setSmallIcon(Drawables.SMALL_ICON)
                .setColor(0xFF185D4E.toInt())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setGroup("khatam")
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(smallView)
                .setCustomBigContentView(largeView)
                .setCustomHeadsUpContentView(smallView)
                .setContentIntent(mainPendingIntent)
                .setAutoCancel(true)
                .build()

            // Cancelling first removes any earlier Khatam notification with this id before the new
            // one is posted.
            NotificationHelper.cancelNotification(context, 100005)
            if (NotificationHelper.postNotificationIfPermitted(
                    context,
                    100005,
                    notification
                )
            ) {
                val showParams = ParametersBuilder()
                showParams.param("notification_type", "Khatam")
                Firebase.analytics.logEvent("noti_show", showParams.bundle)

            }
            // Runs whether or not the notification was posted, so the reminder chain continues
            // even when posting is not permitted.
            KhatamNotificationScheduler.scheduleKhatamNotifications()
        }
    }


    companion object
}
