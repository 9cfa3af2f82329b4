package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.action.ResourceIds

/**
 * Hands a link or a share to another app. Nothing is fetched here; with no app to take the intent
 * the call does nothing.
 */
object IntentUtils {

    fun openUrl(context: Context, url: String) =
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** Shares the app's store listing, named by the app's own package. */
    fun shareApp(context: Context) {
        val text = "${context.getString(ResourceIds.appName)}\n" +
            "https://play.google.com/store/apps/details?id=${context.packageName}"
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        start(context, Intent.createChooser(send, context.getString(ResourceIds.shareApp)))
    }

    internal fun start(context: Context, intent: Intent) {
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
