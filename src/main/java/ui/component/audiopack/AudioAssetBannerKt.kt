/*
 * Shows a status banner for the selected audio pack, picking one row layout from the pack's
 * download state, which it collects from AudioAssetManager flows. AudioAssetBanner is the only
 * composable that reads that state. The AudioBanner* rows are stateless and get only values and
 * click lambdas. Retry clicks restart the current pack's download at once. The not-downloaded
 * click only raises a shared showWifiDialog flag, which opens AudioPackSelectionDialog. Confirming
 * in that dialog clears the flag, selects the chosen pack and downloads it. The waiting-for-Wi-Fi
 * row passes the activity-result launcher created here to AudioAssetManager.setResultLauncher.
 */
package ui.component.audiopack

import android.app.Activity
import app.theme.TextStyles
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.result.contract.ActivityResultContracts
import app.audio.AudioAssetManager
import app.audio.AudioAssetPack
import app.audio.AudioPackState
import com.prinovan.qibla.R
import app.theme.LocalAppTheme
import app.util.formatByteSize
import app.util.logEvent

/**
 * Entry point of the banner: it turns three manager flows plus a local dialog flag into at most
 * one status row, followed by the pack selection dialog.
 */
@Composable
fun AudioAssetBanner() {
    // collectAsState subscribes to each flow, so a new selected pack, downloaded flag or state
    // value recomposes the banner with the latest snapshot.
    val currentPack = AudioAssetManager.selectedPackFlow.collectAsState().value
    val isDownloaded = AudioAssetManager.selectedDownloadedFlow.collectAsState().value
    val downloadState = AudioAssetManager.selectedPackStateFlow.collectAsState().value
    // The only state owned here. The MutableState itself, not its value, goes to
    // onDownloadBannerClick, hideWifiDialog and confirmAudioPackDownload so that they can write
    // it, and the dialog call below reads it.
    val showWifiDialog = remember { mutableStateOf(false) }
    // The launcher is registered during composition, on every pass and not only in the Wi-Fi
    // branch, so it already exists when the Wi-Fi row's click hands it to AudioAssetManager.
    val wifiPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        handleWifiPermissionResult(result)
    }
    // Once the selected pack counts as downloaded, no row is drawn whatever downloadState holds.
    if (!isDownloaded) {
        // Binding the subject to state lets each branch smart-cast and read that subtype's fields.
        // Completed draws nothing. Canceled and Failure retry currentPack directly without the
        // dialog. NotInstalled and Unknown open the selection dialog instead.
        // RequiresUserConfirmation and WaitingForWifi share one row.
        when (val state = downloadState) {
            is AudioPackState.Canceled -> AudioBannerFailure(
                message = stringResource(R.string.download_canceled),
                onDownloadAudioAssetClick = { onDownloadAudioPackBannerClick(currentPack) }
            )

            is AudioPackState.Completed -> {}
            is AudioPackState.Downloading -> AudioBannerDownloading(
                downloadedBytes = state.bytesDownloaded,
                totalBytes = state.totalBytesToDownload
            )

            is AudioPackState.Failure -> AudioBannerFailure(
                message = state.message,
                onDownloadAudioAssetClick = { onDownloadAudioPackBannerClick(currentPack) }
            )

            is AudioPackState.NotInstalled,
            is AudioPackState.Unknown -> AudioBannerNotDownloaded(
                onDownloadAudioAssetClick = { onDownloadBannerClick(showWifiDialog) }
            )

            is AudioPackState.Pending -> AudioBannerPending()
            is AudioPackState.RequiresUserConfirmation,
            is AudioPackState.WaitingForWifi -> AudioBannerWaitingForWifi(
                onDownloadWithoutWifi = {
                    logEvent("audio_asset_banner_confirm_wifi_click")
                    AudioAssetManager.setResultLauncher(wifiPermissionLauncher)
                }
            )

            is AudioPackState.Transferring -> AudioBannerTransferring(
                transferProgressPercentage = state.transferProgressPercentage
            )
        }
    }

    // Composed outside the downloaded check, so its visibility depends only on the flag. The
    // second lambda dismisses the dialog and the third confirms a chosen pack.
    AudioPackSelectionDialog(
        showWifiDialog.value,
        { hideWifiDialog(showWifiDialog) },
        { audioPack -> confirmAudioPackDownload(showWifiDialog, audioPack) }
    )
}

/**
 * Progress row showing a "downloaded/total" byte label above a thin bar.
 */
@Composable
fun AudioBannerDownloading(
    modifier: Modifier = Modifier,
    downloadedBytes: Long,
    totalBytes: Long
) {
    val theme = LocalAppTheme.current
    // The ellipsis is added in code, not taken from the string resource.
    val downloadingText = stringResource(R.string.downloading) + "..."
    val downloadedLabel = formatByteSize(downloadedBytes) + "/" + formatByteSize(totalBytes)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(theme.tertiary)
            .padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_audio_pack),
            contentDescription = stringResource(R.string.audio_pack_icon),
            tint = theme.textColorTitle
        )

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = downloadingText,
                    color = theme.textColorTitle,
                    style = TextStyles.textSmall
                )

                Text(
                    text = downloadedLabel,
                    color = theme.textColorTitle,
                    style = TextStyles.textSmall
                )
            }

            LinearProgressIndicator(
                progress = { downloadedBytes.toFloat() / totalBytes },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp),
                color = theme.textColorTitle,
                trackColor = Color(0xFFD3D3D3),
                gapSize = 0.dp,
                drawStopIndicator = {}
            )
        }
    }
}

/**
 * Error row. The whole row is clickable and invokes the retry callback, and the icon and both
 * lines are red.
 */
@Composable
fun AudioBannerFailure(
    message: String,
    modifier: Modifier = Modifier,
    onDownloadAudioAssetClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalAppTheme.current.tertiary)
            .clickable(onClick = onDownloadAudioAssetClick)
            .padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_audio_pack),
            contentDescription = stringResource(R.string.audio_pack_icon),
            tint = Color.Red
        )

        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.download_failed),
                style = TextStyles.createTextStyle(12, 500, Color.Red)
            )
            Text(
                text = message.ifEmpty {
                    stringResource(R.string.unknown_error)
                },
                style = TextStyles.createTextStyle(12, 500, Color.Red)
            )
        }
    }
}

/**
 * Clickable prompt row. In AudioAssetBanner its click opens the pack selection dialog rather than
 * starting a download.
 */
@Composable
fun AudioBannerNotDownloaded(
    modifier: Modifier = Modifier,
    onDownloadAudioAssetClick: () -> Unit
) {
    val theme = LocalAppTheme.current
    val message = stringResource(R.string.download_audio)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(theme.tertiary)
            .clickable(onClick = onDownloadAudioAssetClick)
            .padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_audio_pack),
            contentDescription = stringResource(R.string.audio_pack_icon),
            tint = theme.textColorTitle
        )

        Text(
            text = message,
            modifier = Modifier.weight(1f),
            color = theme.textColorTitle,
            style = TextStyles.textSmall
        )
    }
}

/**
 * Passive row with no click handler, shown while the request is queued.
 */
@Composable
fun AudioBannerPending(
    modifier: Modifier = Modifier
) {
    val theme = LocalAppTheme.current
    val message = stringResource(R.string.download_pending) + "..."

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(theme.tertiary)
            .padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_audio_pack),
            contentDescription = stringResource(R.string.audio_pack_icon),
            tint = theme.textColorTitle
        )

        Text(
            text = message,
            modifier = Modifier.weight(1f),
            color = theme.textColorTitle,
            style = TextStyles.textSmall
        )
    }
}

/**
 * Same layout as the downloading row, but progress comes from a percentage and no byte label is
 * shown.
 */
@Composable
fun AudioBannerTransferring(
    modifier: Modifier = Modifier,
    transferProgressPercentage: Int
) {
    val theme = LocalAppTheme.current
    val transferringText = stringResource(R.string.transferring) + "..."

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(theme.tertiary)
            .padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_audio_pack),
            contentDescription = stringResource(R.string.audio_pack_icon),
            tint = theme.textColorTitle
        )

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = transferringText,
                    color = theme.textColorTitle,
                    style = TextStyles.textSmall
                )
            }

            LinearProgressIndicator(
                progress = {
                    transferProgressPercentage.toFloat() / 100
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp),
                color = theme.textColorTitle,
                trackColor = Color(0xFFD3D3D3),
                gapSize = 0.dp,
                drawStopIndicator = {}
            )
        }
    }
}

/**
 * Clickable row with a status line over an action line. AudioAssetBanner supplies a click that
 * logs an event and registers the result launcher.
 */
@Composable
fun AudioBannerWaitingForWifi(
    modifier: Modifier = Modifier,
    onDownloadWithoutWifi: () -> Unit
) {
    val theme = LocalAppTheme.current
    val statusText = stringResource(R.string.waiting_for_wifi) + "..."
    val actionText = stringResource(R.string.download_without_wifi)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(theme.tertiary)
            .clickable(onClick = onDownloadWithoutWifi)
            .padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_audio_pack),
            contentDescription = stringResource(R.string.audio_pack_icon),
            tint = theme.textColorTitle
        )

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            Text(
                text = statusText,
                color = theme.textColorTitle,
                style = TextStyles.textSmall
            )

            Text(
                text = actionText,
                color = theme.textColorTitle,
                style = TextStyles.textSmall
            )
        }
    }
}

/**
 * Retry path for the canceled and failed states: it logs, then downloads the given pack without
 * any dialog. It logs the same event name as onDownloadBannerClick.
 */
private fun onDownloadAudioPackBannerClick(audioPack: AudioAssetPack) {
    logEvent("audio_asset_banner_download_click")
    AudioAssetManager.download(audioPack)
}

private fun onDownloadBannerClick(showWifiDialog: MutableState<Boolean>) {
    logEvent("audio_asset_banner_download_click")
    // Only raises the flag; AudioAssetBanner reads it and shows the dialog on its next
    // recomposition.
    showWifiDialog.value = true
}

private fun handleWifiPermissionResult(result: ActivityResult) {
    if (result.resultCode != Activity.RESULT_OK) {
        result.resultCode
    }
}

// Selects the pack and starts its download unless it is already installed.
private fun confirmAudioPackDownload(
    showWifiDialog: MutableState<Boolean>,
    audioPack: AudioAssetPack
) {
    // Clearing the flag first hides the dialog whether or not a download then starts.
    showWifiDialog.value = false
    AudioAssetManager.selectPack(audioPack)
    // The map lookup returns null for a pack with no entry, and the != true test treats that the
    // same as false, so such a pack is downloaded.
    if (AudioAssetManager.downloadedFlow.value[audioPack] != true) {
        AudioAssetManager.download(audioPack)
    }
}

/**
 * Dismiss callback: it only hides the dialog, leaving the selection and download state unchanged.
 */
private fun hideWifiDialog(showWifiDialog: MutableState<Boolean>) {
    showWifiDialog.value = false
}
