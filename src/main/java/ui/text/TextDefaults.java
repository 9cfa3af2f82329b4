package ui.text;

import t0.v0_2;

public final class TextDefaults {
    public static final TextDefaults INSTANCE = new TextDefaults();
    /**
     * Built once when the class loads and reused by every caller.
     */
    private static final l2.a_2 defaultTextColor = l2.c_2.b(v0_2.b.a());
    private static final TextStyle defaultTextStyle = new TextStyle(defaultTextColor, null, null, null, null, null, null, 126, null);

    public static final int $stable = 8;

    private TextDefaults() {
    }

    /**
     * Returns the default text color
     */
    public final l2.a_2 getDefaultTextColor() {
        return defaultTextColor;
    }

    /**
     * Returns the default text style, which uses the default text color
     */
    public final TextStyle getDefaultTextStyle() {
        // Returns the same instance on every call. It is built from the default color above.
        return defaultTextStyle;
    }
}
