// Stand-in for Google Play services' SettingsClient (com.google.android.gms.location), over
// android.location.LocationManager: the settings satisfy a request when location is on and, for a
// high-accuracy request, the GPS provider is enabled (any other request needs some enabled
// provider). Otherwise the task fails with the real ResolvableApiException (play-services-base)
// whose resolution opens the system's location settings.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SettingsClient internal constructor(private val context: Context) {

    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val locationManager = checkNotNull(context.getSystemService(LocationManager::class.java))
        val needsGps = request.locationRequests.any { it.priority == LocationRequest.PRIORITY_HIGH_ACCURACY }
        val satisfied = locationManager.isLocationEnabled && if (needsGps) {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } else {
            locationManager.getProviders(true).any { it != LocationManager.PASSIVE_PROVIDER }
        }
        if (satisfied) return Tasks.forResult(LocationSettingsResponse())
        val resolution = PendingIntent.getActivity(
            context,
            0,
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
            PendingIntent.FLAG_IMMUTABLE,
        )
        val status = Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are not satisfied", resolution)
        return Tasks.forException(ResolvableApiException(status))
    }
}
