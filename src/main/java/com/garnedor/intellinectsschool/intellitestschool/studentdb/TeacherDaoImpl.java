/*
 * Stores TeacherSubject objects in teacherSubjectProfiletb and exposes them through TeacherDao as
 * an insert, a filtered delete and an observable query. The constructor builds the insert adapter
 * and a shared delete statement over one RoomDatabase. insertTeacher and deleteTeacher run
 * synchronously, each in its own transaction. observeTeachers binds its arguments once and gives
 * Room's invalidation tracker a callable that reads the table again after each change. The delete
 * and the query use the same four-column WHERE clause, so a delete with an active observer's
 * arguments leaves that observer's list without those rows on the next refresh.
 */
package com.garnedor.intellinectsschool.intellitestschool.studentdb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stores and observes rows of teacherSubjectProfiletb. Reads and deletes filter on school code,
 * garnedor_id, acedemic_year and employee_role_id together.
 */
public final class TeacherDaoImpl implements TeacherDao {
  /**
   * Used by the adapters, the delete statement and the LiveData callable, which all run against
   * this one database.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insertTeacher call; its column list and bind indexes must stay aligned.
   */
  private final androidx.room.EntityInsertionAdapter<TeacherSubject> __insertionAdapterOfTeacherSubject;

  /**
   * deleteTeacher acquires, binds and releases this statement on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTeacher;

  public TeacherDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeacherSubject = new androidx.room.EntityInsertionAdapter<TeacherSubject>(__db) {
      @Override
      public String createQuery() {
        // The table keeps both academic_year, bound at 10, and acedemic_year, bound at 15; only
        // acedemic_year is used as a filter by the delete and the query. OR ABORT makes a
        // constraint conflict throw instead of overwriting the stored row.
        return "INSERT OR ABORT INTO `teacherSubjectProfiletb` (`fid`,`teacherId`,`garnedor_id`,`fname`,`lname`,`mname`,`classId`,`className`,`classDiv`,`academic_year`,`isClassTeacher`,`divisionName`,`classDivisionId`,`school_code`,`acedemic_year`,`employee_role_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeacherSubject value) {
        // fid comes from getTeacherSubjectId, which stays null unless setTeacherSubjectId was
        // called; a null is written as SQL NULL, like every other nullable field here.
        if (value.getTeacherSubjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTeacherSubjectId());
        }
        if (value.getTeacherId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTeacherId());
        }
        if (value.getGarnedorId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGarnedorId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMiddleName());
        }
        if (value.getClassId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getClassId());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClassName());
        }
        if (value.getClassDiv() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getClassDiv());
        }
        if (value.getAcademicYear() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAcademicYear());
        }
        // isClassTeacher is an Integer, so it is bound with bindLong, and a null stays NULL
        // instead of becoming 0.
        if (value.getIsClassTeacher() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getIsClassTeacher());
        }
        if (value.getDivisionName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDivisionName());
        }
        if (value.getClassDivisionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getClassDivisionId());
        }
        // school_code, acedemic_year and employee_role_id at 14 to 16, together with garnedor_id
        // at 3, form the filter that deleteTeacher and observeTeachers use; a row with any of
        // these null is never matched.
        if (value.getSchoolCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSchoolCode());
        }
        if (value.getAcedemicYear() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAcedemicYear());
        }
        if (value.getEmployeeRoleId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEmployeeRoleId());
        }
      }
    };
    // The deletion adapter is created but never kept
    new androidx.room.EntityDeletionOrUpdateAdapter<TeacherSubject>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `teacherSubjectProfiletb` WHERE `fid` = ?";
      }
      @Override
      public void bind(SupportSQLiteStatement stmt, TeacherSubject value) {
        if (value.getTeacherSubjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTeacherSubjectId());
        }
      }
    };
    // Recycled through acquire and release; its four placeholders are filled by position in the
    // order of the WHERE clause.
    this.__preparedStmtOfDeleteTeacher = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM teacherSubjectProfiletb WHERE school_code = ? AND garnedor_id=? AND acedemic_year=? AND employee_role_id=?";
        return _query;
      }
    };
  }

  /**
   * Writes one row inside a transaction; if the insert throws, setTransactionSuccessful is skipped
   * and endTransaction rolls back.
   */
  @Override
  public void insertTeacher(final TeacherSubject classes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeacherSubject.insert(classes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All four arguments must match exactly, and student_id is compared with garnedor_id. A null
   * argument becomes `= NULL`, which SQL never treats as true, so the call then removes nothing.
   */
  @Override
  public void deleteTeacher(final String school_code, final String student_id,
      final String acedemic_year, final String employee_role_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTeacher.acquire();
    if (school_code == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, school_code);
    }
    if (student_id == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, student_id);
    }
    if (acedemic_year == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, acedemic_year);
    }
    if (employee_role_id == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, employee_role_id);
    }
    // The statement goes back to __preparedStmtOfDeleteTeacher in finally, after __db.endTransaction(), whether
    // or not execution throws.
    __db.beginTransaction();
    try {
      // Once committed, this change is what the invalidation tracker reports to LiveData that
      // observeTeachers returned, which triggers a fresh read.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTeacher.release(_stmt);
    }
  }

  /**
   * Nothing is read here. The returned LiveData runs the query when it becomes active and again
   * after each reported change to the table. The arguments are bound now, once, so every later
   * refresh keeps using these four values.
   */
  @Override
  public LiveData<List<TeacherSubject>> observeTeachers(final String school_code,
      final String student_id, final String acedemic_year, final String employee_role_id) {
    final String _sql = "SELECT * FROM teacherSubjectProfiletb WHERE school_code = ? AND garnedor_id=? AND acedemic_year=? AND employee_role_id=?";
    // The callable captures this pooled query object and reuses it on every refresh, so it is not
    // released when this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (school_code == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, school_code);
    }
    if (student_id == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, student_id);
    }
    if (acedemic_year == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, acedemic_year);
    }
    if (employee_role_id == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, employee_role_id);
    }
    // The string array lists the tables the tracker watches, and false means the read is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"teacherSubjectProfiletb"}, false, new Callable<List<TeacherSubject>>() {
      @Override
      public List<TeacherSubject> call() throws Exception {
        // Runs on Room's query executor rather than the caller's thread; each call opens a new
        // cursor and builds a new list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name on every refresh; a missing column throws here.
          final int _cursorIndexOfTeacherSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
          final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
          final int _cursorIndexOfGarnedorId = CursorUtil.getColumnIndexOrThrow(_cursor, "garnedor_id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "fname");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lname");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "mname");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfClassDiv = CursorUtil.getColumnIndexOrThrow(_cursor, "classDiv");
          final int _cursorIndexOfAcademicYear = CursorUtil.getColumnIndexOrThrow(_cursor, "academic_year");
          final int _cursorIndexOfIsClassTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "isClassTeacher");
          final int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
          final int _cursorIndexOfClassDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "classDivisionId");
          final int _cursorIndexOfSchoolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "school_code");
          final int _cursorIndexOfAcedemicYear = CursorUtil.getColumnIndexOrThrow(_cursor, "acedemic_year");
          final int _cursorIndexOfEmployeeRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_role_id");
          final List<TeacherSubject> _result = new ArrayList<TeacherSubject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TeacherSubject _item;
            final Integer _tmpTeacherId;
            // Nullable integer columns go through isNull, so a stored NULL stays null instead of
            // being read as a number; text columns rely on getString returning null.
            if (_cursor.isNull(_cursorIndexOfTeacherId)) {
              _tmpTeacherId = null;
            } else {
              _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
            }
            final String _tmpGarnedorId;
            _tmpGarnedorId = _cursor.getString(_cursorIndexOfGarnedorId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpMiddleName;
            _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            final Integer _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
            }
            final String _tmpClassName;
            _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            final String _tmpClassDiv;
            _tmpClassDiv = _cursor.getString(_cursorIndexOfClassDiv);
            final String _tmpAcademicYear;
            // academic_year is read back into its own field, even though the query filters on
            // acedemic_year.
            _tmpAcademicYear = _cursor.getString(_cursorIndexOfAcademicYear);
            final Integer _tmpIsClassTeacher;
            if (_cursor.isNull(_cursorIndexOfIsClassTeacher)) {
              _tmpIsClassTeacher = null;
            } else {
              _tmpIsClassTeacher = _cursor.getInt(_cursorIndexOfIsClassTeacher);
            }
            final String _tmpDivisionName;
            _tmpDivisionName = _cursor.getString(_cursorIndexOfDivisionName);
            final String _tmpClassDivisionId;
            _tmpClassDivisionId = _cursor.getString(_cursorIndexOfClassDivisionId);
            final String _tmpSchoolCode;
            _tmpSchoolCode = _cursor.getString(_cursorIndexOfSchoolCode);
            final String _tmpAcedemicYear;
            _tmpAcedemicYear = _cursor.getString(_cursorIndexOfAcedemicYear);
            final String _tmpEmployeeRoleId;
            _tmpEmployeeRoleId = _cursor.getString(_cursorIndexOfEmployeeRoleId);
            // The constructor has no fid parameter, so the id is restored through
            // setTeacherSubjectId after construction.
            _item = new TeacherSubject(_tmpTeacherId,_tmpGarnedorId,_tmpFirstName,_tmpLastName,_tmpMiddleName,_tmpClassId,_tmpClassName,_tmpClassDiv,_tmpAcademicYear,_tmpIsClassTeacher,_tmpDivisionName,_tmpClassDivisionId,_tmpSchoolCode,_tmpAcedemicYear,_tmpEmployeeRoleId);
            final Integer _tmpTeacherSubjectId;
            if (_cursor.isNull(_cursorIndexOfTeacherSubjectId)) {
              _tmpTeacherSubjectId = null;
            } else {
              _tmpTeacherSubjectId = _cursor.getInt(_cursorIndexOfTeacherSubjectId);
            }
            _item.setTeacherSubjectId(_tmpTeacherSubjectId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each call; the bound query stays alive for the next
          // refresh.
          _cursor.close();
        }
      }

      // The query is released once the LiveData callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
