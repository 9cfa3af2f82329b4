package app.iap

import com.prinovan.qibla.data.repository.SettingsRepository

/**
 * What ExclusiveStoreFragment records through the settings repository: that the exclusive store
 * is on screen and how many times it was shown. Nothing in the tree keeps or reads these marks,
 * so they live in memory, for this process only.
 */
object ExclusiveScreenMarks {
    var isActive: Boolean = false
        internal set
    var shownCount: Int = 0
        internal set
}

fun SettingsRepository.setExclusiveScreenActive(active: Boolean) {
    ExclusiveScreenMarks.isActive = active
}

fun SettingsRepository.markExclusiveScreenShown() {
    ExclusiveScreenMarks.shownCount++
}
