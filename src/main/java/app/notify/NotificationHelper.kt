/*
 * Builds and posts the app's system notifications: a promotional store notice and an ongoing
 * prayer-times notification, plus the channels they post to. createNotificationChannels has to run
 * before anything is posted, because on Android 8+ a notification whose channel id does not exist
 * is not shown. Both show methods build a NavDeepLinkBuilder pending intent carrying
 * SplashFragmentArgs, then hand the notification to postNotificationIfPermitted. That method is
 * the single gate that checks the POST_NOTIFICATIONS permission. The prayer-times path also reads
 * settings, location and prayer-time repositories through ServiceLocator and renders a custom
 * RemoteViews layout.
 */
package app.notify

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.text.format.DateFormat
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder
import app.action.ActionIds
import app.action.ActionIntents
import app.action.Drawables
import app.action.Layouts
import app.action.ResourceIds
import app.ads4.OfferingPackages
import app.clock.TimeOfDay
import app.provider.RepositoryProvider
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.ui.activity.MainActivity
import app.di.ServiceLocator
import clock.CalculationParams
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import java.time.LocalDate
import splash.compose.SplashFragmentArgs

object NotificationHelper {

    /**
     * Registers three channels; their ids must match the strings passed to
     * NotificationCompat.Builder below ("default" and "prayerTimes"). Android fixes a channel's
     * importance, sound and vibration when it is first created, so changing those values here has
     * no effect on devices that already have the channel; later calls only update the name and
     * description.
     */
    fun createNotificationChannels(context: Context) {
        val notificationChannel = NotificationChannel(
            "default",
            "Default",
            NotificationManager.IMPORTANCE_HIGH
        )
        // These alarm-usage attributes are attached only to the default channel's sound, not to
        // the other two channels.
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        notificationChannel.apply {
            description = "Default notification channel"
            enableLights(true)
            lightColor = -15180466
            vibrationPattern = longArrayOf(1000, 500, 1000, 500)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
        }

        // Low importance with no sound or vibration configured, so reposting the ongoing
        // notification does not interrupt the user; badges are suppressed as well.
        val ongoingNotificationChannel = NotificationChannel(
            "prayerTimes",
            "Prayer Times",
            NotificationManager.IMPORTANCE_LOW
        )
        ongoingNotificationChannel.apply {
            description = "Prayer Times notification channel"
            enableLights(true)
            lightColor = -15180466
            setShowBadge(false)
        }

        val alertNotificationChannel = NotificationChannel(
            "prayerTimesAlert",
            "Prayer Times Alert",
            NotificationManager.IMPORTANCE_HIGH
        )
        alertNotificationChannel.apply {
            description = "Prayer Times Alert notification channel"
            enableLights(true)
            lightColor = -15180466
            vibrationPattern = longArrayOf(1000, 500, 1000, 500)
        }

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.apply {
            createNotificationChannel(notificationChannel)
            createNotificationChannel(ongoingNotificationChannel)
            createNotificationChannel(alertNotificationChannel)
        }
    }

    /**
     * Posts nothing for premium users. Tapping the notification opens the app through the
     * navigation graph, passing SplashFragmentArgs that name "ExclusiveStore" as the target and
     * the notification as the source.
     */
    fun showExclusiveStoreNotification(context: Context) {
        if (OfferingPackages.isPremium()) return

        val pendingIntent = NavDeepLinkBuilder(context)
            .setGraph(ActionIntents.main)
            .setDestination(ActionIds.requestCode)
            .setArguments(SplashFragmentArgs("ExclusiveStore", "ExclusiveStoreNotification").toBundle())
            .createPendingIntent()

        // Priority 1 is NotificationCompat.PRIORITY_HIGH, which only matters below Android 8,
        // where channels do not exist. Auto-cancel removes the notice when it is tapped, and
        // only-alert-once keeps a repost under the same id silent.
        val notification = NotificationCompat.Builder(context, "default")
            .setSmallIcon(Drawables.notificationIcon)
            .setContentTitle(context.getString(ResourceIds.exclusiveStoreNotificationTitle))
            .setContentText(context.getString(ResourceIds.exclusiveStoreNotificationText))
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(context.getString(ResourceIds.exclusiveStoreNotificationText))
            )
            .setPriority(1)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setColor(-15180466)
            .setOnlyAlertOnce(true)
            .setGroup("iap")
            .build()

        // The Boolean result picks the analytics event: "noti_show" when the notice was posted,
        // "noti_no_permission" when the permission was missing. Both events carry the same
        // notification_type parameter.
        if (postNotificationIfPermitted(
                context = context,
                notificationId = 100004,
                notification = notification
            )
        ) Firebase.analytics.logEvent(
            "noti_show",
            ParametersBuilder().apply {
                param(
                    "notification_type",
                    "Exclusive Store"
                )
            }.bundle
        ) else Firebase.analytics.logEvent(
            "noti_no_permission",
            ParametersBuilder().apply {
                param(
                    "notification_type",
                    "Exclusive Store"
                )
            }.bundle
        )
    }

    /**
     * Uses the App.instance singleton rather than a caller's context, so it can be called from
     * anywhere once App is initialised. Each call recomputes today's times and reposts under id
     * 100001, which replaces the previous ongoing notification.
     */
    fun showPrayerTimesNotification() {
        val app = App.instance
        val context = app
        val settingsRepository = ServiceLocator.get(
            app,
            RepositoryProvider::class.java
        ).settingsRepository
        val prayerTimesRepository = ServiceLocator.get(
            app,
            RepositoryProvider::class.java
        ).prayerTimeRepository
        val locationRepository = ServiceLocator.get(
            app,
            RepositoryProvider::class.java
        ).locationRepository
        // When the user has turned notifications off, the existing ongoing notification is removed
        // instead of being left stale.
        if (!settingsRepository.isNotificationEnabled) {
            cancelNotification(context, 100001)
            return
        }
        val latitude = locationRepository.getLatitude()
        val longitude = locationRepository.getLongitude()
        // With both coordinates exactly 0.0 the method returns without posting or cancelling, so
        // any notification already shown stays as it was.
        if (latitude == 0.0 && longitude == 0.0) return
        val prayerTimes = prayerTimesRepository.calculatePrayerTimes(
            latitude,
            longitude,
            CalculationParams.paramsFor(LocalDate.now())
        )
        // The next prayer is chosen from the current time of day. A null result, for example when
        // no prayer time is left today, selects the default layout below.
        val nextPrayerTime = prayerTimes.getNextPrayerTime(
            TimeOfDay.now()
        )
        // The same id 100001 is passed in the deep-link arguments as well as to notify, so the
        // destination receives the id of the notification that was tapped.
        val pendingIntent = NavDeepLinkBuilder(app)
            .setComponentName(MainActivity::class.java)
            .setGraph(ActionIntents.main)
            .setDestination(ActionIds.requestCode)
            .setArguments(
                SplashFragmentArgs(
                    "prayerTimes",
                    "ongoingNotification",
                    100001
                ).toBundle()
            )
            .createPendingIntent()
        // Because the when is used as an expression it must cover every PrayerTimeType, so adding
        // a type requires adding a branch here. Sunrise and Dhuhr share the plain layout; for
        // example, a next prayer of Asr picks notification_layer_asr.
        val layoutId = if (nextPrayerTime == null) Layouts.notification_layer_default
        else when (nextPrayerTime.first) {
            PrayerTimeType.Fajr -> Layouts.notification_layer_fajr
            PrayerTimeType.Sunrise -> Layouts.notification_layer
            PrayerTimeType.Dhuhr -> Layouts.notification_layer
            PrayerTimeType.Asr -> Layouts.notification_layer_asr
            PrayerTimeType.Maghrib -> Layouts.notification_layer_maghrib
            PrayerTimeType.Isha -> Layouts.notification_layer_isha
        }
        // Every layout chosen above must contain all the view ids set here; RemoteViews is applied
        // in the system process, not inside the app.
        val remoteViews = RemoteViews(context.packageName, layoutId).apply {
            setTextViewText(
                ActionIds.titleView,
                context.getString(
                    ResourceIds.titleLabel
                )
            )
            setTextViewText(
                ActionIds.subtitleView,
                context.getString(
                    ResourceIds.subtitleLabel
                )
            )
            setTextViewText(
                ActionIds.nextPrayerView,
                context.getString(
                    ResourceIds.nextPrayerLabel
                )
            )
            setTextViewText(
                ActionIds.hijriView,
                context.getString(
                    ResourceIds.hijriLabel
                )
            )
            setTextViewText(
                ActionIds.locationView,
                context.getString(
                    ResourceIds.locationLabel
                )
            )
            // Each time is formatted with the device's 12/24-hour setting, so changing that
            // setting shows up on the next repost.
            setTextViewText(
                ActionIds.fajrView,
                prayerTimes.fajr.formatTime(DateFormat.is24HourFormat(context))
            )
            setTextViewText(
                ActionIds.dhuhrView,
                prayerTimes.dhuhr.formatTime(DateFormat.is24HourFormat(context))
            )
            setTextViewText(
                ActionIds.asrView,
                prayerTimes.asr.formatTime(DateFormat.is24HourFormat(context))
            )
            setTextViewText(
                ActionIds.maghribView,
                prayerTimes.maghrib.formatTime(DateFormat.is24HourFormat(context))
            )
            setTextViewText(
                ActionIds.ishaView,
                prayerTimes.isha.formatTime(DateFormat.is24HourFormat(context))
            )
        }
        // Visibility -1 is NotificationCompat.VISIBILITY_SECRET, which hides the notification on a
        // secure lock screen. setOngoing stops the user from swiping it away, so only
        // cancelNotification removes it.
        val notification = NotificationCompat.Builder(context, "prayerTimes")
            .setSmallIcon(Drawables.notificationIcon)
            .setColor(-15180466)
            .setVisibility(
                -1
            )
            .setOngoing(true)
            .setGroup("ongoing")
            .setContentIntent(pendingIntent)
            .setStyle(
                NotificationCompat.DecoratedCustomViewStyle()
            )
            .setCustomContentView(remoteViews)
            .build()
        // The permission result is ignored here; if the permission is missing, nothing is posted
        // and nothing is logged.
        postNotificationIfPermitted(context, 100001, notification)
    }

    /**
     * Returns true only after notify has been called, which happens only when POST_NOTIFICATIONS
     * is granted. Notifying with an id already on screen replaces that notification instead of
     * adding a second one.
     */
    fun postNotificationIfPermitted(
        context: Context,
        notificationId: Int,
        notification: Notification
    ): Boolean {
        val notificationManager = NotificationManagerCompat.from(context)
        val hasPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) return false
        notificationManager.notify(notificationId, notification)
        return true
    }

    /**
     * Cancelling an id that is not currently shown does nothing.
     */
    fun cancelNotification(context: Context, notificationId: Int) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(notificationId)
    }
}
