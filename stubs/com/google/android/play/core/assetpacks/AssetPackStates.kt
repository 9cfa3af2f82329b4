// Stand-in for Play Asset Delivery's AssetPackStates (com.google.android.play.core.assetpacks):
// the states of the packs of one fetch, and their total size.
package com.google.android.play.core.assetpacks

class AssetPackStates internal constructor(
    private val totalBytes: Long,
    private val packStates: Map<String, AssetPackState>,
) {
    fun totalBytes(): Long = totalBytes

    fun packStates(): Map<String, AssetPackState> = packStates
}
