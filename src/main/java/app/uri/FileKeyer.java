package app.uri;

import java.io.File;

import coil3.key.Keyer;
import coil3.request.Options;

public final class FileKeyer implements Keyer<File> {
    private final boolean includeLastModified;

    /**
     * A {@link Keyer} that uses the file's path and possibly its last modified date in epoch millis
     * as a cache key.
     *
     * <p> If {@code includeLastModified} is true, this keyer reads the file's last modified date
     * from the file system, which can block.
     *
     * @param includeLastModified Whether the file's last modified date should be included in the key.
     */
    public FileKeyer(boolean includeLastModified) {
        this.includeLastModified = includeLastModified;
    }

    /**
     * The key is either the bare path or the path plus ":" and the last modified millis, e.g.
     * "/a/b.png:1500". File.lastModified returns 0 for a missing file, giving "/a/b.png:0".
     */
    @Override
    public String key(File value, Options options) {
        return includeLastModified
                ? value.getPath() + ":" + value.lastModified()
                : value.getPath();
    }
}
