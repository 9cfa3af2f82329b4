/*
 * Paints a solid background from a colour given as a 0xAARRGGBB Long.
 */
package app.ui.modifier

import androidx.compose.foundation.background as composeBackground
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

fun Modifier.background(color: Long) = composeBackground(color = Color(color))
