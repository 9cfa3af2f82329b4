// Stand-in for Google Mobile Ads' VideoOptions (com.google.android.gms.ads) and its Builder:
// whether an ad's video starts muted.
package com.google.android.gms.ads

class VideoOptions private constructor(internal val startMuted: Boolean) {
    class Builder {
        private var startMuted = true

        fun setStartMuted(startMuted: Boolean): Builder = apply { this.startMuted = startMuted }

        fun build() = VideoOptions(startMuted)
    }
}
