package app.quran

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.prinovan.qibla.platform.app.App
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The started app and its component, as the Quran screens get them. */
internal fun app(): App = ApplicationProvider.getApplicationContext()

internal fun component(): AppComponent = app().component

/** Runs the main looper until the condition holds (work on other threads posts back to it). */
internal fun awaitTrue(message: String, condition: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(30)
    }
    assertTrue(message, condition())
}
