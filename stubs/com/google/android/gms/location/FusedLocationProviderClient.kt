// Stand-in for Google Play services' FusedLocationProviderClient
// (com.google.android.gms.location), written over android.location.LocationManager (which
// Robolectric's ShadowLocationManager can feed): requestLocationUpdates listens to every location
// provider but the passive one at the request's interval and hands each fix to the callback as a
// LocationResult, on the given looper; the callback is also told the availability (any of those
// providers enabled) at once and whenever a provider is switched on or off. Requesting again with
// the same callback replaces its request. Without location permission for any provider the task
// fails with the SecurityException.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient internal constructor(context: Context) {

    private val locationManager = checkNotNull(context.getSystemService(LocationManager::class.java))
    private val registrations = mutableMapOf<LocationCallback, Registration>()

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void> {
        removeLocationUpdates(callback)
        val providers = locationManager.allProviders.filter { it != LocationManager.PASSIVE_PROVIDER }
        val registration = Registration(callback, providers, Handler(looper))
        var failure: Exception = IllegalStateException("No location provider on this device")
        var registered = false
        for (provider in providers) {
            try {
                locationManager.requestLocationUpdates(provider, request.intervalMillis, 0f, registration, looper)
                registered = true
            } catch (e: SecurityException) {
                failure = e
            }
        }
        if (!registered) return Tasks.forException(failure)
        synchronized(registrations) { registrations[callback] = registration }
        registration.reportAvailability()
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        val registration = synchronized(registrations) { registrations.remove(callback) }
        registration?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    private inner class Registration(
        private val callback: LocationCallback,
        private val providers: List<String>,
        private val handler: Handler,
    ) : LocationListener {

        override fun onLocationChanged(location: Location) {
            callback.onLocationResult(LocationResult(listOf(location)))
        }

        override fun onProviderEnabled(provider: String) = reportAvailability()

        override fun onProviderDisabled(provider: String) = reportAvailability()

        fun reportAvailability() {
            val available = providers.any { locationManager.isProviderEnabled(it) }
            handler.post { callback.onLocationAvailability(LocationAvailability(available)) }
        }
    }
}
