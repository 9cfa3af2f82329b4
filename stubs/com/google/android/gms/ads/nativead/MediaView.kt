// Stand-in for Google Mobile Ads' MediaView (com.google.android.gms.ads.nativead): a plain
// FrameLayout (inflatable from a layout) that keeps the media and scale type it is given; stand-in
// media hold no image or video, so it shows nothing.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.MediaContent

class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var content: MediaContent? = null
    private var imageScaleType: ImageView.ScaleType? = null

    fun setMediaContent(mediaContent: MediaContent?) {
        content = mediaContent
    }

    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        imageScaleType = scaleType
    }
}
