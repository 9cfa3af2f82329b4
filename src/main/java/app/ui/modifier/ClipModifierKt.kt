/*
 * Clips content to a circle or to a rectangle with corners rounded by radius, cutting away
 * anything drawn outside that shape.
 */
package app.ui.modifier

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp

fun Modifier.clipToCircle(): Modifier {
    return this.clip(CircleShape)
}

fun Modifier.rounded(radius: Dp): Modifier {
    return this.clip(shape = RoundedCornerShape(radius))
}
