/*
 * Holds one mutable static int resource id that callers may reassign.
 */
package app.widget;

public abstract class LayoutResIds {
    public static int defaultResId = 2131231282;
}
