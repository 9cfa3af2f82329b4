package app.provider

import com.prinovan.qibla.data.repository.CustomCompassRepository
import com.prinovan.qibla.data.repository.FeatureVisitedRepository
import com.prinovan.qibla.data.repository.KhatamRepository
import com.prinovan.qibla.data.repository.LocationRepository
import com.prinovan.qibla.data.repository.MuslimDataRepository
import com.prinovan.qibla.data.repository.PrayerTimesRepository
import com.prinovan.qibla.data.repository.QuranPreferencesRepository
import com.prinovan.qibla.data.repository.SettingsRepository

/**
 * Exposes one repository per property; each implementer supplies every instance, and callers rely
 * on the declared types rather than the property names.
 */
interface RepositoryProvider {
    val prayerTimeRepository: QuranPreferencesRepository
    val locationRepository: LocationRepository
    val purchaseRepository: CustomCompassRepository
    val qiblaRepository: KhatamRepository
    val quranRepository: SettingsRepository
    val muslimDataRepository: MuslimDataRepository
    val notificationRepository: PrayerTimesRepository
    val settingsRepository: FeatureVisitedRepository
}
