package app.prayertimes

import app.clock.TimeOfDay
import org.junit.Assert.assertEquals
import org.junit.Test

class PrayerTimeTopViewTest {

    @Test
    fun countdownProgressIsTheElapsedShareOfTheIntervalAcrossMidnight() {
        assertEquals(0.5f, countdownProgress(TimeOfDay(12, 0), TimeOfDay(15, 0), TimeOfDay(13, 30)), 1e-4f)
        // Isha 20:00 to Fajr 05:00 is nine hours; at 02:00 six of them have passed.
        assertEquals(6f / 9f, countdownProgress(TimeOfDay(20, 0), TimeOfDay(5, 0), TimeOfDay(2, 0)), 1e-4f)
    }
}
