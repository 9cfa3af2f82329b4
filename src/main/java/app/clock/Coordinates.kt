package app.clock

/**
 * A place on Earth in degrees: latitude north positive, longitude east positive.
 */
class Coordinates(
    val latitude: Double,
    val longitude: Double,
)
