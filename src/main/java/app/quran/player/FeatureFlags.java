package app.quran.player;

public abstract class FeatureFlags {

  /**
   * Returns whether the feature is enabled.
   * @return always true
   */
  public static boolean isEnabled() {
    // Constant result, so callers checking this flag always take the enabled path.
    return true;
  }
}
