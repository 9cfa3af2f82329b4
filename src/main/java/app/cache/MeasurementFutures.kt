/*
 * Adapts the suspending privacy-sandbox measurement manager to Guava ListenableFuture results for
 * callers that do not use coroutines. The companion's obtain wraps the manager built from the
 * context, or returns null when the library provides none. Each wrapper method starts the matching
 * suspend call with async on a new Default-dispatcher scope and converts the Deferred with
 * asListenableFuture. Results, failures and cancellation therefore pass through the returned
 * future.
 */
package app.cache

import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest as DeletionParams
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager as MeasurementApi
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest as WebSourceParams
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest as WebTriggerParams
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

/**
 * Wraps [MeasurementApi] with Guava [ListenableFuture] return types.
 *
 * [obtain] returns null when no [MeasurementApi] is available, so callers
 * should treat this as an optional feature.
 */
abstract class MeasurementFutures internal constructor() {

    abstract fun getMeasurementApiStatus(): ListenableFuture<Int>

    abstract fun registerSource(attributionSource: Uri, event: InputEvent?): ListenableFuture<Unit>

    abstract fun registerTrigger(trigger: Uri): ListenableFuture<Unit>

    /**
     * Callers can reach this class only through obtain. deleteRegistrations and the web
     * registration methods are public but are not declared on the abstract type, so only code
     * holding this concrete type can call them.
     */
    private class MeasurementFuturesWrapper(
        private val mMeasurementManager: MeasurementApi
    ) : MeasurementFutures() {

        override fun getMeasurementApiStatus(): ListenableFuture<Int> {
            // Each call creates a fresh scope with no parent job, so the work is not tied to any
            // caller lifecycle. The returned future is the only handle for cancelling it.
            val scope = CoroutineScope(Dispatchers.Default)
            return scope
                .async { mMeasurementManager.getMeasurementApiStatus() }
                .asListenableFuture()
        }

        // A null event is passed unchanged to the manager.
        override fun registerSource(
            attributionSource: Uri,
            event: InputEvent?
        ): ListenableFuture<Unit> {
            val scope = CoroutineScope(Dispatchers.Default)
            return scope
                .async { mMeasurementManager.registerSource(attributionSource, event) }
                .asListenableFuture()
        }

        override fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
            val scope = CoroutineScope(Dispatchers.Default)
            return scope
                .async { mMeasurementManager.registerTrigger(trigger) }
                .asListenableFuture()
        }

        // Uses the same scope-and-convert pattern as the overrides above, applied to a deletion
        // request.
        fun deleteRegistrations(deletionRequest: DeletionParams): ListenableFuture<Unit> {
            val scope = CoroutineScope(Dispatchers.Default)
            return scope
                .async { mMeasurementManager.deleteRegistrations(deletionRequest) }
                .asListenableFuture()
        }

        fun registerWebSource(request: WebSourceParams): ListenableFuture<Unit> {
            val scope = CoroutineScope(Dispatchers.Default)
            return scope
                .async { mMeasurementManager.registerWebSource(request) }
                .asListenableFuture()
        }

        fun registerWebTrigger(request: WebTriggerParams): ListenableFuture<Unit> {
            val scope = CoroutineScope(Dispatchers.Default)
            return scope
                .async { mMeasurementManager.registerWebTrigger(request) }
                .asListenableFuture()
        }
    }

    companion object {
        /**
         * Lets Java callers write MeasurementFutures.obtain(context) without going through
         * Companion.
         */
        @JvmStatic
        fun obtain(context: Context): MeasurementFutures? =
            MeasurementApi.obtain(context)?.let { MeasurementFuturesWrapper(it) }
    }
}
