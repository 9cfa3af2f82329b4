/*
 * Feature switch whose isEnabled always returns true, reading no configuration.
 */
package app.immerse;

public abstract class ImmerseFeatureFlags {
	public static boolean isEnabled() {
		return true;
	}
}
