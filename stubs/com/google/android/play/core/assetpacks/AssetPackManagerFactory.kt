// Stand-in for Play Asset Delivery's factory (com.google.android.play.core.assetpacks
// .AssetPackManagerFactory): one LocalAssetPackManager per application.
package com.google.android.play.core.assetpacks

import android.content.Context

object AssetPackManagerFactory {
    private var instance: AssetPackManager? = null

    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): AssetPackManager =
        instance ?: LocalAssetPackManager(context.applicationContext ?: context).also { instance = it }
}
