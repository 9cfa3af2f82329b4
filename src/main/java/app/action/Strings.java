package app.action;

/**
 * String resource ids of the Juz reading plan.
 */
public abstract class Strings {
    public static int completed = R.string.completed;
    public static int mark_as_read = R.string.mark_as_read;
}
