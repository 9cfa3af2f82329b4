/*
 * Checks that downloading the Arabic recitation pack from a local temporary directory completes
 * and makes it the selected, downloaded pack. It also checks that getSelectedAyahUri then resolves
 * an ayah to a real file inside that pack.
 */
package app.quran

import app.audio.AudioAssetManager
import app.audio.AudioAssetPack
import app.audio.AudioPackState
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 54: the recitation pack downloads through the asset-delivery stand-in and becomes the
 * selected, downloaded pack whose ayah files the player finds.
 */
@RunWith(RobolectricTestRunner::class)
class AudioPackDownloadTest {

    @After
    fun tearDown() {
        // Clears the pack directory property that AudioPackFixture sets, so it does not carry into
        // later tests.
        System.clearProperty("assetpacks.dir")
    }

    @Test
    fun servedPackInstallsAndItsAyahFilesAreFound() {
        app()
        AudioPackFixture.serveArabicPack(1, 1..7)
        AudioAssetManager.selectPack(AudioAssetPack.Arabic)
        AudioPackFixture.download()
        awaitTrue("completed") { AudioAssetManager.selectedPackStateFlow.value is AudioPackState.Completed }
        assertEquals(AudioAssetPack.Arabic, AudioAssetManager.selectedPackFlow.value)
        assertTrue(AudioAssetManager.downloadedFlow.value[AudioAssetPack.Arabic] == true)
        val ayah = component().muslimDataRepository.getSurahWithAyah(1).verses[2]
        val uri = AudioAssetManager.getSelectedAyahUri(ayah)
        assertNotNull(uri)
        // verses[2] is the third ayah of surah 1, so its file is named from surah 001 and ayah
        // 003: 001003.mp3.
        assertTrue(uri!!.path!!.endsWith("/assets/001003.mp3"))
        assertTrue(File(uri.path!!).isFile)
    }
}
