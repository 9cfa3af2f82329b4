package com.prinovan.qibla

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Test support: runs the main looper in [step]s until [condition] holds, 300 steps at most; each
 * step gives the app's background threads (the stores answer on them) 30 ms of real time.
 */
fun waitUntil(step: Duration = Duration.ofMillis(50), condition: () -> Boolean) {
    repeat(300) {
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(30)
    }
    assertTrue("condition not met in time", condition())
}
