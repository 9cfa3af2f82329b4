/*
 * Shows a surah picker as a popup list near the top-start corner of its parent.
 * SurahListDropDownMenu composes the popup only while expanded is true, and it wraps the selection
 * callback so each pick also requests dismissal. SurahListDropdownMenuContent draws the scrollable
 * list and logs an analytics event for each tap before passing the chosen surah up.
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
import app.ui.modifier.rounded
import app.theme.LocalAppTheme
import app.theme.TextStyles
import app.util.AnalyticsLogger
import com.prinovan.qibla.domain.model.quran.Surah

@Composable
fun SurahListDropDownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    surahList: List<Surah>,
    onSurahSelect: (Surah) -> Unit,
    modifier: Modifier = Modifier
) {
    if (expanded) {
        // Popup offsets are in pixels, so the 24.dp margin is converted with the current density.
        // At a density of 2.0, this gives 48 px on each axis.
        val offset = with(LocalDensity.current) {
            IntOffset(24.dp.roundToPx(), 24.dp.roundToPx())
        }
        Popup(alignment = Alignment.TopStart, offset = offset, onDismissRequest = onDismissRequest) {
            // The caller's handler runs first and then dismissal follows, so the popup closes
            // after every pick.
            SurahListDropdownMenuContent(surahList, {
                onSurahSelect(it)
                onDismissRequest()
            }, modifier)
        }
    }
}

@Composable
fun SurahListDropdownMenuContent(
    surahList: List<Surah>,
    onSurahSelect: (Surah) -> Unit,
    modifier: Modifier = Modifier
) {
    // Sized to 60% of the available width and height, and scrolls when the rows are taller than
    // that.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth(0.6f)
            .fillMaxHeight(0.6f)
            .rounded(10.dp)
            .background(LocalAppTheme.current.tertiary)
            .padding(vertical = 10.dp)
    ) {
        // An empty list gives an empty padded box. Each row shows the surah's index and its merged
        // title, such as "1 - " followed by that title.
        items(surahList) { surah ->
            Text(
                text = "${surah.index} - ${surah.mergeTitle()}",
                color = LocalAppTheme.current.onTertiary,
                style = TextStyles.textSmallMedium,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Logged on every tap, before the selection is forwarded.
                        AnalyticsLogger.logEvent("quran_read_scr_surah_select")
                        onSurahSelect(surah)
                    }
                    .padding(horizontal = 10.dp, vertical = 2.dp)
            )
        }
    }
}
