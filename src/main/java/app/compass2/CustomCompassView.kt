/*
 * Draws the same kind of layered compass, but the images and the scale factor of each layer come
 * from a CustomCompass. The qibla marker sits inside its own rotating box, where it is sized as a
 * fraction of that box and placed with a vertical bias. Raw angles pass through smoothRotation,
 * which keeps an unwrapped running angle so the 400 ms tween turns the short way.
 * BoxWithConstraints supplies the measured size, which decides whether the qibla box's square
 * aspect ratio follows the width or the height constraints first.
 */
package app.compass2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.action.ResourceIds
import app.util.stringIconDescResource
import app.util.stringImageDescResource
import com.prinovan.qibla.domain.model.compass.CustomCompass
import kotlinx.coroutines.flow.collectLatest

@Composable
fun CustomCompassView(
    customCompass: CustomCompass,
    fromAngle: Float,
    toAngle: Float,
    modifier: Modifier = Modifier
) {

    // The target is the unwrapped relative angle, for example 370 rather than 10 after passing
    // 350, so the tween moves forward by 20.
    val qiblaRotation by animateFloatAsState(
        targetValue = (toAngle - fromAngle).smoothRotation().value,
        animationSpec = tween(durationMillis = 400), label = ""
    )
    val dialRotation by animateFloatAsState(
        targetValue = fromAngle.smoothRotation().value,
        animationSpec = tween(durationMillis = 400), label = ""
    )
    // These lambdas only return the current animated values. Because they are invoked inside the
    // modifiers during composition, each animation frame still recomposes this body.
    val qiblaOffset = {
        qiblaRotation
    }
    val dialOffset = {
        dialRotation
    }


    BoxWithConstraints(
        modifier = modifier
    ) {

        // This is true only when the box is narrower than it is tall; equal sides give false.
        val horizontalOrientation = maxWidth < maxHeight


        // The scale modifier only changes the drawn size, pivoting on the centre; it leaves the
        // layout size at the full box.
        Image(
            painter = painterResource(customCompass.base.imageId),
            contentDescription = stringResource(ResourceIds.customCompassBaseDescription),
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .scale(customCompass.baseScale)
        )

        // Both the scale and the rotation pivot on the centre, and the negated angle turns the
        // dial opposite to the heading.
        Image(
            painter = painterResource(customCompass.dial.imageId),
            contentDescription = stringImageDescResource(ResourceIds.customCompassDialDescription),
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .scale(customCompass.dialScale)
                .rotate(-dialOffset())
        )

        // The needle is scaled but never rotated. Putting scale first in the chain still affects
        // drawing only.
        Image(
            painter = painterResource(customCompass.needle.imageId),
            contentDescription = stringImageDescResource(ResourceIds.compassNeedleDescription),
            modifier = Modifier
                .scale(customCompass.needleScale)
                .align(Alignment.Center)
                .fillMaxSize()
        )
        // Rotating the whole box carries any off-centre marker around the compass centre. The
        // second argument of aspectRatio is !horizontalOrientation, so the width constraints are
        // tried first when the width is less than the height, and the height constraints first
        // otherwise.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(1f, !horizontalOrientation)
                .rotate(qiblaOffset())
        ) {
            // In BiasAlignment a vertical bias of -1 is the top edge and 0 is the centre, and the
            // bias here is the negated qiblaDistance. The size fraction is qiblaScale times 0.15,
            // so a qiblaScale of 2 gives 30% of the box on each side.
            Image(
                painter = painterResource(customCompass.qibla.imageId),
                contentDescription = stringIconDescResource(ResourceIds.qiblaIconDescription),
                modifier = Modifier
                    .align(BiasAlignment(0f, -customCompass.qiblaDistance))
                    .fillMaxSize(customCompass.qiblaScale * 0.15f)
                    .align(Alignment.Center)
            )
        }
    }

}

// Keeps a running angle that always turns the short way (at most 180 degrees) towards the new value.
@Composable
private fun Float.smoothRotation(): State<Float> {
    // Without a key, only the first angle seeds this state.
    val rotation = remember { mutableFloatStateOf(this) }
    // The effect relaunches on each new receiver value, and the plain-Float snapshotFlow emits
    // that value once.
    LaunchedEffect(this) {
        snapshotFlow { this@smoothRotation }
            .collectLatest { targetAngle ->
                val rem = targetAngle - rotation.floatValue
                // Example: running value 10, new angle 300: rem is 290, which becomes -70, so the
                // running value becomes -60.
                val diff = when {
                    rem > 180f -> rem - 360f
                    rem < -180f -> rem + 360f
                    else -> rem
                }
                rotation.floatValue += diff
            }
    }
    // Reading this State during composition makes the caller's animateFloatAsState target follow
    // each update.
    return rotation
}
