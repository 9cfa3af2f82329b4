package app.immerse

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until condition holds (the ViewModels load on other threads). */
fun awaitUntil(condition: () -> Boolean) {
    repeat(300) {
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(30)
    }
    assertTrue("condition not met in time", condition())
}
