package com.prinovan.qibla

import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test support: each test is a new process for the app. Robolectric makes a new App for each test
 * but keeps the statics in which libraries hold their process-wide state: androidx.startup's
 * initializers, WorkManager's instance and the process lifecycle are put back as a new process
 * has them. Robolectric runs this plugin (META-INF/services) before it creates the test's App.
 */
class NewProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        field(AppInitializer::class.java, "sInstance").set(null, null)
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { field(WorkManagerImpl::class.java, it).set(null, null) }
        val process = ProcessLifecycleOwner.get()
        field(ProcessLifecycleOwner::class.java, "registry").set(process, LifecycleRegistry(process))
        listOf("startedCounter", "resumedCounter").forEach { field(ProcessLifecycleOwner::class.java, it).setInt(process, 0) }
        listOf("pauseSent", "stopSent").forEach { field(ProcessLifecycleOwner::class.java, it).setBoolean(process, true) }
    }

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
}
