package prayer.method

import com.prinovan.qibla.ui.screen.settings.prayermethod.PrayerMethodSettingsFragment

/**
 * The fragment's component must implement this to bind the calculation settings fragment.
 */
interface PrayerMethodSettingsFragmentListener {
    fun bind(fragment: PrayerMethodSettingsFragment)
}
