/*
 * Gate whose isEnabled check always returns true, with no conditions.
 */
package app.ui.compass;

public abstract class FeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
