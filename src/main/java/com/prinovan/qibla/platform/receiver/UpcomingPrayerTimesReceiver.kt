/*
 * Handles a broadcast for an upcoming prayer time and, if allowed, shows a custom notification for
 * it. The broadcast carries a prayer type name and a minute-of-day time. The receiver logs the
 * receipt, reloads prayer state and re-arms the alarms. It then checks notification permission and
 * whether alerts are on for that prayer, builds compact and expanded views with deep-link buttons,
 * and posts them under one fixed notification id. Each exit point and a successful post is logged
 * to Firebase Analytics.
 */
package com.prinovan.qibla.platform.receiver

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.format.DateFormat
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder
import alarm.PrayerTimesAlarmScheduler
import app.coroutine.launchAsync
import app.coroutine.UpcomingPrayerTimesReceiverBase
import app.clock.TimeOfDay
import com.prinovan.qibla.R
import com.prinovan.qibla.data.repository.PrayerTimesConfigRepository
import com.prinovan.qibla.data.repository.SettingsRepository
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.ui.activity.MainActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.notify.NotificationHelper
import app.prayer.PrayerTimesState
import splash.compose.SplashFragmentArgs

/**
 * Both injected repositories are read only inside the launched block, after super.onReceive has
 * already run.
 */
class UpcomingPrayerTimesReceiver : UpcomingPrayerTimesReceiverBase() {

    companion object

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var prayerTimesConfigRepository: PrayerTimesConfigRepository

    /**
     * All work runs in launchAsync on Dispatchers.Default. Any guard that fails ends the block
     * through return@launchAsync, so the broadcast is then dropped without a notification.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        launchAsync(
            Dispatchers.Default,
        ) {
            // The receive event is logged before any extra is validated, so it counts broadcasts
            // that are later ignored too.
            val receiveParams = ParametersBuilder()
            receiveParams.param("notification_type", "Upcoming Prayer Times")
            Firebase.analytics.logEvent("noti_broadcast_receive", receiveParams.bundle)

            PrayerTimesState.loadAll()

            // A missing extra, or a name that PrayerTimeType.valueOfOrNull does not match, skips
            // the whole block silently. For example, prayerTime 330 becomes TimeOfDay(5, 30, 0),
            // while the default of -1 for a missing extra returns early.
            intent.getStringExtra("prayerType")?.let { prayerTypeName ->
                PrayerTimeType.valueOfOrNull(prayerTypeName)?.let { prayerType ->
                    // The extra holds the prayer time as minutes since midnight.
                    val timeOfDay = intent.getIntExtra("prayerTime", -1)
                        .takeIf { it >= 0 }
                        ?.let { time ->
                            TimeOfDay(
                                time / 60,
                                time % 60,
                                0,
                            )
                        } ?: return@launchAsync

                    // Alarms are rescheduled before the permission and enabled checks, so the next
                    // alarms are set even when this alert is not shown.
                    PrayerTimesAlarmScheduler.schedulePrayerTimesAlarms()

                    // Without POST_NOTIFICATIONS, only a noti_no_permission event tagged with the
                    // prayer name is logged, and nothing is built.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        val noPermissionParams = ParametersBuilder()
                        noPermissionParams.param("notification_type", "Upcoming Prayer Times")
                        noPermissionParams.param("prayer_time_type", prayerType.name)
                        Firebase.analytics.logEvent("noti_no_permission", noPermissionParams.bundle)
                        return@launchAsync
                    }

                    // runBlocking holds the current worker thread until getConfig returns. The
                    // config is looked up by today's epoch day from LocalDate.now().
                    val prayerTimesConfig = runBlocking {
                        prayerTimesConfigRepository.getConfig(LocalDate.now().toEpochDay())
                    }
                    val prayerTimeSettings = settingsRepository.prayerTimeSettings

                    // A per-day config value overrides the global setting.
                    val isEnabled = when (prayerType) {
                        // For example, if isFajrAlarmEnabled is null, the result is
                        // prayerTimeSettings.fajr, while an explicit false disables Fajr even when
                        // the setting is true.
                        PrayerTimeType.Fajr -> prayerTimesConfig.isFajrAlarmEnabled
                            ?: prayerTimeSettings.fajr

                        PrayerTimeType.Sunrise -> prayerTimesConfig.isSunriseAlarmEnabled
                            ?: prayerTimeSettings.sunrise

                        PrayerTimeType.Dhuhr -> prayerTimesConfig.isDhuhrAlarmEnabled
                            ?: prayerTimeSettings.dhuhr

                        PrayerTimeType.Asr -> prayerTimesConfig.isAsrAlarmEnabled
                            ?: prayerTimeSettings.asr

                        PrayerTimeType.Maghrib -> prayerTimesConfig.isMaghribAlarmEnabled
                            ?: prayerTimeSettings.maghrib

                        PrayerTimeType.Isha -> prayerTimesConfig.isIshaAlarmEnabled
                            ?: prayerTimeSettings.isha
                    }

                    if (!isEnabled) {
                        return@launchAsync
                    }

                    // The time is formatted with the 24-hour or 12-hour clock, following the
                    // device setting.
                    val title = context.getString(
                        R.string.prayerTimeAlertTitle,
                        timeOfDay.formatTime(DateFormat.is24HourFormat(context))
                    )
                    val subtitle = context.getString(
                        R.string.prayerTimeAlertSubtitle,
                        context.getString(prayerType.titleId)
                    )
                    // Fajr, Sunrise, Dhuhr and Asr share the day icon, while Maghrib and Isha use
                    // the night icon.
                    val iconResId = when (prayerType) {
                        PrayerTimeType.Fajr -> R.drawable.ic_prayer_times_day
                        PrayerTimeType.Sunrise -> R.drawable.ic_prayer_times_day
                        PrayerTimeType.Dhuhr -> R.drawable.ic_prayer_times_day
                        PrayerTimeType.Asr -> R.drawable.ic_prayer_times_day
                        PrayerTimeType.Maghrib -> R.drawable.ic_prayer_night
                        PrayerTimeType.Isha -> R.drawable.ic_prayer_night
                    }

                    // One builder is reused for all four pending intents. setArguments replaces
                    // its arguments, so each createPendingIntent call must come right after its
                    // own setArguments to capture the right destination.
                    val mainActivityPendingIntentBuilder = NavDeepLinkBuilder(context)
                        .setComponentName(MainActivity::class.java)
                        .setGraph(R.navigation.nav_graph)
                        .setDestination(R.id.splashFragment)

                    // The default intent names only origin and notificationId, so
                    // SplashFragmentArgs's first parameter keeps its default. The other three pass
                    // "prayerTimes", "quran" or "compass" in that first position.
                    val defaultPendingIntent = mainActivityPendingIntentBuilder.setArguments(
                        SplashFragmentArgs(
                            origin = "notification",
                            notificationId = 100002,
                        ).toBundle()
                    ).createPendingIntent()

                    // Each id passed in these arguments equals the id the notification is posted
                    // under.
                    val prayerTimesPendingIntent = mainActivityPendingIntentBuilder.setArguments(
                        SplashFragmentArgs(
                            "prayerTimes",
                            "notification",
                            100002,
                        ).toBundle()
                    ).createPendingIntent()

                    val quranPendingIntent = mainActivityPendingIntentBuilder.setArguments(
                        SplashFragmentArgs(
                            "quran",
                            "notification",
                            100002,
                        ).toBundle()
                    ).createPendingIntent()

                    val compassPendingIntent = mainActivityPendingIntentBuilder.setArguments(
                        SplashFragmentArgs(
                            "compass",
                            "notification",
                            100002,
                        ).toBundle()
                    ).createPendingIntent()

                    // The compact view has no buttons and serves as both the collapsed and the
                    // heads-up layout.
                    val compactContentView =
                        RemoteViews(context.packageName, R.layout.notification_compact).apply {
                            setTextViewText(R.id.title_text, title)
                            setTextViewText(R.id.subtitle_text, subtitle)
                            setImageViewResource(R.id.icon_image, iconResId)
                        }

                    // The expanded view repeats the title, subtitle and icon, and wires three
                    // buttons to the prayer times, quran and compass intents.
                    val expandedContentView =
                        RemoteViews(context.packageName, R.layout.notification_expanded).apply {
                            setTextViewText(R.id.title_text, title)
                            setTextViewText(R.id.subtitle_text, subtitle)
                            setImageViewResource(R.id.icon_image, iconResId)

                            setOnClickPendingIntent(
                                R.id.prayerTimesButton,
                                prayerTimesPendingIntent
                            )

                            setOnClickPendingIntent(R.id.quranButton, quranPendingIntent)

                            setOnClickPendingIntent(R.id.compassButton, compassPendingIntent)
                        }

                    // The notification goes to the "prayerTimesAlert" channel.
                    // DecoratedCustomViewStyle keeps the system header around the custom views. A
                    // tap on the body opens the default intent, and setAutoCancel dismisses the
                    // notification on that tap.
                    val notification =
                        NotificationCompat.Builder(context, "prayerTimesAlert")
                            .setSmallIcon(R.drawable.ic_notification_small)
                            .setColor(0xFF185D4E.toInt())
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setGroup("upcoming")
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                            .setCustomContentView(compactContentView)
                            .setCustomBigContentView(expandedContentView)
                            .setCustomHeadsUpContentView(compactContentView)
                            .setContentIntent(defaultPendingIntent)
                            .setAutoCancel(true)
                            .build()

                    // Any earlier alert with id 100002 is cancelled first, so only the newest
                    // prayer alert stays in place.
                    NotificationHelper.cancelNotification(
                        context,
                        100002
                    )

                    // noti_show is logged only when postNotificationIfPermitted returns true.
                    if (NotificationHelper.postNotificationIfPermitted(
                            context,
                            100002,
                            notification
                        )
                    ) {
                        val showParams = ParametersBuilder()
                        showParams.param("notification_type", "Upcoming Prayer Times")
                        showParams.param("prayer_time_type", prayerType.name)
                        Firebase.analytics.logEvent("noti_show", showParams.bundle)
                    }
                }
            }
        }
    }
}
