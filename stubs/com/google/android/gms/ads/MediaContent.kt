// Stand-in for Google Mobile Ads' MediaContent (com.google.android.gms.ads): the media of a native
// ad, with its video controller.
package com.google.android.gms.ads

interface MediaContent {
    val videoController: VideoController
}
