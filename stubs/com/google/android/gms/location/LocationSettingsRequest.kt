// Stand-in for Google Play services' LocationSettingsRequest (com.google.android.gms.location) and
// its Builder: the location requests whose settings SettingsClient checks.
package com.google.android.gms.location

class LocationSettingsRequest private constructor(
    internal val locationRequests: List<LocationRequest>,
    internal val alwaysShow: Boolean,
) {
    class Builder {
        private val locationRequests = mutableListOf<LocationRequest>()
        private var alwaysShow = false

        fun addLocationRequest(request: LocationRequest): Builder = apply { locationRequests += request }

        fun setAlwaysShow(show: Boolean): Builder = apply { alwaysShow = show }

        fun build() = LocationSettingsRequest(locationRequests.toList(), alwaysShow)
    }
}
