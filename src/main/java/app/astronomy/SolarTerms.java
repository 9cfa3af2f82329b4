package app.astronomy;

/**
 * The low-accuracy solar and nutation terms of Meeus, Astronomical Algorithms (chapters 12, 22
 * and 25), each a function of T, the Julian centuries from J2000.0. Angles are in degrees.
 */
public final class SolarTerms {

    public static final SolarTerms instance = new SolarTerms();

    private SolarTerms() { }

    /**
     * Geometric mean longitude of the Sun, L0, normalized to [0, 360).
     */
    public final double sunMeanLongitude(double T) {
        return AngleMath.instance.normalizeDegrees(280.4664567 + 36000.76983 * T + 0.0003032 * T * T);
    }

    /**
     * Mean longitude of the Moon, L', normalized to [0, 360).
     */
    public final double moonMeanLongitude(double T) {
        return AngleMath.instance.normalizeDegrees(218.3165 + 481267.8813 * T);
    }

    /**
     * Longitude of the Moon's ascending node, normalized to [0, 360).
     */
    public final double moonNodeLongitude(double T) {
        return AngleMath.instance.normalizeDegrees(
                125.04452 - 1934.136261 * T + 0.0020708 * T * T + T * T * T / 450000);
    }

    /**
     * Apparent longitude of the Sun: the true longitude (mean longitude plus the equation of the
     * center) corrected for nutation and aberration, normalized to [0, 360).
     */
    public final double sunApparentLongitude(double T, double sunMeanLongitude) {
        double meanAnomaly = AngleMath.instance.toRadians(
                AngleMath.instance.normalizeDegrees(357.52911 + 35999.05029 * T - 0.0001537 * T * T));
        double center = (1.914602 - 0.004817 * T - 0.000014 * T * T) * Math.sin(meanAnomaly)
                + (0.019993 - 0.000101 * T) * Math.sin(2 * meanAnomaly)
                + 0.000289 * Math.sin(3 * meanAnomaly);
        double omega = AngleMath.instance.toRadians(125.04 - 1934.136 * T);
        return AngleMath.instance.normalizeDegrees(
                sunMeanLongitude + center - 0.00569 - 0.00478 * Math.sin(omega));
    }

    /**
     * Mean sidereal time at Greenwich for the instant T, normalized to [0, 360).
     */
    public final double meanSiderealTime(double T) {
        double daysFromEpoch = T * 36525;
        return AngleMath.instance.normalizeDegrees(280.46061837 + 360.98564736629 * daysFromEpoch
                + 0.000387933 * T * T - T * T * T / 38710000);
    }

    /**
     * Nutation in longitude, in degrees.
     */
    public final double nutationInLongitude(double T, double moonMeanLongitude, double sunMeanLongitude,
                                            double moonNodeLongitude) {
        double node = AngleMath.instance.toRadians(moonNodeLongitude);
        double sun = AngleMath.instance.toRadians(sunMeanLongitude);
        double moon = AngleMath.instance.toRadians(moonMeanLongitude);
        return (-17.2 * Math.sin(node) - 1.32 * Math.sin(2 * sun) - 0.23 * Math.sin(2 * moon)
                + 0.21 * Math.sin(2 * node)) / 3600;
    }

    /**
     * Nutation in obliquity, in degrees.
     */
    public final double nutationInObliquity(double T, double moonMeanLongitude, double sunMeanLongitude,
                                            double moonNodeLongitude) {
        double node = AngleMath.instance.toRadians(moonNodeLongitude);
        double sun = AngleMath.instance.toRadians(sunMeanLongitude);
        double moon = AngleMath.instance.toRadians(moonMeanLongitude);
        return (9.2 * Math.cos(node) + 0.57 * Math.cos(2 * sun) + 0.10 * Math.cos(2 * moon)
                - 0.09 * Math.cos(2 * node)) / 3600;
    }

    /**
     * Mean obliquity of the ecliptic.
     */
    public final double meanObliquity(double T) {
        return 23.439291 - 0.013004167 * T - 0.0000001639 * T * T + 0.0000005036 * T * T * T;
    }

    /**
     * Obliquity corrected for the apparent position of the Sun.
     */
    public final double trueObliquity(double T, double meanObliquity) {
        return meanObliquity + 0.00256 * Math.cos(AngleMath.instance.toRadians(125.04 - 1934.136 * T));
    }

}
