/*
 * Holds the khatam plans the history screen lists, empty by default.
 */
package selnotro

import com.prinovan.qibla.domain.model.khatam.KhatamPlan

data class SelnoTroUiState(val khatamPlans: List<KhatamPlan> = listOf())
