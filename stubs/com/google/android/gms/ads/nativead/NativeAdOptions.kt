// Stand-in for Google Mobile Ads' NativeAdOptions (com.google.android.gms.ads.nativead) and its
// Builder: video options and media aspect ratio of a native ad request.
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.VideoOptions

class NativeAdOptions private constructor(
    internal val videoOptions: VideoOptions?,
    internal val mediaAspectRatio: Int,
) {
    class Builder {
        private var videoOptions: VideoOptions? = null
        private var mediaAspectRatio = NATIVE_MEDIA_ASPECT_RATIO_ANY

        fun setVideoOptions(videoOptions: VideoOptions): Builder = apply { this.videoOptions = videoOptions }

        fun setMediaAspectRatio(mediaAspectRatio: Int): Builder = apply { this.mediaAspectRatio = mediaAspectRatio }

        fun build() = NativeAdOptions(videoOptions, mediaAspectRatio)
    }

    companion object {
        const val NATIVE_MEDIA_ASPECT_RATIO_ANY = 1
        const val NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT = 3
    }
}
