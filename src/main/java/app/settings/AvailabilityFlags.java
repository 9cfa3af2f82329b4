/*
 * Holds one static availability check that returns true on every call.
 */
package app.settings;

public abstract class AvailabilityFlags {
    public static boolean isEnabled() {
        return true;
    }
}
