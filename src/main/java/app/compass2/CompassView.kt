/*
 * Draws a layered compass in which the dial turns against fromAngle and a qibla marker turns by
 * toAngle minus fromAngle, each eased by a 400 ms tween. Both raw angles first pass through
 * smoothRotation, which keeps a running, unwrapped angle, so the tween does not spin the long way
 * across the 0/360 seam. Images stack in declaration order: the optional base first, then the
 * dial, the fixed needle and the qibla marker on top.
 */
package app.compass2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.action.ResourceIds
import app.util.stringIconDescResource
import app.util.stringImageDescResource
import com.prinovan.qibla.domain.model.compass.CompassStyle
import kotlinx.coroutines.flow.collectLatest

@Composable
fun CompassView(
    compassStyle: CompassStyle,
    fromAngle: Float,
    toAngle: Float,
    modifier: Modifier = Modifier
) {


    // The raw difference can fall outside 0..360, for example -340 when toAngle is 10 and
    // fromAngle is 350. smoothRotation moves the target from its previous running value by the
    // wrapped step rather than jumping to the raw number.
    val qiblaRotation by animateFloatAsState(
        targetValue = (toAngle - fromAngle).smoothRotation().value,
        animationSpec = tween(durationMillis = 400), label = ""
    )
    // The dial's target is the unwrapped heading, so a change from 359 to 1 animates forward by 2
    // instead of back by 358.
    val dialRotation by animateFloatAsState(
        targetValue = fromAngle.smoothRotation().value,
        animationSpec = tween(durationMillis = 400), label = ""
    )

    Box(
        modifier = modifier
    ) {
        // The base layer is drawn only when baseId is non-null; the other three layers are always
        // drawn.
        compassStyle.baseId?.let {
            Image(
                painter = painterResource(it),
                contentDescription = stringResource(ResourceIds.compassBaseDescription),
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxSize(),
            )
        }
        // The negated angle turns the dial opposite to the heading.
        Image(
            painter = painterResource(compassStyle.dialId),
            contentDescription = stringImageDescResource(ResourceIds.compassDialDescription),
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .rotate(-dialRotation),
        )

        // There is no rotate modifier, so the needle stays fixed relative to the view.
        Image(
            painter = painterResource(compassStyle.needleId),
            contentDescription = stringImageDescResource(ResourceIds.compassNeedleDescription),
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
        )
        Image(
            painter = painterResource(compassStyle.qiblaId),
            contentDescription = stringIconDescResource(ResourceIds.qiblaIconDescription),
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .rotate(qiblaRotation)
        )
    }

}

// Keeps a running angle that always turns the short way (at most 180 degrees) towards the new value.
@Composable
private fun Float.smoothRotation(): State<Float> {
    // remember has no key, so only the first value seeds the state; later values reach it through
    // the effect below.
    val rotation = remember { mutableFloatStateOf(this) }
    // Keyed on the receiver, so the effect restarts for every new angle; snapshotFlow reads a
    // plain Float here, not snapshot state, so it emits once per launch.
    LaunchedEffect(this) {
        snapshotFlow { this@smoothRotation }
            .collectLatest {
                val rem = this@smoothRotation - rotation.floatValue
                // Example: running value 350, new angle 10: rem is -340, which is below -180 and
                // becomes 20, so the running value becomes 370. A single 360 is added or removed
                // at most.
                val diff = when {
                    rem > 180f -> rem - 360f
                    rem < -180f -> rem + 360f
                    else -> rem
                }
                rotation.floatValue += diff


            }
    }

    // The caller reads .value during composition, so each write to this state causes
    // recomposition.
    return rotation
}
