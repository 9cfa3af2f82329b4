/*
 * Stores custom compass setups in the customCompass table through Room, writing each of the five
 * part choices as its constant's name and the scales and distance as numeric columns. Writes go
 * through insert and deleteById, which run through CoroutinesRoom.execute and resume the caller
 * through its continuation. Reads come from getAll and observeById, which prepare a query once and
 * give a Callable to CoroutinesRoom.createFlow, so the callable runs again whenever the
 * customCompass table changes. The write binder and both read paths share paired enum/string
 * converters, so every string one side writes must be readable by the other.
 */
package app.compass.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinovan.qibla.domain.model.compass.CustomCompass;
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassBackground;
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassBase;
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassDial;
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassNeedle;
import com.prinovan.qibla.domain.model.compass.CustomCompass.CompassQibla;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds one RoomDatabase and two statement helpers built once in the constructor; every DAO method
 * here shares them, so an instance works only against the database passed in.
 */
public final class CustomCompassDaoImpl implements CustomCompassDao {
    private final RoomDatabase database;

    /**
     * Builds and binds the upsert statement; the bind positions 1 to 11 in bindEntity must follow
     * the column order written in createQuery.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * A single compiled delete statement reused across calls; deleteById acquires it, binds the id
     * and releases it in a finally block so the next call can reuse it.
     */
    private final SharedSQLiteStatement deleteAdapter;

    public CustomCompassDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL and passes any other id through
                // unchanged, e.g. id 0 is written as NULL while id 5 is written as 5; with OR
                // REPLACE, a row that conflicts with the new one is replaced instead of making the
                // insert fail.
                return "INSERT OR REPLACE INTO `customCompass` (`id`,`dial`,`dialScale`,`needle`,`needleScale`,`qibla`,`qiblaScale`,`qiblaDistance`,`base`,`baseScale`,`background`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Object entity) {
                // The adapter is raw-typed, so bind receives Object and casts it; anything other
                // than a CustomCompassEntity fails here with a ClassCastException.
                this.bindEntity(statement, (CustomCompassEntity) entity);
            }

            protected void bindEntity(final SupportSQLiteStatement statement,
                                      final CustomCompassEntity entity) {
                statement.bindLong(1, entity.getId());
                // Each enum column is written through its converter, so a null part makes the
                // switch inside the converter throw a NullPointerException before anything is
                // executed.
                statement.bindString(2, CustomCompassDaoImpl.this.dialToString(entity.getDial()));
                // Scales are floats widened to double for binding; they are read back with
                // getFloat, which narrows them to float again.
                statement.bindDouble(3, entity.getDialScale());
                statement.bindString(4, CustomCompassDaoImpl.this.needleToString(entity.getNeedle()));
                statement.bindDouble(5, entity.getNeedleScale());
                statement.bindString(6, CustomCompassDaoImpl.this.qiblaToString(entity.getQibla()));
                statement.bindDouble(7, entity.getQiblaScale());
                statement.bindDouble(8, entity.getQiblaDistance());
                statement.bindString(9, CustomCompassDaoImpl.this.baseToString(entity.getBase()));
                statement.bindDouble(10, entity.getBaseScale());
                // Position 11 is the last placeholder; adding a column means extending both the
                // query text and this binding sequence.
                statement.bindString(11, CustomCompassDaoImpl.this.backgroundToString(entity.getBackground()));
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The single placeholder is bound by deleteById; an id that matches no row deletes
                // nothing and raises no error.
                final var query = "DELETE FROM customCompass WHERE id = ?";
                return query;
            }
        };
    }

    /**
     * Returns an empty list because every enum column is converted by the private switch methods
     * in this class, not by separate converter classes.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Writes a background as the exact name of its constant, e.g. CompassBackground5 becomes
     * "CompassBackground5"; stringToBackground must accept every string produced here, or rows
     * saved with it can no longer be read.
     */
    private String backgroundToString(final CustomCompass.CompassBackground value) {
        switch (value) {
            case None:
                return "None";
            case CompassBackground4:
                return "CompassBackground4";
            case CompassBackground5:
                return "CompassBackground5";
            case CompassBackground6:
                return "CompassBackground6";
            case CompassBackground7:
                return "CompassBackground7";
            case CompassBackground8:
                return "CompassBackground8";
            case CompassBackground9:
                return "CompassBackground9";
            case CompassBackground10:
                return "CompassBackground10";
            // A constant not listed above reaches this branch and aborts the insert with an
            // IllegalArgumentException.
            default:
                throw new java.lang.IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        }
    }

    /**
     * Inverse of backgroundToString; the match is exact and case-sensitive, so a stored
     * "compassbackground5" or any other unlisted string throws and fails the whole read that met
     * it.
     */
    private CustomCompass.CompassBackground stringToBackground(final String value) {
        switch (value) {
            case "None":
                return CompassBackground.None;
            case "CompassBackground4":
                return CompassBackground.CompassBackground4;
            case "CompassBackground5":
                return CompassBackground.CompassBackground5;
            case "CompassBackground6":
                return CompassBackground.CompassBackground6;
            case "CompassBackground7":
                return CompassBackground.CompassBackground7;
            case "CompassBackground8":
                return CompassBackground.CompassBackground8;
            case "CompassBackground9":
                return CompassBackground.CompassBackground9;
            case "CompassBackground10":
                return CompassBackground.CompassBackground10;
            default:
                throw new java.lang.IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Same name-for-name mapping as the background converter, covering CompassBase1 and
     * CompassBase4 to CompassBase10; any other constant throws.
     */
    private String baseToString(final CustomCompass.CompassBase value) {
        switch (value) {
            case CompassBase1:
                return "CompassBase1";
            case CompassBase4:
                return "CompassBase4";
            case CompassBase5:
                return "CompassBase5";
            case CompassBase6:
                return "CompassBase6";
            case CompassBase7:
                return "CompassBase7";
            case CompassBase8:
                return "CompassBase8";
            case CompassBase9:
                return "CompassBase9";
            case CompassBase10:
                return "CompassBase10";
            default:
                throw new java.lang.IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        }
    }

    /**
     * Inverse of baseToString; only the eight names produced there are accepted, and anything else
     * throws IllegalArgumentException.
     */
    private CustomCompass.CompassBase stringToBase(final String value) {
        switch (value) {
            case "CompassBase1":
                return CompassBase.CompassBase1;
            case "CompassBase4":
                return CompassBase.CompassBase4;
            case "CompassBase5":
                return CompassBase.CompassBase5;
            case "CompassBase6":
                return CompassBase.CompassBase6;
            case "CompassBase7":
                return CompassBase.CompassBase7;
            case "CompassBase8":
                return CompassBase.CompassBase8;
            case "CompassBase9":
                return CompassBase.CompassBase9;
            case "CompassBase10":
                return CompassBase.CompassBase10;
            default:
                throw new java.lang.IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Maps a dial constant to its name, e.g. CompassDial7 to "CompassDial7"; the stored text is
     * what stringToDial reads back.
     */
    private String dialToString(final CustomCompass.CompassDial value) {
        switch (value) {
            case CompassDial1:
                return "CompassDial1";
            case CompassDial4:
                return "CompassDial4";
            case CompassDial5:
                return "CompassDial5";
            case CompassDial6:
                return "CompassDial6";
            case CompassDial7:
                return "CompassDial7";
            case CompassDial8:
                return "CompassDial8";
            case CompassDial9:
                return "CompassDial9";
            case CompassDial10:
                return "CompassDial10";
            default:
                throw new java.lang.IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        }
    }

    /**
     * Inverse of dialToString; an unlisted string throws, which stops the flow's current query
     * run.
     */
    private CustomCompass.CompassDial stringToDial(final String value) {
        switch (value) {
            case "CompassDial1":
                return CompassDial.CompassDial1;
            case "CompassDial4":
                return CompassDial.CompassDial4;
            case "CompassDial5":
                return CompassDial.CompassDial5;
            case "CompassDial6":
                return CompassDial.CompassDial6;
            case "CompassDial7":
                return CompassDial.CompassDial7;
            case "CompassDial8":
                return CompassDial.CompassDial8;
            case "CompassDial9":
                return CompassDial.CompassDial9;
            case "CompassDial10":
                return CompassDial.CompassDial10;
            default:
                throw new java.lang.IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Covers the needle constants listed below; any other constant falls through to the default
     * and makes the insert throw.
     */
    private String needleToString(final CustomCompass.CompassNeedle value) {
        switch (value) {
            case CompassNeedle1:
                return "CompassNeedle1";
            case CompassNeedle4:
                return "CompassNeedle4";
            case CompassNeedle5:
                return "CompassNeedle5";
            case CompassNeedle7:
                return "CompassNeedle7";
            case CompassNeedle8:
                return "CompassNeedle8";
            case CompassNeedle9:
                return "CompassNeedle9";
            case CompassNeedle10:
                return "CompassNeedle10";
            default:
                throw new java.lang.IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        }
    }

    /**
     * Inverse of needleToString; it accepts exactly the strings listed there and nothing else.
     */
    private CustomCompass.CompassNeedle stringToNeedle(final String value) {
        switch (value) {
            case "CompassNeedle1":
                return CompassNeedle.CompassNeedle1;
            case "CompassNeedle4":
                return CompassNeedle.CompassNeedle4;
            case "CompassNeedle5":
                return CompassNeedle.CompassNeedle5;
            case "CompassNeedle7":
                return CompassNeedle.CompassNeedle7;
            case "CompassNeedle8":
                return CompassNeedle.CompassNeedle8;
            case "CompassNeedle9":
                return CompassNeedle.CompassNeedle9;
            case "CompassNeedle10":
                return CompassNeedle.CompassNeedle10;
            default:
                throw new java.lang.IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Maps the four qibla marker constants to their names; the round trip "CompassQibla3" to
     * CompassQibla3 to "CompassQibla3" must stay exact.
     */
    private String qiblaToString(final CustomCompass.CompassQibla value) {
        switch (value) {
            case CompassQibla1:
                return "CompassQibla1";
            case CompassQibla2:
                return "CompassQibla2";
            case CompassQibla3:
                return "CompassQibla3";
            case CompassQibla4:
                return "CompassQibla4";
            default:
                throw new java.lang.IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        }
    }

    /**
     * Inverse of qiblaToString; any other stored text throws IllegalArgumentException.
     */
    private CustomCompass.CompassQibla stringToQibla(final String value) {
        switch (value) {
            case "CompassQibla1":
                return CompassQibla.CompassQibla1;
            case "CompassQibla2":
                return CompassQibla.CompassQibla2;
            case "CompassQibla3":
                return CompassQibla.CompassQibla3;
            case "CompassQibla4":
                return CompassQibla.CompassQibla4;
            default:
                throw new java.lang.IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    @Override
    public Object deleteById(final long id, final Continuation<? super Unit> continuation) {
        // The Object returned is either Unit or the coroutine suspension marker, as for any Kotlin
        // suspend function called from Java; passing true asks Room to run the callable as a
        // transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Takes the shared compiled statement; it must be given back in the outer finally
                // whatever happens below.
                final var stmt = deleteAdapter.acquire();
                var _argIndex = 1;
                // The id is bound at position 1 on each call, replacing any value left from an
                // earlier call on the shared statement.
                stmt.bindLong(_argIndex, id);
                try {
                    // database.endTransaction() sits in the inner finally, so it runs even when stmt.executeUpdateDelete() or
                    // database.setTransactionSuccessful() throws. Only after that does the outer finally hand back the
                    // statement.
                    database.beginTransaction();
                    try {
                        // The number of deleted rows is ignored, so deleting a missing id
                        // completes just like a real delete.
                        stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAdapter.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public kotlinx.coroutines.flow.Flow observeById(final long id) {
        // The query is acquired and bound once, outside the callable, so every run of the flow
        // reuses the same id; it is released only in finalize below.
        final var query = RoomSQLiteQuery.acquire("SELECT * FROM customCompass WHERE id = ?", 1);
        var _argIndex = 1;
        query.bindLong(_argIndex, id);
        // Listing "customCompass" makes Room run the callable again after any write to that table,
        // including the insert and delete in this class, and emit the new result.
        return CoroutinesRoom.createFlow(database, false, new String[]{"customCompass"}, new Callable<CustomCompassEntity>() {
            @Override
            public CustomCompassEntity call() {
                // Runs the bound query against the database and returns a cursor that the finally
                // block below closes.
                final var _cursor = DBUtil.query(database, query, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter; a missing column throws IllegalArgumentException.
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfDial = CursorUtil.getColumnIndexOrThrow(_cursor, "dial");
                    final var _cursorIndexOfDialScale = CursorUtil.getColumnIndexOrThrow(_cursor, "dialScale");
                    final var _cursorIndexOfNeedle = CursorUtil.getColumnIndexOrThrow(_cursor, "needle");
                    final var _cursorIndexOfNeedleScale = CursorUtil.getColumnIndexOrThrow(_cursor, "needleScale");
                    final var _cursorIndexOfQibla = CursorUtil.getColumnIndexOrThrow(_cursor, "qibla");
                    final var _cursorIndexOfQiblaScale = CursorUtil.getColumnIndexOrThrow(_cursor, "qiblaScale");
                    final var _cursorIndexOfQiblaDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "qiblaDistance");
                    final var _cursorIndexOfBase = CursorUtil.getColumnIndexOrThrow(_cursor, "base");
                    final var _cursorIndexOfBaseScale = CursorUtil.getColumnIndexOrThrow(_cursor, "baseScale");
                    final var _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    final CustomCompassEntity _result;
                    // Only the first row is read; with no match the result is null, so after
                    // deleteById removes this compass the flow emits null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final CustomCompass.CompassDial _tmpDial;
                        final var _tmp = _cursor.getString(_cursorIndexOfDial);
                        // Text columns go through the string converters, so an unrecognised stored
                        // name throws here and ends the run.
                        _tmpDial = stringToDial(_tmp);
                        final float _tmpDialScale;
                        // Reads the double written by bindDouble back as a float.
                        _tmpDialScale = _cursor.getFloat(_cursorIndexOfDialScale);
                        final CustomCompass.CompassNeedle _tmpNeedle;
                        final var _tmp_1 = _cursor.getString(_cursorIndexOfNeedle);
                        _tmpNeedle = stringToNeedle(_tmp_1);
                        final float _tmpNeedleScale;
                        _tmpNeedleScale = _cursor.getFloat(_cursorIndexOfNeedleScale);
                        final CustomCompass.CompassQibla _tmpQibla;
                        final var _tmp_2 = _cursor.getString(_cursorIndexOfQibla);
                        _tmpQibla = stringToQibla(_tmp_2);
                        final float _tmpQiblaScale;
                        _tmpQiblaScale = _cursor.getFloat(_cursorIndexOfQiblaScale);
                        final float _tmpQiblaDistance;
                        _tmpQiblaDistance = _cursor.getFloat(_cursorIndexOfQiblaDistance);
                        final CustomCompass.CompassBase _tmpBase;
                        final var _tmp_3 = _cursor.getString(_cursorIndexOfBase);
                        _tmpBase = stringToBase(_tmp_3);
                        final float _tmpBaseScale;
                        _tmpBaseScale = _cursor.getFloat(_cursorIndexOfBaseScale);
                        final CustomCompass.CompassBackground _tmpBackground;
                        final var _tmp_4 = _cursor.getString(_cursorIndexOfBackground);
                        _tmpBackground = stringToBackground(_tmp_4);
                        // Constructor arguments follow the entity's field order, which differs
                        // from the cursor indexes only in how they are looked up, not in sequence.
                        _result = new CustomCompassEntity(_tmpId, _tmpDial, _tmpDialScale, _tmpNeedle, _tmpNeedleScale, _tmpQibla, _tmpQiblaScale, _tmpQiblaDistance, _tmpBase, _tmpBaseScale, _tmpBackground);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a converter above has thrown.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The acquired query is handed back only when this callable is finalized, so it
                // stays held while the flow's callable is still reachable.
                query.release();
            }
        });
    }

    @Override
    public Object insert(final CustomCompassEntity compass,
                         final Continuation<? super Unit> continuation) {
        // Same execution path as deleteById; the Object returned is Unit or the suspension marker.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // database.endTransaction() is in finally, so it runs even when insertionAdapter.insert(compass) or
                // database.setTransactionSuccessful() throws.
                database.beginTransaction();
                try {
                    // Runs the upsert from createQuery with the values placed by bindEntity, so an
                    // id of 0 is written as NULL and an existing id is replaced.
                    insertionAdapter.insert(compass);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public kotlinx.coroutines.flow.Flow getAll() {
        // Sorts by id from highest to lowest, e.g. rows with ids 3, 7 and 5 come back as 7, 5, 3.
        final var query = RoomSQLiteQuery.acquire("SELECT * FROM customCompass ORDER BY id DESC", 0);
        // Same invalidation rule as observeById: any change to customCompass makes Room run the
        // query again and emit the whole list anew.
        return CoroutinesRoom.createFlow(database, false, new String[]{"customCompass"}, new Callable<List<CustomCompassEntity>>() {
            @Override
            public List<CustomCompassEntity> call() {
                final var _cursor = DBUtil.query(database, query, false, null);
                try {
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfDial = CursorUtil.getColumnIndexOrThrow(_cursor, "dial");
                    final var _cursorIndexOfDialScale = CursorUtil.getColumnIndexOrThrow(_cursor, "dialScale");
                    final var _cursorIndexOfNeedle = CursorUtil.getColumnIndexOrThrow(_cursor, "needle");
                    final var _cursorIndexOfNeedleScale = CursorUtil.getColumnIndexOrThrow(_cursor, "needleScale");
                    final var _cursorIndexOfQibla = CursorUtil.getColumnIndexOrThrow(_cursor, "qibla");
                    final var _cursorIndexOfQiblaScale = CursorUtil.getColumnIndexOrThrow(_cursor, "qiblaScale");
                    final var _cursorIndexOfQiblaDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "qiblaDistance");
                    final var _cursorIndexOfBase = CursorUtil.getColumnIndexOrThrow(_cursor, "base");
                    final var _cursorIndexOfBaseScale = CursorUtil.getColumnIndexOrThrow(_cursor, "baseScale");
                    final var _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    // Sized from the row count; an empty table yields an empty list, never null.
                    final var _result = new ArrayList<CustomCompassEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row once
                    // and stops after the last.
                    while (_cursor.moveToNext()) {
                        final CustomCompassEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final CustomCompass.CompassDial _tmpDial;
                        final var _tmp = _cursor.getString(_cursorIndexOfDial);
                        // Each row runs through the same converters as observeById, so one bad
                        // stored name makes the whole list read throw.
                        _tmpDial = stringToDial(_tmp);
                        final float _tmpDialScale;
                        _tmpDialScale = _cursor.getFloat(_cursorIndexOfDialScale);
                        final CustomCompass.CompassNeedle _tmpNeedle;
                        final var _tmp_1 = _cursor.getString(_cursorIndexOfNeedle);
                        _tmpNeedle = stringToNeedle(_tmp_1);
                        final float _tmpNeedleScale;
                        _tmpNeedleScale = _cursor.getFloat(_cursorIndexOfNeedleScale);
                        final CustomCompass.CompassQibla _tmpQibla;
                        final var _tmp_2 = _cursor.getString(_cursorIndexOfQibla);
                        _tmpQibla = stringToQibla(_tmp_2);
                        final float _tmpQiblaScale;
                        _tmpQiblaScale = _cursor.getFloat(_cursorIndexOfQiblaScale);
                        final float _tmpQiblaDistance;
                        _tmpQiblaDistance = _cursor.getFloat(_cursorIndexOfQiblaDistance);
                        final CustomCompass.CompassBase _tmpBase;
                        final var _tmp_3 = _cursor.getString(_cursorIndexOfBase);
                        _tmpBase = stringToBase(_tmp_3);
                        final float _tmpBaseScale;
                        _tmpBaseScale = _cursor.getFloat(_cursorIndexOfBaseScale);
                        final CustomCompass.CompassBackground _tmpBackground;
                        final var _tmp_4 = _cursor.getString(_cursorIndexOfBackground);
                        _tmpBackground = stringToBackground(_tmp_4);
                        _item = new CustomCompassEntity(_tmpId, _tmpDial, _tmpDialScale, _tmpNeedle, _tmpNeedleScale, _tmpQibla, _tmpQiblaScale, _tmpQiblaDistance, _tmpBase, _tmpBaseScale, _tmpBackground);
                        // Rows are appended in cursor order, which keeps the descending id order
                        // from the query.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs on both normal return and exception, so no cursor is left open.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the query acquired before createFlow; until this runs, the query stays
                // held for the flow.
                query.release();
            }
        });
    }
}
