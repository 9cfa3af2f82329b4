/*
 * Shows a full-screen, limited-time store offer with a countdown that ticks every second and
 * leaves the screen once it reaches zero. The composable keeps one piece of state, timeLeft in
 * seconds. A LaunchedEffect loop recomputes it from endTimeMillis, and the countdown text reads it
 * on each recomposition. The top-bar back icon and the system back gesture both go through
 * onBackClick, which logs an event and navigates back. The main button passes control to the
 * caller through onClose, while the legal links log an event and open a page.
 */
package app.iap

import androidx.activity.compose.BackHandler
import navigation.NavigationHelper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.action.Drawables
import app.action.ResourceIds
import app.theme.LocalNavigator
import app.util.AnalyticsLogger
import app.util.stringIconDescResource
import app.util.UrlOpener
import app.ui.modifier.rippleClickable
import app.ui.modifier.rounded
import ui.base.BaseScreen
import premium.benefits.PremiumBenefits
import premium.benefits.PremiumBenefits2
import app.theme.TextStyles
import app.theme.AppColors
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * The tree keeps no end time for this offer, so without one the countdown reads zero and the
 * screen closes.
 */
@Composable
fun ExclusiveStore2Screen(
    endTimeMillis: Long = 0L,
    onClose: () -> Unit = {}
) {
    // The context is captured during composition so that the click handlers on the legal links can
    // use it later, since they run outside composition where LocalContext cannot be read.
    val screenContext = LocalContext.current
    // The navigator is read once here so that the effect coroutine and the back handling share the
    // same instance.
    val navigatorContext = LocalNavigator.current
    // Remaining time of the offer in seconds
    var timeLeft by remember { mutableLongStateOf(0L) }

    // Because it is keyed on Unit, the loop starts once when the screen enters composition and is
    // cancelled when it leaves; a later endTimeMillis passed on recomposition does not restart it.
    LaunchedEffect(Unit) {
        while (true) {
            // Coercing to zero makes an end time in the past read as 00:00:00:00 instead of going
            // negative. Integer division truncates, so 1999 ms remaining shows as 1 second.
            val remaining = (endTimeMillis - System.currentTimeMillis()).coerceAtLeast(0L)
            timeLeft = remaining / 1000
            delay(1000)
            // The check runs after the delay, so the zero reading stays on screen for about one
            // second before navigating back.
            if (timeLeft <= 0L) {
                NavigationHelper.navigateBack(navigatorContext)
            }
        }
    }

    // Both the back icon and the system back gesture use this one function, so each back action
    // logs the same event before navigating.
    fun onBackClick() {
        AnalyticsLogger.logEvent("es2_scr_back_click")
        NavigationHelper.navigateBack(navigatorContext)
    }

    // Intercepting system back sends it through the same logging path instead of the default pop.
    BackHandler {
        onBackClick()
    }

    BaseScreen(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(16.dp, 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(Drawables.backIcon),
                    contentDescription = stringIconDescResource(ResourceIds.backDescription),
                    modifier = Modifier
                        .size(32.dp)
                        .rippleClickable {
                            onBackClick()
                        },
                    tint = Color.White
                )
            }
        },
        backgroundColor = Color(0xFF050117)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 30.dp, end = 30.dp, bottom = 30.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives the banner whatever height is left in the column, so the text and
            // buttons keep their natural size and the image shrinks on short screens.
            Image(
                painter = painterResource(Drawables.storeBanner),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentScale = ContentScale.Fit
            )
            // Locale.ROOT keeps the uppercasing independent of the device locale, for example
            // Turkish rules for the letter i.
            Text(
                text = stringResource(ResourceIds.storeTitle).uppercase(Locale.ROOT),
                modifier = Modifier.padding(top = 3.dp),
                style = TextStyles.createTextStyle(30, 700).copy(color = AppColors.secondary)
            )
            Text(
                text = stringResource(ResourceIds.storeSubtitle),
                modifier = Modifier.padding(top = 8.dp),
                color = Color.White,
                style = TextStyles.textMedium
            )
            PremiumBenefits(Modifier.padding(top = 24.dp))
            PremiumBenefits2(Modifier.padding(top = 16.dp))
            Text(
                text = stringResource(ResourceIds.offerEndsIn),
                modifier = Modifier.padding(top = 24.dp),
                fontStyle = FontStyle.Italic,
                style = TextStyles.createTextStyle(18, 400).copy(color = AppColors.secondary)
            )
            // With 90061 seconds left, this gives days 1, hours 90061/3600=25 %24=1, minutes 1501
            // %60=1 and seconds 1, so the text reads 01:01:01:01. More than 99 days simply shows
            // three digits.
            run {
                val s = timeLeft
                val days = s / 60 / 60 / 24
                val hours = s / 60 / 60 % 24
                val minutes = s / 60 % 60
                val seconds = s % 60
                Text(
                    text = "%02d".format(days) + ":" +
                            "%02d".format(hours) + ":" +
                            "%02d".format(minutes) + ":" +
                            "%02d".format(seconds),
                    modifier = Modifier.padding(top = 4.dp),
                    fontStyle = FontStyle.Italic,
                    style = TextStyles.createTextStyle(32, 800).copy(color = AppColors.secondary)
                )
            }
            // The main button only calls onClose; this screen neither navigates nor logs on this
            // tap, so the caller decides what happens next.
            Row(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .heightIn(min = 50.dp)
                    .rounded(10.dp)
                    .clickable {
                        onClose()
                    }
                    .background(AppColors.secondary),
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(ResourceIds.storeButton).uppercase(Locale.ROOT),
                    style = TextStyles.createTextStyle(16, 700, Color(0xFF333333))
                )
            }
            Text(
                text = stringResource(ResourceIds.storeNote),
                modifier = Modifier.padding(top = 12.dp),
                style = TextStyles.createTextStyle(13, 400, Color.White)
            )
            Row(
                modifier = Modifier.padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each legal link logs its own analytics event before opening its page with the
                // context captured at the top of the composable.
                Text(
                    text = stringResource(ResourceIds.termsOfService),
                    modifier = Modifier.clickable {
                        AnalyticsLogger.logEvent("es2_scr_tos_click")
                        UrlOpener.open(screenContext, "https://legal.example/terms")
                    },
                    textDecoration = TextDecoration.Underline,
                    style = TextStyles.createTextStyle(11, 500, Color.White.copy(alpha = 0.6f))
                )
                Text(
                    text = stringResource(ResourceIds.privacyPolicy),
                    modifier = Modifier.clickable {
                        AnalyticsLogger.logEvent("es2_scr_privacy_click")
                        UrlOpener.open(screenContext, "https://legal.example/privacy")
                    },
                    textDecoration = TextDecoration.Underline,
                    style = TextStyles.createTextStyle(11, 500, Color.White.copy(alpha = 0.6f))
                )
            }
        }
    }
}
