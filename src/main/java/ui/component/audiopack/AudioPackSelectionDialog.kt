/*
 * Lists every AudioAssetPack as a radio row, preselects the pack AudioAssetManager reports, and
 * keeps the user's pick in local state until Download is pressed. Confirming only reports the
 * choice and does not dismiss, so the caller has to turn showing off.
 */
package ui.component.audiopack

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.audio.AudioAssetManager
import app.audio.AudioAssetPack
import com.prinovan.qibla.R

/**
 * Asks which recitation pack to download, starting from the selected one; confirming hands the
 * chosen pack to onConfirm.
 */
@Composable
fun AudioPackSelectionDialog(
    showing: Boolean,
    onDismissRequest: () -> Unit,
    onConfirm: (AudioAssetPack) -> Unit,
) {
    if (!showing) return
    // Collected only while the dialog is showing, since the early return above skips it otherwise.
    val selectedPack = AudioAssetManager.selectedPackFlow.collectAsState().value
    // Keyed on selectedPack: if the manager's selection changes while the dialog is open, the
    // user's pick is reset to it.
    val chosen = remember(selectedPack) { mutableStateOf(selectedPack) }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(R.string.download_audio)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // entries follows declaration order, so the rows follow the enum's order.
                AudioAssetPack.entries.forEach { pack ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { chosen.value = pack }.padding(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The row and the radio both set the pick, so a tap anywhere on the row
                        // selects that pack.
                        RadioButton(selected = chosen.value == pack, onClick = { chosen.value = pack })
                        // The label is the enum constant's name, not a string resource.
                        Text(pack.name)
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(chosen.value) }) { Text(stringResource(R.string.download)) }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.cancel)) }
        },
    )
}
