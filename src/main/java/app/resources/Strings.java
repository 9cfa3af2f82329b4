package app.resources;

/**
 * String resource ids of the Quran reader top bar.
 */
public abstract class Strings {
    public static int back = R.string.back;
    public static int more = R.string.more;
    public static int pattern_description = R.string.pattern_description;
    public static int select_list = R.string.select_list;
}
