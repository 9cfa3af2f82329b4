package app.assetpacks

import com.google.android.play.core.assetpacks.AssetPackManager

/**
 * Asks the asset-pack service for the packs; their progress and result arrive through the
 * manager's registered listener.
 */
fun downloadAssetPacks(manager: AssetPackManager, packNames: List<String>) {
    manager.fetch(packNames)
}
