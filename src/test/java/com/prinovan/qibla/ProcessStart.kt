package com.prinovan.qibla

import alarm.PrayerTimesAlarmScheduler
import android.Manifest
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.Choreographer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.test.core.app.ApplicationProvider
import com.prinovan.qibla.platform.app.App
import com.prinovan.qibla.ui.activity.MainActivity
import java.lang.reflect.Modifier
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * Test support: the app's start as a device gives it, the start command's too. Android creates the
 * manifest's content providers when the process starts, before the first activity; androidx.startup's
 * InitializationProvider then runs the initializers its meta-data names (monetization, the process
 * lifecycle, WorkManager). Robolectric creates none: they are created here (each test is a new
 * process: see [NewProcess]), then MainActivity starts with [intent] (the launcher's by default),
 * with 16 ms frames on the looper's clock (an endless animation would otherwise keep the looper
 * busy). [grantLocation]: the user has given the app location permission.
 */
fun startApp(intent: Intent? = null, grantLocation: Boolean = false): ActivityController<MainActivity> {
    val app = ApplicationProvider.getApplicationContext<App>()
    if (grantLocation) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
    // The prayer scheduler, an object, keeps the repositories of the test run's first App; a new
    // process's are this App's, so they are made to read this App's stores and settings.
    listOf("prayerTimesRepository" to app.component.prayerTimeRepository, "locationRepository" to app.component.locationRepository)
        .forEach { (name, current) ->
            val kept = PrayerTimesAlarmScheduler::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)
            current.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
                .forEach { it.isAccessible = true; it.set(kept, it.get(current)) }
        }
    val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
    app.packageManager.getPackageInfo(app.packageName, flags).providers!!.forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
    }
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    ComposeDispatchers.reset()
    Choreographer.getInstance().run { removeFrameCallback(LayoutOnFrame); postFrameCallback(LayoutOnFrame) }
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}

/**
 * A device draws a window on the next frame once one of its views is invalidated, and Compose
 * measures and lays out what changed in that draw (AndroidComposeView.dispatchDraw). Robolectric
 * draws no window, so what a screen shows after its first layout (a list that appears when its data
 * comes) would be composed but never laid out: each frame lays out the windows' Compose roots, as
 * that draw would.
 */
@OptIn(ExperimentalComposeUiApi::class)
private object LayoutOnFrame : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        windows().flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }
        Choreographer.getInstance().postFrameCallback(this)
    }
}

/** Test support: a fix from the device's GPS (or another [provider]), through the location manager. */
fun feedLocation(latitude: Double, longitude: Double, provider: String = LocationManager.GPS_PROVIDER) {
    val manager = ApplicationProvider.getApplicationContext<App>().getSystemService(LocationManager::class.java)
    shadowOf(manager).simulateLocation(Location(provider).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })
}
