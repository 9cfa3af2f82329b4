// Stand-in for Google Play services' fused location entry point
// (com.google.android.gms.location.LocationServices): clients that work over the platform's
// LocationManager, with no Google Play services behind them.
package com.google.android.gms.location

import android.content.Context

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)

    @JvmStatic
    fun getSettingsClient(context: Context) = SettingsClient(context)
}
