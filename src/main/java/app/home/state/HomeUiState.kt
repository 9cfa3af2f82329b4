package app.home.state

import com.prinovan.qibla.domain.model.HomeBackground
import com.prinovan.qibla.domain.model.khatam.KhatamPlan

/**
 * The home screen's background and the active Khatam plan (null while there is none).
 */
data class HomeUiState(
    val background: HomeBackground = HomeBackground.default,
    val khatamPlan: KhatamPlan? = null,
) {
    /** The Khatam card shows progress only for an active plan. */
    val progress: KhatamPlan? = khatamPlan
}
