/*
 * Gates Logcat output behind a runtime switch: every log method, plain or formatted, forwards to
 * an AndroidLogger only while enabled is true. The formatted variants first build their text with
 * String.format under Locale.ENGLISH. One shared instance comes from getInstance, and enabled
 * starts false, so nothing is forwarded until setEnabled(true).
 */
package perf.logging;

import java.util.Locale;

/** A class to log Firebase Performance Monitoring SDK messages to Logcat. */
public class PerformanceLogger {
  /**
   * volatile lets the unlocked first null check in getInstance see a fully built instance; the
   * second check inside the lock stops two threads each creating one.
   */
  private static volatile PerformanceLogger instance;
  private final AndroidLogger delegate;
  private boolean enabled = false;

  public PerformanceLogger(AndroidLogger delegate) {
    // A null delegate falls back to the shared AndroidLogger, which the private constructor relies
    // on.
    this.delegate = (delegate == null ? AndroidLogger.getInstance() : delegate);
  }

  private PerformanceLogger() {
    this(null);
  }

  public static PerformanceLogger getInstance() {
    if (instance == null) {
      synchronized (PerformanceLogger.class) {
        if (instance == null) {
          instance = new PerformanceLogger();
        }
      }
    }
    return instance;
  }

  public void logVerbose(String message) {
    if (enabled) {
      delegate.logVerbose(message);
    }
  }

  public void logVerboseFormatted(String formatString, Object... args) {
    // Formatting runs only after the enabled check, so disabled logging skips the String.format
    // cost.
    if (enabled) {
      delegate.logVerbose(String.format(Locale.ENGLISH, formatString, args));
    }
  }

  public void logError(String message) {
    if (enabled) {
      delegate.logError(message);
    }
  }

  public void logErrorFormatted(String formatString, Object... args) {
    if (enabled) {
      delegate.logError(String.format(Locale.ENGLISH, formatString, args));
    }
  }


  public void logInfo(String message) {
    if (enabled) {
      delegate.logInfo(message);
    }
  }

  public void logInfoFormatted(String formatString, Object... args) {
    if (enabled) {
      delegate.logInfo(String.format(Locale.ENGLISH, formatString, args));
    }
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void logWarning(String message) {
    if (enabled) {
      delegate.logWarning(message);
    }
  }

  public void logWarningFormatted(String formatString, Object... args) {
    if (enabled) {
      delegate.logWarning(String.format(Locale.ENGLISH, formatString, args));
    }
  }
}
