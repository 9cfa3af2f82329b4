/*
 * Implements the plan DAO on Room: upsertPlan and deletePlanById each run one SQL statement inside
 * a write transaction on Room's coroutine path, while getActivePlan and getAll return Flows that
 * re-run their query whenever the KhatamPlan table is invalidated. Both reads map cursor rows into
 * KhatamPlanEntity column by column, and the insert binds the same fourteen columns the other way,
 * with dates and index sets passing through CommonConverters and booleans stored as 1 or 0. The
 * constructor builds the insert adapter and the shared delete statement once, and every later call
 * reuses them.
 */
package app.khatam.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.prinovan.qibla.data.database.converter.CommonConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Holds the database and two reusable statements; each public method wraps its SQL in a Callable
 * that Room runs once for a write, or again on every table change for a read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KhatamPlanDaoImpl implements KhatamPlanDao {
    private final RoomDatabase __db;

    // Turns a whole entity into one execution of the INSERT OR REPLACE statement below; every
    // upsertPlan call goes through it.
    private final EntityInsertionAdapter<KhatamPlanEntity> __insertAdapterOfKhatamPlanEntity;

    // One DELETE-by-id statement shared between calls; each use acquires it and must release it
    // afterwards so the next call can reuse it.
    private final SharedSQLiteStatement __deleteAdapterOfKhatamPlanEntity;

    public KhatamPlanDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfKhatamPlanEntity = new EntityInsertionAdapter<KhatamPlanEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, which lets an integer primary key take
                // a fresh value, while a nonzero id that already exists makes OR REPLACE overwrite
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `KhatamPlan` (`id`,`name`,`createTime`,`modifiedTime`,`followJuz`,`planCompleteDate`,`readInApp`,`completedDate`,`notificationEnabled`,`notificationTimeOfDay`,`completedJuzIndexes`,`completedSurahIndexes`,`lastReadJuzIndex`,`lastReadSurahIndex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final KhatamPlanEntity entity) {
                // Bind positions 1 to 14 follow the column list in createQuery, so adding or
                // reordering a column means changing the SQL and these indexes together.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                final CommonConverters __commonConverters = CommonConverters.INSTANCE;
                // A null Long from dateToLong is bound as SQL NULL, because passing it to bindLong
                // would unbox null and throw NullPointerException.
                final Long _tmp = __commonConverters.dateToLong(entity.getCreateTime());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                final Long _tmp_1 = __commonConverters.dateToLong(entity.getModifiedTime());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                // Booleans are written as 1 or 0; the reads below treat any nonzero value as true.
                final int _tmp_2 = entity.getFollowJuz() ? 1 : 0;
                statement.bindLong(5, _tmp_2);
                final Long _tmp_3 = __commonConverters.dateToLong(entity.getPlanCompleteDate());
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_3);
                }
                final int _tmp_4 = entity.getReadInApp() ? 1 : 0;
                statement.bindLong(7, _tmp_4);
                final Long _tmp_5 = __commonConverters.dateToLong(entity.getCompletedDate());
                if (_tmp_5 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_5);
                }
                final int _tmp_6 = entity.getNotificationEnabled() ? 1 : 0;
                statement.bindLong(9, _tmp_6);
                statement.bindLong(10, entity.getNotificationTimeOfDay());
                // Index sets are stored as text from intSetToString and are read back by
                // stringToIntSet, so those two converters have to stay inverses for a saved set to
                // come back unchanged.
                statement.bindString(11, __commonConverters.intSetToString(entity.getCompletedJuzIndexes()));
                statement.bindString(12, __commonConverters.intSetToString(entity.getCompletedSurahIndexes()));
                statement.bindLong(13, entity.getLastReadJuzIndex());
                statement.bindLong(14, entity.getLastReadSurahIndex());
            }
        };
        this.__deleteAdapterOfKhatamPlanEntity = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM KhatamPlan WHERE id=?";
            }
        };
    }

    // Returns an empty list; the converters this class uses are reached directly through
    // CommonConverters.INSTANCE rather than passed in.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Suspends through CoroutinesRoom.execute with inTransaction set to true; an id that matches
    // no row deletes nothing and completes normally.
    @Override
    public Object deletePlanById(@NonNull final long id, @NonNull final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is acquired before binding and released in the outer finally, so
                // it goes back for reuse even when the delete or the transaction throws.
                final SupportSQLiteStatement _stmt = __deleteAdapterOfKhatamPlanEntity.acquire();
                _stmt.bindLong(1, id);
                try {
                    // endTransaction in the inner finally commits only if setTransactionSuccessful
                    // was reached; an exception from executeUpdateDelete rolls the delete back.
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __deleteAdapterOfKhatamPlanEntity.release(_stmt);
                }
            }
        }, continuation);
    }

    // Inserts or replaces the whole row for plan and suspends until the write is done; with id 0 a
    // new row is created, otherwise the row with that id is overwritten.
    @Override
    public Object upsertPlan(@NonNull final KhatamPlanEntity plan,
            @NonNull final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // back, so no partial write remains.
                __db.beginTransaction();
                try {
                    __insertAdapterOfKhatamPlanEntity.insert(plan);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Emits the newest plan whose completedDate is NULL, picked by the highest id, or null when no
    // such plan exists, and emits again after each change to KhatamPlan.
    @Override
    @NonNull
    public Flow<KhatamPlanEntity> getActivePlan() {
        final String _sql = "SELECT * FROM KhatamPlan WHERE completedDate is NULL ORDER BY id DESC LIMIT 1";
        // The query has no arguments, so it is acquired once with zero bind slots and reused on
        // every re-run of the Flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Listing KhatamPlan as the observed table makes Room call this Callable again whenever a
        // write touches that table, including the writes in this class.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"KhatamPlan"}, new Callable<KhatamPlanEntity>() {
            @Override
            @Nullable
            public KhatamPlanEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, and getColumnIndexOrThrow throws if one is
                    // missing, so a schema without any of these fourteen columns fails here before
                    // any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
                    final int _cursorIndexOfFollowJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "followJuz");
                    final int _cursorIndexOfPlanCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planCompleteDate");
                    final int _cursorIndexOfReadInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "readInApp");
                    final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDate");
                    final int _cursorIndexOfNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationEnabled");
                    final int _cursorIndexOfNotificationTimeOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOfDay");
                    final int _cursorIndexOfCompletedJuzIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "completedJuzIndexes");
                    final int _cursorIndexOfCompletedSurahIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSurahIndexes");
                    final int _cursorIndexOfLastReadJuzIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadJuzIndex");
                    final int _cursorIndexOfLastReadSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadSurahIndex");
                    final KhatamPlanEntity _result;
                    // LIMIT 1 yields at most one row; when moveToFirst finds none, null is
                    // returned and the Flow emits null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final Date _tmpCreateTime;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        final Date _tmp_1 = CommonConverters.INSTANCE.longToDate(_tmp);
                        // createTime must map to a Date; a NULL column, or any value longToDate
                        // turns into null, stops the read with IllegalStateException instead of
                        // building a plan with a missing date.
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpCreateTime = _tmp_1;
                        }
                        final Date _tmpModifiedTime;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfModifiedTime);
                        }
                        final Date _tmp_3 = CommonConverters.INSTANCE.longToDate(_tmp_2);
                        if (_tmp_3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpModifiedTime = _tmp_3;
                        }
                        final boolean _tmpFollowJuz;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfFollowJuz);
                        _tmpFollowJuz = _tmp_4 != 0;
                        final Date _tmpPlanCompleteDate;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfPlanCompleteDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfPlanCompleteDate);
                        }
                        final Date _tmp_6 = CommonConverters.INSTANCE.longToDate(_tmp_5);
                        // planCompleteDate is required like createTime and modifiedTime, so a plan
                        // saved without it cannot be read back by either query.
                        if (_tmp_6 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpPlanCompleteDate = _tmp_6;
                        }
                        final boolean _tmpReadInApp;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfReadInApp);
                        _tmpReadInApp = _tmp_7 != 0;
                        final Date _tmpCompletedDate;
                        final Long _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfCompletedDate)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getLong(_cursorIndexOfCompletedDate);
                        }
                        // completedDate alone is passed through as returned, since the entity
                        // takes it as nullable; in this query the WHERE clause admits only rows
                        // where it is NULL.
                        _tmpCompletedDate = CommonConverters.INSTANCE.longToDate(_tmp_8);
                        final boolean _tmpNotificationEnabled;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfNotificationEnabled);
                        _tmpNotificationEnabled = _tmp_9 != 0;
                        final int _tmpNotificationTimeOfDay;
                        _tmpNotificationTimeOfDay = _cursor.getInt(_cursorIndexOfNotificationTimeOfDay);
                        final Set<Integer> _tmpCompletedJuzIndexes;
                        final String _tmp_10;
                        _tmp_10 = _cursor.getString(_cursorIndexOfCompletedJuzIndexes);
                        // The stored text is parsed back into the set that intSetToString wrote
                        // during upsertPlan.
                        _tmpCompletedJuzIndexes = CommonConverters.INSTANCE.stringToIntSet(_tmp_10);
                        final Set<Integer> _tmpCompletedSurahIndexes;
                        final String _tmp_11;
                        _tmp_11 = _cursor.getString(_cursorIndexOfCompletedSurahIndexes);
                        _tmpCompletedSurahIndexes = CommonConverters.INSTANCE.stringToIntSet(_tmp_11);
                        final int _tmpLastReadJuzIndex;
                        _tmpLastReadJuzIndex = _cursor.getInt(_cursorIndexOfLastReadJuzIndex);
                        final int _tmpLastReadSurahIndex;
                        _tmpLastReadSurahIndex = _cursor.getInt(_cursorIndexOfLastReadSurahIndex);
                        _result = new KhatamPlanEntity(_tmpId, _tmpName, _tmpCreateTime, _tmpModifiedTime, _tmpFollowJuz, _tmpPlanCompleteDate, _tmpReadInApp, _tmpCompletedDate, _tmpNotificationEnabled, _tmpNotificationTimeOfDay, _tmpCompletedJuzIndexes, _tmpCompletedSurahIndexes, _tmpLastReadJuzIndex, _tmpLastReadSurahIndex);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this Callable is garbage-collected, because
            // the Flow may call it many times and it cannot be given back after a single run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Emits every stored plan as a list, re-queried after each change to KhatamPlan; the SQL has
    // no ORDER BY, so the row order is whatever SQLite returns.
    @Override
    @NonNull
    public Flow<List<KhatamPlanEntity>> getAll() {
        final String _sql = "SELECT * FROM KhatamPlan";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"KhatamPlan"}, new Callable<List<KhatamPlanEntity>>() {
            @Override
            @NonNull
            public List<KhatamPlanEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
                    final int _cursorIndexOfFollowJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "followJuz");
                    final int _cursorIndexOfPlanCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planCompleteDate");
                    final int _cursorIndexOfReadInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "readInApp");
                    final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDate");
                    final int _cursorIndexOfNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationEnabled");
                    final int _cursorIndexOfNotificationTimeOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTimeOfDay");
                    final int _cursorIndexOfCompletedJuzIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "completedJuzIndexes");
                    final int _cursorIndexOfCompletedSurahIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSurahIndexes");
                    final int _cursorIndexOfLastReadJuzIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadJuzIndex");
                    final int _cursorIndexOfLastReadSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadSurahIndex");
                    // The list is presized to the row count, and an empty table gives an empty
                    // list rather than null.
                    final List<KhatamPlanEntity> _result = new ArrayList<KhatamPlanEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once
                    // and stops after the last.
                    while (_cursor.moveToNext()) {
                        final KhatamPlanEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final Date _tmpCreateTime;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        final Date _tmp_1 = CommonConverters.INSTANCE.longToDate(_tmp);
                        if (_tmp_1 == null) {
                            // One row with a null required date throws out of the whole call, so
                            // no list is emitted for that query run.
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpCreateTime = _tmp_1;
                        }
                        final Date _tmpModifiedTime;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfModifiedTime);
                        }
                        final Date _tmp_3 = CommonConverters.INSTANCE.longToDate(_tmp_2);
                        if (_tmp_3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpModifiedTime = _tmp_3;
                        }
                        final boolean _tmpFollowJuz;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfFollowJuz);
                        _tmpFollowJuz = _tmp_4 != 0;
                        final Date _tmpPlanCompleteDate;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfPlanCompleteDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfPlanCompleteDate);
                        }
                        final Date _tmp_6 = CommonConverters.INSTANCE.longToDate(_tmp_5);
                        if (_tmp_6 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpPlanCompleteDate = _tmp_6;
                        }
                        final boolean _tmpReadInApp;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfReadInApp);
                        _tmpReadInApp = _tmp_7 != 0;
                        final Date _tmpCompletedDate;
                        final Long _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfCompletedDate)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getLong(_cursorIndexOfCompletedDate);
                        }
                        _tmpCompletedDate = CommonConverters.INSTANCE.longToDate(_tmp_8);
                        final boolean _tmpNotificationEnabled;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfNotificationEnabled);
                        _tmpNotificationEnabled = _tmp_9 != 0;
                        final int _tmpNotificationTimeOfDay;
                        _tmpNotificationTimeOfDay = _cursor.getInt(_cursorIndexOfNotificationTimeOfDay);
                        final Set<Integer> _tmpCompletedJuzIndexes;
                        final String _tmp_10;
                        _tmp_10 = _cursor.getString(_cursorIndexOfCompletedJuzIndexes);
                        _tmpCompletedJuzIndexes = CommonConverters.INSTANCE.stringToIntSet(_tmp_10);
                        final Set<Integer> _tmpCompletedSurahIndexes;
                        final String _tmp_11;
                        _tmp_11 = _cursor.getString(_cursorIndexOfCompletedSurahIndexes);
                        _tmpCompletedSurahIndexes = CommonConverters.INSTANCE.stringToIntSet(_tmp_11);
                        final int _tmpLastReadJuzIndex;
                        _tmpLastReadJuzIndex = _cursor.getInt(_cursorIndexOfLastReadJuzIndex);
                        final int _tmpLastReadSurahIndex;
                        _tmpLastReadSurahIndex = _cursor.getInt(_cursorIndexOfLastReadSurahIndex);
                        // Each row becomes a new entity built from the same fourteen values, in
                        // the same order, as in getActivePlan.
                        _item = new KhatamPlanEntity(_tmpId, _tmpName, _tmpCreateTime, _tmpModifiedTime, _tmpFollowJuz, _tmpPlanCompleteDate, _tmpReadInApp, _tmpCompletedDate, _tmpNotificationEnabled, _tmpNotificationTimeOfDay, _tmpCompletedJuzIndexes, _tmpCompletedSurahIndexes, _tmpLastReadJuzIndex, _tmpLastReadSurahIndex);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
