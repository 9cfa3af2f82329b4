/*
 * Holds process-wide ad settings that any caller may read or overwrite.
 */
package app.ads

/**
 * Global mutable ad settings.
 */
object AdConfig {
    var keywords: List<String> = emptyList()

    var sampleRate: Double = 0.0

    var debugEnabled: Boolean = false

    var consentGiven: Boolean = false
}
