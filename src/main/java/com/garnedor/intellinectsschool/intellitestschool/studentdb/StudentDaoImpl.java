/*
 * Maps StudentDetails objects to rows of the studentdetails table and back through the three
 * ClassDao operations: a single-row insert, a filtered delete and a filtered list query. The
 * constructor builds the insert adapter and the shared delete statement once over the given
 * RoomDatabase, and every method then uses them against that same __db. Each write runs in its own
 * transaction, which is marked successful only after the statement returns, so a throwing
 * statement leaves the table unchanged. The delete and the query take the same two arguments and
 * share the same school_code and garnedor_id filter, so getClasses lists the rows that
 * deleteClasses with the same arguments would remove at that moment.
 */
package com.garnedor.intellinectsschool.intellitestschool.studentdb;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.garnedor.intellinectsschool.intellitestschool.attendance.StudentDetailsResponse;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Reads and writes rows of the studentdetails table as StudentDetails objects. Lookup and deletion
 * both filter on the school code and garnedor_id pair.
 */
public final class StudentDaoImpl implements ClassDao {
  /**
   * Database that every statement here runs against; the adapters and the shared statement below
   * are bound to this same instance in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused for each insertClass call; the column list in its query text and
   * the bind indexes must stay in step, column by column.
   */
  private final androidx.room.EntityInsertionAdapter<StudentDetailsResponse.StudentDetails> __insertionAdapterOfStudentDetails;

  /**
   * Reusable DELETE statement; each caller must acquire it, bind both parameters and then release
   * it, as deleteClasses does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteClasses;

  /**
   * No SQL runs here: each statement's text is only taken from createQuery when that statement is
   * first acquired.
   */
  public StudentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentDetails = new androidx.room.EntityInsertionAdapter<StudentDetailsResponse.StudentDetails>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint conflict, such as a duplicate key, makes this insert fail
        // and throw instead of replacing or skipping the row. There are twenty placeholders, one
        // per listed column, in the same order bind fills them.
        return "INSERT OR ABORT INTO `studentdetails` (`sid`,`profile_image`,`gender`,`student_photo`,`Address`,`motherMobileNo`,`MotherName`,`fatherMobileNo`,`FatherName`,`grNumber`,`rollNo`,`StudentName`,`divisionName`,`className`,`blood_group`,`fatherEmailId`,`motherEmailId`,`birthDate`,`school_code`,`garnedor_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentDetailsResponse.StudentDetails value) {
        // Each nullable field follows this pattern: a null getter result becomes SQL NULL, and
        // anything else is bound at the 1-based index of its position in the column list, e.g.
        // profile_image at 2 and garnedor_id at 20.
        if (value.getSid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSid());
        }
        if (value.getProfileImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProfileImage());
        }
        // gender has no null branch and is always written as a number.
        stmt.bindLong(3, value.getGender());
        if (value.getStudentPhoto() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStudentPhoto());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getMotherMobileNo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMotherMobileNo());
        }
        if (value.getMotherName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMotherName());
        }
        if (value.getFatherMobileNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFatherMobileNo());
        }
        if (value.getFatherName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFatherName());
        }
        if (value.getGrNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGrNumber());
        }
        // rollNo, like gender, is bound directly as a long with no NULL case.
        stmt.bindLong(11, value.getRollNo());
        if (value.getStudentName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStudentName());
        }
        if (value.getDivisionName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDivisionName());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getClassName());
        }
        if (value.getBloodGroup() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBloodGroup());
        }
        if (value.getFatherEmailId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFatherEmailId());
        }
        if (value.getMotherEmailId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMotherEmailId());
        }
        if (value.getBirthDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBirthDate());
        }
        // school_code and garnedor_id, bound last at 19 and 20, are the two values that
        // deleteClasses and getClasses filter on. A row stored with either of them null is never
        // matched by those methods, because `= NULL` is never true in SQL.
        if (value.getSchoolCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSchoolCode());
        }
        if (value.getGarnedorId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGarnedorId());
        }
      }
    };
    // The deletion adapter is created but never kept
    new androidx.room.EntityDeletionOrUpdateAdapter<StudentDetailsResponse.StudentDetails>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `studentdetails` WHERE `sid` = ?";
      }
      @Override
      public void bind(SupportSQLiteStatement stmt, StudentDetailsResponse.StudentDetails value) {
        if (value.getSid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSid());
        }
      }
    };
    // acquire hands out the cached statement when it is free and a separate one when it is already
    // in use, so bindings from two callers do not mix.
    this.__preparedStmtOfDeleteClasses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for one school and garnedor_id pair. Rows of other pupils in the
        // same school stay.
        final String _query = "DELETE FROM studentdetails WHERE school_code = ? AND garnedor_id=?";
        return _query;
      }
    };
  }

  /**
   * Inserts one row. If the insert throws, setTransactionSuccessful is skipped and endTransaction
   * rolls back, so nothing is written and the exception reaches the caller.
   */
  @Override
  public void insertClass(final StudentDetailsResponse.StudentDetails studentDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentDetails.insert(studentDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * student_id is compared with the garnedor_id column. A null argument is bound as SQL NULL, and
   * because `= NULL` is never true in SQL, the call then deletes no rows.
   */
  @Override
  public void deleteClasses(final String school_code, final String student_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClasses.acquire();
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
    // All binding is done before this point. In finally, the statement goes back to
    // __preparedStmtOfDeleteClasses after __db.endTransaction(), on both the normal path and the throwing path.
    __db.beginTransaction();
    try {
      // The returned count of removed rows is discarded; matching zero rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteClasses.release(_stmt);
    }
  }

  /**
   * Reads all matching rows in one pass on the calling thread and returns them in a new list. When
   * nothing matches, including when either argument is null, the list is empty rather than null.
   */
  @Override
  public List<StudentDetailsResponse.StudentDetails> getClasses(final String school_code,
      final String student_id) {
    final String _sql = "SELECT * FROM studentdetails WHERE school_code = ? AND garnedor_id=?";
    // Takes a pooled query object sized for two arguments; it has to be released in the finally
    // block below so that it goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a column missing from the
      // result makes this throw before any row is read.
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_image");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfStudentPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "student_photo");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Address");
      final int _cursorIndexOfMotherMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "motherMobileNo");
      final int _cursorIndexOfMotherName = CursorUtil.getColumnIndexOrThrow(_cursor, "MotherName");
      final int _cursorIndexOfFatherMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherMobileNo");
      final int _cursorIndexOfFatherName = CursorUtil.getColumnIndexOrThrow(_cursor, "FatherName");
      final int _cursorIndexOfGrNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "grNumber");
      final int _cursorIndexOfRollNo = CursorUtil.getColumnIndexOrThrow(_cursor, "rollNo");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "StudentName");
      final int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfBloodGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_group");
      final int _cursorIndexOfFatherEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherEmailId");
      final int _cursorIndexOfMotherEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "motherEmailId");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
      final int _cursorIndexOfSchoolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "school_code");
      final int _cursorIndexOfGarnedorId = CursorUtil.getColumnIndexOrThrow(_cursor, "garnedor_id");
      // Capacity is set to the row count, so the list never has to grow while it is filled.
      final List<StudentDetailsResponse.StudentDetails> _result = new ArrayList<StudentDetailsResponse.StudentDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentDetailsResponse.StudentDetails _item;
        final String _tmpProfile_image;
        // getString yields null for a NULL cell, so nullable text columns come back as null.
        _tmpProfile_image = _cursor.getString(_cursorIndexOfProfileImage);
        final int _tmpGender;
        // gender and rollNo are read with getInt and no isNull check, unlike sid below.
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        final String _tmpStudent_photo;
        _tmpStudent_photo = _cursor.getString(_cursorIndexOfStudentPhoto);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpMotherMobileNo;
        _tmpMotherMobileNo = _cursor.getString(_cursorIndexOfMotherMobileNo);
        final String _tmpMotherName;
        _tmpMotherName = _cursor.getString(_cursorIndexOfMotherName);
        final String _tmpFatherMobileNo;
        _tmpFatherMobileNo = _cursor.getString(_cursorIndexOfFatherMobileNo);
        final String _tmpFatherName;
        _tmpFatherName = _cursor.getString(_cursorIndexOfFatherName);
        final String _tmpGrNumber;
        _tmpGrNumber = _cursor.getString(_cursorIndexOfGrNumber);
        final int _tmpRollNo;
        _tmpRollNo = _cursor.getInt(_cursorIndexOfRollNo);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpDivisionName;
        _tmpDivisionName = _cursor.getString(_cursorIndexOfDivisionName);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        final String _tmpBloodGroup;
        _tmpBloodGroup = _cursor.getString(_cursorIndexOfBloodGroup);
        final String _tmpFatherEmailId;
        _tmpFatherEmailId = _cursor.getString(_cursorIndexOfFatherEmailId);
        final String _tmpMotherEmailId;
        _tmpMotherEmailId = _cursor.getString(_cursorIndexOfMotherEmailId);
        final String _tmpBirthDate;
        _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
        final String _tmpSchoolCode;
        _tmpSchoolCode = _cursor.getString(_cursorIndexOfSchoolCode);
        final String _tmpGarnedorId;
        _tmpGarnedorId = _cursor.getString(_cursorIndexOfGarnedorId);
        // The constructor takes every column except sid, so sid is filled in separately
        // afterwards.
        _item = new StudentDetailsResponse.StudentDetails(_tmpProfile_image,_tmpGender,_tmpStudent_photo,_tmpAddress,_tmpMotherMobileNo,_tmpMotherName,_tmpFatherMobileNo,_tmpFatherName,_tmpGrNumber,_tmpRollNo,_tmpStudentName,_tmpDivisionName,_tmpClassName,_tmpBloodGroup,_tmpFatherEmailId,_tmpMotherEmailId,_tmpBirthDate,_tmpSchoolCode,_tmpGarnedorId);
        final Integer _tmpSid;
        // The isNull check turns a stored NULL into a null Integer instead of a number, so an
        // unset sid that is read back stays distinct from 0.
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getInt(_cursorIndexOfSid);
        }
        _item.setSid(_tmpSid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before the query object goes back to the pool, on both the normal path
      // and the throwing path.
      _cursor.close();
      _statement.release();
    }
  }
}
