/*
 * Stores, reads and clears MonthlyAttendance rows in the monthlyAttendancetb table through Room's
 * statement helpers. The constructor prepares an insert adapter and a shared delete statement
 * against the given database. insertAttendance and deleteAttendance each run one statement inside
 * a transaction that commits only when the statement returns, while findAttendance maps rows
 * straight from a cursor. One DateAttendanceConverter turns each row's per-day list into JSON text
 * on write and back into a list on read. Lookup and deletion both match school_code and
 * garnedor_id by equality, so a null argument binds NULL and matches no row, since NULL = NULL is
 * not true in SQL.
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.attendance;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AttendanceDaoImpl implements AttendanceDao {
    private final RoomDatabase __db;

    /**
     * Holds the compiled insert for the entity; each insert call acquires its statement, binds one
     * object and releases it.
     */
    private final EntityInsertionAdapter<MonthlyAttendance> __insertionAdapterOfMonthlyAttendance;

    /**
     * One converter serves both insert binding and row reading, so the JSON written for
     * dateAttendanceDetails has the shape fromJson expects back.
     */
    private final DateAttendanceConverter __dateAttendanceConverter = new DateAttendanceConverter();

    /**
     * One reusable DELETE by school code and garnedor ID; a caller must acquire it and release it
     * when done, as deleteAttendance does.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAttendance;

    public AttendanceDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMonthlyAttendance = new EntityInsertionAdapter<MonthlyAttendance>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a row that breaks a table constraint fail and throw
                // instead of replacing the existing row. nullif(?, 0) sends a monthId of 0 as
                // NULL, so an object that never got an id does not insert an explicit key of 0; a
                // monthId of 7 is sent as 7.
                return "INSERT OR ABORT INTO `monthlyAttendancetb` (`mid`,`year`,`month`,`monthName`,`totalPresentDays`,`totalHalfDays`,`totalExtraCurricularDays`,`totalOtherDays`,`totalAbsentDays`,`totalSickLeaves`,`totalWeeklyoff`,`totalHoliday`,`dateAttendanceDetails`,`school_code`,`garnedor_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final MonthlyAttendance value) {
                // Placeholders are 1-based and follow the column list: 1 is mid, 2 to 4 the month
                // text fields, 5 to 12 the eight day counts, 13 the JSON details, 14 and 15 the
                // two lookup keys. Nullable strings go through bindNull because the framework's
                // bindString rejects null.
                stmt.bindLong(1, value.monthId);
                if (value.year == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.year);
                }
                if (value.month == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.month);
                }
                if (value.monthName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.monthName);
                }
                stmt.bindLong(5, value.presentCount);
                stmt.bindLong(6, value.halfDayCount);
                stmt.bindLong(7, value.extraCurricularCount);
                stmt.bindLong(8, value.otherCount);
                stmt.bindLong(9, value.absentCount);
                stmt.bindLong(10, value.sickLeaveCount);
                stmt.bindLong(11, value.weeklyOffCount);
                stmt.bindLong(12, value.holidayCount);
                final String _tmp;
                // The per-day list is kept as a single JSON text column rather than as rows of its
                // own.
                _tmp = __dateAttendanceConverter.toJson(value.dates);
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp);
                }
                if (value.schoolCode == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.schoolCode);
                }
                if (value.intellinectId == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.intellinectId);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<MonthlyAttendance>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `monthlyAttendancetb` WHERE `mid` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final MonthlyAttendance value) {
                stmt.bindLong(1, value.monthId);
            }
        };
        // Compiled once and reused across calls; placeholder 1 is the school code and 2 the
        // garnedor ID.
        this.__preparedStmtOfDeleteAttendance = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM monthlyAttendancetb WHERE school_code = ? AND garnedor_id=?";
                return _query;
            }
        };
    }

    @Override
    public void insertAttendance(final MonthlyAttendance attendance) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMonthlyAttendance.insert(attendance);
            // Marking success before endTransaction commits the insert; if insert throws, this is
            // skipped and endTransaction rolls the row back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }


    @Override
    public void deleteAttendance(final String school_code, final String garnedor_id) {
        __db.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction starts; the statement must go back through
        // release in the finally block, or later calls compile a new statement instead of reusing
        // this one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttendance.acquire();
        if (school_code == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, school_code);
        }
        if (garnedor_id == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, garnedor_id);
        }
        __db.beginTransaction();
        try {
            // Removes every row with that school code and garnedor ID pair; when none match, the
            // table is left unchanged and no error is raised.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAttendance.release(_stmt);
        }
    }

    @Override
    public List<MonthlyAttendance> findAttendance(final String school_code, final String garnedor_id) {
        final String _sql = "SELECT * FROM monthlyAttendancetb WHERE school_code = ? AND garnedor_id=?";
        // Takes a pooled query object sized for two arguments; the finally block hands it back
        // with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (school_code == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, school_code);
        }
        if (garnedor_id == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, garnedor_id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Positions are looked up by name once, before the loop, so SELECT * works whatever
            // order the table keeps its columns in; a missing column throws
            // IllegalArgumentException.
            final int _cursorIndexOfMonthId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfMonthName = CursorUtil.getColumnIndexOrThrow(_cursor, "monthName");
            final int _cursorIndexOfPresentDays = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPresentDays");
            final int _cursorIndexOfHalfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "totalHalfDays");
            final int _cursorIndexOfExtraCurricularDays = CursorUtil.getColumnIndexOrThrow(_cursor, "totalExtraCurricularDays");
            final int _cursorIndexOfOtherDays = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOtherDays");
            final int _cursorIndexOfAbsentDays = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAbsentDays");
            final int _cursorIndexOfSickLeaves = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSickLeaves");
            final int _cursorIndexOfWeeklyOffDays = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeeklyoff");
            final int _cursorIndexOfHolidays = CursorUtil.getColumnIndexOrThrow(_cursor, "totalHoliday");
            final int _cursorIndexOfDateAttendanceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAttendanceDetails");
            final int _cursorIndexOfSchoolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "school_code");
            final int _cursorIndexOfGarnedorId = CursorUtil.getColumnIndexOrThrow(_cursor, "garnedor_id");
            // Sized to the row count; no matching rows gives an empty list, never null.
            final List<MonthlyAttendance> _result = new ArrayList<MonthlyAttendance>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpYear;
                _tmpYear = _cursor.getString(_cursorIndexOfYear);
                final String _tmpMonth;
                _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
                final String _tmpMonthName;
                _tmpMonthName = _cursor.getString(_cursorIndexOfMonthName);
                final long _tmpPresentDays;
                // getLong gives 0 for a NULL count column, so a count read back is never missing.
                _tmpPresentDays = _cursor.getLong(_cursorIndexOfPresentDays);
                final long _tmpHalfDays;
                _tmpHalfDays = _cursor.getLong(_cursorIndexOfHalfDays);
                final long _tmpExtraCurricularDays;
                _tmpExtraCurricularDays = _cursor.getLong(_cursorIndexOfExtraCurricularDays);
                final long _tmpOtherDays;
                _tmpOtherDays = _cursor.getLong(_cursorIndexOfOtherDays);
                final long _tmpAbsentDays;
                _tmpAbsentDays = _cursor.getLong(_cursorIndexOfAbsentDays);
                final long _tmpSickLeaves;
                _tmpSickLeaves = _cursor.getLong(_cursorIndexOfSickLeaves);
                final long _tmpWeeklyOffDays;
                _tmpWeeklyOffDays = _cursor.getLong(_cursorIndexOfWeeklyOffDays);
                final long _tmpHolidays;
                _tmpHolidays = _cursor.getLong(_cursorIndexOfHolidays);
                final List<MonthlyAttendance.DateAttendance> _tmpDateAttendanceDetails;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDateAttendanceDetails);
                // A NULL details column comes back from getString as null, and Gson returns null
                // for null input, so dates can be null on the returned object.
                _tmpDateAttendanceDetails = __dateAttendanceConverter.fromJson(_tmp);
                final String _tmpSchoolCode;
                _tmpSchoolCode = _cursor.getString(_cursorIndexOfSchoolCode);
                final String _tmpGarnedorId;
                _tmpGarnedorId = _cursor.getString(_cursorIndexOfGarnedorId);
                final MonthlyAttendance _item = new MonthlyAttendance(_tmpYear,_tmpMonth,_tmpMonthName,_tmpPresentDays,_tmpHalfDays,_tmpExtraCurricularDays,_tmpOtherDays,_tmpAbsentDays,_tmpSickLeaves,_tmpWeeklyOffDays,_tmpHolidays,_tmpDateAttendanceDetails,_tmpSchoolCode,_tmpGarnedorId);
                // mid is not a constructor argument, so the key is set after construction; without
                // this every returned object would carry monthId 0 and a later insert would send
                // NULL for it.
                _item.monthId = _cursor.getInt(_cursorIndexOfMonthId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping throws, so the pooled
            // query object always returns to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
