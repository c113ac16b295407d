/*
 * Maps ClassGroupTerm objects to and from the termDetailtb table using Room's runtime helpers. The
 * constructor prepares an insert adapter and a five-key delete statement on the given database.
 * getTermDetails, the one method TermDao requires, binds its five arguments to a SELECT and
 * rebuilds each row into a ClassGroupTerm, setting tid after construction. Integer columns are
 * read through isNull checks, so database NULLs stay null in the objects.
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
 * Reads termDetailtb rows for one key of school code, garnedor id, class group, employee role
 * and academic year. Each call runs on the calling thread.
 */
public final class TermDaoImpl implements TermDao {
    /**
     * The database that every query and statement here is compiled against.
     */
    private final RoomDatabase __db;

    /**
     * Compiles the twelve-column INSERT once and reuses it for each insert; insert() binds one
     * ClassGroupTerm and executes it.
     */
    private final EntityInsertionAdapter<ClassGroupTerm> __insertionAdapterOfClassGroupTerm;

    /**
     * Pooled five-key DELETE over termDetailtb, using the same WHERE clause as getTermDetails; it
     * is handed out through acquire and release.
     */
    private final SharedSQLiteStatement __deleteStatement;

    public TermDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfClassGroupTerm =
                new EntityInsertionAdapter<ClassGroupTerm>(__db) {
                    @Override
                    public String createQuery() {
                        // Twelve placeholders, which bind() fills in this order, from tid first to
                        // academic_year last. OR ABORT makes a constraint violation throw and
                        // undoes the statement.
                        return "INSERT OR ABORT INTO `termDetailtb` (`tid`,`id`,`termName`,`startDate`,`endDate`,`active`,`school_code`,`garnedor_id`,`classGroupId`,`classGroupName`,`employee_role_id`,`academic_year`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement statement, ClassGroupTerm value) {
                        // tid, id, active and classGroupId are Integer in the object and are bound
                        // with bindLong; the rest are strings. Each is null-checked because
                        // bindLong needs a primitive and bindString does not accept null.
                        if (value.getTid() == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindLong(1, value.getTid());
                        }
                        if (value.getId() == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindLong(2, value.getId());
                        }
                        if (value.getTermName() == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindString(3, value.getTermName());
                        }
                        if (value.getStartDate() == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, value.getStartDate());
                        }
                        if (value.getEndDate() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindString(5, value.getEndDate());
                        }
                        if (value.getActive() == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindLong(6, value.getActive());
                        }
                        if (value.getSchoolCode() == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindString(7, value.getSchoolCode());
                        }
                        if (value.getGarnedorId() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindString(8, value.getGarnedorId());
                        }
                        if (value.getClassGroupId() == null) {
                            statement.bindNull(9);
                        } else {
                            statement.bindLong(9, value.getClassGroupId());
                        }
                        if (value.getClassGroupName() == null) {
                            statement.bindNull(10);
                        } else {
                            statement.bindString(10, value.getClassGroupName());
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
        new EntityDeletionOrUpdateAdapter<ClassGroupTerm>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `termDetailtb` WHERE `tid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ClassGroupTerm value) {
                if (value.getTid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getTid());
                }
            }
        };
        this.__deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM termDetailtb WHERE school_code = ? AND garnedor_id=? AND classGroupId=? AND employee_role_id=? AND academic_year=?";
            }
        };
    }

    /**
     * Returns all rows whose school_code, garnedor_id, classGroupId, employee_role_id and
     * academic_year equal the five arguments, in cursor order. With no match, the result is an
     * empty list, not null. A null argument binds SQL NULL, which = never matches, so it also
     * gives an empty list.
     */
    @Override
    public List<ClassGroupTerm> getTermDetails(
            String schoolCode,
            String garnedorId,
            String classGroupId,
            String employeeRoleId,
            String academicYear) {
        List<ClassGroupTerm> _tmpTermsList;
        // Pooled query object for five arguments; it is released in the finally block and must not
        // be used after that.
        final RoomSQLiteQuery _tmp =
                RoomSQLiteQuery.acquire("SELECT * FROM termDetailtb WHERE school_code = ? AND garnedor_id=? AND classGroupId=? AND employee_role_id=? AND academic_year=?", 5);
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
        // classGroupId is bound as text here, while the mapping loop reads the same column back as
        // an Integer.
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
        // from a suspending transaction it does not hold.
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied first; null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _tmp, false, null);
        try {
            // All twelve column positions are looked up once, before the loop. A missing column
            // throws IllegalArgumentException here.
            final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTermName = CursorUtil.getColumnIndexOrThrow(_cursor, "termName");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfSchoolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "school_code");
            final int _cursorIndexOfGarnedorId = CursorUtil.getColumnIndexOrThrow(_cursor, "garnedor_id");
            final int _cursorIndexOfClassGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "classGroupId");
            final int _cursorIndexOfClassGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "classGroupName");
            final int _cursorIndexOfEmployeeRoleId =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "employee_role_id");
            final int _cursorIndexOfAcademicYear = CursorUtil.getColumnIndexOrThrow(_cursor, "academic_year");
            // getCount only presizes the list; every row is still visited by the loop.
            _tmpTermsList = new ArrayList<ClassGroupTerm>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ClassGroupTerm _item;
                final Integer _tmpId;
                // getInt cannot signal NULL, so id, active, classGroupId and tid are each guarded
                // by isNull. For example, a row with NULL in active yields getActive() returning
                // null rather than whatever getInt gives for NULL.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpTermName;
                _tmpTermName = _cursor.getString(_cursorIndexOfTermName);
                final String _tmpStartDate;
                _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                final String _tmpEndDate;
                _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                final Integer _tmpActive;
                if (_cursor.isNull(_cursorIndexOfActive)) {
                    _tmpActive = null;
                } else {
                    _tmpActive = _cursor.getInt(_cursorIndexOfActive);
                }
                final String _tmpSchoolCode;
                _tmpSchoolCode = _cursor.getString(_cursorIndexOfSchoolCode);
                final String _tmpGarnedorId;
                _tmpGarnedorId = _cursor.getString(_cursorIndexOfGarnedorId);
                final Integer _tmpClassGroupId;
                if (_cursor.isNull(_cursorIndexOfClassGroupId)) {
                    _tmpClassGroupId = null;
                } else {
                    _tmpClassGroupId = _cursor.getInt(_cursorIndexOfClassGroupId);
                }
                final String _tmpClassGroupName;
                _tmpClassGroupName = _cursor.getString(_cursorIndexOfClassGroupName);
                final String _tmpEmployeeRoleId;
                _tmpEmployeeRoleId = _cursor.getString(_cursorIndexOfEmployeeRoleId);
                final String _tmpAcademicYear;
                _tmpAcademicYear = _cursor.getString(_cursorIndexOfAcademicYear);
                // The constructor takes eleven values in this order, starting with id and ending
                // with academicYear. tid is not among them and is set afterwards.
                _item = new ClassGroupTerm(
                        _tmpId,
                        _tmpTermName,
                        _tmpStartDate,
                        _tmpEndDate,
                        _tmpActive,
                        _tmpSchoolCode,
                        _tmpGarnedorId,
                        _tmpClassGroupId,
                        _tmpClassGroupName,
                        _tmpEmployeeRoleId,
                        _tmpAcademicYear
                );
                final Integer _tmpTid;
                if (_cursor.isNull(_cursorIndexOfTid)) {
                    _tmpTid = null;
                } else {
                    _tmpTid = _cursor.getInt(_cursorIndexOfTid);
                }
                _item.setTid(_tmpTid);
                _tmpTermsList.add(_item);
            }
        } finally {
            // Both cleanups run even if mapping throws, so the cursor is always closed and the
            // query returns to Room's pool.
            _cursor.close();
            _tmp.release();
        }
        return _tmpTermsList;
    }
}
