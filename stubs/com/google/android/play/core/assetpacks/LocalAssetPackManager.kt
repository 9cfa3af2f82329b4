// Part of the Play Asset Delivery stand-in (com.google.android.play.core.assetpacks): packs are
// served from a local folder instead of Google Play.
// - Source: the folder named by the system property `assetpacks.dir`, else
//   <filesDir>/assetpack-sources; pack NAME is its subfolder NAME, laid out as a built pack (its
//   files under NAME/assets/).
// - fetch copies each pack's folder into <filesDir>/assetpacks/NAME (through a temporary folder, so
//   a half-copied pack is never seen), reporting DOWNLOADING (bytes copied of the total) then
//   COMPLETED to the listeners on the main looper; an installed pack reports COMPLETED at once; a
//   pack the source lacks reports FAILED with PACK_UNAVAILABLE (-2), a copy error FAILED with
//   INTERNAL_ERROR (-100). The task completes with the final states.
// - getPackLocation gives the installed folder, or null when the pack is not installed.
// - No pack ever needs the user's confirmation, so showConfirmationDialog answers false.
package com.google.android.play.core.assetpacks

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

internal class LocalAssetPackManager(private val context: Context) : AssetPackManager {

    private val listeners = CopyOnWriteArrayList<AssetPackStateUpdateListener>()
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    private val sourceRoot: File
        get() = System.getProperty(SOURCE_DIR_PROPERTY)?.let(::File) ?: File(context.filesDir, "assetpack-sources")

    private val installRoot: File
        get() = File(context.filesDir, "assetpacks")

    override fun getPackLocation(packName: String): AssetPackLocation? {
        val dir = File(installRoot, packName)
        return if (dir.isDirectory) AssetPackLocation(dir.path, File(dir, "assets").path) else null
    }

    override fun registerListener(listener: AssetPackStateUpdateListener) {
        listeners += listener
    }

    override fun fetch(packNames: List<String>): Task<AssetPackStates> {
        val result = TaskCompletionSource<AssetPackStates>()
        executor.execute {
            val states = packNames.distinct().associateWith { install(it) }
            result.setResult(AssetPackStates(states.values.sumOf { it.totalBytesToDownload() }, states))
        }
        return result.task
    }

    override fun showConfirmationDialog(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>): Boolean = false

    /** Installs one pack, reporting its states; answers the last one. */
    private fun install(packName: String): AssetPackState {
        val target = File(installRoot, packName)
        if (target.isDirectory) {
            val size = sizeOf(target)
            return report(AssetPackState(packName, AssetPackStatus.COMPLETED, NO_ERROR, size, size, 100))
        }
        val source = File(sourceRoot, packName)
        if (!source.isDirectory) {
            return report(AssetPackState(packName, AssetPackStatus.FAILED, PACK_UNAVAILABLE, 0, 0, 0))
        }
        val total = sizeOf(source)
        val temp = File(installRoot, ".$packName.part")
        return try {
            temp.deleteRecursively()
            report(AssetPackState(packName, AssetPackStatus.DOWNLOADING, NO_ERROR, 0, total, 0))
            var copied = 0L
            source.walkTopDown().filter { it.isFile }.forEach { file ->
                val dest = File(temp, file.relativeTo(source).path)
                file.copyTo(dest, overwrite = true)
                copied += file.length()
                report(AssetPackState(packName, AssetPackStatus.DOWNLOADING, NO_ERROR, copied, total, 0))
            }
            temp.mkdirs()
            check(temp.renameTo(target)) { "cannot move $temp to $target" }
            report(AssetPackState(packName, AssetPackStatus.COMPLETED, NO_ERROR, total, total, 100))
        } catch (e: Exception) {
            temp.deleteRecursively()
            report(AssetPackState(packName, AssetPackStatus.FAILED, INTERNAL_ERROR, 0, total, 0))
        }
    }

    private fun report(state: AssetPackState): AssetPackState {
        mainHandler.post { listeners.forEach { it.onStateUpdate(state) } }
        return state
    }

    private fun sizeOf(dir: File): Long = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    companion object {
        const val SOURCE_DIR_PROPERTY = "assetpacks.dir"
        private const val NO_ERROR = 0
        private const val PACK_UNAVAILABLE = -2
        private const val INTERNAL_ERROR = -100
    }
}
