/*
 * Static gate whose isEnabled check always answers true and holds no state.
 */
package app.compass;

public abstract class EnabledFlags {
    public static boolean isEnabled() {
        return true;
    }
}
