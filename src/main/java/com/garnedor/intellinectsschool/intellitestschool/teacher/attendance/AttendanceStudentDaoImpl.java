/*
 * Stores and reads per-student attendance rows in attendanceStudDatatb through Room.
 * insertAttendance writes one StudentAttendance. getAttendanceRecords maps every row matching
 * eight string filters back to objects. deleteAttendanceRecords removes rows using the same eight
 * filters in the same binding order, so a read and a delete given the same arguments address
 * exactly the same rows. Each write runs in its own transaction on the shared RoomDatabase, and
 * every acquired statement is handed back in a finally block.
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
 * Implements AttendanceDao with hand-bound SQL; each method runs synchronously on the calling
 * thread.
 */
public final class AttendanceStudentDaoImpl implements AttendanceDao {
    /**
     * The database on which all three methods run their SQL and transactions.
     */
    private final RoomDatabase __db;
    /**
     * Writes one StudentAttendance per insertAttendance call; as a shared statement, its compiled
     * SQL is reused across calls.
     */
    private final EntityInsertionAdapter<StudentAttendance> __insertionAdapterOfStudentAttendance;
    /**
     * Compiled once and shared across deleteAttendanceRecords calls. Each call must acquire it and hand
     * it back with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAttendance;

    /**
     * Only builds the statement holders; no SQL runs against the database here.
     */
    public AttendanceStudentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStudentAttendance = new EntityInsertionAdapter<StudentAttendance>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR ABORT, a constraint conflict aborts the statement and makes
                // insert throw. That skips setTransactionSuccessful in insertAttendance, so the
                // transaction rolls back. The column order here fixes the placeholder numbers that
                // bind uses.
                return "INSERT OR ABORT INTO `attendanceStudDatatb` (`aid`,`intellinectid`,`rollNo`,`name`,`attendance`,`student_photo`,`school_code`,`current_user_garnedor_id`,`class_division_id`,`current_date`,`class_id`,`class_group_id`,`academic_year`,`classAliase`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StudentAttendance value) {
                // Positions 1 to 14 follow the column list above, and each null field is stored as
                // SQL NULL rather than as text. aid is unboxed only after the null check and then
                // widened for bindLong, so aid 7 binds as 7L.
                if (value.getAid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getAid().intValue());
                }

                if (value.getIntellinectId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIntellinectId());
                }

                if (value.getRollNo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRollNo());
                }

                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }

                if (value.getAttendance() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAttendance());
                }

                if (value.getStudentPhoto() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStudentPhoto());
                }

                if (value.getSchoolCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSchoolCode());
                }

                if (value.getCurrentUserGarnedorId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCurrentUserGarnedorId());
                }

                if (value.getClassDivisionId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getClassDivisionId());
                }

                if (value.getCurrentDate() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCurrentDate());
                }

                if (value.getClassId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getClassId());
                }

                if (value.getClassGroupId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getClassGroupId());
                }

                if (value.getAcademicYear() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAcademicYear());
                }

                if (value.getClassAliase() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getClassAliase());
                }

            }
        };
        // The deletion adapter is created but never kept; no method deletes by id.
        new EntityDeletionOrUpdateAdapter<StudentAttendance>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `attendanceStudDatatb` WHERE `aid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StudentAttendance value) {
                if (value.getAid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getAid().intValue());
                }
            }
        };
        // Uses the same filter as the select in getAttendanceRecords, bound in the same order, so
        // both methods touch the same set of rows.
        this.__preparedStmtOfDeleteAttendance = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM attendanceStudDatatb WHERE school_code = ? AND current_user_garnedor_id=? AND class_division_id=? AND `current_date`=? AND `class_id`=? AND `class_group_id`=? AND `academic_year`=? AND `classAliase`=?";
            }
        };
    }

    @Override
    public void insertAttendance(StudentAttendance attendance) {
        // Room's guard against a blocking call made from inside a suspending transaction; it
        // throws IllegalStateException in that case, before any transaction begins.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfStudentAttendance.insert(attendance);
            // Reached only if insert returned normally; otherwise endTransaction rolls the insert
            // back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public List<StudentAttendance> getAttendanceRecords(String schoolCode, String current_uid, String current_class, String current_date, String classId, String classGroupId, String academicYear, String classAliase) {
        // acquire takes a pooled query sized for 8 arguments, and the finally block releases it. A
        // null argument binds NULL, and "= NULL" is never true in SQL, so any null filter yields
        // an empty list. `current_date` is backticked because CURRENT_DATE is an SQLite keyword;
        // unquoted, it would compare against today's date instead of the column.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM attendanceStudDatatb WHERE school_code = ? AND current_user_garnedor_id=? AND class_division_id=? AND `current_date`=? AND `class_id`=? AND `class_group_id`=? AND `academic_year`=? AND `classAliase`=?", 8);
        if (schoolCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, schoolCode);
        }

        if (current_uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, current_uid);
        }

        if (current_class == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, current_class);
        }

        if (current_date == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, current_date);
        }

        if (classId == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, classId);
        }

        if (classGroupId == null) {
            _statement.bindNull(6);
        } else {
            _statement.bindString(6, classGroupId);
        }

        if (academicYear == null) {
            _statement.bindNull(7);
        } else {
            _statement.bindString(7, academicYear);
        }

        if (classAliase == null) {
            _statement.bindNull(8);
        } else {
            _statement.bindString(8, classAliase);
        }

        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory, so it stays open on the database until
        // closed; null passes no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        try {
            // Column indexes are looked up once by name, so the table's column order does not
            // matter. A missing column throws IllegalArgumentException before any row is read.
            int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
            int _cursorIndexOfIntellinectid = CursorUtil.getColumnIndexOrThrow(_cursor, "intellinectid");
            int _cursorIndexOfRollNo = CursorUtil.getColumnIndexOrThrow(_cursor, "rollNo");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfAttendance = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance");
            int _cursorIndexOfStudentPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "student_photo");
            int _cursorIndexOfSchoolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "school_code");
            int _cursorIndexOfCurrentUid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_user_garnedor_id");
            int _cursorIndexOfCurrentClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class_division_id");
            int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
            int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
            int _cursorIndexOfClassGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_group_id");
            int _cursorIndexOfAcademicYear = CursorUtil.getColumnIndexOrThrow(_cursor, "academic_year");
            int _cursorIndexOfClassAliase = CursorUtil.getColumnIndexOrThrow(_cursor, "classAliase");
            // Presized to the row count; when no row matches, the method returns an empty list,
            // never null.
            List<StudentAttendance> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                String _tmpIntellinectid = _cursor.getString(_cursorIndexOfIntellinectid);
                String _tmpRollNo = _cursor.getString(_cursorIndexOfRollNo);
                String _tmpName = _cursor.getString(_cursorIndexOfName);
                String _tmpAttendance = _cursor.getString(_cursorIndexOfAttendance);
                String _tmpStudentPhoto = _cursor.getString(_cursorIndexOfStudentPhoto);
                String _tmpSchoolCode = _cursor.getString(_cursorIndexOfSchoolCode);
                String _tmpCurrentUid = _cursor.getString(_cursorIndexOfCurrentUid);
                String _tmpCurrentClass = _cursor.getString(_cursorIndexOfCurrentClass);
                String _tmpCurrentDate = _cursor.getString(_cursorIndexOfCurrentDate);
                String _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                String _tmpClassGroupId = _cursor.getString(_cursorIndexOfClassGroupId);
                String _tmpAcademicYear = _cursor.getString(_cursorIndexOfAcademicYear);
                String _tmpClassAliase = _cursor.getString(_cursorIndexOfClassAliase);
                // The constructor takes the thirteen columns other than aid, which is set
                // afterwards. getString returns null for a NULL column, so null fields come back
                // as null.
                StudentAttendance _item = new StudentAttendance(_tmpIntellinectid, _tmpRollNo, _tmpName, _tmpAttendance, _tmpStudentPhoto, _tmpSchoolCode, _tmpCurrentUid, _tmpCurrentClass, _tmpCurrentDate, _tmpClassId, _tmpClassGroupId, _tmpAcademicYear, _tmpClassAliase);
                Integer _tmpAid;
                // getInt would return 0 for NULL, so isNull is checked first: a row whose aid is
                // NULL gets setAid(null), not 0.
                if (_cursor.isNull(_cursorIndexOfAid)) {
                    _tmpAid = null;
                } else {
                    _tmpAid = _cursor.getInt(_cursorIndexOfAid);
                }

                _item.setAid(_tmpAid);
                _result.add(_item);
            }

            return _result;
        } finally {
            // Both steps run even when mapping a row throws, so the pooled query is returned to
            // the pool in every case.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAttendanceRecords(String schoolCode, String current_uid, String current_class, String current_date, String classId, String classGroupId, String academicYear, String classAliase) {
        // Checked before acquiring, so a rejected call never takes the shared statement.
        this.__db.assertNotSuspendingTransaction();
        // A reused statement keeps its earlier bindings until they are overwritten. All eight
        // positions are rebound below, so no value carries over from a previous call.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAttendance.acquire();
        if (schoolCode == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, schoolCode);
        }

        if (current_uid == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, current_uid);
        }

        if (current_class == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, current_class);
        }

        if (current_date == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, current_date);
        }

        if (classId == null) {
            _stmt.bindNull(5);
        } else {
            _stmt.bindString(5, classId);
        }

        if (classGroupId == null) {
            _stmt.bindNull(6);
        } else {
            _stmt.bindString(6, classGroupId);
        }

        if (academicYear == null) {
            _stmt.bindNull(7);
        } else {
            _stmt.bindString(7, academicYear);
        }

        if (classAliase == null) {
            _stmt.bindNull(8);
        } else {
            _stmt.bindString(8, classAliase);
        }

        this.__db.beginTransaction();

        try {
            // The returned count of deleted rows is discarded; deleting zero rows is not treated
            // as an error.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released only after endTransaction, so the statement goes back to the shared slot
            // once the delete has committed or rolled back.
            this.__preparedStmtOfDeleteAttendance.release(_stmt);
        }

    }
}
