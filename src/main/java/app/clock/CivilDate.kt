package app.clock

/**
 * A Gregorian calendar date; month runs 1..12.
 */
class CivilDate(
    val year: Int,
    val month: Int,
    val day: Int,
)
