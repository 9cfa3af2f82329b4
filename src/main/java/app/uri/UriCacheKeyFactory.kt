/*
 * Builds string cache keys for Uri requests, so the same resource URI under different
 * configurations gets different keys.
 */
package app.uri

import android.content.ContentResolver
import android.net.Uri
import app.request.RequestContext
import app.util.ConfigUtil

class UriCacheKeyFactory : CacheKeyFactory {
  /**
   * A non-Uri argument fails this cast with ClassCastException.
   */
  override fun toKey(
    o: Any,
    ctx: RequestContext,
  ): String = keyFor(o as android.net.Uri, ctx)

  fun keyFor(
    uri: android.net.Uri,
    ctx: RequestContext,
  ): String =
    // Resource URIs get the current configuration appended to their key.
    if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
      "$uri-${ConfigUtil.configKey(ctx.context.resources.configuration)}"
    } else {
      // Other schemes, such as content or file, use the URI string unchanged.
      uri.toString()
    }
}
