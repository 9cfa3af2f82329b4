/*
 * Holds the shared state of one ad placement: its unit id and name, the loaded ad object in data
 * with its loadTime, a load state and a visibility flag, both published as read-only StateFlows.
 * Subclasses write the load state through mutableState and ask isReady whether a new load may
 * start.
 */
package app.ads2

import adstate.AdState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class AdSlot(val id: String, val name: String) {
    val simpleName: String = javaClass.simpleName

    var loadTime = 0L
    private val _state = MutableStateFlow(AdState.None)
    var data: Any? = null

    val stateFlow = _state.asStateFlow()
    val state: AdState get() = stateFlow.value

    private val visibleFlow = MutableStateFlow(true)
    val visibleStateFlow = visibleFlow.asStateFlow()
    val visible: Boolean get() = visibleStateFlow.value
    fun setVisible(visible: Boolean) {
        visibleFlow.value = visible
    }

    fun reset() {
        data = null
        _state.value = AdState.None
    }

    /**
     * A hidden slot is never ready, and a Ready ad blocks reloading until 14,400,000 ms (four
     * hours) after loadTime; e.g. five hours old gives true.
     */
    fun isReady(): Boolean {
        if (visible.not()) {
            return false
        }
        return when (state) {
            AdState.None -> true
            AdState.Loading -> false
            AdState.Ready -> {
                val interval = System.currentTimeMillis() - loadTime
                interval > 60_000 * 60 * 4
            }

            AdState.Failure -> true
            AdState.Shown -> true
        }
    }

    val mutableState: MutableStateFlow<AdState>
        get() = _state
}
