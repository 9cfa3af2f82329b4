// Stand-in for Google Play services' LocationCallback (com.google.android.gms.location): told the
// fixes and the availability of location updates.
package com.google.android.gms.location

abstract class LocationCallback {
    open fun onLocationResult(result: LocationResult) {
    }

    open fun onLocationAvailability(availability: LocationAvailability) {
    }
}
