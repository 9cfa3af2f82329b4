/*
 * Receiver for HomeMotionLayout content. It exposes the drag state and, as nestedScrollConnection,
 * the SettleAnchors built from that same state.
 */
package app.home.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

@OptIn(ExperimentalFoundationApi::class)
data class HomeMotionLayoutScope(
  val anchoredDraggableState: AnchoredDraggableState<HomeDragValue>,
  val nestedScrollConnection: NestedScrollConnection,
)
