/*
 * Exposes a SupportSQLiteOpenHelper through a single getDelegate accessor.
 */
package app.navigation;

public interface ComposableProvider {
    androidx.sqlite.db.SupportSQLiteOpenHelper getDelegate();
}
