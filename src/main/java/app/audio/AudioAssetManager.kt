/*
 * Tracks downloadable audio asset packs through the Play asset pack API and exposes their status
 * as state flows. init must run first: it gets the AssetPackManager, loads each pack's install
 * location into assetPackStates and registers this object as the state listener. download starts
 * fetching a pack, and onStateUpdate turns each reported status into an AudioPackState in
 * packStates, reloading locations on completion. Derived flows combine these maps with the
 * selected pack, so observers see whether that pack is on disk and its latest progress. getAyahUri
 * builds playback URIs from a pack's assets path.
 */
package app.audio

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.action.R
import app.assetpacks.downloadAssetPacks
import app.di.ServiceLocator
import app.provider.RepositoryProvider
import com.prinovan.qibla.data.repository.QuranPreferencesRepository
import com.prinovan.qibla.domain.model.quran.Ayah
import com.prinovan.qibla.platform.app.App
import com.google.android.play.core.assetpacks.AssetPackLocation
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.android.play.core.assetpacks.AssetPackState
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

object AudioAssetManager : AssetPackStateUpdateListener {

    /**
     * Set only by init, so any call that reaches manager before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var manager: AssetPackManager

    private lateinit var quranRepository: QuranPreferencesRepository

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * A null location means the pack is not installed on the device; refreshStates replaces the
     * whole map at once.
     */
    private val assetPackStates = MutableStateFlow<Map<AudioAssetPack, AssetPackLocation?>>(emptyMap())
    private val assetPackStatesFlow: StateFlow<Map<AudioAssetPack, AssetPackLocation?>> =
        assetPackStates.asStateFlow()

    /**
     * Seeded with Unknown for every pack entry, so lookups have a value before any listener
     * callback arrives.
     */
    private val packStates = MutableStateFlow<Map<AudioAssetPack, AudioPackState>>(AudioAssetPack.entries.associateWith { AudioPackState.Unknown(it) })
    private val packStatesFlow: StateFlow<Map<AudioAssetPack, AudioPackState>> = packStates.asStateFlow()

    /**
     * Started eagerly so its value can be read synchronously; the initial value comes from the map
     * at object creation, which is still empty at that point.
     */
    private val isDownloadedFlow: StateFlow<Map<AudioAssetPack, Boolean>> =
        assetPackStates.map { it.mapValues { pack -> pack.value != null } }.stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = assetPackStates.value.mapValues { it.value != null }
        )

    private val selectedPack = MutableStateFlow(AudioAssetPack.Arabic)
    val selectedPackFlow: StateFlow<AudioAssetPack> = selectedPack.asStateFlow()

    /**
     * True only when the selected pack has a non-null location; the initial value is computed
     * directly because eager sharing may not have emitted yet.
     */
    val selectedDownloadedFlow: StateFlow<Boolean> = assetPackStatesFlow.combine(selectedPackFlow) { assetStates, selected ->
        assetStates[selected] != null
    }.stateIn(
        scope,
        SharingStarted.Eagerly,
        assetPackStates.value[selectedPackFlow.value] != null
    )

    /**
     * Falls back to Unknown for the selected pack if the map lacks an entry for it.
     */
    val selectedPackStateFlow: StateFlow<AudioPackState> = packStatesFlow.combine(selectedPackFlow) { assetStates, selected ->
        assetStates[selected] ?: AudioPackState.Unknown(selected)
    }.stateIn(
        scope,
        SharingStarted.Eagerly,
        AudioPackState.Unknown(selectedPackFlow.value)
    )

    private fun putPackState(audioAssetPack: AudioAssetPack, state: AudioPackState) {
        // Builds a new map instead of mutating the current one, so the StateFlow sees an unequal
        // value and emits it.
        packStates.value = packStates.value.toMutableMap().apply { put(audioAssetPack, state) }
    }

    fun download(audioAssetPack: AudioAssetPack) {
        // Skips the request when the pack already has a location, so installed packs are not
        // fetched again.
        if (assetPackStatesFlow.value[audioAssetPack] == null) {
            scope.launch {
                try {
                    // Runs on the Default dispatcher; an exception is logged, reported to
                    // Crashlytics and published as a Failure state for that pack.
                    downloadAssetPacks(manager, listOf(audioAssetPack.packName()))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Firebase.crashlytics.recordException(e)
                    // Uses an empty message when the exception carries none.
                    putPackState(audioAssetPack, AudioPackState.Failure(audioAssetPack, e.message ?: ""))
                }
            }
        }
    }

    fun getAyahUri(
        audioAssetPack: AudioAssetPack,
        ayah: Ayah
    ): Uri? {
        // Queries the manager directly instead of the cached map, so a freshly installed pack
        // resolves even before refreshStates runs.
        val assetLocation: AssetPackLocation? = manager.getPackLocation(audioAssetPack.packName())
        return assetLocation?.assetsPath()?.let { basePath ->
            val url = String.format(audioAssetPack.urlFormat(), basePath, ayah.surahIndex, ayah.index)
            Uri.parse(url)
        }
    }

    fun getSelectedAyahUri(
        ayah: Ayah
    ): Uri? = getAyahUri(selectedPackFlow.value, ayah)

    val downloadedFlow: StateFlow<Map<AudioAssetPack, Boolean>>
        get() = isDownloadedFlow

    fun init(context: Context) {
        // Uses the application instance rather than the passed context.
        manager = AssetPackManagerFactory.getInstance(App.instance)
        quranRepository = ServiceLocator.get(context, RepositoryProvider::class.java).quranRepository
        // Locations are loaded before the listener is registered, so the maps hold values before
        // updates start arriving.
        refreshStates()
        manager.registerListener(this)
    }

    fun refreshStates() {
        // Calls getPackLocation for every entry, storing null for each pack that is not installed.
        assetPackStates.value = AudioAssetPack.entries.associateWith { manager.getPackLocation(it.packName()) }
    }

    fun selectPack(audioAssetPack: AudioAssetPack) {
        // Persists the pack name through the repository before updating the selection flow.
        quranRepository.setLastRead(audioAssetPack.name)
        selectedPack.value = audioAssetPack
    }

    fun setResultLauncher(audioAssetResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        // Passes the launcher to the manager, which uses it to show the dialog that packs in
        // REQUIRES_USER_CONFIRMATION wait for.
        manager.showConfirmationDialog(audioAssetResultLauncher)
    }

    override fun onStateUpdate(state: AssetPackState) {
        // Updates whose name matches no entry's packName are ignored.
        val audioAssetPack = AudioAssetPack.entries.find { it.packName() == state.name() } ?: return
        when (state.status()) {
            AssetPackStatus.UNKNOWN -> {
                Log.e("AudioAssetManager", "onStateUpdate: UNKNOWN")
                putPackState(audioAssetPack, AudioPackState.Unknown(audioAssetPack))
            }

            AssetPackStatus.PENDING -> {
                putPackState(audioAssetPack, AudioPackState.Pending(audioAssetPack))
            }

            AssetPackStatus.DOWNLOADING -> {
                "onStateUpdate: DOWNLOADING ${state.bytesDownloaded()}/${state.totalBytesToDownload()}"
                // Progress is kept as raw byte counts, for example 5,000,000 of 20,000,000 bytes
                // rather than a percentage.
                putPackState(audioAssetPack, AudioPackState.Downloading(audioAssetPack, state.bytesDownloaded(), state.totalBytesToDownload()))
            }

            AssetPackStatus.TRANSFERRING -> {
                "onStateUpdate: TRANSFERRING ${state.transferProgressPercentage()}"
                // Here progress arrives as a percentage from the API, unlike the byte counts used
                // while downloading.
                putPackState(audioAssetPack, AudioPackState.Transferring(audioAssetPack, state.transferProgressPercentage()))
            }

            AssetPackStatus.COMPLETED -> {
                // Locations are reloaded first, so the downloaded flows turn true before Completed
                // is published.
                refreshStates()
                putPackState(audioAssetPack, AudioPackState.Completed(audioAssetPack))
                // Shown with the application instance because this callback has no activity
                // context.
                Toast.makeText(App.instance, R.string.audio_downloaded, Toast.LENGTH_LONG).show()
            }

            AssetPackStatus.FAILED -> {
                Log.e("AudioAssetManager", "onStateUpdate: FAILED ${state.errorCode()}")
                // The message holds only the numeric error code from the reported state.
                putPackState(audioAssetPack, AudioPackState.Failure(audioAssetPack, "Error code: ${state.errorCode()}"))
            }

            AssetPackStatus.CANCELED -> {
                Log.e("AudioAssetManager", "onStateUpdate: CANCELED ${state.errorCode()}")
                putPackState(audioAssetPack, AudioPackState.Canceled(audioAssetPack))
            }

            AssetPackStatus.WAITING_FOR_WIFI -> {
                putPackState(audioAssetPack, AudioPackState.WaitingForWifi(audioAssetPack))
            }

            AssetPackStatus.NOT_INSTALLED -> {
                putPackState(audioAssetPack, AudioPackState.NotInstalled(audioAssetPack))
            }

            AssetPackStatus.REQUIRES_USER_CONFIRMATION -> {
                putPackState(audioAssetPack, AudioPackState.RequiresUserConfirmation(audioAssetPack))
            }
        }
    }
}
