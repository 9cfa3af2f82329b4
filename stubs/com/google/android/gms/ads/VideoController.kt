// Stand-in for Google Mobile Ads' VideoController (com.google.android.gms.ads): the video of an
// ad's media. Stand-in ads carry no video, so its lifecycle callbacks are kept but never called.
package com.google.android.gms.ads

class VideoController internal constructor(private val hasVideo: Boolean) {

    var videoLifecycleCallbacks: VideoLifecycleCallbacks? = null

    fun hasVideoContent(): Boolean = hasVideo

    abstract class VideoLifecycleCallbacks {
        open fun onVideoEnd() {
        }
    }
}
