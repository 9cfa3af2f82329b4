package app.astronomy;

import kotlin.math.MathKt;

public final class AngleMath {

    public static final AngleMath instance = new AngleMath();

    private AngleMath() { }

    /**
     * Converts degrees to radians.
     * @param degrees angle in degrees
     * @return angle in radians
     */
    public final double toRadians(double degrees) {
        return degrees * 3.141592653589793 / 180;
    }

    /**
     * Converts radians to degrees.
     * @param radians angle in radians
     * @return angle in degrees
     */
    public final double toDegrees(double radians) {
        return radians * 180 / 3.141592653589793;
    }

    /**
     * Normalizes an angle (in degrees) into the [0.0, 360.0) range.
     * @param degrees angle in degrees (any value)
     * @return equivalent angle in degrees, normalized
     */
    public final double normalizeDegrees(double degrees) {
        // Example: 725 becomes 5, and -90 becomes 270.
        return modulo(degrees, 360.0);
    }

    /**
     * This is a floor-based remainder, so the result takes the sign of m. For example, modulo(-30,
     * 360) = 330, where Java's % would give -30. m = 0 yields NaN.
     */
    public final double modulo(double x, double m) {
        return x - m * Math.floor(x / m);
    }

    /**
     * Returns the angle unchanged when it lies in [-180.0, 180.0], otherwise shifts it by whole turns.
     * @param degrees angle in degrees (any value)
     * @return equivalent angle in degrees
     */
    public final double normalizeSignedDegrees(double degrees) {
        // Both ends are inclusive, so -180 and 180 pass through unchanged.
        if (degrees >= -180.0 && degrees <= 180.0) {
            return degrees;
        } else {
            return degrees - MathKt.roundToInt(degrees / 360) * 360;
        }
    }

}
