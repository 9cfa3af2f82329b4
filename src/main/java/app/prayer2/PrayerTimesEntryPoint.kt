package app.prayer2

import com.prinovan.qibla.ui.screen.prayertimes.prayertimes.PrayerTimesFragment

/**
 * The fragment's component must implement this to inject the prayer times fragment.
 */
interface PrayerTimesEntryPoint {
    fun inject(fragment: PrayerTimesFragment)
}
