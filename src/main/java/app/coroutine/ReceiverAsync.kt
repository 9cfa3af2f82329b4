/*
 * Runs suspending work from a BroadcastReceiver. goAsync keeps the broadcast pending, and finish
 * in finally releases it even when the block throws.
 */
package app.coroutine

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun BroadcastReceiver.launchAsync(
  context: CoroutineContext,
  block: suspend CoroutineScope.() -> Unit,
) {
  val pendingResult = goAsync()
  GlobalScope.launch(context) {
    try {
      block()
    } finally {
      pendingResult.finish()
    }
  }
}
