package app.immerse

import com.prinovan.qibla.domain.model.quran.Ayah
import com.prinovan.qibla.domain.model.quran.Surah

/**
 * The Immerse set-up: the daily notification (on/off and its time in minutes after midnight),
 * auto-immerse (a random verse instead of the chosen one) and the chosen surah and ayah.
 */
data class ImmerseUiState(
    val isNotificationEnabled: Boolean = false,
    val notificationTime: Int = 0,
    val isAutoEnabled: Boolean = false,
    val surah: Surah? = null,
    val ayah: Ayah? = null,
)
