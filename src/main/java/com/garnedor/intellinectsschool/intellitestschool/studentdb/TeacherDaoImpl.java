package com.garnedor.intellinectsschool.intellitestschool.studentdb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.q;
import androidx.room.t.b;
import androidx.room.t.c;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import e.p.a.f_2;

/**
 * Stores and observes rows of teacherSubjectProfiletb. Reads and deletes filter on school code,
 * garnedor_id, acedemic_year and employee_role_id together.
 */
public final class TeacherDaoImpl implements TeacherDao {
  private final j_2 __db;

  private final androidx.room.c<TeacherSubject> __insertionAdapterOfTeacherSubject;

  private final q __preparedStmtOfDeleteTeacher;

  public TeacherDaoImpl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeacherSubject = new androidx.room.c<TeacherSubject>(__db) {
      @Override
      public String d() {
        // The sixteen placeholders follow this column list, so fid binds at 1 and employee_role_id
        // at 16. academic_year and acedemic_year are two separate columns. INSERT OR ABORT aborts
        // on a constraint conflict instead of replacing the row.
        return "INSERT OR ABORT INTO `teacherSubjectProfiletb` (`fid`,`teacherId`,`garnedor_id`,`fname`,`lname`,`mname`,`classId`,`className`,`classDiv`,`academic_year`,`isClassTeacher`,`divisionName`,`classDivisionId`,`school_code`,`acedemic_year`,`employee_role_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, TeacherSubject value) {
        if (value.getTeacherSubjectId() == null) {
          stmt.F(1);
        } else {
          stmt.a0(1, value.getTeacherSubjectId());
        }
        if (value.getTeacherId() == null) {
          stmt.F(2);
        } else {
          stmt.a0(2, value.getTeacherId());
        }
        if (value.getGarnedorId() == null) {
          stmt.F(3);
        } else {
          stmt.u(3, value.getGarnedorId());
        }
        if (value.getFirstName() == null) {
          stmt.F(4);
        } else {
          stmt.u(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.F(5);
        } else {
          stmt.u(5, value.getLastName());
        }
        if (value.getMiddleName() == null) {
          stmt.F(6);
        } else {
          stmt.u(6, value.getMiddleName());
        }
        if (value.getClassId() == null) {
          stmt.F(7);
        } else {
          stmt.a0(7, value.getClassId());
        }
        if (value.getClassName() == null) {
          stmt.F(8);
        } else {
          stmt.u(8, value.getClassName());
        }
        if (value.getClassDiv() == null) {
          stmt.F(9);
        } else {
          stmt.u(9, value.getClassDiv());
        }
        if (value.getAcademicYear() == null) {
          stmt.F(10);
        } else {
          stmt.u(10, value.getAcademicYear());
        }
        if (value.getIsClassTeacher() == null) {
          stmt.F(11);
        } else {
          stmt.a0(11, value.getIsClassTeacher());
        }
        if (value.getDivisionName() == null) {
          stmt.F(12);
        } else {
          stmt.u(12, value.getDivisionName());
        }
        if (value.getClassDivisionId() == null) {
          stmt.F(13);
        } else {
          stmt.u(13, value.getClassDivisionId());
        }
        if (value.getSchoolCode() == null) {
          stmt.F(14);
        } else {
          stmt.u(14, value.getSchoolCode());
        }
        if (value.getAcedemicYear() == null) {
          stmt.F(15);
        } else {
          stmt.u(15, value.getAcedemicYear());
        }
        if (value.getEmployeeRoleId() == null) {
          stmt.F(16);
        } else {
          stmt.u(16, value.getEmployeeRoleId());
        }
      }
    };
    // The deletion adapter is created but never kept
    new androidx.room.b<TeacherSubject>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `teacherSubjectProfiletb` WHERE `fid` = ?";
      }
    };
    this.__preparedStmtOfDeleteTeacher = new q(__db) {
      @Override
      public String d() {
        // All four conditions must match. A row that differs only in employee_role_id is kept.
        final String _query = "DELETE FROM teacherSubjectProfiletb WHERE school_code = ? AND garnedor_id=? AND acedemic_year=? AND employee_role_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertTeacher(final TeacherSubject classes) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfTeacherSubject.h(classes);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteTeacher(final String school_code, final String student_id,
      final String acedemic_year, final String employee_role_id) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteTeacher.a();
    if (school_code == null) {
      _stmt.F(1);
    } else {
      _stmt.u(1, school_code);
    }
    if (student_id == null) {
      _stmt.F(2);
    } else {
      _stmt.u(2, student_id);
    }
    if (acedemic_year == null) {
      _stmt.F(3);
    } else {
      _stmt.u(3, acedemic_year);
    }
    if (employee_role_id == null) {
      _stmt.F(4);
    } else {
      _stmt.u(4, employee_role_id);
    }
    // The statement goes back to __preparedStmtOfDeleteTeacher in finally, after __db.g(), whether
    // or not execution throws.
    __db.c();
    try {
      _stmt.z();
      __db.t();
    } finally {
      __db.g();
      __preparedStmtOfDeleteTeacher.f(_stmt);
    }
  }

  @Override
  public LiveData<List<TeacherSubject>> observeTeachers(final String school_code,
      final String student_id, final String acedemic_year, final String employee_role_id) {
    final String _sql = "SELECT * FROM teacherSubjectProfiletb WHERE school_code = ? AND garnedor_id=? AND acedemic_year=? AND employee_role_id=?";
    final m_2 _statement = m_2.f(_sql, 4);
    if (school_code == null) {
      _statement.F(1);
    } else {
      _statement.u(1, school_code);
    }
    if (student_id == null) {
      _statement.F(2);
    } else {
      _statement.u(2, student_id);
    }
    if (acedemic_year == null) {
      _statement.F(3);
    } else {
      _statement.u(3, acedemic_year);
    }
    if (employee_role_id == null) {
      _statement.F(4);
    } else {
      _statement.u(4, employee_role_id);
    }
    // Only teacherSubjectProfiletb is listed, which is the one table the SELECT reads.
    return __db.i().d(new String[]{"teacherSubjectProfiletb"}, false, new Callable<List<TeacherSubject>>() {
      @Override
      public List<TeacherSubject> call() throws Exception {
        // Only the cursor is closed in this finally. _statement stays bound for later calls of
        // call() and is dealt with in finalize.
        final Cursor _cursor = c.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTeacherSubjectId = b.b(_cursor, "fid");
          final int _cursorIndexOfTeacherId = b.b(_cursor, "teacherId");
          final int _cursorIndexOfGarnedorId = b.b(_cursor, "garnedor_id");
          final int _cursorIndexOfFirstName = b.b(_cursor, "fname");
          final int _cursorIndexOfLastName = b.b(_cursor, "lname");
          final int _cursorIndexOfMiddleName = b.b(_cursor, "mname");
          final int _cursorIndexOfClassId = b.b(_cursor, "classId");
          final int _cursorIndexOfClassName = b.b(_cursor, "className");
          final int _cursorIndexOfClassDiv = b.b(_cursor, "classDiv");
          final int _cursorIndexOfAcademicYear = b.b(_cursor, "academic_year");
          final int _cursorIndexOfIsClassTeacher = b.b(_cursor, "isClassTeacher");
          final int _cursorIndexOfDivisionName = b.b(_cursor, "divisionName");
          final int _cursorIndexOfClassDivisionId = b.b(_cursor, "classDivisionId");
          final int _cursorIndexOfSchoolCode = b.b(_cursor, "school_code");
          final int _cursorIndexOfAcedemicYear = b.b(_cursor, "acedemic_year");
          final int _cursorIndexOfEmployeeRoleId = b.b(_cursor, "employee_role_id");
          final List<TeacherSubject> _result = new ArrayList<TeacherSubject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TeacherSubject _item;
            // Integer columns are checked with isNull first, so a NULL stays null instead of being
            // read as a number.
            final Integer _tmpTeacherId;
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
            // This positional constructor leaves fid out. fid is applied afterwards through
            // setTeacherSubjectId.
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
          _cursor.close();
        }
      }

      // The query is released once the LiveData callable is collected
      @Override
      protected void finalize() {
        _statement.k();
      }
    });
  }
}
