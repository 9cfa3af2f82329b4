// Stand-in for the Google Maps SDK's BitmapDescriptor and BitmapDescriptorFactory
// (play-services-maps): a marker icon holding its bitmap. The SDK's own factory needs the map
// renderer initialized, which the Maps Compose stand-in (com.google.maps.android.compose) never
// starts; these two classes take the place of the SDK's.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(image)
}
