/*
 * Checks that sharing a day's prayer times renders a JPEG into the cache's cache_images folder and
 * starts a chooser whose ACTION_SEND carries a content Uri for that image. One test calls
 * PrayerTimesShare directly with fixed times. The other test goes through the prayer times screen,
 * with a shadowed Geocoder that gives the place a name so the sheet can share. Before each test,
 * FileProvider's static path cache is emptied so that Uris resolve against the current test's app
 * folders.
 */
package app.share

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.action.ResourceIds
import app.clock.TimeOfDay
import com.prinovan.qibla.clickOnScreen
import com.prinovan.qibla.feedLocation
import com.prinovan.qibla.openPrayerTimes
import com.prinovan.qibla.screenTexts
import com.prinovan.qibla.waitUntil
import com.prinovan.qibla.windows
import com.prinovan.qibla.domain.model.PrayerTimesOfDay
import com.prinovan.qibla.domain.model.SharePrayerTimesBackground
import java.io.File
import java.time.LocalDate
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
class PrayerTimesShareTest {

    /** FileProvider keeps each authority's folders for the process; each test's app has folders of its own. */
    @Before
    fun forgetFileProviderFolders() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    @Test
    fun shareWritesTheDayAsJpegAndOpensTheChooser() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The share needs a real activity to start the chooser from; the shadow of that activity
        // records the Intent so the test can read it back.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val times = PrayerTimesOfDay(
            fajr = TimeOfDay(5, 1), sunrise = TimeOfDay(6, 20), dhuhr = TimeOfDay(12, 10),
            asr = TimeOfDay(15, 30), maghrib = TimeOfDay(18, 2), isha = TimeOfDay(19, 20),
        )

        // The date goes in as an epoch day (11 March 2024), next to the place name the image
        // shows.
        PrayerTimesShare(context).share(
            activity, times, SharePrayerTimesBackground.Default, "Mecca",
            LocalDate.of(2024, 3, 11).toEpochDay(),
        )

        // listFiles gives null when the folder was never made, and orEmpty turns that into a count
        // of zero, so the failure reads as a size mismatch.
        val images = File(context.cacheDir, "cache_images").listFiles().orEmpty()
        assertEquals(1, images.size)
        assertTrue(images[0].name.endsWith(".jpg"))
        // decodeFile returns null for bytes it cannot decode, so this proves a readable image and
        // not only a .jpg name.
        assertNotNull(BitmapFactory.decodeFile(images[0].path))

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream must come from the app's FileProvider authority.
        assertEquals("com.muslimprayer.qibladirection.quran.provider", stream.authority)
    }

    /** The device's geocoder, which names the place of a fix (Robolectric's finds no address). */
    @Implements(Geocoder::class)
    class LondonGeocoder {
        /**
         * This replaces the listener form of getFromLocation. Every lookup, whatever its
         * coordinates, answers with one UK address whose adminArea is the "England" text the test
         * waits for.
         */
        @Implementation
        protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) =
            listener.onGeocode(listOf(Address(Locale.UK).apply { setAddressLine(0, "Westminster, London"); adminArea = "England" }))
    }

    /** Job 30: the prayer times screen's share icon opens the share sheet, whose Share hands out the day as an image. */
    @Test
    @Config(shadows = [LondonGeocoder::class])
    fun shareSheetFromThePrayerTimesScreenSharesAnImage() {
        val screen = openPrayerTimes()
        // The sheet shares only once the place has a name, which the device's geocoder gives.
        feedLocation(51.5074, -0.1278)
        waitUntil { "England" in screenTexts() }
        // The window count is taken before the click, so a larger count afterwards means the share
        // sheet opened as a window of its own.
        val windows = windows().size

        clickOnScreen("Share icon")
        waitUntil { windows().size > windows }
        // The sheet's Share button is found by its string resource rather than a fixed text.
        clickOnScreen(screen.getString(ResourceIds.share))

        // The chooser is started from the fragment's host activity, so that activity's shadow
        // records it.
        val chooser = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        // single() also fails unless exactly one image was written.
        val images = File(screen.requireContext().cacheDir, "cache_images").listFiles().orEmpty()
        assertNotNull(BitmapFactory.decodeFile(images.single().path))
    }
}
