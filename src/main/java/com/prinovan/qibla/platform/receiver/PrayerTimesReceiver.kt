/*
 * Handles a prayer-time broadcast on an IO coroutine: it logs receipt, reads the prayer type and
 * minute-of-day from the intent extras, and reschedules the alarms. It then stops unless
 * notification permission is granted and the alarm for that prayer is enabled; today's config
 * overrides the global setting. If the alert goes ahead, it may play the configured sound through
 * one MediaPlayer held in the companion object, shared by every broadcast. Finally it posts an
 * ongoing, high-priority notification whose full-screen intent opens the alert activity. Analytics
 * events mark receipt, missing permission and successful display.
 */
package com.prinovan.qibla.platform.receiver

import kotlinx.coroutines.Dispatchers
import alarm.PrayerTimesAlarmScheduler
import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.PowerManager
import android.widget.RemoteViews
import androidx.annotation.RawRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.clock.TimeOfDay
import com.prinovan.qibla.data.repository.PrayerTimesConfigRepository
import com.prinovan.qibla.data.repository.SettingsRepository
import com.prinovan.qibla.domain.model.AlarmSound
import com.prinovan.qibla.domain.model.PrayerTimeType
import com.prinovan.qibla.ui.activity.PrayerTimesAlertActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import app.coroutine.PrayerTimesReceiverBase
import app.coroutine.launchAsync
import app.qibla.device.VibrationHelper
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import app.notify.NotificationHelper
import app.prayer.PrayerTimesState
import resources.R

class PrayerTimesReceiver : PrayerTimesReceiverBase() {

    /**
     * Declared lateinit, so reading it before injection has filled it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var prayerTimesConfigRepository: PrayerTimesConfigRepository

    @Inject
    lateinit var settingsRepository: SettingsRepository

    /**
     * Plays only when the interruption filter allows alarms. Any earlier player is stopped and
     * released first, so at most one sound plays at a time. Any exception is caught and printed,
     * so a playback failure never stops the notification from being posted.
     */
    private fun playAlarmSound(context: Context, @RawRes audioResId: Int) {
        try {
            val notificationManager = context.getSystemService(NotificationManager::class.java)!!
            // Only play while the interruption filter lets alarms through
            if (notificationManager.currentInterruptionFilter in listOf(
                    NotificationManager.INTERRUPTION_FILTER_ALARMS,
                    NotificationManager.INTERRUPTION_FILTER_ALL
                )
            ) {
                val audioManager = context.getSystemService(AudioManager::class.java)!!
                // Release the old player before the shared field is overwritten; otherwise it
                // would keep playing and this code would lose its reference to it.
                currentPlayer?.let { releasePlayer(it) }
                // MediaPlayer.create returns null on failure, which is why the calls that follow
                // use safe calls.
                currentPlayer = MediaPlayer.create(
                    context,
                    audioResId,
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build(),
                    audioManager.generateAudioSessionId()
                )
                // Requests a partial wake lock for the player, so the CPU stays awake while the
                // sound plays with the screen off.
                currentPlayer?.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
                // When playback ends, the player is released, and the shared field is cleared
                // because it still points to this player.
                currentPlayer?.setOnCompletionListener(::releasePlayer)
                currentPlayer?.start()
                VibrationHelper.vibrateAlarm()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Each return@launchAsync below ends only this coroutine; onReceive itself returns as soon
        // as the coroutine is launched.
        launchAsync(Dispatchers.IO) {
            val receiveParams = ParametersBuilder()
            receiveParams.param("notification_type", "Prayer Times")
            Firebase.analytics.logEvent("noti_broadcast_receive", receiveParams.bundle)
            PrayerTimesState.loadAll()
            // A missing extra or an unknown type name ends the work here, before the alarms are
            // rescheduled.
            val prayerType =
                intent.getStringExtra("prayerType")?.let {
                    PrayerTimeType.valueOfOrNull(it)
                } ?: return@launchAsync
            // The extra is minutes since midnight, for example 1095 becomes 18:15:00. When the
            // extra is absent, the default -1 takes the null branch and the work stops.
            val prayerTimeInMinutes =
                intent.getIntExtra("prayerTime", -1)
            val prayerTime =
                if (prayerTimeInMinutes >= 0) TimeOfDay(prayerTimeInMinutes / 60, prayerTimeInMinutes % 60, 0) else null
                    ?: return@launchAsync
            // The next alarms are scheduled before the permission and enable checks, so the chain
            // goes on even when this alert is suppressed.
            PrayerTimesAlarmScheduler.schedulePrayerTimesAlarms()
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val noPermissionParams = ParametersBuilder()
                noPermissionParams.param("notification_type", "Prayer Times")
                noPermissionParams.param("prayer_time_type", prayerType.name)
                Firebase.analytics.logEvent("noti_no_permission", noPermissionParams.bundle)
                return@launchAsync
            }
            // Blocks this IO thread until the config for today's epoch day has loaded.
            val config = runBlocking {
                prayerTimesConfigRepository.getConfig(LocalDate.now().toEpochDay())
            }
            val prayerTimeSettings = settingsRepository.prayerTimeSettings
            // The per-prayer flag in the config wins, and null falls back to the global setting.
            // For example, if isAsrAlarmEnabled is null and settings.asr is true, an Asr alert
            // goes ahead; a false flag ends the work.
            if (when (prayerType) {
                    PrayerTimeType.Fajr -> config.isFajrAlarmEnabled ?: prayerTimeSettings.fajr
                    PrayerTimeType.Sunrise -> config.isSunriseAlarmEnabled
                        ?: prayerTimeSettings.sunrise

                    PrayerTimeType.Dhuhr -> config.isDhuhrAlarmEnabled
                        ?: prayerTimeSettings.dhuhr

                    PrayerTimeType.Asr -> config.isAsrAlarmEnabled ?: prayerTimeSettings.asr
                    PrayerTimeType.Maghrib -> config.isMaghribAlarmEnabled
                        ?: prayerTimeSettings.maghrib

                    PrayerTimeType.Isha -> config.isIshaAlarmEnabled ?: prayerTimeSettings.isha
                }
                    .not()
            ) return@launchAsync
            // The time is formatted as 24-hour or 12-hour according to the device setting.
            val title = context.getString(
                R.string.prayer_times_alerts_screen_notification_title_a,
                prayerTime.formatTime(DateFormat.is24HourFormat(context))
            )
            val description = context.getString(
                R.string.prayer_times_alerts_screen_notification_description_a,
                context.getString(prayerType.titleId)
            )
            val icon = when (prayerType) {
                PrayerTimeType.Fajr -> R.drawable.prayer_icon_a
                PrayerTimeType.Sunrise -> R.drawable.prayer_icon_a
                PrayerTimeType.Dhuhr -> R.drawable.prayer_icon_a
                PrayerTimeType.Asr -> R.drawable.prayer_icon_a
                PrayerTimeType.Maghrib -> R.drawable.prayer_icon_b
                PrayerTimeType.Isha -> R.drawable.prayer_icon_b
            }
            // The sound comes only from the config, with no settings fallback. Silent skips
            // playback, but the notification is still posted.
            val alarmSound = when (prayerType) {
                PrayerTimeType.Fajr -> config.fajrAlarmSound
                PrayerTimeType.Sunrise -> config.sunriseAlarmSound
                PrayerTimeType.Dhuhr -> config.dhuhrAlarmSound
                PrayerTimeType.Asr -> config.asrAlarmSound
                PrayerTimeType.Maghrib -> config.maghribAlarmSound
                PrayerTimeType.Isha -> config.ishaAlarmSound
            }
            if (alarmSound != AlarmSound.Silent) playAlarmSound(
                context,
                alarmSound.resourceId
            )
            // Request code 0 with FLAG_UPDATE_CURRENT means every alert shares one PendingIntent,
            // and its extras are replaced by those of the latest prayer.
            val fullscreenPendingIntent = PendingIntent.getActivity(
                context,
                0,
                Intent(context, PrayerTimesAlertActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                ).putExtra("prayerType", prayerType.name)
                    .putExtra(
                        "prayerTime",
                        prayerTime.totalMinutes
                    ),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // The compact layout also serves as the heads-up view. Both layouts get the same
            // title, body and icon.
            val compactView = RemoteViews(context.packageName, R.layout.notification_prayer)
            compactView.setTextViewText(R.id.title, title)
            compactView.setTextViewText(R.id.body, description)
            compactView.setImageViewResource(R.id.icon, icon)
            val bigView =
                RemoteViews(context.packageName, R.layout.notification_prayer_expanded)
            bigView.setTextViewText(R.id.title, title)
            bigView.setTextViewText(R.id.body, description)
            bigView.setImageViewResource(R.id.icon, icon)
            // setOngoing keeps the alert from being swiped away, and it is posted on the
            // "prayerTimesAlert" channel.
            val notification =
                NotificationCompat.Builder(context, "prayerTimesAlert")
                    .setSmallIcon(R.drawable.notification_icon).setColor(0xFF185D4E.toInt())
                    .setPriority(NotificationCompat.PRIORITY_HIGH).setGroup("prayerTimes")
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(compactView).setCustomBigContentView(bigView)
                    .setCustomHeadsUpContentView(compactView)
                    .setFullScreenIntent(fullscreenPendingIntent, true).setOngoing(true)
                    .build()
            // Id 100002 is shared with the upcoming-prayer reminder, so either one replaces the other.
            NotificationHelper.cancelNotification(context, 100002)
            // The noti_show event is logged only when the post reports success.
            if (NotificationHelper.postNotificationIfPermitted(
                    context,
                    100002,
                    notification
                )
            ) {
                val showParams = ParametersBuilder()
                showParams.param("notification_type", "Prayer Times")
                showParams.param("prayer_time_type", prayerType.name)
                Firebase.analytics.logEvent("noti_show", showParams.bundle)
            }
        }
    }

    companion object {
        /**
         * Held in the companion object, so all receiver instances and broadcasts share this one
         * playing player.
         */
        private var currentPlayer: MediaPlayer? = null

        @Suppress("NOTHING_TO_INLINE")
        private inline fun releasePlayer(player: MediaPlayer) {
            try {
                player.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                player.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The identity check keeps the release of an older player from clearing a newer one
            // already stored here.
            if (currentPlayer === player) currentPlayer = null
        }
    }
}
