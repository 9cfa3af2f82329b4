/*
 * Wraps the Privacy Sandbox TopicsManager's suspending getTopics call in a Guava ListenableFute
 * for callers that do not use coroutines. Providers come only from create, which returns null when
 * no manager is available.
 */
package ads.topics

import android.content.Context
import kotlinx.coroutines.guava.asListenableFuture
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class TopicsProvider {

  abstract fun requestTopics(request: GetTopicsRequest): ListenableFuture<out Any>

  private class ManagerTopicsProvider(
      private val topicsManager: TopicsManager,
  ) : TopicsProvider() {
    // Each call starts a fresh coroutine on Dispatchers.Default. The returned future completes
    // with getTopics' result or exception.
    override fun requestTopics(request: GetTopicsRequest) =
        CoroutineScope(Dispatchers.Default)
            .async { topicsManager.getTopics(request) }
            .asListenableFuture()
  }

  companion object {
    /** Returns null when no [TopicsManager] can be obtained. */
    @JvmStatic
    fun create(context: Context): TopicsProvider? {
      // obtain yields null on devices where the Topics API is unavailable.
      val manager = TopicsManager.obtain(context)
      return when {
        manager != null -> ManagerTopicsProvider(manager)
        else -> null
      }
    }
  }
}
