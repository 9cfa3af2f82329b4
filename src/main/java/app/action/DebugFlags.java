package app.action;

/**
 * Build flags. {@code dev} marks a development build: crash and analytics collection are off
 * there and purchases run in their debug mode. It is set by the system property qibla.dev and
 * is off unless that property is "true".
 */
public final class DebugFlags {
    public static final boolean dev = Boolean.getBoolean("qibla.dev");

    private DebugFlags() {
    }
}
