/*
 * Room database implementation backing a single table, prayerTimesConfig, keyed by epochDay with
 * four columns for each of six prayers. The open helper built in createOpenHelper creates the
 * table on first use, checks the live schema against an expected column map on every open, and
 * forwards create, open and destructive-migration events to any registered callbacks. The DAO is
 * created lazily and then shared by every caller, and the invalidation tracker watches the same
 * table name. The schema is version 1 and no auto-migrations are supplied.
 */
package com.prinovan.qibla.data.database.prayertimesconfig;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.prayertimes.cache.PrayerTimesConfigDao;
import app.prayertimes.cache.PrayerTimesConfigDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PrayerTimesConfigDatabase_Impl extends PrayerTimesConfigDatabase {
  /**
   * Cached DAO; volatile so the unsynchronized null check in getPrayerTimesConfigDao sees a fully
   * built instance written by another thread.
   */
  private volatile PrayerTimesConfigDao _prayerTimesConfigDao;

  @Override
  public PrayerTimesConfigDao getPrayerTimesConfigDao() {
    // Fast path without locking once the DAO exists.
    if (_prayerTimesConfigDao != null) {
      return _prayerTimesConfigDao;
    } else {
      synchronized(this) {
        // Second check inside the lock stops two threads that both saw null from each building an
        // instance.
        if(_prayerTimesConfigDao == null) {
          _prayerTimesConfigDao = new PrayerTimesConfigDaoImpl(this);
        }
        return _prayerTimesConfigDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are mapped, so invalidation covers only the one table named
    // below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "prayerTimesConfig");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; the two strings passed after the delegate are the
    // identity hash and legacy hash RoomOpenHelper checks against room_master_table to decide
    // whether the on-disk schema matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Each prayer gets four columns: a NOT NULL done flag, a nullable alarm-enabled flag, a
        // nullable alarm time and a NOT NULL sound name, giving 1 + 6 × 4 = 25 columns with
        // epochDay as primary key. Any change here must be mirrored in onValidateSchema, or
        // opening fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `prayerTimesConfig` (`epochDay` INTEGER NOT NULL, `isFajrDone` INTEGER NOT NULL, `isFajrAlarmEnabled` INTEGER, `fajrAlarmTime` INTEGER, `fajrAlarmSound` TEXT NOT NULL, `isSunriseDone` INTEGER NOT NULL, `isSunriseAlarmEnabled` INTEGER, `sunriseAlarmTime` INTEGER, `sunriseAlarmSound` TEXT NOT NULL, `isDhuhrDone` INTEGER NOT NULL, `isDhuhrAlarmEnabled` INTEGER, `dhuhrAlarmTime` INTEGER, `dhuhrAlarmSound` TEXT NOT NULL, `isAsrDone` INTEGER NOT NULL, `isAsrAlarmEnabled` INTEGER, `asrAlarmTime` INTEGER, `asrAlarmSound` TEXT NOT NULL, `isMaghribDone` INTEGER NOT NULL, `isMaghribAlarmEnabled` INTEGER, `maghribAlarmTime` INTEGER, `maghribAlarmSound` TEXT NOT NULL, `isIshaDone` INTEGER NOT NULL, `isIshaAlarmEnabled` INTEGER, `ishaAlarmTime` INTEGER, `ishaAlarmSound` TEXT NOT NULL, PRIMARY KEY(`epochDay`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, and its hash must equal the
        // first hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '455dc48f2dd6376cf4afda6926791357')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // The table is dropped before callbacks run, so onDestructiveMigration listeners find it
        // already gone.
        db.execSQL("DROP TABLE IF EXISTS `prayerTimesConfig`");
        // mCallbacks is null when no callbacks were registered, so each loop over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is initialized and before callbacks
        // run, so both already see the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers after a migration completes.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacity 25 matches the column count. Each Column gives name, SQLite type, NOT NULL flag
        // and primary-key position; only epochDay has position 1, every other column has 0.
        final HashMap<String, TableInfo.Column> _columnsPrayerTimesConfig = new HashMap<String, TableInfo.Column>(25);
        _columnsPrayerTimesConfig.put("epochDay", new TableInfo.Column("epochDay", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("isFajrDone", new TableInfo.Column("isFajrDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("isFajrAlarmEnabled", new TableInfo.Column("isFajrAlarmEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("fajrAlarmTime", new TableInfo.Column("fajrAlarmTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("fajrAlarmSound", new TableInfo.Column("fajrAlarmSound", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("isSunriseDone", new TableInfo.Column("isSunriseDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("isSunriseAlarmEnabled", new TableInfo.Column("isSunriseAlarmEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("sunriseAlarmTime", new TableInfo.Column("sunriseAlarmTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("sunriseAlarmSound", new TableInfo.Column("sunriseAlarmSound", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("isDhuhrDone", new TableInfo.Column("isDhuhrDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("isDhuhrAlarmEnabled", new TableInfo.Column("isDhuhrAlarmEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("dhuhrAlarmTime", new TableInfo.Column("dhuhrAlarmTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("dhuhrAlarmSound", new TableInfo.Column("dhuhrAlarmSound", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("isAsrDone", new TableInfo.Column("isAsrDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("isAsrAlarmEnabled", new TableInfo.Column("isAsrAlarmEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("asrAlarmTime", new TableInfo.Column("asrAlarmTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("asrAlarmSound", new TableInfo.Column("asrAlarmSound", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("isMaghribDone", new TableInfo.Column("isMaghribDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("isMaghribAlarmEnabled", new TableInfo.Column("isMaghribAlarmEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("maghribAlarmTime", new TableInfo.Column("maghribAlarmTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("maghribAlarmSound", new TableInfo.Column("maghribAlarmSound", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("isIshaDone", new TableInfo.Column("isIshaDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("isIshaAlarmEnabled", new TableInfo.Column("isIshaAlarmEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("ishaAlarmTime", new TableInfo.Column("ishaAlarmTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrayerTimesConfig.put("ishaAlarmSound", new TableInfo.Column("ishaAlarmSound", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty: the expected table has no foreign keys or indices, so adding either
        // to the CREATE statement would break the equality check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrayerTimesConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrayerTimesConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrayerTimesConfig = new TableInfo("prayerTimesConfig", _columnsPrayerTimesConfig, _foreignKeysPrayerTimesConfig, _indicesPrayerTimesConfig);
        // Reads the live table's columns, foreign keys and indices from the opened database for
        // comparison.
        final TableInfo _existingPrayerTimesConfig = TableInfo.read(db, "prayerTimesConfig");
        // On mismatch the open is rejected with a message naming the entity class and listing
        // expected and found structures; for example, a missing ishaAlarmSound column makes the
        // column maps differ and returns false.
        if (! _infoPrayerTimesConfig.equals(_existingPrayerTimesConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "prayerTimesConfig(com.prinovan.qibla.data.database.prayertimesconfig.PrayerTimesConfigEntity).\n"
                  + " Expected:\n" + _infoPrayerTimesConfig + "\n"
                  + " Found:\n" + _existingPrayerTimesConfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "455dc48f2dd6376cf4afda6926791357", "a380534d067f56a65c43c2d8ae415e54");
    // The SQLite helper configuration carries the app context, the database file name and the Room
    // callback built above; the configured factory then creates the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless the configuration allows main-thread queries,
    // since the delete runs synchronously.
    super.assertNotMainThread();
    // Deletes every row but keeps the table and room_master_table, so the schema and stored hash
    // stay intact.
    super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `prayerTimesConfig`");
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations: a fresh empty list is returned whatever specs are passed in.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty set: no AutoMigrationSpec classes are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _daoMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the DAO interface with the list returned by PrayerTimesConfigDaoImpl.emptyList()
    // as its required type-converter classes.
    _daoMap.put(PrayerTimesConfigDao.class, PrayerTimesConfigDaoImpl.emptyList());
    return _daoMap;
  }
}
