/*
 * Supplies composable lambdas for the immerse-now screen: a gray icon, a base layer that fills the
 * screen with the theme's immerse background and draws the tinted pattern, and ImmerseNowScreen
 * fed with sample player state, either on its own or inside AzkarScaffold. Each screen lambda
 * builds its own PlayerState from the first verse of SurahSample, so no state is shared between
 * them.
 */
package app.immerse

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import premium.benefits.AzkarScaffold
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppTheme
import azkar.SurahSample
import com.prinovan.qibla.R
import com.prinovan.qibla.domain.model.theme.ThemeBackground

internal object ImmerseNowComposables {
    /**
     * The tint is a fixed light gray rather than a theme color, so the icon looks the same under
     * every theme.
     */
    val iconLambda: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.immerse_now_icon),
            contentDescription = stringResource(R.string.immerse_now_icon_description),
            tint = Color(0xFFC8C8C8),
        )
    }

    // Themed background with the pattern image aligned inside the outer screen box.
    val baseScreenLambda: @Composable ((BoxScope) -> Unit) = { baseScreenScope ->
        AzkarScaffold(
            modifier = Modifier.fillMaxSize(),
            background = ThemeBackground.BrushColor(LocalAppTheme.current.immerseBackground),
        ) {
            // The align modifier comes from baseScreenScope, the BoxScope passed in, not from the
            // scaffold's content; the null description marks the image as decorative for
            // accessibility.
            Image(
                painter = painterResource(R.drawable.pattern),
                contentDescription = null,
                modifier = with(baseScreenScope) { Modifier.fillMaxWidth().align(Alignment.BottomCenter) },
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(LocalAppTheme.current.patternColor),
            )
        }
    }

    /**
     * first() throws NoSuchElementException if the sample surah has no verses.
     */
    val verseLambda: @Composable (() -> Unit) = {
        ImmerseNowScreen(
            state = PlayerState(
                ayah = SurahSample.surah.verses
                    .first(),
            ),
        )
    }

    val scaffoldLambda: @Composable (() -> Unit) = {
        ImmerseNowScreen(
            state = PlayerState(
                ayah = SurahSample.surah.verses
                    .first(),
            ),
        )
    }

    val verseScaffoldLambda: @Composable (() -> Unit) = {
        AzkarScaffold(content = scaffoldLambda)
    }
}
