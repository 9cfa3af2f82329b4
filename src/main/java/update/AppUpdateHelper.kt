package update

import android.content.Context
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The in-app update check of the home screen (Play's in-app updates): a required update is offered
 * as an immediate (blocking) update, any other as a flexible one; the result comes back to the
 * caller's launcher.
 */
object AppUpdateHelper {
    private const val TAG = "AppUpdateHelper"

    fun checkForUpdate(
        context: Context,
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        required: Boolean,
    ) {
        val manager = AppUpdateManagerFactory.create(context)
        val type = updateType(required)
        manager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (shouldStartUpdate(info, type)) {
                    manager.startUpdateFlowForResult(info, launcher, AppUpdateOptions.newBuilder(type).build())
                }
            }
            // No Play Store (or no connection to it): there is nothing to update from.
            .addOnFailureListener { Log.w(TAG, "update check failed: ${it.message}") }
    }

    fun updateType(required: Boolean): Int =
        if (required) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE

    /**
     * An available update of an allowed type starts the flow; an immediate update already under
     * way (the user left it) is resumed.
     */
    private fun shouldStartUpdate(info: AppUpdateInfo, type: Int): Boolean =
        when (info.updateAvailability()) {
            UpdateAvailability.UPDATE_AVAILABLE -> info.isUpdateTypeAllowed(type)
            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> type == AppUpdateType.IMMEDIATE
            else -> false
        }
}
