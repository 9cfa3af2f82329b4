/*
 * Holds composable lambdas as fixed values of a singleton object, so each is created once and the
 * same instance is reused wherever it is referenced. Two draw the bottom bar or a 70 dp spacer
 * with an AnimatedVisibilityScope receiver. The rest show CompassScreen with a state set to
 * CompassStyle1, either bare or as the content of AzkarScaffold.
 */
package app.compass

import androidx.compose.foundation.layout.Spacer
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compass.ui.CompassUIState
import com.prinovan.qibla.domain.model.compass.CompassStyle
import com.prinovan.qibla.ui.screen.compass.compass.CompassScreen
import premium.benefits.AzkarScaffold
import premium.benefits.BottomBar

object ComposableSingletons {

    val bottomBarContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        BottomBar()
    }

    val placeholderContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(Modifier.height(70.dp))
    }

    val defaultCompassScreen: @Composable () -> Unit = {
        CompassScreen(CompassUIState(compassStyle = CompassStyle.CompassStyle1))
    }

    val scaffoldedCompassScreenContent: @Composable () -> Unit = {
        CompassScreen(CompassUIState(compassStyle = CompassStyle.CompassStyle1))
    }

    /**
     * Passes the lambda above as content, so the scaffold receives the same instance every time.
     */
    val scaffoldedCompassScreen: @Composable () -> Unit = {
        AzkarScaffold(content = scaffoldedCompassScreenContent)
    }
}
