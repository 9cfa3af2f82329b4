/*
 * Keeps a selected index in Compose state, so composables reading getIndex recompose, and passes
 * each setIndex value to onIndexChange after storing it.
 */
package selection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SelectedIndexHolder(
    index: SelectedIndex,
    private val onIndexChange: (Int) -> Unit
) : IndexHolder {
    private var state by mutableStateOf(index)

    override fun getIndex(): Int {
        return state.index
    }

    fun setIndex(index: Int) {
        state = SelectedIndex(index)
        onIndexChange(index)
    }
}
