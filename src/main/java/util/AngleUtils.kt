package util

import kotlin.math.roundToInt

/**
 * Angles in whole degrees.
 */
object AngleUtils {

    /** Rounds to whole degrees and folds into 0..359, so 360 and -1 become 0 and 359. */
    fun normalizeDegrees(degrees: Float): Int = ((degrees.roundToInt() % 360) + 360) % 360
}
