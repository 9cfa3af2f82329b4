// Stand-in for Play Asset Delivery's AssetPackLocation (com.google.android.play.core.assetpacks):
// the folder of an installed pack, and its assets folder.
package com.google.android.play.core.assetpacks

class AssetPackLocation internal constructor(private val path: String, private val assetsPath: String) {
    fun path(): String = path

    fun assetsPath(): String = assetsPath
}
