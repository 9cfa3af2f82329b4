/*
 * Enumerates four sizing modes; declaration order fixes each constant's ordinal.
 */
package app.widget;

public enum LayoutSize {
    Wrap,
    Fixed,
    Expand,
    MatchParent,
}
