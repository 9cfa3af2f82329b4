/*
 * Builds an Arabic recitation pack on local disk and downloads it through AudioAssetManager for
 * tests.
 */
package app.quran

import app.audio.AudioAssetManager
import app.audio.AudioAssetPack
import java.io.File
import java.nio.file.Files

/** A local source for the Arabic recitation pack, served by the asset-delivery stand-in. */
internal object AudioPackFixture {
    /**
     * Files go under root/packName/assets, one per ayah, named from a three-digit surah and a
     * three-digit ayah, so surah 1 ayah 7 is 001007.mp3. The root is published through the
     * assetpacks.dir property, which callers clear afterwards.
     */
    fun serveArabicPack(surah: Int, ayahs: IntRange): File {
        val root = Files.createTempDirectory("assetpacks").toFile()
        val assets = File(root, "${AudioAssetPack.Arabic.packName()}/assets").apply { mkdirs() }
        for (ayah in ayahs) File(assets, "%03d%03d.mp3".format(surah, ayah)).writeBytes(ByteArray(64))
        System.setProperty("assetpacks.dir", root.path)
        return root
    }

    fun download() {
        AudioAssetManager.download(AudioAssetPack.Arabic)
        // Blocks until the selected pack reports downloaded.
        awaitTrue("pack installed") { AudioAssetManager.selectedDownloadedFlow.value }
    }
}
