/*
 * Persists EmployeeGroup rows through Room. insertClassGroup writes one group in its own
 * transaction. getClassGroups maps each row matching four string filters back to an EmployeeGroup,
 * and deleteClassGroups removes the rows matching those same four filters in the same order. The
 * isSelected flag crosses the boundary as an integer: true, false and null become 1, 0 and NULL on
 * write and map back on read.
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

import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.EmployeeGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for classGrouptb: the filtered select, the filtered delete and the insert.
 */
public final class ClassGroupDaoImpl implements ClassGroupDao {
    /**
     * The database on which every statement and transaction in this class runs.
     */
    private final RoomDatabase __db;
    /**
     * Shared compiled delete; each deleteClassGroups call acquires it and releases it in finally.
     */
    private final SharedSQLiteStatement deleteQuery;
    /**
     * Writes one EmployeeGroup per insertClassGroup call using INSERT OR ABORT.
     */
    private final EntityInsertionAdapter<EmployeeGroup> __insertionAdapterOfClassGroup;

    public ClassGroupDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The deletion adapter is created but never kept.
        this.__insertionAdapterOfClassGroup = new EntityInsertionAdapter<EmployeeGroup>(__db) {
            @Override
            public String createQuery() {
                // Placeholder numbers in bind follow this column list. A constraint conflict makes
                // insert throw, which rolls back insertClassGroup's transaction.
                return "INSERT OR ABORT INTO `classGrouptb` (`gid`,`classGroupId`,`classGroupName`,`isSelected`,`school_code`,`garnedor_id`,`employee_role_id`,`academic_year`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EmployeeGroup value) {
                // gid and classGroupId are Integer and are unboxed for bindLong only after the
                // null check, so a null id is stored as NULL instead of throwing
                // NullPointerException.
                if (value.getGid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getGid());
                }

                if (value.getClassGroupId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getClassGroupId());
                }

                if (value.getClassGroupName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getClassGroupName());
                }

                // The Boolean is stored as an integer: true becomes 1, false becomes 0 and null
                // stays NULL, so all three states survive the round trip.
                Integer _tmp;
                if (value.isSelected() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.isSelected()?1:0;
                }

                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }

                if (value.getSchoolCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSchoolCode());
                }

                if (value.getGarnedorId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGarnedorId());
                }

                if (value.getEmployeeRoleId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEmployeeRoleId());
                }

                if (value.getAcademicYear() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAcademicYear());
                }

            }
        };
        new EntityDeletionOrUpdateAdapter<EmployeeGroup>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `classGrouptb` WHERE `gid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EmployeeGroup value) {
                if (value.getGid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getGid());
                }
            }
        };
        this.deleteQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Binding order is school_code, garnedor_id, employee_role_id, academic_year.
                // Any NULL argument deletes nothing, because "= NULL" never matches.
                return "DELETE FROM classGrouptb WHERE school_code =? AND garnedor_id=? AND employee_role_id=? AND academic_year=?";
            }
        };
    }

    @Override
    public List<EmployeeGroup> getClassGroups(String schoolCode, String staff_id, String role_type, String academic_year) {
        // Pooled query for four arguments, released in finally. A null filter binds NULL, which no
        // "=" comparison matches, so the result is then an empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM classGrouptb WHERE school_code =? AND garnedor_id=? AND employee_role_id=? AND academic_year=?", 4);
        if (schoolCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, schoolCode);
        }

        if (staff_id == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, staff_id);
        }

        if (role_type == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, role_type);
        }

        if (academic_year == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, academic_year);
        }

        this.__db.assertNotSuspendingTransaction();
        // false leaves the cursor uncopied and open on the database; the finally block closes it.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        try {
            // Indexes are resolved by name once; a missing column throws IllegalArgumentException
            // before any row is read.
            int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
            int _cursorIndexOfClassGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "classGroupId");
            int _cursorIndexOfClassGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "classGroupName");
            int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            int _cursorIndexOfSchoolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "school_code");
            int _cursorIndexOfGarnedorId = CursorUtil.getColumnIndexOrThrow(_cursor, "garnedor_id");
            int _cursorIndexOfEmployeeRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_role_id");
            int _cursorIndexOfAcademicYear = CursorUtil.getColumnIndexOrThrow(_cursor, "academic_year");
            // Presized to the row count; no matches yields an empty list, never null.
            List<EmployeeGroup> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Integer _tmpClassGroupId;
                // isNull is checked first because getInt returns 0 for NULL, and a missing group
                // id must stay distinct from group id 0.
                if (_cursor.isNull(_cursorIndexOfClassGroupId)) {
                    _tmpClassGroupId = null;
                } else {
                    _tmpClassGroupId = _cursor.getInt(_cursorIndexOfClassGroupId);
                }

                String _tmpClassGroupName = _cursor.getString(_cursorIndexOfClassGroupName);
                Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSelected)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSelected);
                }

                Boolean _tmpSelected;
                // Any nonzero value reads as true: a stored 2 gives true, 0 gives false and NULL
                // gives null.
                if (_tmp == null) {
                    _tmpSelected = null;
                } else {
                    _tmpSelected = _tmp != 0;
                }

                String _tmpSchoolCode = _cursor.getString(_cursorIndexOfSchoolCode);
                String _tmpGarnedorId = _cursor.getString(_cursorIndexOfGarnedorId);
                String _tmpEmployeeRoleId = _cursor.getString(_cursorIndexOfEmployeeRoleId);
                String _tmpAcademicYear = _cursor.getString(_cursorIndexOfAcademicYear);
                // gid is not a constructor argument, so it is set on the item after construction.
                EmployeeGroup _item = new EmployeeGroup(_tmpClassGroupId, _tmpClassGroupName, _tmpSelected, _tmpSchoolCode, _tmpGarnedorId, _tmpEmployeeRoleId, _tmpAcademicYear);
                Integer _tmpGid;
                if (_cursor.isNull(_cursorIndexOfGid)) {
                    _tmpGid = null;
                } else {
                    _tmpGid = _cursor.getInt(_cursorIndexOfGid);
                }

                _item.setGid(_tmpGid);
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteClassGroups(String schoolCode, String staff_id, String role, String ay) {
        // Checked before acquiring, so a rejected call leaves the shared statement untouched.
        // Arguments bind by position in the interface's order, whatever they are named here.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteQuery.acquire();
        if (schoolCode == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, schoolCode);
        }

        if (staff_id == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, staff_id);
        }

        if (role == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, role);
        }

        if (ay == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, ay);
        }

        this.__db.beginTransaction();

        try {
            // The count of deleted rows is ignored; removing none is not an error.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released only after the transaction ends, so no later call reuses the statement
            // while this delete is still open.
            this.deleteQuery.release(_stmt);
        }

    }

    @Override
    public void insertClassGroup(EmployeeGroup group) {
        // Rejects a blocking call made from inside a Room suspending transaction before any
        // transaction starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfClassGroup.insert(group);
            // Reached only if insert returned normally; otherwise endTransaction rolls the insert
            // back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
