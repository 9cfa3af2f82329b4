package app.compass

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.prinovan.qibla.platform.app.App
import org.robolectric.Shadows.shadowOf

/** The app's component, as the compass screens get their repositories from it. */
internal fun appComponent(): AppComponent = ApplicationProvider.getApplicationContext<App>().component

/** Runs the main looper until the condition holds (Room and the IO dispatcher answer there). */
internal fun waitUntil(timeoutMillis: Long = 5_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(30)
    }
}
