/*
 * Adapts an LruDiskStore to the Cache interface, storing each key under the name produced by the
 * private hash function. EditorAdapter and SnapshotAdapter wrap the store's editors and snapshots.
 * In both adapters, file index 0 is exposed as metadata and index 1 as data. A committed editor
 * yields a snapshot adapter, and a closed snapshot can yield an editor adapter, so callers move
 * between reading and writing without touching the store.
 */
package cache

import Id.C_2
import Id.h_2
import Id.l_2
import Tc.G_2

class DiskCache(
    val maxSize: Long,
    val directory: C_2,
    override val fileSystem: l_2,
    taskRunner: G_2
) : Cache {

    private val cache = LruDiskStore(fileSystem, directory, taskRunner, maxSize, 1, 2)

    // Maps a key to the name its entry is stored under.
    private fun hash(key: String): String = h_2.d.d(key).A().l()

    override fun openEditor(key: String): Cache.Editor? {
        // Returns null when the store hands out no editor for the hashed name, and callers must
        // handle that case.
        val editor = cache.edit(hash(key))
        return editor?.let { EditorAdapter(it) }
    }

    override fun openSnapshot(key: String): Cache.Snapshot? {
        // Returns null when the store has no readable snapshot for the hashed name.
        val snapshot = cache.get(hash(key))
        return snapshot?.let { SnapshotAdapter(it) }
    }

    companion object

    private class EditorAdapter(private val editor: LruDiskStore.Editor) : Cache.Editor {

        override fun abort() {
            editor.abort()
        }

        override fun commitAndOpenSnapshot(): SnapshotAdapter? {
            // The commit result passes through unchanged, so a null from commitAndGet reaches the
            // caller as null.
            val snapshot = editor.commitAndGet()
            return snapshot?.let { SnapshotAdapter(it) }
        }

        /**
         * Both adapters must map data and metadata to the same indices, or an entry written
         * through an editor would read back swapped through a snapshot.
         */
        override val data: C_2
            get() = editor.file(1)

        override val metadata: C_2
            get() = editor.file(0)
    }

    private class SnapshotAdapter(private val snapshot: LruDiskStore.Snapshot) : Cache.Snapshot {

        override fun closeAndOpenEditor(): EditorAdapter? {
            // Any null from closeAndEdit reaches the caller as null.
            val editor = snapshot.closeAndEdit()
            return editor?.let { EditorAdapter(it) }
        }

        override fun close() {
            snapshot.close()
        }

        override val data: C_2
            get() = snapshot.file(1)

        override val metadata: C_2
            get() = snapshot.file(0)
    }
}
