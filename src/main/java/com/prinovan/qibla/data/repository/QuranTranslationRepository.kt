/*
 * Tracks which Quran translation languages are on the device and downloads missing ones into app
 * storage. Two synchronized maps, seeded in init from stored locations, hold each language's file
 * path and status. downloadTranslation updates both maps from an IO coroutine and stores the path
 * once the file is written. Failures go to Crashlytics and are reported as text on
 * errorEventsFlow. The selected language lives only in the datastore.
 */
package com.prinovan.qibla.data.repository

import app.action.ResourceIds
import app.download.FileApi
import app.inspiration.TranslationPreferences
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationLanguage
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationStatus
import com.prinovan.qibla.platform.app.App
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import java.util.EnumMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class QuranTranslationRepository(
    private val app: App,
    private val datastore: TranslationPreferences,
    private val downloadFileService: FileApi,
) {
    private val scope = CoroutineScope(Dispatchers.IO)




    // Synchronized, as downloads write them on IO threads while the screens read them.
    private val translationFilePaths : MutableMap<QuranTranslationLanguage , String?> = Collections.synchronizedMap(EnumMap(QuranTranslationLanguage::class.java))
    private val translationStatuses : MutableMap<QuranTranslationLanguage , QuranTranslationStatus> = Collections.synchronizedMap(EnumMap(QuranTranslationLanguage::class.java))


    init {
        // English is always available; other languages count as downloaded once a file path is stored
        val availableTranslations = datastore.loadAvailableTranslations()
        translationFilePaths.putAll(availableTranslations)
        // Statuses come only from the loaded keys. A language absent from the stored map has no
        // status entry. A key whose path is null starts as NotDownloaded, except English.
        translationStatuses.putAll(
            translationFilePaths.mapValues{
                when{
                    it.key == QuranTranslationLanguage.English -> QuranTranslationStatus.Downloaded
                    it.value == null -> QuranTranslationStatus.NotDownloaded
                    else -> QuranTranslationStatus.Downloaded
                }
            }
        )
    }


    // Error events
    private val _errorEventsFlow = MutableSharedFlow<String>()
    /**
     * Default MutableSharedFlow has no replay and no buffer. An emit with no collector is lost,
     * and with collectors it waits until each has taken the message.
     */
    val errorEventsFlow: SharedFlow<String> = _errorEventsFlow.asSharedFlow()

    // Bumped when a download starts, succeeds, fails or throws
    private val _activeDownloadCount = MutableStateFlow(0)
    /**
     * Each finished download raises the count twice, once at the start and once on the outcome, so
     * it goes from 0 to 2. Nothing lowers it.
     */
    val activeDownloadCountFlow = _activeDownloadCount.asStateFlow()

    fun getSelectedLanguage(): QuranTranslationLanguage {
        return datastore.fetchTranslation()
    }

    fun observeSelectedLanguage(): Flow<QuranTranslationLanguage> {
        return datastore.translationFlow()
    }

    /**
     * Downloads additional translation language file
     */
    fun downloadTranslation(language: QuranTranslationLanguage) {
        // Returns at once. Readers of getTranslationStatusMap see Downloading before any network
        // work, then Downloaded or NotDownloaded.
        scope.launch {
            // Update status to downloading
            translationStatuses[language] = QuranTranslationStatus.Downloading
            _activeDownloadCount.update { it + 1 }
            // Only the address's path is asked for, so the file comes from the FileApi's base
            // address (a setting), not from the host written in downloadUrl.
            val response = try {
                downloadFileService.download(java.net.URI(language.downloadUrl).path.removePrefix("/"))
            } catch (requestError: Exception) {
                // A throwing request is recorded and turned into null, so it takes the same
                // no-body path below.
                Firebase.crashlytics.recordException(requestError)
                null
            }
            val responseBody = response?.body();

            if (responseBody == null){

                translationStatuses[language] = QuranTranslationStatus.NotDownloaded
                _activeDownloadCount.update { it + 1 }
                // Emitting from a child coroutine keeps this download coroutine from suspending on
                // collectors.
                scope.launch {

                    _errorEventsFlow.emit(
                        app.getString(
                            ResourceIds.downloadFailed
                        )
                    )
                }

                return@launch
            }
            try {
                // Create file path for translation JSON
                val filesDir = app.getFilesDir()
                // For a language code "ur" the file lands at <filesDir>/quranTranslation/ur.json,
                // one file per code.
                val path = "${filesDir.path}/quranTranslation/${language.languageCode}.json"
                val quranTranslationFile = File(path)
                // mkdirs makes the quranTranslation folder and also an empty directory at the
                // file's own path. exists() then finds that directory and delete() removes it,
                // leaving the folder for createNewFile. An earlier JSON for the same code is
                // deleted the same way.
                quranTranslationFile.mkdirs()
                if (quranTranslationFile.exists()){
                    quranTranslationFile.delete()
                }
                quranTranslationFile.createNewFile()

                val fis = responseBody.byteStream()
                fis.use { inputStream ->
                    val fos = FileOutputStream(path)
                    fos.use { outputStream ->
                        val buffer = ByteArray(4096)
                        // Copies in 4096-byte chunks until read returns -1. Each write uses only
                        // the count actually read, so a short last chunk adds no stale bytes.
                        while (true) {
                            val read = inputStream.read(buffer)
                            if (read == -1) break
                            outputStream.write(buffer, 0, read)
                        }
                        outputStream.flush()
                    }
                }

                // The path is stored and cached only after the copy completes. If writing throws,
                // no location points at the partial file.
                datastore.saveTranslationLocation(language.languageCode , path)

                translationFilePaths[language] = path

                // Update status
                translationStatuses[language] = QuranTranslationStatus.Downloaded

                _activeDownloadCount.update { it + 1 }
            } catch (downloadError: Exception) {
                downloadError.printStackTrace()
                Firebase.crashlytics.recordException(downloadError)


                translationStatuses[language] = QuranTranslationStatus.NotDownloaded

                scope.launch {

                    _errorEventsFlow.emit(
                        downloadError.message ?: app.getString(
                            ResourceIds.downloadFailed
                        )
                    )
                }

                _activeDownloadCount.update { it + 1 }
            }
        }
    }

    fun selectLanguage(language: QuranTranslationLanguage) {
        datastore.saveTranslation(language)
    }

    /**
     * Get the file path for a translation language if it's downloaded
     */
    fun getTranslationFilePath(language: QuranTranslationLanguage): String? {
       // Null both for a language never downloaded and for one loaded with a null path.
       return translationFilePaths[language]
    }


    fun getTranslationStatusMap(): Map<QuranTranslationLanguage, QuranTranslationStatus> {
        // Returns the live synchronized map, not a copy, so callers see later updates. Iterating
        // it needs synchronizing on the map.
        return translationStatuses
    }

}
