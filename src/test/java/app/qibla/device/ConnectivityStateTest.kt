/*
 * Checks ConnectivityState against the network callbacks the app registers with
 * ConnectivityManager. Losing the network clears the state, and a network counts as connected only
 * when its capabilities include internet. The test calls every registered callback directly, in
 * the order lost, available without internet, then available with internet.
 */
package app.qibla.device

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.waitUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Job 7: the connection state the no-internet dialog follows: off when the network is lost, on when one with internet returns. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityStateTest {

    @Test
    fun lostNetworkTurnsTheStateOffAndAnInternetNetworkTurnsItOn() {
        val app = ApplicationProvider.getApplicationContext<App>()
        waitUntil { app.ready.value }
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork!!
        // The callbacks are copied once, after the app is ready, so each step reaches the same
        // set.
        val callbacks = shadowOf(manager).networkCallbacks.toList()

        callbacks.forEach { it.onLost(network) }
        assertFalse(ConnectivityState.connected.value)

        // A network without internet does not count.
        shadowOf(manager).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        callbacks.forEach { it.onAvailable(network) }
        assertFalse(ConnectivityState.isConnected)

        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Capabilities are changed before each onAvailable call, so the callbacks run with the new
        // capabilities already in place.
        shadowOf(manager).setNetworkCapabilities(network, internet)
        callbacks.forEach { it.onAvailable(network) }
        assertTrue(ConnectivityState.isConnected)
    }
}
