/*
 * Publishes whether the device has an internet-capable network, as a StateFlow. start seeds the
 * value from the active network's transport type. It then registers a callback that keeps a set of
 * networks reporting the internet capability, and each callback rewrites the flow as true when
 * that set is non-empty. Before start runs, connected reads true.
 */
package app.qibla.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object ConnectivityState {

    /**
     * Networks are tracked one by one, so losing one leaves the flag true while another still
     * provides internet; because this is a set, adding the same network again counts once.
     */
    private val connectedNetworks = lazy {
        mutableSetOf<Network>();
    }
    private val connectionFlow = lazy {
        MutableStateFlow(true)
    }
    private val connectedState = lazy {
        connectionFlowValue.asStateFlow()
    }
    private val connectionFlowValue: MutableStateFlow<Boolean>
        get() = connectionFlow.value
    private val connectedNetworksValue: MutableSet<Network>
        get() = connectedNetworks.value
    /**
     * whether connected to the internet or not
     */
    val connected: StateFlow<Boolean>
        get() = connectedState.value
    /**
     * The flag is recomputed from the whole set rather than toggled, so the order of add and
     * remove callbacks cannot leave it out of step.
     */
    private fun updateConnectionState() {
        connectionFlowValue.value = connectedNetworksValue.size > 0
    }
    private lateinit var connectivityManager: ConnectivityManager
    /**
     * The active network counts as connected only when it uses Wi-Fi, cellular or Ethernet
     * transport; no active network or no capabilities gives false.
     */
    private fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager);

        val network = connectivityManager.activeNetwork ?: return false
        val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
        return when {
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }
    fun start(context: Context) {
        connectionFlowValue.value = isNetworkConnected(context)
        connectivityManager =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(
            networkRequest,
            object : ConnectivityManager.NetworkCallback() {
                // Capabilities can come back null here; the network is then not added, but the
                // state is still recomputed.
                override fun onAvailable(network: Network) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                    if (networkCapabilities
                            ?.hasCapability(
                                NetworkCapabilities.NET_CAPABILITY_INTERNET
                                        ) == true
                    ) {
                        connectedNetworksValue.add(network)
                    }
                    updateConnectionState()
                }

                // A network can gain or lose the internet capability while it stays up, so it is
                // added or removed here to match.
                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        connectedNetworksValue.add(network)
                    } else {
                        connectedNetworksValue.remove(network)
                    }
                    updateConnectionState()
                }

                override fun onLost(network: Network) {
                    connectedNetworksValue.remove(network)
                    updateConnectionState()
                }
            },
        )
    }

    val isConnected: Boolean
        get() = connected.value

}
