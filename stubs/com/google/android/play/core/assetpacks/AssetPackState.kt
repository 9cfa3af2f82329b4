// Stand-in for Play Asset Delivery's AssetPackState (com.google.android.play.core.assetpacks): the
// state of one pack as reported to listeners (status values in model.AssetPackStatus).
package com.google.android.play.core.assetpacks

class AssetPackState internal constructor(
    private val name: String,
    private val status: Int,
    private val errorCode: Int,
    private val bytesDownloaded: Long,
    private val totalBytesToDownload: Long,
    private val transferProgressPercentage: Int,
) {
    fun name(): String = name

    fun status(): Int = status

    fun errorCode(): Int = errorCode

    fun bytesDownloaded(): Long = bytesDownloaded

    fun totalBytesToDownload(): Long = totalBytesToDownload

    fun transferProgressPercentage(): Int = transferProgressPercentage

    override fun toString() =
        "AssetPackState(name=$name, status=$status, errorCode=$errorCode, $bytesDownloaded/$totalBytesToDownload)"
}
