/*
 * Exposes the platform MeasurementManager calls as suspend functions behind an abstract type.
 * Factory.create returns the private MeasurementManagerApi when SdkVersion.version() is 5 or
 * higher and null otherwise, so callers must handle a missing API. Each override suspends in
 * suspendCancellableCoroutine and hands the platform call an OutcomeReceiver made by
 * asOutcomeReceiver. It then resumes with the result or throws the reported error. Parameter
 * objects are turned into platform requests by their own conversion functions before the call.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import adservices.SdkVersion
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {
    abstract suspend fun registerSource2(uri: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger2(uri: Uri)

    abstract suspend fun deleteRegistrations2(deletionParams: DeletionParams)

    abstract suspend fun getMeasurementApiStatus2(): Int

    abstract suspend fun registerWebSource2(webSourceParams: WebSourceParams)

    abstract suspend fun registerWebTrigger2(webTriggerParams: WebTriggerParams)

    /**
     * Holds one MeasurementManager for all calls; the secondary constructor fetches it from the
     * context's system services.
     */
    private class MeasurementManagerApi(private val mMeasurementManager: MeasurementManager) :
        MeasurementApi() {

        constructor(context: Context): this(
            context.getSystemService(MeasurementManager::class.java)
        )

        private fun convertDeletionRequest(deletionParams: DeletionParams): DeletionRequest =
            deletionParams.toDeletionRequest()

        private fun convertWebSourceRequest(
            webSourceParams: WebSourceParams
        ): WebSourceRegistrationRequest =
            webSourceParams.toWebSourceRequest()

        private fun convertWebTriggerRequest(
            webTriggerParams: WebTriggerParams
        ): WebTriggerRegistrationRequest =
            webTriggerParams.toWebTriggerRequest()

        // Runnable::run as the executor runs the receiver on whatever thread the platform delivers
        // on. The result value is discarded: the call returns once the platform reports success,
        // or throws the reported exception.
        override suspend fun registerSource2(uri: Uri, inputEvent: InputEvent?) {
            suspendCancellableCoroutine<Any> { continuation ->
                mMeasurementManager.registerSource(
                    uri,
                    inputEvent,
                    Runnable::run,
                    continuation.asOutcomeReceiver()
                )
            }
        }

        override suspend fun registerTrigger2(uri: Uri) {
            suspendCancellableCoroutine<Any> { continuation ->
                mMeasurementManager.registerTrigger(
                    uri,
                    Runnable::run,
                    continuation.asOutcomeReceiver()
                )
            }
        }

        // The params are converted inside the suspend block before the platform call, so an
        // exception from toDeletionRequest is thrown from here before any request is sent.
        override suspend fun deleteRegistrations2(deletionParams: DeletionParams) {
            suspendCancellableCoroutine<Any> { continuation ->
                mMeasurementManager.deleteRegistrations(
                    convertDeletionRequest(deletionParams),
                    Runnable::run,
                    continuation.asOutcomeReceiver()
                )
            }
        }

        // Unlike the other calls, this one returns the receiver's Int result to the caller as the
        // status.
        override suspend fun getMeasurementApiStatus2(): Int {
            return suspendCancellableCoroutine { continuation ->
                mMeasurementManager.getMeasurementApiStatus(
                    Runnable::run,
                    continuation.asOutcomeReceiver()
                )
            }
        }

        override suspend fun registerWebSource2(webSourceParams: WebSourceParams) {
            suspendCancellableCoroutine<Any> { continuation ->
                mMeasurementManager.registerWebSource(
                    convertWebSourceRequest(webSourceParams),
                    Runnable::run,
                    continuation.asOutcomeReceiver(),
                )
            }
        }

        override suspend fun registerWebTrigger2(webTriggerParams: WebTriggerParams) {
            suspendCancellableCoroutine<Any> { continuation ->
                mMeasurementManager.registerWebTrigger(
                    convertWebTriggerRequest(webTriggerParams),
                    Runnable::run,
                    continuation.asOutcomeReceiver()
                )
            }
        }
    }

    companion object Factory {
        /**
         * Create instance of MeasurementApi, dynamically check sdk version to use correct
         * implementation.
         * @param context The context to use.
         * @return The measurement api provider.
         */
        fun create(context: Context): MeasurementApi? {
            // Below version 5 no implementation is built, and the caller receives null rather than
            // an exception.
            return if (SdkVersion.version() >= 5) {
                MeasurementManagerApi(context)
            } else {
                null
            }
        }
    }
}
