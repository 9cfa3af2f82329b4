package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens an address in the browser. Without an app to open it, the tap does nothing visible.
 */
object UrlOpener {
    fun open(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
