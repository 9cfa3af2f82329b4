package app.audio

/**
 * Sealed class for the State of an Audio Pack.
 */
sealed class AudioPackState(open val audioPack: AudioAssetPack) {

    /**
     * Audio Pack is pending.
     */
    data class Pending(override val audioPack: AudioAssetPack) : AudioPackState(audioPack)

    /**
     * Audio Pack is currently being downloaded. The progress of the download is provided as
     * [bytesDownloaded] out of [totalBytesToDownload].
     */
    data class Downloading(
        override val audioPack: AudioAssetPack,
        val bytesDownloaded: Long,
        val totalBytesToDownload: Long
    ) : AudioPackState(audioPack)

    /**
     * Audio Pack is currently being transferred. The progress of the transfer is
     * provided as [transferProgressPercentage].
     */
    data class Transferring(
        override val audioPack: AudioAssetPack,
        val transferProgressPercentage: Int
    ) : AudioPackState(audioPack)

    /**
     * Audio Pack is completed.
     */
    data class Completed(override val audioPack: AudioAssetPack) : AudioPackState(audioPack)

    /**
     * Audio Pack is canceled.
     */
    data class Canceled(override val audioPack: AudioAssetPack) : AudioPackState(audioPack)

    /**
     * Audio Pack requires user confirmation.
     */
    data class RequiresUserConfirmation(override val audioPack: AudioAssetPack) : AudioPackState(audioPack)

    /**
     * Audio Pack failed.
     */
    data class Failure(override val audioPack: AudioAssetPack, val message: String) : AudioPackState(audioPack)

    /**
     * Audio Pack is not installed.
     */
    data class NotInstalled(override val audioPack: AudioAssetPack) : AudioPackState(audioPack)

    /**
     * Audio Pack is in an unknown state.
     */
    data class Unknown(override val audioPack: AudioAssetPack) : AudioPackState(audioPack)

    /**
     * Audio Pack is waiting for Wifi.
     */
    data class WaitingForWifi(override val audioPack: AudioAssetPack) : AudioPackState(audioPack)
}
