package app.astronomy;

/**
 * Computes Sun position data for a given Julian Day.
 * <p>
 *   declination: [deg] declination of the Sun
 *   rightAscension: [deg] right ascension of the Sun, normalized to [0, 360)
 *   siderealTime: sidereal time corrected by the nutation terms
 */
public final class SunPosition {
    private final double declination;
    private final double rightAscension;
    private final double siderealTime;
    /**
     * Constructs a SunPosition for the specified Julian Day.
     * @param julianDay Julian Day (JD) referencing the desired instant
     */
    public SunPosition (double julianDay) {
        // T is in Julian centuries from J2000.0, and every SolarTerms call below takes it.
        double T = JulianDayConverter.instance.toJulianCenturies(julianDay);
        SolarTerms eot = SolarTerms.instance;
        // de, gamma and aTudes are computed once and shared by both nutation calls. de also feeds
        // the apparent longitude, so it must be computed first.
        double de = eot.sunMeanLongitude(T);

        double gamma = eot.moonMeanLongitude(T);
        double aTudes = eot.moonNodeLongitude(T);
        double MRadians = AngleMath.instance.toRadians(eot.sunApparentLongitude(T, de));
        double eq = eot.meanSiderealTime(T);
        double omega = eot.nutationInLongitude(T, gamma, de, aTudes);
        double deltaPsi = eot.nutationInObliquity(T, gamma, de, aTudes);
        double epsilonDeg = eot.meanObliquity(T);
        double epsilon0 = AngleMath.instance.toRadians(eot.trueObliquity(T, epsilonDeg));
        double SIN_Radian = Math.sin(epsilon0);
        // Declination = asin(sin(epsilon0) · sin(MRadians)), with both angles in radians.
        double Transform1 = Math.asin(SIN_Radian * Math.sin(MRadians));
        declination = AngleMath.instance.toDegrees(Transform1);
        double TanY = Math.cos(epsilon0) * Math.sin(MRadians);
        double TanX = Math.cos(MRadians);
        // atan2 returns (-180, 180] once converted to degrees. Normalizing maps it to [0, 360),
        // e.g. -90 becomes 270.
        rightAscension = AngleMath.instance.normalizeDegrees(AngleMath.instance.toDegrees(Math.atan2(TanY, TanX)));
        double scale = 3600;

        // epsilonDeg and deltaPsi are added as they are, so both must be in degrees.
        double omegaRad = AngleMath.instance.toRadians(epsilonDeg + deltaPsi);
        // scale multiplies and then divides out, so the correction is omega · cos(omegaRad), and
        // omega must share eq's unit.
        siderealTime = eq + omega * scale * Math.cos(omegaRad) / scale;
    }

    public final double getSiderealTime() {
        return siderealTime;
    }

    public final double getDeclination() {
        return declination;
    }

    public final double getRightAscension() {
        return rightAscension;
    }

}
