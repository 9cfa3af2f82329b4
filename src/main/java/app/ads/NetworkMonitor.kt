package app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Network monitor backed by [ConnectivityManager].
 *
 * Keeps the set of available networks with INTERNET capability so that
 * [isNetworkConnected] reflects whether any of them is active.
 *
 * **Usage** (call once from Application.onCreate):
 * ```kotlin
 * NetworkMonitor.start(context)
 * ```
 */
object NetworkMonitor {

    private lateinit var connectivityManager: ConnectivityManager

    /** All currently available networks with INTERNET capability. */
    private val activeNetworks: MutableSet<Network> = LinkedHashSet()

    /**
     * Starts true, so reads made before start report connected.
     */
    private val _connected = MutableStateFlow(true)

    /** Flow holding the current connectivity state.
     *  Updated when networks become available or are lost. */
    private val connected: StateFlow<Boolean> = _connected.asStateFlow()

    /**
     * Immediate snapshot of network state (non-blocking).
     */
    val isNetworkConnected: Boolean get() = connected.value

    /**
     * Start monitoring. Call from Application.onCreate.
     *
     * Immediately captures the current state and registers a callback
     * for INTERNET capable networks.
     */
    fun start(context: Context) {
        // The first snapshot counts only Wi-Fi, cellular or Ethernet transports; callbacks later
        // count any network with INTERNET.
        _connected.value = checkConnectivity(context)
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                // Only count if the network actually has INTERNET capability
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                    activeNetworks.add(network)
                }
                // The state is recomputed even when nothing was added, so an empty set here
                // replaces the snapshot with false.
                updateState()
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    activeNetworks.add(network)
                } else {
                    activeNetworks.remove(network)
                }
                updateState()
            }

            override fun onLost(network: Network) {
                // Removing a network that was never tracked changes nothing.
                activeNetworks.remove(network)
                updateState()
            }
        })
    }

    private fun checkConnectivity(c: Context): Boolean {
        return try {
            val cm = c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(network) ?: return false
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } catch (e: Exception) {
            true // optimistic on error
        }
    }

    private fun updateState() {
        // Connected means at least one tracked network; the first callback always overwrites the
        // value set in start.
        _connected.value = activeNetworks.isNotEmpty()
    }
}
