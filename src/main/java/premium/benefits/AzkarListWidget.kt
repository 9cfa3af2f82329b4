package premium.benefits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import azkar.AzkarCatalog
import azkar.AzkarItem

/**
 * The azkar list that the prayer times content (app.prayer2.PrayerTimesComposables) stacks above
 * its banner: AzkarCatalog's azkar, one card each, as the Azkar screen shows them.
 */
@Composable
fun AzkarListWidget() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        AzkarCatalog.azkarList.forEach { AzkarItem(it) }
    }
}
