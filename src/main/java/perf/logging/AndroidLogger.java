package perf.logging;

import android.util.Log;

/**
 * Only errors and warnings reach Logcat, both tagged FirebasePerformance.
 */
class AndroidLogger {
  private static AndroidLogger instance;

  private AndroidLogger() {}

  /**
   * Synchronized so concurrent first calls share one instance.
   */
  public static synchronized AndroidLogger getInstance() {
    if (instance == null) {
      instance = new AndroidLogger();
    }
    return instance;
  }

  // Verbose messages are not written to Logcat.
  void logVerbose(String message) {
  }

  void logError(String message) {
    Log.e("FirebasePerformance", message);
  }

  // Info messages are not written to Logcat.
  void logInfo(String message) {
  }

  void logWarning(String message) {
    Log.w("FirebasePerformance", message);
  }
}
