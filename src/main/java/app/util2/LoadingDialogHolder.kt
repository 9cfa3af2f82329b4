/*
 * Keeps one LoadingDialog reference so that loading can be shown and hidden from anywhere.
 * Exceptions in either call are printed, not thrown.
 */
package app.util2

import android.content.Context

object LoadingDialogHolder {
    private var dialog: LoadingDialog? = null

    fun showLoading(context: Context) {
        try {
            val existing = dialog
            // Cancels an earlier dialog that is still visible, so only the newest one stays on
            // screen.
            if (existing != null && existing.isShowing) {
                existing.cancel()
            }
            val newDialog = LoadingDialog(context)
            newDialog.show()
            dialog = newDialog
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null only if no dialog was ever stored; otherwise it returns Unit, even after an
     * exception.
     */
    fun dismissLoading(): Unit? =
        try {
            val current = dialog
            if (current != null) {
                if (current.isShowing) current.dismiss()
                Unit
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Unit
        }
}
