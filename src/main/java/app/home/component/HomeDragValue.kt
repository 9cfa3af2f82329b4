package app.home.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * The two anchors of the home header: expanded (dragged up, offset 0) and collapsed (dragged down).
 */
enum class HomeDragValue { DraggedDown, DraggedUp }

/**
 * Lets the list under the header drive the header's drag: a scroll first moves the header between
 * its anchors, and a fling settles it on the nearer one.
 */
@OptIn(ExperimentalFoundationApi::class)
class SettleAnchors(private val state: AnchoredDraggableState<HomeDragValue>) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Scrolling the list up (negative y) first collapses the header.
        val delta = available.y
        return if (delta < 0 && source == NestedScrollSource.UserInput) {
            Offset(0f, state.dispatchRawDelta(-delta).let { -it })
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // What the list leaves over when scrolling down (positive y) expands the header.
        val delta = available.y
        return if (source == NestedScrollSource.UserInput) {
            Offset(0f, -state.dispatchRawDelta(-delta))
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        state.settle(-available.y)
        return Velocity.Zero
    }
}
