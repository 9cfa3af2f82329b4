/*
 * Drives a MotionLayout from a vertical anchored drag. An AnchoredDraggableState moving between
 * two anchors 200 dp apart gives an offset, and that offset is turned into motion progress. The
 * scene JSON is read from a raw resource. The content receives the drag state and a nested-scroll
 * connection built from it.
 */
package app.home.component

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene
import app.action.RawIds
import kotlinx.coroutines.delay
import java.util.Date

@OptIn(ExperimentalFoundationApi::class, ExperimentalMotionApi::class)
@Composable
fun HomeMotionLayout(modifier: Modifier = Modifier, content: @Composable HomeMotionLayoutScope.() -> Unit) {
  var date by remember { mutableStateOf(Date()) }

  LaunchedEffect(Unit) {
    while (true) {
      delay(20_000)
      date = Date()
    }
  }

  val density = LocalDensity.current
  // Distance between the two anchors in pixels. For example, 200 dp at density 2.0 is 400 px.
  val anchorDragHeight = with(density) { 200.dp.toPx() }
  val context = LocalContext.current
  // Read only once because of remember; the raw bytes are decoded as UTF-8 into the scene JSON.
  val dragJson = remember { context.resources.openRawResource(RawIds.motion_scene).use { it.readBytes() }.decodeToString() }
  // DraggedDown sits at the full drag height and DraggedUp at offset zero, so dragging upward
  // expands.
  val anchors = DraggableAnchors {
    HomeDragValue.DraggedDown at anchorDragHeight
    HomeDragValue.DraggedUp at 0f
  }
  val draggableState =
    remember {
      AnchoredDraggableState(
        HomeDragValue.DraggedDown,
        anchors,
        positionalThreshold = {
          with(density) {
            // Half the distance between the anchors. With anchors 400 px apart, a slow release
            // more than 200 px from the start settles at the other anchor.
            it *.50f
          }
        },
        velocityThreshold = { with(density) { 100.dp.toPx() } },
        snapAnimationSpec = tween(),
        decayAnimationSpec = exponentialDecay(),
      )
    }
  // Wraps the same draggable state and is passed to the scope as its nested-scroll connection.
  val settleAnchors = remember { SettleAnchors(draggableState) }
  // Fully collapsed at the lower anchor, fully expanded at offset 0.
  val dragProgress = (1f - (if (draggableState.offset.isNaN()) 0f else draggableState.offset) / anchorDragHeight).coerceIn(0f, 1f)

  val scope = remember { HomeMotionLayoutScope(draggableState, settleAnchors) }

  // Parsed from the JSON on each recomposition. Progress 0 is the scene's start, reached at
  // DraggedDown, and progress 1 is its end, reached at DraggedUp.
  val motionScene = MotionScene(dragJson)
  MotionLayout(
    motionScene = motionScene,
    progress = dragProgress,
    modifier = modifier.fillMaxSize(),
  ) {
    // The content runs with the scope as its receiver, which gives children access to the drag
    // state and the connection.
    scope.content()
  }
}
