/*
 * Runs AdsGroup, AdGroup and NativeAdLoader under Robolectric and checks the state each reports. A
 * configured unit reaches Ready, an empty unit id gives Failure, and a load that outlives its
 * timeout gives Failure. Each test polls its condition with waitUntil, which can also idle the
 * main looper so posted callbacks are delivered.
 */
package ads

import android.app.Application
import android.os.Looper
import adstate.AdState
import adstate.LoadMechanism
import androidx.test.core.app.ApplicationProvider
import com.prinovan.qibla.goOnline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsGroupTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun online() {
        goOnline(context)
    }

    @Test
    fun enabledGroupLoadsThroughTheAdsStandInAndReportsReady() {
        val group = AdsGroup(arrayOf("inter-unit" to "inter_test"), "inter_test")
        group.setEnabled(true)

        // show alone drives the group to Ready here; no separate load call comes first.
        group.show(context)
        waitUntil { group.stateFlow.value == AdState.Ready }

        assertEquals(AdState.Ready, group.stateFlow.value)
        assertTrue(group.isReady)
    }

    @Test
    fun unitWithoutAdUnitIdReportsFailure() {
        // An empty first element in the unit pair must end in Failure, not stay Loading.
        val group = AdsGroup(arrayOf("" to "inter_empty"), "inter_empty")
        group.setEnabled(true)

        group.show(context)
        waitUntil { group.stateFlow.value == AdState.Failure }

        assertEquals(AdState.Failure, group.stateFlow.value)
        assertFalse(group.isReady)
    }

    /** Job 76: an app-open load that runs past its timeout fails, so the next load asks again and gets the ad. */
    @Test
    fun appOpenLoadPastItsTimeoutFailsAndTheNextLoadGetsTheAd() {
        val group = AdGroup(arrayOf("open-unit" to "open_test"), "open_test", LoadMechanism.SameTime)
        group.setEnabled(true)

        // timeoutMs = 0 lets the first load time out before any answer can arrive.
        group.load(context, timeoutMs = 0)
        waitUntil { group.combinedState == AdState.Failure }
        assertEquals(AdState.Failure, group.combinedState)

        // This second load uses the default timeout. Reaching Ready shows that the earlier failure
        // did not leave the group stuck.
        group.load(context)
        waitUntil { group.combinedState == AdState.Ready }
        assertEquals(AdState.Ready, group.combinedState)
    }

    /**
     * Job 75: interstitial and native loads that get no answer within their timeout fail at
     * once, so the slots do not stay Loading (the stand-in's answers wait on the main looper, which
     * is not run here).
     */
    @Test
    fun loadsWithNoAnswerWithinTheirTimeoutFail() {
        // A scope on Dispatchers.Default runs the group's coroutines on background threads, which
        // keep running while the main looper stays paused.
        val interstitial = AdsGroup(
            arrayOf("inter-unit" to "inter_late"), "inter_late", coroutineScope = CoroutineScope(Dispatchers.Default)
        )
        interstitial.setEnabled(true)
        val native = NativeAdLoader(arrayOf("native-unit" to "native_late"), "native_late")
        native.setEnabled(true)

        interstitial.show(context, timeOut = 50)
        native.loadAd(context, loadTimeout = 50)
        waitUntil(runMainLooper = false) {
            interstitial.combinedState == AdState.Failure && native.combinedState == AdState.Failure
        }

        assertEquals(AdState.Failure, interstitial.combinedState)
        assertEquals(AdState.Failure, native.combinedState)
    }

    /**
     * Polls every 30 ms for at most 5 s and returns quietly at the deadline, so the assertions
     * that follow report a condition that never held.
     */
    private fun waitUntil(runMainLooper: Boolean = true, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            if (runMainLooper) shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
    }
}
