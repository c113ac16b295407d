/*
 * Maps DivisionAttendance objects to and from the DivisionAttendancetb table using Room's runtime
 * helpers. The constructor prepares an insert adapter and a pooled delete statement on the given
 * RoomDatabase. getClassDivisions binds its arguments to a SELECT and rebuilds each row column by
 * column. deleteClassDivisions and insertClassDivision each wrap a single write in its own
 * transaction. The SELECT and the bulk DELETE share one WHERE clause, so a delete with given keys
 * removes exactly the rows a read with the same keys would return.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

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

/**
 * Reads, inserts and deletes DivisionAttendancetb rows. Lookups and bulk deletes are keyed by five
 * values: school code, garnedor id, current class group, employee role and academic year.
 * Every method runs on the calling thread.
 */
public final class DivisionAttendanceDaoImpl implements ClassDivisionDao {
    /**
     * The database whose transactions and query helpers every method uses; the adapter and the
     * statement below are bound to it.
     */
    private final RoomDatabase __db;

    /**
     * Compiles the INSERT below once and reuses it on each insertClassDivision call; insert()
     * binds one object and executes it.
     */
    private final EntityInsertionAdapter<DivisionAttendance> __insertionAdapterOfClassDivision;

    /**
     * Pooled DELETE statement. Each acquire must be paired with a release so the compiled
     * statement can be handed out again.
     */
    private final SharedSQLiteStatement __deleteStatement;

    public DivisionAttendanceDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfClassDivision =
                new EntityInsertionAdapter<DivisionAttendance>(__db) {
                    @Override
                    public String createQuery() {
                        // Twelve placeholders in column order, and bind() must fill positions 1 to
                        // 12 in that same order. OR ABORT makes a constraint violation throw and
                        // undoes this statement.
                        return "INSERT OR ABORT INTO `DivisionAttendancetb` (`daid`,`classId`,`classDivisionId`,`className`,`classGroupId`,`classGroupName`,`classAliase`,`school_code`,`garnedor_id`,`current_classGroupId`,`employee_role_id`,`academic_year`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement statement, DivisionAttendance value) {
                        // bindLong takes a primitive long and bindString does not accept null.
                        // Each nullable getter is therefore tested, and SQL NULL is bound in its
                        // place. Position 1 is daid.
                        if (value.getDaId() == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindLong(1, value.getDaId());
                        }
                        if (value.getClassId() == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, value.getClassId());
                        }
                        if (value.getClassDivisionId() == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindString(3, value.getClassDivisionId());
                        }
                        if (value.getClassName() == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, value.getClassName());
                        }
                        if (value.getClassGroupId() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindString(5, value.getClassGroupId());
                        }
                        if (value.getClassGroupName() == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindString(6, value.getClassGroupName());
                        }
                        if (value.getClassAliase() == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindString(7, value.getClassAliase());
                        }
                        if (value.getSchoolCode() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindString(8, value.getSchoolCode());
                        }
                        if (value.getGarnedorId() == null) {
                            statement.bindNull(9);
                        } else {
                            statement.bindString(9, value.getGarnedorId());
                        }
                        // Positions 8 to 12 hold the five lookup keys. A row stored with NULL in
                        // any of them can never be matched by getClassDivisions or
                        // deleteClassDivisions, because SQL = never matches NULL.
                        if (value.getCurrentClassGroupId() == null) {
                            statement.bindNull(10);
                        } else {
                            statement.bindString(10, value.getCurrentClassGroupId());
                        }
                        if (value.getEmployeeRoleId() == null) {
                            statement.bindNull(11);
                        } else {
                            statement.bindString(11, value.getEmployeeRoleId());
                        }
                        if (value.getAcademicYear() == null) {
                            statement.bindNull(12);
                        } else {
                            statement.bindString(12, value.getAcademicYear());
                        }
                    }
                };
        // The deletion adapter is created but never kept.
        new EntityDeletionOrUpdateAdapter<DivisionAttendance>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `DivisionAttendancetb` WHERE `daid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DivisionAttendance value) {
                if (value.getDaId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getDaId());
                }
            }
        };
        this.__deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same WHERE clause as the SELECT in getClassDivisions; current_classGroupId is
                // compared with the classGroupId argument.
                return "DELETE FROM DivisionAttendancetb WHERE school_code = ? AND garnedor_id=? AND current_classGroupId=? AND employee_role_id=? AND academic_year=?";
            }
        };
    }

    /**
     * Returns every row whose five key columns equal the arguments, as new objects in cursor
     * order. When nothing matches, the result is an empty list, never null. A null argument binds
     * SQL NULL, which = never matches, so any null argument also yields an empty list.
     */
    @Override
    public List<DivisionAttendance> getClassDivisions(
            String schoolCode,
            String garnedorId,
            String classGroupId,
            String employeeRoleId,
            String academicYear) {
        List<DivisionAttendance> _tmpTermsList;
        // Pooled query object sized for five arguments; it is handed back to the pool in the
        // finally block.
        final RoomSQLiteQuery _tmp =
                RoomSQLiteQuery.acquire("SELECT * FROM DivisionAttendancetb WHERE school_code = ? AND garnedor_id=? AND current_classGroupId=? AND employee_role_id=? AND academic_year=?", 5);
        // Arguments bind to placeholders 1 to 5 in WHERE-clause order. The third one,
        // classGroupId, fills the current_classGroupId test.
        int _argIndex = 1;
        if (schoolCode == null) {
            _tmp.bindNull(_argIndex);
        } else {
            _tmp.bindString(_argIndex, schoolCode);
        }
        _argIndex = 2;
        if (garnedorId == null) {
            _tmp.bindNull(_argIndex);
        } else {
            _tmp.bindString(_argIndex, garnedorId);
        }
        _argIndex = 3;
        if (classGroupId == null) {
            _tmp.bindNull(_argIndex);
        } else {
            _tmp.bindString(_argIndex, classGroupId);
        }
        _argIndex = 4;
        if (employeeRoleId == null) {
            _tmp.bindNull(_argIndex);
        } else {
            _tmp.bindString(_argIndex, employeeRoleId);
        }
        _argIndex = 5;
        if (academicYear == null) {
            _tmp.bindNull(_argIndex);
        } else {
            _tmp.bindString(_argIndex, academicYear);
        }
        // Room check that throws when this blocking call comes from a coroutine context inherited
        // from a suspending transaction without holding that transaction.
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first; null means no cancellation
        // signal is used.
        final Cursor _cursor = DBUtil.query(__db, _tmp, false, null);
        try {
            // Column positions are resolved by name once, before the loop. A missing column throws
            // IllegalArgumentException here instead of leading to misread data.
            final int _cursorIndexOfDaid = CursorUtil.getColumnIndexOrThrow(_cursor, "daid");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfClassDivisionId =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "classDivisionId");
            final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
            final int _cursorIndexOfClassGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "classGroupId");
            final int _cursorIndexOfClassGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "classGroupName");
            final int _cursorIndexOfClassAliase = CursorUtil.getColumnIndexOrThrow(_cursor, "classAliase");
            final int _cursorIndexOfSchoolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "school_code");
            final int _cursorIndexOfGarnedorId = CursorUtil.getColumnIndexOrThrow(_cursor, "garnedor_id");
            final int _cursorIndexOfCurrentClassGroupId =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "current_classGroupId");
            final int _cursorIndexOfEmployeeRoleId =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "employee_role_id");
            final int _cursorIndexOfAcademicYear = CursorUtil.getColumnIndexOrThrow(_cursor, "academic_year");
            // getCount only presizes the list; the loop still walks every row.
            _tmpTermsList = new ArrayList<DivisionAttendance>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DivisionAttendance _item;
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                final String _tmpClassDivisionId;
                _tmpClassDivisionId = _cursor.getString(_cursorIndexOfClassDivisionId);
                final String _tmpClassName;
                _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
                final String _tmpClassGroupId;
                _tmpClassGroupId = _cursor.getString(_cursorIndexOfClassGroupId);
                final String _tmpClassGroupName;
                _tmpClassGroupName = _cursor.getString(_cursorIndexOfClassGroupName);
                final String _tmpClassAliase;
                _tmpClassAliase = _cursor.getString(_cursorIndexOfClassAliase);
                final String _tmpSchoolCode;
                _tmpSchoolCode = _cursor.getString(_cursorIndexOfSchoolCode);
                final String _tmpGarnedorId;
                _tmpGarnedorId = _cursor.getString(_cursorIndexOfGarnedorId);
                final String _tmpCurrentClassGroupId;
                _tmpCurrentClassGroupId = _cursor.getString(_cursorIndexOfCurrentClassGroupId);
                final String _tmpEmployeeRoleId;
                _tmpEmployeeRoleId = _cursor.getString(_cursorIndexOfEmployeeRoleId);
                final String _tmpAcademicYear;
                _tmpAcademicYear = _cursor.getString(_cursorIndexOfAcademicYear);
                // The constructor has no daId parameter, so daid is read separately and applied
                // with setDaId after construction.
                _item = new DivisionAttendance(
                        _tmpClassId,
                        _tmpClassDivisionId,
                        _tmpClassName,
                        _tmpClassGroupId,
                        _tmpClassGroupName,
                        _tmpClassAliase,
                        _tmpSchoolCode,
                        _tmpGarnedorId,
                        _tmpCurrentClassGroupId,
                        _tmpEmployeeRoleId,
                        _tmpAcademicYear
                );
                final Integer _tmpDaId;
                // getInt cannot report NULL, so isNull is checked first; a missing daid then stays
                // null instead of becoming a number.
                if (_cursor.isNull(_cursorIndexOfDaid)) {
                    _tmpDaId = null;
                } else {
                    _tmpDaId = _cursor.getInt(_cursorIndexOfDaid);
                }
                _item.setDaId(_tmpDaId);
                _tmpTermsList.add(_item);
            }
        } finally {
            // Both cleanups run even when mapping throws. The query returns to Room's pool and
            // must not be used afterwards.
            _cursor.close();
            _tmp.release();
        }
        return _tmpTermsList;
    }

    /**
     * Removes every row matching all five keys, inside its own transaction. A null key matches
     * nothing, so no rows are deleted, and the count of deleted rows is not returned.
     */
    @Override
    public void deleteClassDivisions(
            String schoolCode,
            String garnedorId,
            String classGroupId,
            String employeeRoleId,
            String academicYear) {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared compiled DELETE; it is released in the finally block only after the
        // transaction has ended.
        final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
        int _argIndex = 1;
        if (schoolCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, schoolCode);
        }
        _argIndex = 2;
        if (garnedorId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, garnedorId);
        }
        _argIndex = 3;
        if (classGroupId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, classGroupId);
        }
        _argIndex = 4;
        if (employeeRoleId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, employeeRoleId);
        }
        _argIndex = 5;
        if (academicYear == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, academicYear);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteStatement.release(_stmt);
        }
    }

    /**
     * Inserts one row in its own transaction. A constraint failure under OR ABORT throws out of
     * insert() and skips setTransactionSuccessful. endTransaction then rolls back, and the
     * exception reaches the caller.
     */
    @Override
    public void insertClassDivision(DivisionAttendance classDivision) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfClassDivision.insert(classDivision);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
