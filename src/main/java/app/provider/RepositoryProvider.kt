/*
 * Declares one interface whose eight read-only properties hand callers their data repositories
 * without revealing how they are built.
 */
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
 * Exposes one repository per property; each implementer supplies every instance.
 */
interface RepositoryProvider {
    /**
     * Each property is a val, so callers can only read it; whether repeated reads return the same
     * instance is left to the implementer.
     */
    val prayerTimeRepository: PrayerTimesRepository
    val locationRepository: LocationRepository
    val customCompassRepository: CustomCompassRepository
    val khatamRepository: KhatamRepository
    /**
     * Typed as QuranPreferencesRepository even though the property is named quranRepository.
     */
    val quranRepository: QuranPreferencesRepository
    val muslimDataRepository: MuslimDataRepository
    val settingsRepository: SettingsRepository
    val featureVisitedRepository: FeatureVisitedRepository
}
