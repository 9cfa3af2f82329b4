/*
 * Two click modifiers that differ only in feedback: one shows an unbounded ripple, the other shows
 * none.
 */
package app.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp

/**
 * composed lets remember keep one interaction source per call site; bounded = false lets the
 * ripple spread past the element, and Dp.Unspecified keeps the ripple's default radius.
 */
fun Modifier.rippleClickable(radius: Dp = Dp.Unspecified, onClick: () -> Unit): Modifier = composed {
    Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(
            radius = radius,
            bounded = false
        ),
        onClick = onClick
    )
}

/**
 * A null indication removes visual feedback but keeps click handling; enabled = false ignores
 * taps.
 */
fun Modifier.silentClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = onClick
    )
}
