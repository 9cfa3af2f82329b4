/*
 * Checks that sharing an inspiration card writes one JPEG into the cache's cache_images folder and
 * offers it to other apps through a chooser with a FileProvider Uri.
 */
package app.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.prinovan.qibla.domain.model.inspiration.InspirationContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * NATIVE graphics mode makes Robolectric draw real pixels, so the compressed bytes are a genuine
 * JPEG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareInspirationUseCaseTest {

    @Test
    fun shareWritesAJpegToCacheImagesAndOffersItToOtherApps() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        ShareInspirationUseCase(activity.application).share(activity, InspirationContent.Inspiration1)

        // The !! fails the test at once if the folder was never created.
        val files = File(activity.cacheDir, "cache_images").listFiles()!!
        assertEquals(1, files.size)
        val bytes = files[0].readBytes()
        // A JPEG starts with the SOI marker FF D8.
        assertTrue(bytes.size > 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte())

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.muslimprayer.qibladirection.quran.provider", uri.authority)
        // The Uri's path ending in the file's name ties the offered Uri to the file that was
        // written.
        assertTrue(uri.path!!.endsWith(files[0].name))
    }
}
