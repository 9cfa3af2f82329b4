/*
 * Reports whether a feature is enabled, and isEnabled returns true unconditionally.
 */
package app.alarm;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
