// Stand-in for Google Play services' LocationResult (com.google.android.gms.location): the fixes
// of one update, oldest first.
package com.google.android.gms.location

import android.location.Location

class LocationResult internal constructor(val locations: List<Location>) {
    val lastLocation: Location?
        get() = locations.lastOrNull()
}
