package app.share

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.clock.TimeOfDay
import com.prinovan.qibla.domain.model.PrayerTimesOfDay
import com.prinovan.qibla.domain.model.SharePrayerTimesBackground
import java.io.File
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrayerTimesShareTest {

    @Test
    fun shareWritesTheDayAsJpegAndOpensTheChooser() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val times = PrayerTimesOfDay(
            fajr = TimeOfDay(5, 1), sunrise = TimeOfDay(6, 20), dhuhr = TimeOfDay(12, 10),
            asr = TimeOfDay(15, 30), maghrib = TimeOfDay(18, 2), isha = TimeOfDay(19, 20),
        )

        PrayerTimesShare(context).share(
            activity, times, SharePrayerTimesBackground.Default, "Mecca",
            LocalDate.of(2024, 3, 11).toEpochDay(),
        )

        val images = File(context.cacheDir, "cache_images").listFiles().orEmpty()
        assertEquals(1, images.size)
        assertTrue(images[0].name.endsWith(".jpg"))
        assertNotNull(BitmapFactory.decodeFile(images[0].path))

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.muslimprayer.qibladirection.quran.provider", stream.authority)
    }
}
