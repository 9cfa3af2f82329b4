package app.audio

/**
 * The recitation audio packs delivered as asset packs. An ayah's file is found by formatting
 * urlFormat with the pack's assets path, the surah index and the ayah index.
 */
enum class AudioAssetPack(private val packName: String, private val urlFormat: String) {
    Arabic("audio_arabic", "file://%s/%03d%03d.mp3");

    fun packName(): String = packName

    fun urlFormat(): String = urlFormat
}
