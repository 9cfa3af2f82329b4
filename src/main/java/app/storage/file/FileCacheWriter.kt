/*
 * Writes a value to a cache file. It calls ensureParentDirectory, then serializes the value
 * through an okio buffered sink opened on a read-write file handle.
 */
package app.storage.file

import okio.FileSystem
import okio.Path
import okio.buffer

class FileCacheWriter(
  fileSystem: FileSystem,
  path: Path,
  serializer: Serializer,
) : AbstractFileWriter(fileSystem, path, serializer = serializer), CacheWriter {
  /**
   * The file is written directly to disk.
   */
  override suspend fun write(value: Any?) {
    ensureParentDirectory()
    fileSystem.openReadWrite(path).use { handle ->
      handle.sink().buffer().use { sink ->
        serializer.write(value, sink)
        // Flushes the buffer into the handle first, then the handle itself, so the data is pushed
        // out before both are closed.
        sink.flush()
        handle.flush()
      }
    }
  }
}
