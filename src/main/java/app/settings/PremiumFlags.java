/*
 * Exposes one static premium check that returns true unconditionally.
 */
package app.settings;

public abstract class PremiumFlags {
    public static boolean isEnabled() {
        return true;
    }
}
