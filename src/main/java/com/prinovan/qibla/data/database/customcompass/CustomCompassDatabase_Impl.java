/*
 * Defines and opens Room-backed SQLite storage for one customCompass table of text and real-valued
 * columns. createOpenHelper wraps a delegate in a RoomOpenHelper at version 1, and the configured
 * factory then builds the real SQLite helper from it. The delegate creates, drops, checks and
 * opens the schema, and passes each event on to any registered callbacks. Room compares the stored
 * identity hash with the one given here and calls onValidateSchema to confirm the live table
 * layout. The DAO is built lazily and shared across threads, and clearAllTables empties the table
 * off the main thread.
 */
package com.prinovan.qibla.data.database.customcompass;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.compass.dao.CustomCompassDaoImpl;
import app.compass.dao.CustomCompassDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CustomCompassDatabase_Impl extends CustomCompassDatabase {
    /**
     * Volatile so that a DAO published inside the lock is seen fully built by threads that read it
     * without locking.
     */
    private volatile CustomCompassDao customCompassDao;
    
    @Override
    public List getAutoMigrations(final Map map) {
        // No automatic migrations are declared, so the spec map is never read and the list is
        // always empty.
        return new ArrayList<>();
    }
    
    @Override
    protected Map getRequiredTypeConverters() {
        final HashMap<Class<CustomCompassDao>, List<Class<?>>> hashMap = new HashMap<Class<CustomCompassDao>, List<Class<?>>>();
        // Room checks that every converter class listed for the DAO was supplied to the builder.
        hashMap.put(CustomCompassDao.class, CustomCompassDaoImpl.getRequiredConverters());
        return hashMap;
    }
    
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so only the customCompass table itself is watched, and its name
        // must match the table name used in the SQL below.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "customCompass");
    }
    
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Version 1 is compared with the version on disk, and the two hash strings that close this
        // call are checked against room_master_table to catch a schema change made without a
        // version bump.
        final RoomOpenHelper navigation = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Any column change here must be mirrored in onValidateSchema and in the identity
                // hash, or opening an existing database fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `customCompass` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dial` TEXT NOT NULL, `dialScale` REAL NOT NULL, `needle` TEXT NOT NULL, `needleScale` REAL NOT NULL, `qibla` TEXT NOT NULL, `qiblaScale` REAL NOT NULL, `qiblaDistance` REAL NOT NULL, `base` TEXT NOT NULL, `baseScale` REAL NOT NULL, `background` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must equal the first hash string passed to RoomOpenHelper, and
                // INSERT OR REPLACE leaves a single row under key 42 even if this runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2518a7ae2219ea2900fc23274e671734')");
            }
            
            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `customCompass`");
                // Callbacks hear of the destructive migration only after the table is already
                // gone.
                if (CustomCompassDatabase_Impl.this.mCallbacks != null) {
                    Iterator<? extends RoomDatabase.Callback> iterator = CustomCompassDatabase_Impl.this.mCallbacks.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onDestructiveMigration(db);
                    }
                }
            }
            
            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (CustomCompassDatabase_Impl.this.mCallbacks != null) {
                    final Iterator<? extends RoomDatabase.Callback> iterator = CustomCompassDatabase_Impl.this.mCallbacks.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onCreate(db);
                    }
                }
            }
            
            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The database is stored before tracker setup and the user onOpen callbacks run,
                // so both can use this instance.
                CustomCompassDatabase_Impl.this.mDatabase = db;
                CustomCompassDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (CustomCompassDatabase_Impl.this.mCallbacks != null) {
                    final Iterator<? extends RoomDatabase.Callback> iterator = CustomCompassDatabase_Impl.this.mCallbacks.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onOpen(db);
                    }
                }
            }
            
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }
            
            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Runs before migrations and removes any full-text search sync triggers, so that
                // migration steps can alter tables.
                DBUtil.dropFtsSyncTriggers(db);
            }
            
            // Compares the expected table layout with the one found in the database
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(11);
                // The arguments are name, SQL type, not-null, primary-key position, default value
                // and creation source; id sits at key position 1, and every other column is 0.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("dial", new TableInfo.Column("dial", "TEXT", true, 0, null, 1));
                hashMap.put("dialScale", new TableInfo.Column("dialScale", "REAL", true, 0, null, 1));
                hashMap.put("needle", new TableInfo.Column("needle", "TEXT", true, 0, null, 1));
                hashMap.put("needleScale", new TableInfo.Column("needleScale", "REAL", true, 0, null, 1));
                hashMap.put("qibla", new TableInfo.Column("qibla", "TEXT", true, 0, null, 1));
                hashMap.put("qiblaScale", new TableInfo.Column("qiblaScale", "REAL", true, 0, null, 1));
                hashMap.put("qiblaDistance", new TableInfo.Column("qiblaDistance", "REAL", true, 0, null, 1));
                hashMap.put("base", new TableInfo.Column("base", "TEXT", true, 0, null, 1));
                hashMap.put("baseScale", new TableInfo.Column("baseScale", "REAL", true, 0, null, 1));
                hashMap.put("background", new TableInfo.Column("background", "TEXT", true, 0, null, 1));
                // No foreign keys or indices are expected, so an index added to the live table
                // also makes the comparison fail.
                final TableInfo expected = new TableInfo("customCompass", hashMap, new HashSet<>(0), new HashSet<>(0));
                final TableInfo existing = TableInfo.read(db, "customCompass");
                if (!expected.equals(existing)) {
                    // A false result makes Room stop opening the database, and this message prints
                    // both layouts so the drifted column can be found.
                    return new RoomOpenHelper.ValidationResult(false, "customCompass(com.prinovan.qibla.data.database.customcompass.CustomCompassEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2518a7ae2219ea2900fc23274e671734", "33a8d2073e1e82bcb1ae76602711aa2c");
        // The name comes from the builder, and a null name gives an in-memory database.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(navigation).build());
    }
    
    // Creates the DAO once and reuses it afterwards
    @Override
    public CustomCompassDao getCustomCompassDao() {
        if (this.customCompassDao != null) {
            return this.customCompassDao;
        }
        // The check is repeated under the lock so that when two threads both saw null, the second
        // finds the first thread's DAO.
        synchronized (this) {
            if (this.customCompassDao == null) {
                this.customCompassDao = new CustomCompassDaoImpl(this);
            }
            return this.customCompassDao;
        }
    }
    
    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        // The table is kept, and because of AUTOINCREMENT, SQLite keeps the highest id used: if
        // the last id was 7, the next insert gets 8.
        super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `customCompass`");
    }
}
