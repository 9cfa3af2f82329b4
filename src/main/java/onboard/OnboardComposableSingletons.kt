/*
 * Keeps one composable lambda in an object, so the same instance is reused instead of being
 * rebuilt on each composition.
 */
package onboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.prinovan.qibla.R
import androidx.compose.foundation.layout.BoxScope
import app.util.stringImageDescResource

object OnboardComposableSingletons
{
    // Runs as BoxScope content. FillWidth scales the image to the width of the box and lets its
    // height follow the aspect ratio.
    internal val lambda1: @Composable (BoxScope.() -> Unit) = {

        Image(
            painter = painterResource(R.drawable.onboard_language_image),
            contentDescription = stringImageDescResource(R.string.onboard_language_image_description),
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }
}
