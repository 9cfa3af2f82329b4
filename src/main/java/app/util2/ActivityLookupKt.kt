/*
 * Walks the ContextWrapper chain from this context down to the first Activity it wraps.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity {
    var currentContext = this
    while (currentContext !is Activity) {
        if (currentContext is ContextWrapper) {
            currentContext = currentContext.baseContext
        } else {
            // Reached when the chain ends at a context that is neither an Activity nor a wrapper.
            throw IllegalStateException(
                "Context is not an Activity context, but a ${currentContext.javaClass.simpleName} context. "
            )
        }
    }
    return currentContext
}
