package app.astronomy;

public final class JulianDayConverter {
    public static final JulianDayConverter instance = new JulianDayConverter();
    private JulianDayConverter() { }
    /**
     * Calls {@link #toJulianDay} on the receiver, using 0.0 for the hour when bit 8 of the mask is set.
     */
    public static double toJulianDayDefault(JulianDayConverter receiver, int year, int month, int day, double hourUtc, int mask, Object object) {
        // Only the 8 flag of mask is tested. When it is set, hourUtc is replaced by 0.0.
        return receiver.toJulianDay(year,month,day,(mask & 8) != 0 ? 0.0 : hourUtc);
    }
    /**
     * Converts a calendar date and time to Julian Day (JD).
     * @param year Gregorian year (e.g., 2025)
     * @param month Gregorian month (1..12)
     * @param day Gregorian day of month
     * @param hourUtc Decimal hour (0..24)
     * @return Julian Day (JD)
     */
    public final double toJulianDay(int year, int month, int day, double hourUtc) {
        int y = year;
        int m = month;
        // January and February count as months 13 and 14 of the previous year, so the leap day
        // falls at the end of the counted year.
        if (m <= 2) {
            y -= 1;
        }
        if (m <= 2) {
            m += 12;
        }
        double d = day + hourUtc / 24.0;
        int a = y / 100;
        // b applies the Gregorian century correction to every date, e.g. y = 1999 gives a = 19 and
        // b = -13.
        int b = 2 - a + a / 4;

        // Example: 2000-01-01 at 12.0 h gives 2452653 + 428 + 1.5 - 13 - 1524.5 = 2451545.0.
        return (int) (365.25 * (y + 4716))
                + (int) (30.6001 * (m + 1)) + d + b - 1524.5;
    }

    /**
     * Converts Julian Day to Julian Centuries (T) from J2000.0.
     * @param jd Julian Day
     * @return Julian Centuries (T)
     */
    public final double toJulianCenturies(double jd) {
        // One Julian century is 36525 days, so JD 2451545.0 gives 0.0 and JD 2488070.0 gives 1.0.
        return (jd - 2451545.0) / 36525.0;
    }

}
