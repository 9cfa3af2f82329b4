/*
 * Reads and writes the prayerTimesConfig table through Room, one row per epoch day with six prayer
 * entries, each holding a done flag, an optional alarm-enabled flag, an optional alarm time and an
 * alarm sound. Writes go through an insertion adapter built in the constructor, which binds an
 * entity to an INSERT OR REPLACE statement inside a transaction. Both reads run the same SELECT by
 * epochDay and map the first row back to an entity, or to null when there is none.
 * observeByEpochDay re-runs the query whenever the table changes, while getByEpochDay runs it
 * once. AlarmSound values are stored as text by two private switches shared by the write path and
 * both read paths, so the switches must stay in step.
 */
package app.prayertimes.cache;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.prinovan.qibla.domain.model.AlarmSound;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class PrayerTimesConfigDaoImpl implements PrayerTimesConfigDao {
    /**
     * The database every call goes through, used for the adapter's statement, for transactions and
     * for both queries.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor. It turns one entity into the 25 parameters of the statement
     * returned by createQuery.
     */
    private final EntityInsertionAdapter<PrayerTimesConfigEntity> __insertionAdapterOfPrayerTimesConfigEntity;

    /**
     * Construction only builds the adapter and runs no query, so it does no database work.
     */
    public PrayerTimesConfigDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPrayerTimesConfigEntity = new EntityInsertionAdapter<PrayerTimesConfigEntity>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE deletes any row that collides on a unique or primary key and
                // then inserts the new row whole, so an upsert overwrites every column instead of
                // merging with the stored values. The order of this column list fixes the
                // parameter numbers used in bind.
                return "INSERT OR REPLACE INTO `prayerTimesConfig` (`epochDay`,`isFajrDone`,`isFajrAlarmEnabled`,`fajrAlarmTime`,`fajrAlarmSound`,`isSunriseDone`,`isSunriseAlarmEnabled`,`sunriseAlarmTime`,`sunriseAlarmSound`,`isDhuhrDone`,`isDhuhrAlarmEnabled`,`dhuhrAlarmTime`,`dhuhrAlarmSound`,`isAsrDone`,`isAsrAlarmEnabled`,`asrAlarmTime`,`asrAlarmSound`,`isMaghribDone`,`isMaghribAlarmEnabled`,`maghribAlarmTime`,`maghribAlarmSound`,`isIshaDone`,`isIshaAlarmEnabled`,`ishaAlarmTime`,`ishaAlarmSound`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Nullable booleans are stored as 1/0, or NULL when unset.
            @Override
            protected void bind(SupportSQLiteStatement statement, PrayerTimesConfigEntity value) {
                // Each of these holds the 1/0 form of a nullable enabled flag; null here means the
                // parameter is bound as SQL NULL.
                Integer fajrAlarmEnabled;
                Integer sunriseAlarmEnabled;
                Integer dhuhrAlarmEnabled;
                Integer asrAlarmEnabled;
                Integer maghribAlarmEnabled;
                Integer ishaAlarmEnabled;
                // Parameters follow the column list: epochDay at 1, then four per prayer (done,
                // enabled, time, sound). Counting Fajr as 0, prayer k takes 2+4k through 5+4k, so
                // Asr, with k=3, uses 14 to 17 below.
                statement.bindLong(1, value.getEpochDay());
                // The done flags are primitive booleans, so they are always bound as 1 or 0 and
                // never as NULL.
                statement.bindLong(2, value.isFajrDone() ? 1L : 0L);
                // The null check comes first because unboxing a null Boolean would throw
                // NullPointerException.
                if (value.getFajrAlarmEnabled() == null) {
                    fajrAlarmEnabled = null;
                } else {
                    fajrAlarmEnabled = Integer.valueOf(value.getFajrAlarmEnabled().booleanValue() ? 1 : 0);
                }
                if (fajrAlarmEnabled == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, fajrAlarmEnabled.intValue());
                }
                // An unset alarm time is stored as NULL, and a set one is widened from int to long
                // with its value unchanged.
                if (value.getFajrAlarmTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getFajrAlarmTime().intValue());
                }
                // The sound column is always bound as text from soundToString. A null sound makes
                // that switch throw NullPointerException, and the insert is then abandoned.
                statement.bindString(5, PrayerTimesConfigDaoImpl.this.soundToString(value.getFajrAlarmSound()));
                // Sunrise uses parameters 6 to 9, in the same pattern as Fajr.
                statement.bindLong(6, value.isSunriseDone() ? 1L : 0L);
                if (value.getSunriseAlarmEnabled() == null) {
                    sunriseAlarmEnabled = null;
                } else {
                    sunriseAlarmEnabled = Integer.valueOf(value.getSunriseAlarmEnabled().booleanValue() ? 1 : 0);
                }
                if (sunriseAlarmEnabled == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, sunriseAlarmEnabled.intValue());
                }
                if (value.getSunriseAlarmTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getSunriseAlarmTime().intValue());
                }
                statement.bindString(9, PrayerTimesConfigDaoImpl.this.soundToString(value.getSunriseAlarmSound()));
                // Dhuhr uses parameters 10 to 13.
                statement.bindLong(10, value.isDhuhrDone() ? 1L : 0L);
                if (value.getDhuhrAlarmEnabled() == null) {
                    dhuhrAlarmEnabled = null;
                } else {
                    dhuhrAlarmEnabled = Integer.valueOf(value.getDhuhrAlarmEnabled().booleanValue() ? 1 : 0);
                }
                if (dhuhrAlarmEnabled == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, dhuhrAlarmEnabled.intValue());
                }
                if (value.getDhuhrAlarmTime() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getDhuhrAlarmTime().intValue());
                }
                statement.bindString(13, PrayerTimesConfigDaoImpl.this.soundToString(value.getDhuhrAlarmSound()));
                // Asr uses parameters 14 to 17.
                statement.bindLong(14, value.isAsrDone() ? 1L : 0L);
                if (value.getAsrAlarmEnabled() == null) {
                    asrAlarmEnabled = null;
                } else {
                    asrAlarmEnabled = Integer.valueOf(value.getAsrAlarmEnabled().booleanValue() ? 1 : 0);
                }
                if (asrAlarmEnabled == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, asrAlarmEnabled.intValue());
                }
                if (value.getAsrAlarmTime() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, value.getAsrAlarmTime().intValue());
                }
                statement.bindString(17, PrayerTimesConfigDaoImpl.this.soundToString(value.getAsrAlarmSound()));
                // Maghrib uses parameters 18 to 21.
                statement.bindLong(18, value.isMaghribDone() ? 1L : 0L);
                if (value.getMaghribAlarmEnabled() == null) {
                    maghribAlarmEnabled = null;
                } else {
                    maghribAlarmEnabled = Integer.valueOf(value.getMaghribAlarmEnabled().booleanValue() ? 1 : 0);
                }
                if (maghribAlarmEnabled == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, maghribAlarmEnabled.intValue());
                }
                if (value.getMaghribAlarmTime() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, value.getMaghribAlarmTime().intValue());
                }
                statement.bindString(21, PrayerTimesConfigDaoImpl.this.soundToString(value.getMaghribAlarmSound()));
                // Isha uses parameters 22 to 25, the last ones. The statement has exactly 25
                // placeholders, so a new column needs a placeholder in createQuery, a name in the
                // column list and a bind call here.
                statement.bindLong(22, value.isIshaDone() ? 1L : 0L);
                if (value.getIshaAlarmEnabled() == null) {
                    ishaAlarmEnabled = null;
                } else {
                    ishaAlarmEnabled = Integer.valueOf(value.getIshaAlarmEnabled().booleanValue() ? 1 : 0);
                }
                if (ishaAlarmEnabled == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, ishaAlarmEnabled.intValue());
                }
                if (value.getIshaAlarmTime() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, value.getIshaAlarmTime().intValue());
                }
                statement.bindString(25, PrayerTimesConfigDaoImpl.this.soundToString(value.getIshaAlarmSound()));
            }
        };
    }

    /**
     * Maps each AlarmSound constant to the text stored in the sound columns, which is spelled the
     * same as the constant's name. stringToSound must accept every string produced here, or a
     * saved row can no longer be read. A constant missing from this switch reaches the default and
     * throws IllegalArgumentException, and a null argument throws NullPointerException at the
     * switch itself.
     */
    private String soundToString(AlarmSound value) {
        switch (value) {
            case Silent:
                return "Silent";
            case BingBong:
                return "BingBong";
            case Azan1:
                return "Azan1";
            case Azan2:
                return "Azan2";
            case Azan3:
                return "Azan3";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        }
    }

    /**
     * Reverses soundToString by exact, case-sensitive match: "Azan2" gives Azan2, while "azan2"
     * reaches the default and throws IllegalArgumentException. A NULL sound column arrives here as
     * null from Cursor.getString and throws NullPointerException at the switch, so the read fails
     * with an exception instead of returning a null entity.
     */
    private AlarmSound stringToSound(String value) {
        switch (value) {
            case "Silent":
                return AlarmSound.Silent;
            case "Azan1":
                return AlarmSound.Azan1;
            case "Azan2":
                return AlarmSound.Azan2;
            case "Azan3":
                return AlarmSound.Azan3;
            case "BingBong":
                return AlarmSound.BingBong;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Runs as a suspending call through CoroutinesRoom. The true flag marks it as a transactional
     * operation, and the callable also opens its own transaction around the insert.
     */
    @Override
    public Object upsert(final PrayerTimesConfigEntity prayerTimesConfigEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // setTransactionSuccessful is reached only after insert returns. If insert throws,
                // endTransaction in the finally block rolls the write back, and the exception
                // reaches the caller through the continuation.
                PrayerTimesConfigDaoImpl.this.__db.beginTransaction();
                try {
                    PrayerTimesConfigDaoImpl.this.__insertionAdapterOfPrayerTimesConfigEntity.insert(prayerTimesConfigEntity);
                    PrayerTimesConfigDaoImpl.this.__db.setTransactionSuccessful();
                    // A suspend function with no result completes with Kotlin's Unit value.
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction must run on every path, or the connection would be left
                    // inside an open transaction.
                    PrayerTimesConfigDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Emits the row for epochDay now, and again each time Room reports that prayerTimesConfig
     * changed, including writes made through upsert. An emission is null while no row exists for
     * that day. The day is bound once here, so following a different day needs a new flow.
     */
    @Override
    public Flow<PrayerTimesConfigEntity> observeByEpochDay(long epochDay) {
        // acquire takes a query object with one argument slot from Room's pool. This object is
        // kept for the flow's whole lifetime and reused by every run of the callable.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM prayerTimesConfig WHERE epochDay=?", 1);
        query.bindLong(1, epochDay);
        // false means a run is not wrapped in a transaction. The table array is what Room's
        // invalidation tracker watches, so changes to other tables do not re-run this query.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"prayerTimesConfig"}, new Callable<PrayerTimesConfigEntity>() {
            // The query is reused for every emission, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public PrayerTimesConfigEntity call() {
                // The false argument tells DBUtil not to copy the cursor into memory, and the null
                // signal means a run cannot be cancelled partway through the query.
                Cursor cursor = DBUtil.query(PrayerTimesConfigDaoImpl.this.__db, query, false, null);
                try {
                    // Indexes are looked up by column name rather than by position, so the column
                    // order of SELECT * does not matter. A column missing from the result makes
                    // the lookup throw before any row is read.
                    int epochDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochDay");
                    int isFajrDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFajrDone");
                    int isFajrAlarmEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFajrAlarmEnabled");
                    int fajrAlarmTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fajrAlarmTime");
                    int fajrAlarmSoundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fajrAlarmSound");
                    int isSunriseDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSunriseDone");
                    int isSunriseAlarmEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSunriseAlarmEnabled");
                    int sunriseAlarmTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunriseAlarmTime");
                    int sunriseAlarmSoundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunriseAlarmSound");
                    int isDhuhrDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDhuhrDone");
                    int isDhuhrAlarmEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDhuhrAlarmEnabled");
                    int dhuhrAlarmTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dhuhrAlarmTime");
                    int dhuhrAlarmSoundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dhuhrAlarmSound");
                    int isAsrDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAsrDone");
                    int isAsrAlarmEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAsrAlarmEnabled");
                    int asrAlarmTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "asrAlarmTime");
                    int asrAlarmSoundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "asrAlarmSound");
                    int isMaghribDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMaghribDone");
                    int isMaghribAlarmEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMaghribAlarmEnabled");
                    int maghribAlarmTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maghribAlarmTime");
                    int maghribAlarmSoundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maghribAlarmSound");
                    int isIshaDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isIshaDone");
                    int isIshaAlarmEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isIshaAlarmEnabled");
                    int ishaAlarmTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ishaAlarmTime");
                    int ishaAlarmSoundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ishaAlarmSound");
                    final PrayerTimesConfigEntity prayerTimesConfigEntity;
                    // Only the first row is mapped. If more than one row matched the day, the rest
                    // are ignored; with no row the result is null.
                    if (cursor.moveToFirst()) {
                        long rowEpochDay = cursor.getLong(epochDayIndex);
                        // Any nonzero value reads as true: 2 gives true and 0 gives false.
                        boolean isFajrDone = cursor.getInt(isFajrDoneIndex) != 0;
                        // The isNull check is needed because Cursor.getInt returns 0 for NULL,
                        // which would turn an unset flag into false instead of null. A stored 1
                        // becomes TRUE and NULL stays null.
                        Integer fajrAlarmEnabledValue = cursor.isNull(isFajrAlarmEnabledIndex) ? null : Integer.valueOf(cursor.getInt(isFajrAlarmEnabledIndex));
                        Boolean fajrAlarmEnabled = fajrAlarmEnabledValue == null ? null : Boolean.valueOf(fajrAlarmEnabledValue.intValue() != 0);
                        // Alarm times get the same NULL check, so an unset time comes back as null
                        // rather than 0.
                        Integer fajrAlarmTime = cursor.isNull(fajrAlarmTimeIndex) ? null : Integer.valueOf(cursor.getInt(fajrAlarmTimeIndex));
                        // Sound text outside the five known names throws here. This run fails, and
                        // the exception reaches the flow's collector instead of an entity.
                        AlarmSound fajrAlarmSound = PrayerTimesConfigDaoImpl.this.stringToSound(cursor.getString(fajrAlarmSoundIndex));
                        boolean isSunriseDone = cursor.getInt(isSunriseDoneIndex) != 0;
                        Integer sunriseAlarmEnabledValue = cursor.isNull(isSunriseAlarmEnabledIndex) ? null : Integer.valueOf(cursor.getInt(isSunriseAlarmEnabledIndex));
                        Boolean sunriseAlarmEnabled = sunriseAlarmEnabledValue == null ? null : Boolean.valueOf(sunriseAlarmEnabledValue.intValue() != 0);
                        Integer sunriseAlarmTime = cursor.isNull(sunriseAlarmTimeIndex) ? null : Integer.valueOf(cursor.getInt(sunriseAlarmTimeIndex));
                        AlarmSound sunriseAlarmSound = PrayerTimesConfigDaoImpl.this.stringToSound(cursor.getString(sunriseAlarmSoundIndex));
                        boolean isDhuhrDone = cursor.getInt(isDhuhrDoneIndex) != 0;
                        Integer dhuhrAlarmEnabledValue = cursor.isNull(isDhuhrAlarmEnabledIndex) ? null : Integer.valueOf(cursor.getInt(isDhuhrAlarmEnabledIndex));
                        Boolean dhuhrAlarmEnabled = dhuhrAlarmEnabledValue == null ? null : Boolean.valueOf(dhuhrAlarmEnabledValue.intValue() != 0);
                        Integer dhuhrAlarmTime = cursor.isNull(dhuhrAlarmTimeIndex) ? null : Integer.valueOf(cursor.getInt(dhuhrAlarmTimeIndex));
                        AlarmSound dhuhrAlarmSound = PrayerTimesConfigDaoImpl.this.stringToSound(cursor.getString(dhuhrAlarmSoundIndex));
                        boolean isAsrDone = cursor.getInt(isAsrDoneIndex) != 0;
                        Integer asrAlarmEnabledValue = cursor.isNull(isAsrAlarmEnabledIndex) ? null : Integer.valueOf(cursor.getInt(isAsrAlarmEnabledIndex));
                        Boolean asrAlarmEnabled = asrAlarmEnabledValue == null ? null : Boolean.valueOf(asrAlarmEnabledValue.intValue() != 0);
                        Integer asrAlarmTime = cursor.isNull(asrAlarmTimeIndex) ? null : Integer.valueOf(cursor.getInt(asrAlarmTimeIndex));
                        AlarmSound asrAlarmSound = PrayerTimesConfigDaoImpl.this.stringToSound(cursor.getString(asrAlarmSoundIndex));
                        boolean isMaghribDone = cursor.getInt(isMaghribDoneIndex) != 0;
                        Integer maghribAlarmEnabledValue = cursor.isNull(isMaghribAlarmEnabledIndex) ? null : Integer.valueOf(cursor.getInt(isMaghribAlarmEnabledIndex));
                        Boolean maghribAlarmEnabled = maghribAlarmEnabledValue == null ? null : Boolean.valueOf(maghribAlarmEnabledValue.intValue() != 0);
                        Integer maghribAlarmTime = cursor.isNull(maghribAlarmTimeIndex) ? null : Integer.valueOf(cursor.getInt(maghribAlarmTimeIndex));
                        AlarmSound maghribAlarmSound = PrayerTimesConfigDaoImpl.this.stringToSound(cursor.getString(maghribAlarmSoundIndex));
                        boolean isIshaDone = cursor.getInt(isIshaDoneIndex) != 0;
                        Integer ishaAlarmEnabledValue = cursor.isNull(isIshaAlarmEnabledIndex) ? null : Integer.valueOf(cursor.getInt(isIshaAlarmEnabledIndex));
                        Boolean ishaAlarmEnabled = ishaAlarmEnabledValue == null ? null : Boolean.valueOf(ishaAlarmEnabledValue.intValue() != 0);
                        Integer ishaAlarmTime = cursor.isNull(ishaAlarmTimeIndex) ? null : Integer.valueOf(cursor.getInt(ishaAlarmTimeIndex));
                        // Arguments must stay in the constructor's order, which matches the column
                        // order. The Isha sound is converted inline as the last argument.
                        prayerTimesConfigEntity = new PrayerTimesConfigEntity(rowEpochDay, isFajrDone, fajrAlarmEnabled, fajrAlarmTime, fajrAlarmSound, isSunriseDone, sunriseAlarmEnabled, sunriseAlarmTime, sunriseAlarmSound, isDhuhrDone, dhuhrAlarmEnabled, dhuhrAlarmTime, dhuhrAlarmSound, isAsrDone, asrAlarmEnabled, asrAlarmTime, asrAlarmSound, isMaghribDone, maghribAlarmEnabled, maghribAlarmTime, maghribAlarmSound, isIshaDone, ishaAlarmEnabled, ishaAlarmTime, PrayerTimesConfigDaoImpl.this.stringToSound(cursor.getString(ishaAlarmSoundIndex)));
                    } else {
                        prayerTimesConfigEntity = null;
                    }
                    // Returning null is how an absent day reaches collectors.
                    return prayerTimesConfigEntity;
                } finally {
                    // The cursor is closed on every path, including when a sound conversion
                    // throws.
                    cursor.close();
                }
            }
        });
    }

    /**
     * Runs the same SELECT once, away from the caller's thread, and resumes the caller with the
     * mapped entity or null.
     */
    @Override
    public Object getByEpochDay(long epochDay, Continuation<? super PrayerTimesConfigEntity> continuation) {
        // Unlike the flow's query, this one is used for a single run and is returned to the pool
        // in the finally block below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM prayerTimesConfig WHERE epochDay=?", 1);
        query.bindLong(1, epochDay);
        // false means no transaction is opened for this read.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<PrayerTimesConfigEntity>() {
            @Override
            public PrayerTimesConfigEntity call() {
                // The mapping below matches the one in observeByEpochDay. Any change to the
                // columns or to the sound names has to be made in both callables and in bind.
                Cursor cursor = DBUtil.query(PrayerTimesConfigDaoImpl.this.__db, query, false, null);
                try {
                    int epochDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochDay");
                    int isFajrDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFajrDone");
                    int isFajrAlarmEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFajrAlarmEnabled");
                    int fajrAlarmTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fajrAlarmTime");
                    int fajrAlarmSoundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fajrAlarmSound");
                    int isSunriseDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSunriseDone");
                    int isSunriseAlarmEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSunriseAlarmEnabled");
                    int sunriseAlarmTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunriseAlarmTime");
                    int sunriseAlarmSoundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunriseAlarmSound");
                    int isDhuhrDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDhuhrDone");
                    int isDhuhrAlarmEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDhuhrAlarmEnabled");
                    int dhuhrAlarmTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dhuhrAlarmTime");
                    int dhuhrAlarmSoundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dhuhrAlarmSound");
                    int isAsrDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAsrDone");
                    int isAsrAlarmEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAsrAlarmEnabled");
                    int asrAlarmTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "asrAlarmTime");
                    int asrAlarmSoundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "asrAlarmSound");
                    int isMaghribDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMaghribDone");
                    int isMaghribAlarmEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMaghribAlarmEnabled");
                    int maghribAlarmTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maghribAlarmTime");
                    int maghribAlarmSoundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maghribAlarmSound");
                    int isIshaDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isIshaDone");
                    int isIshaAlarmEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isIshaAlarmEnabled");
                    int ishaAlarmTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ishaAlarmTime");
                    int ishaAlarmSoundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ishaAlarmSound");
                    final PrayerTimesConfigEntity prayerTimesConfigEntity;
                    // Only the first row is used. With no row for the day the caller is resumed
                    // with null.
                    if (cursor.moveToFirst()) {
                        long rowEpochDay = cursor.getLong(epochDayIndex);
                        boolean isFajrDone = cursor.getInt(isFajrDoneIndex) != 0;
                        Integer fajrAlarmEnabledValue = cursor.isNull(isFajrAlarmEnabledIndex) ? null : Integer.valueOf(cursor.getInt(isFajrAlarmEnabledIndex));
                        Boolean fajrAlarmEnabled = fajrAlarmEnabledValue == null ? null : Boolean.valueOf(fajrAlarmEnabledValue.intValue() != 0);
                        Integer fajrAlarmTime = cursor.isNull(fajrAlarmTimeIndex) ? null : Integer.valueOf(cursor.getInt(fajrAlarmTimeIndex));
                        // Unknown or NULL sound text throws here, and the suspending call fails
                        // with that exception.
                        AlarmSound fajrAlarmSound = PrayerTimesConfigDaoImpl.this.stringToSound(cursor.getString(fajrAlarmSoundIndex));
                        boolean isSunriseDone = cursor.getInt(isSunriseDoneIndex) != 0;
                        Integer sunriseAlarmEnabledValue = cursor.isNull(isSunriseAlarmEnabledIndex) ? null : Integer.valueOf(cursor.getInt(isSunriseAlarmEnabledIndex));
                        Boolean sunriseAlarmEnabled = sunriseAlarmEnabledValue == null ? null : Boolean.valueOf(sunriseAlarmEnabledValue.intValue() != 0);
                        Integer sunriseAlarmTime = cursor.isNull(sunriseAlarmTimeIndex) ? null : Integer.valueOf(cursor.getInt(sunriseAlarmTimeIndex));
                        AlarmSound sunriseAlarmSound = PrayerTimesConfigDaoImpl.this.stringToSound(cursor.getString(sunriseAlarmSoundIndex));
                        boolean isDhuhrDone = cursor.getInt(isDhuhrDoneIndex) != 0;
                        Integer dhuhrAlarmEnabledValue = cursor.isNull(isDhuhrAlarmEnabledIndex) ? null : Integer.valueOf(cursor.getInt(isDhuhrAlarmEnabledIndex));
                        Boolean dhuhrAlarmEnabled = dhuhrAlarmEnabledValue == null ? null : Boolean.valueOf(dhuhrAlarmEnabledValue.intValue() != 0);
                        Integer dhuhrAlarmTime = cursor.isNull(dhuhrAlarmTimeIndex) ? null : Integer.valueOf(cursor.getInt(dhuhrAlarmTimeIndex));
                        AlarmSound dhuhrAlarmSound = PrayerTimesConfigDaoImpl.this.stringToSound(cursor.getString(dhuhrAlarmSoundIndex));
                        boolean isAsrDone = cursor.getInt(isAsrDoneIndex) != 0;
                        Integer asrAlarmEnabledValue = cursor.isNull(isAsrAlarmEnabledIndex) ? null : Integer.valueOf(cursor.getInt(isAsrAlarmEnabledIndex));
                        Boolean asrAlarmEnabled = asrAlarmEnabledValue == null ? null : Boolean.valueOf(asrAlarmEnabledValue.intValue() != 0);
                        Integer asrAlarmTime = cursor.isNull(asrAlarmTimeIndex) ? null : Integer.valueOf(cursor.getInt(asrAlarmTimeIndex));
                        AlarmSound asrAlarmSound = PrayerTimesConfigDaoImpl.this.stringToSound(cursor.getString(asrAlarmSoundIndex));
                        boolean isMaghribDone = cursor.getInt(isMaghribDoneIndex) != 0;
                        Integer maghribAlarmEnabledValue = cursor.isNull(isMaghribAlarmEnabledIndex) ? null : Integer.valueOf(cursor.getInt(isMaghribAlarmEnabledIndex));
                        Boolean maghribAlarmEnabled = maghribAlarmEnabledValue == null ? null : Boolean.valueOf(maghribAlarmEnabledValue.intValue() != 0);
                        Integer maghribAlarmTime = cursor.isNull(maghribAlarmTimeIndex) ? null : Integer.valueOf(cursor.getInt(maghribAlarmTimeIndex));
                        AlarmSound maghribAlarmSound = PrayerTimesConfigDaoImpl.this.stringToSound(cursor.getString(maghribAlarmSoundIndex));
                        boolean isIshaDone = cursor.getInt(isIshaDoneIndex) != 0;
                        Integer ishaAlarmEnabledValue = cursor.isNull(isIshaAlarmEnabledIndex) ? null : Integer.valueOf(cursor.getInt(isIshaAlarmEnabledIndex));
                        Boolean ishaAlarmEnabled = ishaAlarmEnabledValue == null ? null : Boolean.valueOf(ishaAlarmEnabledValue.intValue() != 0);
                        Integer ishaAlarmTime = cursor.isNull(ishaAlarmTimeIndex) ? null : Integer.valueOf(cursor.getInt(ishaAlarmTimeIndex));
                        prayerTimesConfigEntity = new PrayerTimesConfigEntity(rowEpochDay, isFajrDone, fajrAlarmEnabled, fajrAlarmTime, fajrAlarmSound, isSunriseDone, sunriseAlarmEnabled, sunriseAlarmTime, sunriseAlarmSound, isDhuhrDone, dhuhrAlarmEnabled, dhuhrAlarmTime, dhuhrAlarmSound, isAsrDone, asrAlarmEnabled, asrAlarmTime, asrAlarmSound, isMaghribDone, maghribAlarmEnabled, maghribAlarmTime, maghribAlarmSound, isIshaDone, ishaAlarmEnabled, ishaAlarmTime, PrayerTimesConfigDaoImpl.this.stringToSound(cursor.getString(ishaAlarmSoundIndex)));
                    } else {
                        prayerTimesConfigEntity = null;
                    }
                    return prayerTimesConfigEntity;
                } finally {
                    cursor.close();
                    // The query goes back to the pool on every path, including a thrown
                    // conversion. It must not be used again after this release.
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the shared immutable empty list from Collections, so trying to add to it throws
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }
}
