// Stand-in for Google Play services' LocationRequest (com.google.android.gms.location) and its
// Builder: priority and interval of location updates (a request built with an interval only gets
// the balanced priority).
package com.google.android.gms.location

class LocationRequest private constructor(val priority: Int, val intervalMillis: Long) {

    class Builder(private val priority: Int, private val intervalMillis: Long) {
        constructor(intervalMillis: Long) : this(PRIORITY_BALANCED_POWER_ACCURACY, intervalMillis)

        fun build() = LocationRequest(priority, intervalMillis)
    }

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102
    }
}
