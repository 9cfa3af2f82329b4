package app.viewport

import androidx.compose.foundation.relocation.b_2
import geometry.Bounds
import geometry.Rects
import node.NodeLookup
import node.TreeNode
import unit.IntSizes

internal suspend fun TreeNode.bringIntoView(bounds: Bounds? = null) {
    // Checked first, so requireCoordinates only runs for a node whose owner is attached; otherwise
    // the call does nothing.
    if (!ownerNode().isAttached()) return
    val targetBounds = NodeLookup.requireCoordinates(this)
    val relocationRequester = b_2.c(this) ?: return

    relocationRequester.bringChildIntoView(targetBounds) {
        // Without explicit bounds, the whole node is used while it is still attached.
        bounds ?: targetBounds.takeIf { it.isAttached() }?.let { Rects.fromSize(IntSizes.toSize(it.size())) }
    }
}
