package app.quran

import com.prinovan.qibla.data.repository.QuranTranslationRepository
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationLanguage
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationStatus
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quransettings.QuranSettingsViewModel

/**
 * Job 56: a translation downloads over HTTP from the FileApi's base address (a local server here),
 * is saved to filesDir/quranTranslation/<code>.json and chosen, and the reader's repository reads
 * it; a failed download reports its error and leaves the language not downloaded.
 */
@RunWith(RobolectricTestRunner::class)
class TranslationDownloadTest {
    private lateinit var server: HttpServer
    private val requested = mutableListOf<String>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requested += path
            val body = """{"quran":[{"chapter":1,"verse":1,"text":"Au nom d'Allah"}]}""".toByteArray()
            if (path.contains("fra-")) {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            } else {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
        server.start()
        System.setProperty("qibla.download.baseUrl", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("qibla.download.baseUrl")
    }

    @Test
    fun downloadsSavesAndSelectsATranslationAndReportsAFailure() {
        val component = component()
        val repository = component.quranTranslationRepository
        val settings = QuranSettingsViewModel(component.quranRepository, repository)

        settings.downloadQuranTranslation(QuranTranslationLanguage.French)
        awaitTrue("downloaded") { repository.getTranslationStatusMap()[QuranTranslationLanguage.French] == QuranTranslationStatus.Downloaded }
        val file = File(app().filesDir, "quranTranslation/${QuranTranslationLanguage.French.languageCode}.json")
        assertEquals(file.path, repository.getTranslationFilePath(QuranTranslationLanguage.French))
        assertTrue(file.readText().contains("Au nom d'Allah"))
        assertTrue(requested.single().startsWith("/gh/fawazahmed0/quran-api@1/editions/fra-"))

        settings.updateQuranTranslationLanguage(QuranTranslationLanguage.French)
        assertEquals(QuranTranslationLanguage.French, repository.getSelectedLanguage())
        val surah = component.muslimDataRepository.getTranslatedSurah(1, QuranTranslationLanguage.French)
        assertEquals("Au nom d'Allah", surah.verses.first().content)

        // The server has no German file: the error is reported and German stays not downloaded.
        // Retrofit answers on the main looper, so the test keeps it running while it waits.
        val error = downloadGermanExpectingAnError(repository, settings)
        assertTrue(error.isNotBlank())
        assertEquals(QuranTranslationStatus.NotDownloaded, repository.getTranslationStatusMap()[QuranTranslationLanguage.German])
    }

    /** With the server out of reach, the error is reported and the settings show the language as not downloaded again. */
    @Test
    fun anUnreachableServerReportsTheErrorAndTheLanguageIsNotDownloaded() {
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        System.setProperty("qibla.download.baseUrl", "http://127.0.0.1:$closedPort/")
        val component = component()
        val repository = component.quranTranslationRepository
        val settings = QuranSettingsViewModel(component.quranRepository, repository)

        downloadGermanExpectingAnError(repository, settings)
        awaitTrue("shown as not downloaded") { settings.state.value.languages[QuranTranslationLanguage.German] == QuranTranslationStatus.NotDownloaded }
    }

    /** Starts the German download from the settings and returns the first error the repository reports. */
    private fun downloadGermanExpectingAnError(repository: QuranTranslationRepository, settings: QuranSettingsViewModel): String {
        val errors = mutableListOf<String>()
        val collecting = CoroutineScope(Dispatchers.Default).launch { repository.errorEventsFlow.collect { errors += it } }
        Thread.sleep(100)
        settings.downloadQuranTranslation(QuranTranslationLanguage.German)
        awaitTrue("error reported") { errors.isNotEmpty() }
        collecting.cancel()
        return errors.first()
    }
}
