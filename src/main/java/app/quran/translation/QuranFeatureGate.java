/*
 * Gate whose isEnabled check always returns true, with no conditions.
 */
package app.quran.translation;

public abstract class QuranFeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
