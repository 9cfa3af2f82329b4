package com.prinovan.qibla

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Test support. Compose makes its UI dispatchers once per JVM, on the first test's Choreographer
 * and looper, and Robolectric gives each test new ones and drops what was queued: in later tests
 * the global snapshot manager and the recomposers then wait for frames and callbacks that never
 * come. reset() points them at the running test's Choreographer and main looper.
 */
object ComposeDispatchers {
    fun reset() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val choreographer = Choreographer.getInstance()
        set(main, "choreographer", choreographer)
        set(main, "handler", Handler.createAsync(Looper.getMainLooper()))
        set(main, "scheduledTrampolineDispatch", false)
        set(main, "scheduledFrameDispatch", false)
        set(main.frameClock, "choreographer", choreographer)
        (field(AndroidUiDispatcher::class.java, "currentThread").get(null) as ThreadLocal<*>).remove()
    }

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

    private fun set(target: Any, name: String, value: Any) = field(target.javaClass, name).set(target, value)
}
