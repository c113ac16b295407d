package com.garnedor.intellinectsschool.intellitestschool.studentdb;

import android.database.Cursor;

import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.q;
import androidx.room.t.b;
import androidx.room.t.c;

import com.garnedor.intellinectsschool.intellitestschool.attendance.StudentDetailsResponse;

import java.util.ArrayList;
import java.util.List;

import e.p.a.f_2;

/**
 * Reads and writes rows of the studentdetails table as StudentDetails objects. Lookup and deletion
 * both filter on the school code and garnedor_id pair.
 */
public final class StudentDaoImpl implements ClassDao {
  private final j_2 __db;

  private final androidx.room.c<StudentDetailsResponse.StudentDetails> __insertionAdapterOfStudentDetails;

  private final q __preparedStmtOfDeleteClasses;

  public StudentDaoImpl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentDetails = new androidx.room.c<StudentDetailsResponse.StudentDetails>(__db) {
      @Override
      public String d() {
        // The twenty placeholders follow this column list in order, so adding or moving a column
        // shifts every later bind index below. With INSERT OR ABORT, a row that breaks a
        // uniqueness constraint aborts the statement instead of replacing the stored row.
        return "INSERT OR ABORT INTO `studentdetails` (`sid`,`profile_image`,`gender`,`student_photo`,`Address`,`motherMobileNo`,`MotherName`,`fatherMobileNo`,`FatherName`,`grNumber`,`rollNo`,`StudentName`,`divisionName`,`className`,`blood_group`,`fatherEmailId`,`motherEmailId`,`birthDate`,`school_code`,`garnedor_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, StudentDetailsResponse.StudentDetails value) {
        if (value.getSid() == null) {
          stmt.F(1);
        } else {
          stmt.a0(1, value.getSid());
        }
        if (value.getProfileImage() == null) {
          stmt.F(2);
        } else {
          stmt.u(2, value.getProfileImage());
        }
        // Unlike its neighbours, gender is bound with no null branch, so getGender has to yield a
        // value here.
        stmt.a0(3, value.getGender());
        if (value.getStudentPhoto() == null) {
          stmt.F(4);
        } else {
          stmt.u(4, value.getStudentPhoto());
        }
        if (value.getAddress() == null) {
          stmt.F(5);
        } else {
          stmt.u(5, value.getAddress());
        }
        if (value.getMotherMobileNo() == null) {
          stmt.F(6);
        } else {
          stmt.u(6, value.getMotherMobileNo());
        }
        if (value.getMotherName() == null) {
          stmt.F(7);
        } else {
          stmt.u(7, value.getMotherName());
        }
        if (value.getFatherMobileNo() == null) {
          stmt.F(8);
        } else {
          stmt.u(8, value.getFatherMobileNo());
        }
        if (value.getFatherName() == null) {
          stmt.F(9);
        } else {
          stmt.u(9, value.getFatherName());
        }
        if (value.getGrNumber() == null) {
          stmt.F(10);
        } else {
          stmt.u(10, value.getGrNumber());
        }
        // rollNo is also bound with no null branch.
        stmt.a0(11, value.getRollNo());
        if (value.getStudentName() == null) {
          stmt.F(12);
        } else {
          stmt.u(12, value.getStudentName());
        }
        if (value.getDivisionName() == null) {
          stmt.F(13);
        } else {
          stmt.u(13, value.getDivisionName());
        }
        if (value.getClassName() == null) {
          stmt.F(14);
        } else {
          stmt.u(14, value.getClassName());
        }
        if (value.getBloodGroup() == null) {
          stmt.F(15);
        } else {
          stmt.u(15, value.getBloodGroup());
        }
        if (value.getFatherEmailId() == null) {
          stmt.F(16);
        } else {
          stmt.u(16, value.getFatherEmailId());
        }
        if (value.getMotherEmailId() == null) {
          stmt.F(17);
        } else {
          stmt.u(17, value.getMotherEmailId());
        }
        if (value.getBirthDate() == null) {
          stmt.F(18);
        } else {
          stmt.u(18, value.getBirthDate());
        }
        if (value.getSchoolCode() == null) {
          stmt.F(19);
        } else {
          stmt.u(19, value.getSchoolCode());
        }
        if (value.getGarnedorId() == null) {
          stmt.F(20);
        } else {
          stmt.u(20, value.getGarnedorId());
        }
      }
    };
    // The deletion adapter is created but never kept
    new androidx.room.b<StudentDetailsResponse.StudentDetails>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `studentdetails` WHERE `sid` = ?";
      }
    };
    this.__preparedStmtOfDeleteClasses = new q(__db) {
      @Override
      public String d() {
        // Removes every row for one school and garnedor_id pair. Rows of other pupils in the
        // same school stay.
        final String _query = "DELETE FROM studentdetails WHERE school_code = ? AND garnedor_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertClass(final StudentDetailsResponse.StudentDetails studentDetails) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfStudentDetails.h(studentDetails);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteClasses(final String school_code, final String student_id) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteClasses.a();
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
    // All binding is done before this point. In finally, the statement goes back to
    // __preparedStmtOfDeleteClasses after __db.g(), on both the normal path and the throwing path.
    __db.c();
    try {
      _stmt.z();
      __db.t();
    } finally {
      __db.g();
      __preparedStmtOfDeleteClasses.f(_stmt);
    }
  }

  @Override
  public List<StudentDetailsResponse.StudentDetails> getClasses(final String school_code,
      final String student_id) {
    // This uses the same filter as deleteClasses, so the rows returned here are exactly the rows
    // that method would remove.
    final String _sql = "SELECT * FROM studentdetails WHERE school_code = ? AND garnedor_id=?";
    final m_2 _statement = m_2.f(_sql, 2);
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
    __db.b();
    final Cursor _cursor = c.b(__db, _statement, false, null);
    try {
      // These column names must match the names in the INSERT above. Each index is computed once,
      // before the loop.
      final int _cursorIndexOfSid = b.b(_cursor, "sid");
      final int _cursorIndexOfProfileImage = b.b(_cursor, "profile_image");
      final int _cursorIndexOfGender = b.b(_cursor, "gender");
      final int _cursorIndexOfStudentPhoto = b.b(_cursor, "student_photo");
      final int _cursorIndexOfAddress = b.b(_cursor, "Address");
      final int _cursorIndexOfMotherMobileNo = b.b(_cursor, "motherMobileNo");
      final int _cursorIndexOfMotherName = b.b(_cursor, "MotherName");
      final int _cursorIndexOfFatherMobileNo = b.b(_cursor, "fatherMobileNo");
      final int _cursorIndexOfFatherName = b.b(_cursor, "FatherName");
      final int _cursorIndexOfGrNumber = b.b(_cursor, "grNumber");
      final int _cursorIndexOfRollNo = b.b(_cursor, "rollNo");
      final int _cursorIndexOfStudentName = b.b(_cursor, "StudentName");
      final int _cursorIndexOfDivisionName = b.b(_cursor, "divisionName");
      final int _cursorIndexOfClassName = b.b(_cursor, "className");
      final int _cursorIndexOfBloodGroup = b.b(_cursor, "blood_group");
      final int _cursorIndexOfFatherEmailId = b.b(_cursor, "fatherEmailId");
      final int _cursorIndexOfMotherEmailId = b.b(_cursor, "motherEmailId");
      final int _cursorIndexOfBirthDate = b.b(_cursor, "birthDate");
      final int _cursorIndexOfSchoolCode = b.b(_cursor, "school_code");
      final int _cursorIndexOfGarnedorId = b.b(_cursor, "garnedor_id");
      // getCount only sizes the list in advance. The number of items still comes from the loop.
      final List<StudentDetailsResponse.StudentDetails> _result = new ArrayList<StudentDetailsResponse.StudentDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentDetailsResponse.StudentDetails _item;
        // The constructor takes nineteen values in a fixed order with sid left out, so these reads
        // must follow its parameter order.
        final String _tmpProfile_image;
        _tmpProfile_image = _cursor.getString(_cursorIndexOfProfileImage);
        final int _tmpGender;
        // Like rollNo, gender is read with getInt and has no null check, unlike sid.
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
        _item = new StudentDetailsResponse.StudentDetails(_tmpProfile_image,_tmpGender,_tmpStudent_photo,_tmpAddress,_tmpMotherMobileNo,_tmpMotherName,_tmpFatherMobileNo,_tmpFatherName,_tmpGrNumber,_tmpRollNo,_tmpStudentName,_tmpDivisionName,_tmpClassName,_tmpBloodGroup,_tmpFatherEmailId,_tmpMotherEmailId,_tmpBirthDate,_tmpSchoolCode,_tmpGarnedorId);
        // sid is not a constructor argument, so it is applied afterwards through setSid. A NULL
        // column stays a null Integer instead of going through getInt.
        final Integer _tmpSid;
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
      // The cursor is closed first and the query object handled second, on both the return path
      // and the exception path.
      _cursor.close();
      _statement.k();
    }
  }
}
