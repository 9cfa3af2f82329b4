/*
 * Tracks the device location, derives the bearing toward a fixed target point and a readable place
 * name, and exposes each as a StateFlow. start must be called first: it wires up the location
 * client and repository, subscribes to process lifecycle events, and publishes the cached position
 * so the bearing and names are computed at once. Lifecycle events then start or stop periodic
 * fused updates. Each accepted result is saved and pushed into lastLocationFlow, whose collector
 * recomputes the bearing and reverse-geocodes the address. Place names are written back to the
 * repository only when geocoding produced them.
 */
package app.qibla.device

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.prinovan.qibla.data.repository.LocationRepository
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs

object LocationTracker : LocationCallback(), LifecycleEventObserver {
    private lateinit var context: Context
    private lateinit var locationRepository: LocationRepository
    private val scope = CoroutineScope(Dispatchers.IO)
    private var lifecycleState: Lifecycle.State = Lifecycle.State.INITIALIZED
    /**
     * Fixed destination passed to bearingTo; the provider name is only a label.
     */
    private val kaabaLocation = Location("Service Provider").apply {
        latitude = 21.422487
        longitude = 39.826206
    }
    private lateinit var locationClient: FusedLocationProviderClient
    private lateinit var locationManager: LocationManager
    private val locationAvailableFlow = MutableStateFlow(false)
    private val locationAvailableState = locationAvailableFlow.asStateFlow()
    private val lastLocationFlow = MutableStateFlow<Location?>(null)
    val lastLocationState = lastLocationFlow.asStateFlow()
    private val addressLineFlow = MutableStateFlow<String?>(null)
    val addressLineState = addressLineFlow.asStateFlow()
    private val adminAreaFlow = MutableStateFlow<String?>(null)
    val adminAreaState = adminAreaFlow.asStateFlow()
    private val bearingFlow = MutableStateFlow(0f)
    val bearingState = bearingFlow.asStateFlow()
    private fun hasLocationPermission(): Boolean {
        // Either fine or coarse permission is enough to receive updates.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }
    /**
     * Asks Play services whether the current device settings satisfy a high-accuracy request with
     * a 30000 ms interval. If they do, onSuccess runs; if not and the failure is resolvable, the
     * system settings dialog is shown.
     */
    fun requestLocationSettings(
        activity: Activity,
        onSuccess: () -> Unit = {}
    ) {
        val locationRequest =
            LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 30000).build()
        val request = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
            .setAlwaysShow(true).build()
        val task = LocationServices.getSettingsClient(activity).checkLocationSettings(request)
        task.addOnSuccessListener { onSuccess.invoke() }.addOnFailureListener { exception ->
            handleResolutionError(activity, exception)
        }
    }
    private fun handleResolutionError(
        activity: Activity,
        exception: Exception,
    ) {
        if (exception is ResolvableApiException) {
            try {
                // Uses request code 0, so the outcome arrives in the activity's result callback; a
                // failure to send the intent is ignored.
                exception.startResolutionForResult(activity, 0)
            } catch (_: IntentSender.SendIntentException) {}
        }
    }
    /**
     * Returns at most one address and never throws: geocoder errors and exceptions all yield an
     * empty list.
     */
    suspend fun reverseGeocode(
        latitude: Double,
        longitude: Double,
    ): List<Address> {
        return suspendCoroutine { continuation ->
            try {
                val geocoder = Geocoder(context)
                // API 33 and later deliver the result through a listener; older versions use the
                // blocking call, which here runs on the collector's IO dispatcher.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    geocoder.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) {
                            continuation.resume(addresses)
                        }
                        override fun onError(errorMessage: String?) {
                            continuation.resume(emptyList())
                        }
                    })
                } else {
                    continuation.resume(geocoder.getFromLocation(latitude, longitude, 1) ?: emptyList())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                continuation.resume(emptyList())
            }
        }
    }
    fun start(context: Context, locationRepository: LocationRepository) {
        this.context = context
        this.locationRepository = locationRepository
        locationClient = LocationServices.getFusedLocationProviderClient(context)
        locationManager = context.getSystemService(LocationManager::class.java)!!
        // Adding the observer delivers the events up to the current process state, which triggers
        // onStateChanged and the first update request.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        addressLineFlow.value = locationRepository.getCityName()
        adminAreaFlow.value = locationRepository.getCountryName()
        // Seeding from stored coordinates lets the bearing appear before the first fix arrives,
        // because the collector below also runs for this cached value.
        val cachedLocation = Location("Cache")
        cachedLocation.longitude = locationRepository.getLongitude()
        cachedLocation.latitude = locationRepository.getLatitude()
        cachedLocation.altitude = locationRepository.getElevation()
        lastLocationFlow.value = cachedLocation
        scope.launch(Dispatchers.IO) {
            // collectLatest cancels a geocode that is still running when a newer location arrives,
            // so stale names are not written after fresher ones.
            lastLocationState.collectLatest { location ->
                if (location == null) return@collectLatest;
                try {
                    val bearing = location.bearingTo(kaabaLocation);
                    // bearingTo yields a value from -180 to 180; for example, -45 becomes 315, so
                    // the bearing shares the compass azimuth range [0, 360).
                    bearingFlow.value = if (bearing < 0) bearing + 360f else bearing;
                    val addresses = reverseGeocode(
                        location.latitude,
                        location.longitude
                    )
                    if (addresses.isNotEmpty()) {
                        addressLineFlow.value = addresses[0].getAddressLine(0)
                        // Falls back from administrative area to locality to country name, taking
                        // the first non-null.
                        adminAreaFlow.value =
                            addresses[0].adminArea ?: addresses[0].locality
                                    ?: addresses[0].countryName
                    } else {
                        addressLineFlow.value = null
                        adminAreaFlow.value = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    addressLineFlow.value = null
                    adminAreaFlow.value = null
                }
                // Null names are not saved, so a failed lookup keeps the previously stored names
                // for the next start.
                addressLineFlow.value?.let { locationRepository.setCityName(it) }
                adminAreaFlow.value?.let { locationRepository.setCountryName(it) }
            }
        }
    }
    override fun onLocationAvailability(availability: LocationAvailability) {
        locationAvailableFlow.value = availability.isLocationAvailable
    }
    /**
     * Receives fused updates on the main looper; a result replaces the current location only when
     * it moved at least 0.0005 degrees in latitude or longitude.
     */
    override fun onLocationResult(result: LocationResult) {
        val lastLocation = lastLocationFlow.value;
        val newLocation = result.lastLocation;
        // Ignore updates that barely moved from the current location
        if(lastLocation != null && newLocation != null)
            // Both deltas must be below the threshold for the update to be skipped: a move from
            // 10.0000 to 10.0003 latitude with the same longitude is ignored, while a move to
            // 10.0006 is accepted.
            if(abs(lastLocation.longitude - newLocation.longitude) < 0.0005 &&
                abs(lastLocation.latitude - newLocation.latitude) < 0.0005) return;
        // Repository write failures are logged and do not stop the new location from being
        // published.
        try {
            result.lastLocation?.let {
                locationRepository.setLongitude(it.longitude)
                locationRepository.setLatitude(it.latitude)
                locationRepository.setElevation(it.altitude)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        lastLocationFlow.value = result.lastLocation
    }
    /**
     * Each lifecycle event first cancels the current update request. A new request is made only
     * while permission is granted and the process is at least STARTED, so updates stop once the
     * app leaves the foreground.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        lifecycleState = event.targetState
        locationClient.removeLocationUpdates(this)
        if (hasLocationPermission() && event.targetState.isAtLeast(Lifecycle.State.STARTED)) {
            // Sets a 60000 ms interval with the builder's default priority.
            val request = LocationRequest.Builder(1000 * 60).build()
            locationClient.requestLocationUpdates(request, this, Looper.getMainLooper())
        }
    }
}
