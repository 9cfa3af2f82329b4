/*
 * Shows a list of juz in a popup anchored near the top-left corner and reports the tapped entry to
 * the caller. The outer composable only composes the popup while `expanded` is true. It wraps the
 * caller's selection callback so that every selection also requests dismissal. The inner
 * composable renders the scrollable list and logs an analytics event on each tap.
 */
package quran.read.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.ui.modifier.rounded
import app.util.AnalyticsLogger
import com.prinovan.qibla.domain.model.quran.Juz

@Composable
fun JuzListDropDownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    juzList: List<Juz>,
    onJuzSelect: (Juz) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (expanded) {
        // IntOffset takes whole pixels, so the 24.dp offset is converted with the current density;
        // at density 2.0 that gives 48 px on both axes.
        val density = LocalDensity.current
        Popup(
            alignment = Alignment.TopStart,
            offset = IntOffset(
                with(density) { 24.dp.roundToPx() },
                with(density) { 24.dp.roundToPx() },
            ),
            onDismissRequest = onDismissRequest,
        ) {
            // Calling onDismissRequest right after onJuzSelect closes the menu after every
            // selection, so callers only need to handle the chosen juz.
            JuzListDropdownMenuContent(
                juzList = juzList,
                onJuzSelect = {
                    onJuzSelect(it)
                    onDismissRequest()
                },
                modifier = modifier,
            )
        }
    }
}

@Composable
fun JuzListDropdownMenuContent(
    juzList: List<Juz>,
    onJuzSelect: (Juz) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 0.6f fractions size the list against the constraints the popup passes in, so it covers
    // 60% of that width and height and scrolls when there are more entries.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth(0.6f)
            .fillMaxHeight(0.6f)
            .rounded(10.dp)
            .background(LocalAppTheme.current.tertiary)
            .padding(vertical = 10.dp),
    ) {
        // Each row reads "index - mergedName", so a juz with index 3 shows "3 - " followed by its
        // merged name.
        items(juzList) { juz ->
            Text(
                color = LocalAppTheme.current.onTertiary,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The event is logged before the callback runs.
                        AnalyticsLogger.logEvent("quran_read_scr_juz_select")
                        onJuzSelect(juz)
                    }
                    .padding(horizontal = 10.dp, vertical = 2.dp),
                text = "${juz.index} - ${juz.mergedName}",
                style = TextStyles.textHeaderSemi,
            )
        }
    }
}
