/*
 * Plurals ids for day and year counts; each is read with a count.
 */
package app.action;

/**
 * Plurals resource ids.
 */
public abstract class PluralIds {
    public static int days = R.plurals.days;
    public static int years = R.plurals.years;
}
