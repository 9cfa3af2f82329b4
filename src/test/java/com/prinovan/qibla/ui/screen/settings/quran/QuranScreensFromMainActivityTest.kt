/*
 * Starts MainActivity against a local HTTP server that answers every path with 404. It walks the
 * NavController from the reader to the Quran settings graph to the translation screen, checking
 * the primary navigation fragment after each step. It then starts a German download through the
 * screen's own repository and waits for the failure toast. The base address reaches the app
 * through the qibla.download.baseUrl system property, which is set before the activity is built
 * and cleared at the end.
 */
package com.prinovan.qibla.ui.screen.settings.quran

import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.prinovan.qibla.R
import com.prinovan.qibla.ui.activity.MainActivity
import com.prinovan.qibla.ui.screen.quran.read.QuranReadFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import app.action.ResourceIds
import com.prinovan.qibla.domain.model.quran.translation.QuranTranslationLanguage
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 52, 55, 56: the reader, the Quran settings and the translation screens open in MainActivity
 * through the navigation graph, injected by the app's component; the translation screen shows a
 * failed download's error.
 */
@RunWith(RobolectricTestRunner::class)
class QuranScreensFromMainActivityTest {

    @Test
    fun readerSettingsAndTranslationScreensOpenAndADownloadErrorIsShown() {
        // A local server with no translation files, at the FileApi's base address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A length of -1 sends the 404 with no body, and close ends the exchange.
        server.createContext("/") { it.sendResponseHeaders(404, -1); it.close() }
        server.start()
        // Port 0 let the system choose a free port; the real port is read back from the server's
        // address.
        System.setProperty("qibla.download.baseUrl", "http://127.0.0.1:${server.address.port}/")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val nav = host.navController

        nav.navigate(R.id.quranReadFragment, Bundle().apply { putInt("surah", 1) })
        // Idling runs the navigation's pending main-looper work, so the new fragment is primary
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is QuranReadFragment)

        nav.navigate(R.id.quran_settings_graph)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is QuranSettingsFragment)

        nav.navigate(R.id.action_quran_settings_to_translation)
        shadowOf(Looper.getMainLooper()).idle()
        val translation = host.childFragmentManager.primaryNavigationFragment
        assertTrue(translation is QuranTranslationSettingsFragment)
        // Taken from the fragment itself, so the download goes through the same repository
        // instance the screen holds.
        val repository = (translation as QuranTranslationSettingsFragment).quranTranslationRepository

        // The screen shows the repository's download error as a toast.
        repository.downloadTranslation(QuranTranslationLanguage.German)
        // The toast is polled for rather than waited on with a single idle, since the error can
        // arrive after other threads' work.
        awaitToast()
        assertEquals(activity.getString(ResourceIds.downloadFailed), ShadowToast.getTextOfLatestToast())
        server.stop(0)
        System.clearProperty("qibla.download.baseUrl")
    }

    /**
     * Polls up to 300 times, idling and then sleeping 30 ms each round, which is about 9 s in all.
     * It returns at the first toast; if none comes, it returns quietly and the caller's assertion
     * sees null.
     */
    private fun awaitToast() {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() != null) return
            Thread.sleep(30)
        }
    }
}
