// Stand-in for the AppsFlyer SDK's entry point (com.appsflyer.AppsFlyerLib): nothing is sent
// anywhere. Events and ad revenue are kept in memory on this device, in order (tests of this module
// read loggedEvents and loggedAdRevenue), and written to the log when debug logging is on. start
// answers its listener on the main looper: an error when init was not called with a dev key
// first, success otherwise.
package com.appsflyer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.appsflyer.attribution.AppsFlyerRequestListener

class AppsFlyerLib private constructor() {

    /** One logged in-app event: its name and values. */
    internal class Event(val name: String, val values: Map<String, Any>)

    /** One logged ad revenue report and its extra values. */
    internal class AdRevenue(val data: AFAdRevenueData, val additionalParameters: Map<String, Any>)

    private val events = mutableListOf<Event>()
    private val adRevenue = mutableListOf<AdRevenue>()

    @Volatile
    private var debugLog = false

    @Volatile
    private var devKey: String? = null

    internal val loggedEvents: List<Event>
        get() = synchronized(events) { events.toList() }

    internal val loggedAdRevenue: List<AdRevenue>
        get() = synchronized(adRevenue) { adRevenue.toList() }

    fun setDebugLog(shouldEnable: Boolean) {
        debugLog = shouldEnable
    }

    fun init(key: String, conversionListener: Any?, context: Context): AppsFlyerLib {
        devKey = key
        return this
    }

    fun start(context: Context, key: String, listener: AppsFlyerRequestListener?) {
        val initKey = devKey
        Handler(Looper.getMainLooper()).post {
            when {
                initKey.isNullOrEmpty() -> listener?.onError(ERROR_NOT_INITIALIZED, "init must be called with a dev key before start")
                initKey != key -> listener?.onError(ERROR_NOT_INITIALIZED, "start was called with another dev key than init")
                else -> listener?.onSuccess()
            }
        }
    }

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        val event = Event(eventName, eventValues.orEmpty().toMap())
        synchronized(events) { events += event }
        if (debugLog) Log.d(TAG, "logEvent: $eventName ${event.values}")
    }

    fun logAdRevenue(adRevenueData: AFAdRevenueData, additionalParameters: Map<String, Any>?) {
        val entry = AdRevenue(adRevenueData, additionalParameters.orEmpty().toMap())
        synchronized(adRevenue) { adRevenue += entry }
        if (debugLog) Log.d(TAG, "logAdRevenue: $adRevenueData ${entry.additionalParameters}")
    }

    companion object {
        private const val TAG = "AppsFlyer"
        private const val ERROR_NOT_INITIALIZED = 10
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
