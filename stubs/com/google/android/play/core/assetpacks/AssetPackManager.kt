// Stand-in for Play Asset Delivery's AssetPackManager (com.google.android.play.core.assetpacks):
// where an installed pack is, fetching packs, state listeners and the confirmation dialog.
package com.google.android.play.core.assetpacks

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.Task

interface AssetPackManager {
    fun getPackLocation(packName: String): AssetPackLocation?

    fun registerListener(listener: AssetPackStateUpdateListener)

    fun fetch(packNames: List<String>): Task<AssetPackStates>

    fun showConfirmationDialog(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>): Boolean
}
