/*
 * Defines and opens Room-backed SQLite storage for one KhatamPlan table, with columns for a name,
 * times, completion state, reading indexes and notification settings. createOpenHelper gives a
 * RoomOpenHelper at version 1 a delegate that creates, drops, checks and opens the schema, and it
 * forwards each event to any registered callbacks. Room compares the identity hash stored in
 * room_master_table with the one passed here, then calls onValidateSchema to compare the expected
 * column layout with the live table. The configured factory builds the actual SQLite helper from
 * that callback. The DAO is created lazily and shared across threads, and clearAllTables deletes
 * every plan from a background thread.
 */
package com.prinovan.qibla.data.database.khatam;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.khatam.entity.KhatamPlanDaoImpl;
import app.khatam.entity.KhatamPlanDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class KhatamDatabase_Impl extends KhatamDatabase {
    /**
     * Volatile so that a DAO assigned under the lock in getKhatamDao is seen fully built by
     * threads that read it without the lock.
     */
    private volatile KhatamPlanDao khatamDao;
    
    @Override
    public List getAutoMigrations(final Map map) {
        // The spec map is never read, and the list is always empty because no automatic migrations
        // are declared.
        return new ArrayList<>();
    }
    
    @Override
    protected Map getRequiredTypeConverters() {
        final HashMap<Class<KhatamPlanDao>, List<Class<?>>> hashMap = new HashMap<Class<KhatamPlanDao>, List<Class<?>>>();
        // Room checks that each converter class the DAO implementation reports was supplied to the
        // builder, and fails if one is missing.
        hashMap.put(KhatamPlanDao.class, KhatamPlanDaoImpl.getRequiredConverters());
        return hashMap;
    }
    
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With empty shadow-table and view maps, observers are notified only for writes to the
        // KhatamPlan table named here.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "KhatamPlan");
    }
    
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Version 1 is compared with the on-disk version, and the identity and legacy hash strings
        // that end this call let Room detect a schema that changed without a version bump.
        final RoomOpenHelper navigation = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // completedDate is the only column without NOT NULL, matching its not-null flag of
                // false in onValidateSchema, and the two must change together.
                db.execSQL("CREATE TABLE IF NOT EXISTS `KhatamPlan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `modifiedTime` INTEGER NOT NULL, `followJuz` INTEGER NOT NULL, `planCompleteDate` INTEGER NOT NULL, `readInApp` INTEGER NOT NULL, `completedDate` INTEGER, `notificationEnabled` INTEGER NOT NULL, `notificationTimeOfDay` INTEGER NOT NULL, `completedJuzIndexes` TEXT NOT NULL, `completedSurahIndexes` TEXT NOT NULL, `lastReadJuzIndex` INTEGER NOT NULL, `lastReadSurahIndex` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash string passed to RoomOpenHelper, and INSERT
                // OR REPLACE keeps a single row under key 42 when it runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93ce37ae165b5ad711d7458ceaa3eea6')");
            }
            
            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `KhatamPlan`");
                // Registered callbacks learn that the data was destroyed only after the table has
                // been dropped.
                if (KhatamDatabase_Impl.this.mCallbacks != null) {
                    Iterator<? extends RoomDatabase.Callback> iterator = KhatamDatabase_Impl.this.mCallbacks.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onDestructiveMigration(db);
                    }
                }
            }
            
            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (KhatamDatabase_Impl.this.mCallbacks != null) {
                    final Iterator<? extends RoomDatabase.Callback> iterator = KhatamDatabase_Impl.this.mCallbacks.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onCreate(db);
                    }
                }
            }
            
            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The database is stored before tracker setup and user onOpen callbacks, so both
                // work with this open instance.
                KhatamDatabase_Impl.this.mDatabase = db;
                KhatamDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (KhatamDatabase_Impl.this.mCallbacks != null) {
                    final Iterator<? extends RoomDatabase.Callback> iterator = KhatamDatabase_Impl.this.mCallbacks.iterator();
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
                // Removes any full-text search sync triggers before migrations run, so that
                // migration steps can alter tables.
                DBUtil.dropFtsSyncTriggers(db);
            }
            
            // Compares the expected table layout with the one found in the database
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(14);
                // The arguments are name, SQL type, not-null, primary-key position, default value
                // and creation source; id is key position 1 and every other column is 0.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, 1));
                hashMap.put("followJuz", new TableInfo.Column("followJuz", "INTEGER", true, 0, null, 1));
                hashMap.put("planCompleteDate", new TableInfo.Column("planCompleteDate", "INTEGER", true, 0, null, 1));
                hashMap.put("readInApp", new TableInfo.Column("readInApp", "INTEGER", true, 0, null, 1));
                // The not-null flag is false, so a live column declared NOT NULL here would not
                // match, and opening would fail validation.
                hashMap.put("completedDate", new TableInfo.Column("completedDate", "INTEGER", false, 0, null, 1));
                hashMap.put("notificationEnabled", new TableInfo.Column("notificationEnabled", "INTEGER", true, 0, null, 1));
                hashMap.put("notificationTimeOfDay", new TableInfo.Column("notificationTimeOfDay", "INTEGER", true, 0, null, 1));
                hashMap.put("completedJuzIndexes", new TableInfo.Column("completedJuzIndexes", "TEXT", true, 0, null, 1));
                hashMap.put("completedSurahIndexes", new TableInfo.Column("completedSurahIndexes", "TEXT", true, 0, null, 1));
                hashMap.put("lastReadJuzIndex", new TableInfo.Column("lastReadJuzIndex", "INTEGER", true, 0, null, 1));
                hashMap.put("lastReadSurahIndex", new TableInfo.Column("lastReadSurahIndex", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected, so an index added to the live table
                // also fails the comparison.
                final TableInfo expected = new TableInfo("KhatamPlan", hashMap, new HashSet<>(0), new HashSet<>(0));
                final TableInfo existing = TableInfo.read(db, "KhatamPlan");
                if (!expected.equals(existing)) {
                    // A false result makes Room refuse to open the database, and the message lists
                    // both layouts so the differing column can be spotted.
                    return new RoomOpenHelper.ValidationResult(false, "KhatamPlan(com.prinovan.qibla.data.database.khatam.KhatamPlanEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "93ce37ae165b5ad711d7458ceaa3eea6", "47467a12962cf6af16132bbce6cc54ee");
        // The database name comes from the builder configuration, and a null name gives an
        // in-memory database.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(navigation).build());
    }
    
    // Creates the DAO once and reuses it afterwards
    @Override
    public KhatamPlanDao getKhatamDao() {
        if (this.khatamDao != null) {
            return this.khatamDao;
        }
        // The second null check under the lock means two threads that both saw null share one DAO,
        // because the later thread finds the earlier one's instance.
        synchronized (this) {
            if (this.khatamDao == null) {
                this.khatamDao = new KhatamPlanDaoImpl(this);
            }
            return this.khatamDao;
        }
    }
    
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        // Only rows are removed, and because id uses AUTOINCREMENT, SQLite keeps the highest id
        // used: after clearing plans up to id 12, the next plan gets 13.
        super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `KhatamPlan`");
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // Empty because no automatic migration specs are declared.
        return new HashSet<>();
    }
}
