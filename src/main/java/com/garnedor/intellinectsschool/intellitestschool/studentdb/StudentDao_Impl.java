/*
 * Stores and reads DashboardResponse.StudentDetails rows in the studentInProfiletb table through
 * Room's SQLite wrappers. Inserts bind twelve fields in column order. Reads run a pooled query
 * that must match school code, current user id, class division id and academic year all at once,
 * and rebuild each object from its constructor plus a separate fid setter. Deletes reuse one
 * compiled statement with the same four filters, so deleting and then inserting replaces exactly
 * the set that getStudents returns for those values. Each write runs in its own transaction.
 */
package com.garnedor.intellinectsschool.intellitestschool.studentdb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garnedor.intellinectsschool.intellitestschool.dashboard.model.DashboardResponse;

import java.util.ArrayList;
import java.util.List;

public final class StudentDao_Impl implements StudentDao {
    /**
     * Room database that owns the connection, the transactions and the statement pools used below.
     */
    private final RoomDatabase database;
    /**
     * Compiled once for the four-column delete and reused by every deleteStudents call; acquire
     * and release must be paired.
     */
    private final SharedSQLiteStatement deleteAdapter;
    private final EntityInsertionAdapter<DashboardResponse.StudentDetails> insertAdapter;

    public StudentDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds one StudentDetails into the twelve placeholders; each index is the field's
        // position in the column list, so reordering the columns without renumbering writes values
        // into the wrong columns.
        this.insertAdapter = new EntityInsertionAdapter<DashboardResponse.StudentDetails>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR ABORT: a constraint violation throws instead of replacing or skipping the
                // row, so insertStudent's transaction is not marked successful and nothing is
                // kept.
                return "INSERT OR ABORT INTO `studentInProfiletb` (`fid`,`StudentName`,`className`,`divisionName`,`profile_photo`,`intellinectid`,`classAliase`,`rollNo`,`school_code`,`garnedor_id_current_user`,`classDivId`,`academic_year`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DashboardResponse.StudentDetails studentDetails) {
                DashboardResponse.StudentDetails studentDetails2 = studentDetails;
                // fid is a nullable Integer: null binds SQL NULL, and a value is widened to long,
                // so 42 binds as 42L.
                if (studentDetails2.getFid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, studentDetails2.getFid().intValue());
                }
                // Every text field follows the same rule: null becomes SQL NULL and anything else,
                // including an empty string, is bound as text.
                if (studentDetails2.getStudentName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, studentDetails2.getStudentName());
                }
                if (studentDetails2.getClassName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, studentDetails2.getClassName());
                }
                if (studentDetails2.getDivisionName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, studentDetails2.getDivisionName());
                }
                if (studentDetails2.getProfilePhoto() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, studentDetails2.getProfilePhoto());
                }
                if (studentDetails2.getIntellinectId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, studentDetails2.getIntellinectId());
                }
                if (studentDetails2.getClassAlias() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, studentDetails2.getClassAlias());
                }
                if (studentDetails2.getRollNo() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, studentDetails2.getRollNo());
                }
                if (studentDetails2.getSchoolCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, studentDetails2.getSchoolCode());
                }
                if (studentDetails2.getGarnedorIdCurrentUser() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, studentDetails2.getGarnedorIdCurrentUser());
                }
                if (studentDetails2.getClassDivId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, studentDetails2.getClassDivId());
                }
                if (studentDetails2.getAcademicYear() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, studentDetails2.getAcademicYear());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<DashboardResponse.StudentDetails>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `studentInProfiletb` WHERE `fid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DashboardResponse.StudentDetails studentDetails) {
                if (studentDetails.getFid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, studentDetails.getFid().intValue());
                }
            }
        };
        // Deletes the rows for one school, current user, class division and academic year; all
        // four values must match.
        this.deleteAdapter = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM studentInProfiletb WHERE school_code = ? AND garnedor_id_current_user=? AND classDivId=? AND academic_year=?";
            }
        };
    }

    public void insertStudent(DashboardResponse.StudentDetails studentDetails) {
        // Room's guard that throws if this blocking call is made from inside a suspending
        // transaction; the call blocks until the insert commits.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Acquires the shared insert statement, binds it through bind above, executes it and
            // releases it; an exception skips setTransactionSuccessful, so endTransaction rolls
            // back.
            this.insertAdapter.insert(studentDetails);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public List<DashboardResponse.StudentDetails> getStudents(String schoolCode, String currentUserId, String classDivisionId, String academicYear) {
        // Pooled query object sized for four arguments; it must be released, which the finally
        // block does.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM studentInProfiletb WHERE school_code = ? AND garnedor_id_current_user=? AND classDivId=? AND academic_year=?", 4);
        // A null argument binds SQL NULL, and column = NULL is never true, so if any of the four
        // values is null, no rows match.
        if (schoolCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, schoolCode);
        }
        if (currentUserId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, currentUserId);
        }
        if (classDivisionId == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, classDivisionId);
        }
        if (academicYear == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, academicYear);
        }
        this.database.assertNotSuspendingTransaction();
        // The cursor is used without copying and with no cancellation signal; it is closed in the
        // finally block.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are looked up once by name before the loop; a missing column throws
            // before any row is read.
            int fidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            int studentNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "StudentName");
            int classNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "className");
            int divisionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "divisionName");
            int profilePhotoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_photo");
            int intellinectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "intellinectid");
            int classAliasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "classAliase");
            int rollNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rollNo");
            int schoolCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "school_code");
            int currentUserIndex = CursorUtil.getColumnIndexOrThrow(cursor, "garnedor_id_current_user");
            int classDivIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "classDivId");
            int academicYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "academic_year");
            // Sized from the row count; no matches give an empty list, never null.
            ArrayList<DashboardResponse.StudentDetails> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The eleven text columns are passed by position, so this order must match the
                // constructor's parameter order or fields are swapped without any error; getString
                // yields null for NULL columns.
                DashboardResponse.StudentDetails studentDetails = new DashboardResponse.StudentDetails(cursor.getString(studentNameIndex), cursor.getString(classNameIndex), cursor.getString(divisionNameIndex), cursor.getString(profilePhotoIndex), cursor.getString(intellinectIdIndex), cursor.getString(classAliasIndex), cursor.getString(rollNoIndex), cursor.getString(schoolCodeIndex), cursor.getString(currentUserIndex), cursor.getString(classDivIdIndex), cursor.getString(academicYearIndex));
                // fid is not a constructor argument, so it is read separately and set afterwards;
                // the isNull check keeps NULL as null, because getInt would return 0.
                Integer num = null;
                if (!cursor.isNull(fidIndex)) {
                    num = Integer.valueOf(cursor.getInt(fidIndex));
                }
                studentDetails.setFid(num);
                arrayList.add(studentDetails);
            }
            return arrayList;
        } finally {
            // Runs on success and on any exception, closing the cursor and returning the query
            // object to the pool.
            cursor.close();
            query.release();
        }
    }

    public void deleteStudents(String schoolCode, String currentUserId, String classDivisionId, String academicYear) {
        this.database.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction begins; with a null argument the filter
        // matches nothing and no row is deleted.
        SupportSQLiteStatement statement = this.deleteAdapter.acquire();
        if (schoolCode == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, schoolCode);
        }
        if (currentUserId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, currentUserId);
        }
        if (classDivisionId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, classDivisionId);
        }
        if (academicYear == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, academicYear);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Handed back only after the transaction ends, so the shared statement is free for the
            // next deleteStudents call.
            this.deleteAdapter.release(statement);
        }
    }
}
