/*
 * Summarizes a list of ad slots into combined visibility, load-state and needs-load values, both
 * as getters read on demand and as StateFlows that start eagerly in the given scope. Visibility
 * comes from each slot's visibleStateFlow, gated by the premium flag from PurchaseManager. Slot
 * states are merged by combineStates. The getters recompute from the slots' current values and
 * seed each flow's initial value.
 */
package ads

import adstate.AdState
import adstate.AdState.Failure
import adstate.AdState.Loading
import adstate.AdState.None
import adstate.AdState.Ready
import adstate.AdState.Shown
import app.ads2.AdSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.purchases.PurchaseManager

/** Combines multiple [AdUnit]s into a single state management unit. */
abstract class AdUnitCoordinator<T : AdSlot>(
    val adUnits: List<T>,
    scope: CoroutineScope,
) {

  val className: String = javaClass.simpleName

  private val initialFlag = PurchaseManager.isPremiumFlow

  /**
   * Expects exactly one flag per ad unit, applied by index; a size mismatch throws
   * IllegalArgumentException before any unit is changed.
   */
  fun setEnabled(vararg enabled: Boolean) {
    require(enabled.size == adUnits.size) { "config and ad unit lists must have the same size" }
    for (i in adUnits.indices) adUnits[i].setVisible(enabled[i])
  }

  /**
   * True only while at least one unit is visible and the premium flag is false.
   */
  val anyEnabledFlow =
      combine(adUnits.map { it.visibleStateFlow }) { it.any { v -> v } }
          .combine(initialFlag) { enabled, premium -> !premium && enabled }
          .stateIn(scope, SharingStarted.Eagerly, isAnyReady())

  val stateFlow =
      combine(adUnits.map { it.stateFlow }) { it.toList().combineStates() }
          .stateIn(scope, SharingStarted.Eagerly, combinedState)

  /**
   * Emits true whenever no unit is enabled or the merged state is Failure.
   */
  val needsLoadFlow =
      combine(anyEnabledFlow, stateFlow) { enabled, state -> enabled == false || state == Failure }
          .stateIn(scope, SharingStarted.Eagerly, needsLoad)

  val needsLoad: Boolean
    get() = !isAnyReady() || combinedState == Failure

  val combinedState
    get() = adUnits.map { it.state }.combineStates()

  val isAnyLoading
    get() = combinedState == Loading

  val isReady
    get() = isAnyReady() && combinedState == Ready

  /**
   * Reads the premium flag's current value, so this becomes false for every unit once that flag is
   * true.
   */
  fun isAnyReady() = !isInitialized && adUnits.any { it.visible }

  val isInitialized
    get() = initialFlag.value

  /** The first Loading or Ready state wins; otherwise Shown beats None, which beats Failure. */
  private fun List<AdState>.combineStates(): AdState {
    // Seeding with the first element requires a non-empty list. Each state merged with itself is
    // unchanged, so revisiting it is harmless. Example: [Failure, Shown, None] goes Failure,
    // Shown, Shown, giving Shown.
    var combined = this[0]
    for (state in this) {
      combined =
          when (combined) {
            None ->
                when (state) {
                  None,
                  Failure -> None
                  Loading -> Loading
                  Ready -> Ready
                  Shown -> Shown
                }
            // Loading and Ready are absorbing, so later states cannot replace them.
            Loading -> Loading
            Failure ->
                when (state) {
                  None -> None
                  Failure -> Failure
                  Loading -> Loading
                  Ready -> Ready
                  Shown -> Shown
                }
            Ready -> Ready
            Shown ->
                when (state) {
                  None,
                  Failure -> Shown
                  Loading -> Loading
                  Ready -> Ready
                  Shown -> Shown
                }
          }
    }
    return combined
  }
}
