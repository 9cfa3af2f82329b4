// Stand-in for Play Asset Delivery's AssetPackStateUpdateListener
// (com.google.android.play.core.assetpacks): told each pack state change, through the real
// StateUpdatedListener of Play Core's common library.
package com.google.android.play.core.assetpacks

import com.google.android.play.core.listener.StateUpdatedListener

fun interface AssetPackStateUpdateListener : StateUpdatedListener<AssetPackState>
