/*
 * Exposes a static support check that always returns true and holds no state.
 */
package app.settings;

public abstract class SupportFlags {
    public static boolean isEnabled() {
        return true;
    }
}
