package com.prinovan.qibla

import android.Manifest
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.ui.activity.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * Test support: the app's start as a device gives it, the start command's too. Android creates the
 * manifest's content providers when the process starts, before the first activity; androidx.startup's
 * InitializationProvider then runs the initializers its meta-data names (monetization, the process
 * lifecycle, WorkManager). Robolectric creates no provider, and keeps those libraries' process-wide
 * statics from one test to the next: they are put back as a new process has them, then the providers
 * are created and MainActivity starts with [intent] (the launcher's by default), with 16 ms frames
 * on the looper's clock (an endless animation would otherwise keep the looper busy).
 * [grantLocation]: the user has given the app location permission. Call it before the test runs the
 * main looper: App's start adds its process lifecycle observers there, as on a device after the
 * providers.
 */
fun startApp(intent: Intent? = null, grantLocation: Boolean = false): ActivityController<MainActivity> {
    val app = ApplicationProvider.getApplicationContext<App>()
    if (grantLocation) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
    fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
    field(AppInitializer::class.java, "sInstance").set(null, null)
    listOf("sDelegatedInstance", "sDefaultInstance").forEach { field(WorkManagerImpl::class.java, it).set(null, null) }
    val process = ProcessLifecycleOwner.get()
    field(ProcessLifecycleOwner::class.java, "registry").set(process, LifecycleRegistry(process))
    listOf("startedCounter", "resumedCounter").forEach { field(ProcessLifecycleOwner::class.java, it).setInt(process, 0) }
    listOf("pauseSent", "stopSent").forEach { field(ProcessLifecycleOwner::class.java, it).setBoolean(process, true) }
    val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
    app.packageManager.getPackageInfo(app.packageName, flags).providers!!.forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
    }
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    ComposeDispatchers.reset()
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}

/** Test support: a fix from the device's GPS, through the location manager. */
fun feedLocation(latitude: Double, longitude: Double) {
    val manager = ApplicationProvider.getApplicationContext<App>().getSystemService(LocationManager::class.java)
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })
}
