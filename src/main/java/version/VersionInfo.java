/*
 * Holds the version name as a compile-time constant, inlined wherever it is referenced.
 */
package version;

public final class VersionInfo {
   public static final String VERSION_NAME = "7.1.1";
}
