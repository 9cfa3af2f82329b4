/*
 * Formats a byte count with decimal, 1000-based unit prefixes and one decimal place.
 */
package app.util

import java.text.CharacterIterator
import java.text.StringCharacterIterator

fun formatByteSize(bytes: Long): String {
    if (bytes > -1000 && bytes < 1000) {
        return "$bytes B"
    }
    val ci: CharacterIterator = StringCharacterIterator("kMGTPE")
    var b = bytes
    // Moves up a unit before rounding could print 1000.0; 1234567 becomes 1234 with 'M', printed
    // as "1.2 MB".
    while (b <= -999950 || b >= 999950) {
        b /= 1000
        ci.next()
    }
    return String.format("%.1f %cB", b / 1000.0, ci.current())
}
