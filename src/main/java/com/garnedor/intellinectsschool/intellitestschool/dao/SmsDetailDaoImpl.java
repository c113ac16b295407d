/*
 * Stores and reads InboxResponse.SmsRecord rows in the smsDetailtb table of a Room database using
 * hand-written SQL. The constructor builds a 27-column insert adapter and one reusable delete
 * statement. insertDetail and deleteDetails each wrap their single statement in a transaction, and
 * getDetails maps query rows back into records. Delete and query filter on the same four columns
 * (schoolCode, garnedor_id, mainSmsId_new and academicYear), so equal arguments address the same
 * rows. The Boolean principal flag is stored as 1, 0 or NULL and read back with any non-zero value
 * meaning true.
 */
package com.garnedor.intellinectsschool.intellitestschool.dao;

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

public final class SmsDetailDaoImpl implements SmsDetailDao {
  /**
   * Database handle shared by the insert adapter, the delete statement and the query path.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the 27-column INSERT that insertDetail runs.
   */
  private final EntityInsertionAdapter<InboxResponse.SmsRecord> __insertionAdapterOfSmsRecord;

  /**
   * A single compiled DELETE that deleteDetails reuses, so acquire and release must bracket each
   * use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDetails;

  public SmsDetailDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSmsRecord = new EntityInsertionAdapter<InboxResponse.SmsRecord>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order here fixes the bind indexes below: fid is 1, mainSmsId is 5,
        // garnedor_id is 25, mainSmsId_new is 26 and principal_new is 27. Both mainSmsId and
        // mainSmsId_new are written, each from its own getter.
        return "INSERT OR ABORT INTO `smsDetailtb` (`fid`,`id`,`schoolCode`,`academicYear`,`mainSmsId`,`sms_sender`,`message`,`message_mobile_no`,`sms_status`,`smsURL`,`response`,`deliveryReport`,`total_count`,`student_id`,`teacher_id`,`others`,`message_type`,`receiver_group_type`,`created_at`,`updated_at`,`ip_addr`,`senderName`,`receiverMobileNo`,`receiverName`,`garnedor_id`,`mainSmsId_new`,`principal_new`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // A null getter result binds SQL NULL. Otherwise the Integer fields (fid, id, mainSmsId,
      // total_count, mainSmsId_new) use bindLong, and the text fields use bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, InboxResponse.SmsRecord value) {
        if (value.getFid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getFid());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getSchoolCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSchoolCode());
        }
        if (value.getAcademicYear() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAcademicYear());
        }
        // mainSmsId is stored, but deleteDetails and getDetails never filter on it; they compare
        // against mainSmsId_new at index 26 instead.
        if (value.getMainSmsId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getMainSmsId());
        }
        if (value.getSmsSender() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSmsSender());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessage());
        }
        if (value.getMessageMobileNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessageMobileNo());
        }
        if (value.getSmsStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSmsStatus());
        }
        if (value.getSmsURL() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSmsURL());
        }
        if (value.getResponse() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getResponse());
        }
        if (value.getDeliveryReport() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeliveryReport());
        }
        if (value.getTotalCount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getTotalCount());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStudentId());
        }
        if (value.getTeacherId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTeacherId());
        }
        if (value.getOthers() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOthers());
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMessageType());
        }
        if (value.getReceiverGroupType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReceiverGroupType());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUpdatedAt());
        }
        if (value.getIpAddr() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIpAddr());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSenderName());
        }
        if (value.getReceiverMobileNo() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReceiverMobileNo());
        }
        if (value.getReceiverName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getReceiverName());
        }
        // deleteDetails and getDetails compare their parent id argument against this column, so a
        // row stored with NULL here is never matched by them.
        if (value.getGarnedorId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGarnedorId());
        }
        if (value.getMainSmsIdNew() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getMainSmsIdNew());
        }
        // The Boolean is flattened to an integer first: true becomes 1, false becomes 0, and null
        // stays null so the column gets NULL rather than 0.
        final Integer _tmp;
        if (value.getPrincipalNew() == null) {
          _tmp = null;
        } else {
          _tmp = value.getPrincipalNew() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp);
        }
      }
    };
    // Deletion adapter is built but never kept or used.
    new EntityDeletionOrUpdateAdapter<InboxResponse.SmsRecord>(__db) {
      // Matches one row by fid; a null fid binds NULL, and that matches nothing.
      @Override
      public String createQuery() {
        return "DELETE FROM `smsDetailtb` WHERE `fid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InboxResponse.SmsRecord value) {
        if (value.getFid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getFid());
        }
      }
    };
    // deleteDetails binds the four placeholders in this order: the school code, the parent id
    // (against garnedor_id), the main SMS id (against mainSmsId_new), then the academic year.
    this.__preparedStmtOfDeleteDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM smsDetailtb WHERE schoolCode = ? AND garnedor_id=? AND mainSmsId_new=? AND academicYear=?";
        return _query;
      }
    };
  }

  /**
   * The write commits only when the adapter returns normally. If it throws,
   * setTransactionSuccessful is skipped, endTransaction rolls back, and the exception reaches the
   * caller.
   */
  @Override
  public void insertDetail(final InboxResponse.SmsRecord smsDetail) {
    // Room throws here if a suspending transaction is active, because this method blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSmsRecord.insert(smsDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every detail row that matches all four values at once; rows that differ in any one of
   * them stay, and finding no match is not an error. Example: school S, parent P, id 7 and year Y
   * removes only rows whose mainSmsId_new is 7, whatever their mainSmsId holds.
   */
  @Override
  public void deleteDetails(final String schoolCode, final String parent_id, final Integer mainSmsId,
      final String academicYear) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDetails.acquire();
    int _argIndex = 1;
    if (schoolCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, schoolCode);
    }
    _argIndex = 2;
    if (parent_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parent_id);
    }
    // The Integer id is bound with bindLong, and a null id binds NULL. Because mainSmsId_new =
    // NULL is never true in SQL, a null id deletes nothing.
    _argIndex = 3;
    if (mainSmsId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, mainSmsId);
    }
    _argIndex = 4;
    if (academicYear == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, academicYear);
    }
    // Only the execute step runs inside the transaction; the binding above needs none.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released last, after the transaction ends, so the shared statement can be
      // reused even when the delete throws.
      __preparedStmtOfDeleteDetails.release(_stmt);
    }
  }

  /**
   * Returns the detail rows for one school, parent, main SMS id and academic year. There is no
   * ORDER BY, so they come back in whatever order SQLite yields. An empty list is returned when
   * nothing matches, including when any argument is null.
   */
  @Override
  public List<InboxResponse.SmsRecord> getDetails(final String schoolCode, final String parent_id,
      final Integer mainSmsId, final String academicYear) {
    final String _sql = "SELECT * FROM smsDetailtb WHERE schoolCode = ? AND garnedor_id=? AND mainSmsId_new=? AND academicYear=?";
    // Pooled query sized for four arguments; the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (schoolCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schoolCode);
    }
    _argIndex = 2;
    if (parent_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parent_id);
    }
    _argIndex = 3;
    if (mainSmsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, mainSmsId);
    }
    _argIndex = 4;
    if (academicYear == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, academicYear);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs without an explicit transaction. The finally block closes the cursor and
    // releases the query even if the mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved by name once, before the loop. A column missing from the
      // table throws here rather than letting the loop misread data.
      final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSchoolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolCode");
      final int _cursorIndexOfAcademicYear = CursorUtil.getColumnIndexOrThrow(_cursor, "academicYear");
      final int _cursorIndexOfMainSmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainSmsId");
      final int _cursorIndexOfSmsSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_sender");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfMessageMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "message_mobile_no");
      final int _cursorIndexOfSmsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_status");
      final int _cursorIndexOfSmsURL = CursorUtil.getColumnIndexOrThrow(_cursor, "smsURL");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfDeliveryReport = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryReport");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher_id");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfReceiverGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_group_type");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfIpAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_addr");
      final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
      final int _cursorIndexOfReceiverMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobileNo");
      final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
      final int _cursorIndexOfGarnedorId = CursorUtil.getColumnIndexOrThrow(_cursor, "garnedor_id");
      final int _cursorIndexOfMainSmsIdNew = CursorUtil.getColumnIndexOrThrow(_cursor, "mainSmsId_new");
      final int _cursorIndexOfPrincipalNew = CursorUtil.getColumnIndexOrThrow(_cursor, "principal_new");
      // The list is presized from the cursor's row count, so zero rows yield an empty list.
      final List<InboxResponse.SmsRecord> _result = new ArrayList<InboxResponse.SmsRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InboxResponse.SmsRecord _item;
        final Integer _tmpId;
        // Every nullable integer column is tested with isNull before getInt, so NULL maps to a
        // null Integer rather than to a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpSchoolCode;
        _tmpSchoolCode = _cursor.getString(_cursorIndexOfSchoolCode);
        final String _tmpAcademicYear;
        _tmpAcademicYear = _cursor.getString(_cursorIndexOfAcademicYear);
        final Integer _tmpMainSmsId;
        if (_cursor.isNull(_cursorIndexOfMainSmsId)) {
          _tmpMainSmsId = null;
        } else {
          _tmpMainSmsId = _cursor.getInt(_cursorIndexOfMainSmsId);
        }
        final String _tmpSmsSender;
        _tmpSmsSender = _cursor.getString(_cursorIndexOfSmsSender);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpMessageMobileNo;
        _tmpMessageMobileNo = _cursor.getString(_cursorIndexOfMessageMobileNo);
        final String _tmpSmsStatus;
        _tmpSmsStatus = _cursor.getString(_cursorIndexOfSmsStatus);
        final String _tmpSmsURL;
        _tmpSmsURL = _cursor.getString(_cursorIndexOfSmsURL);
        final String _tmpResponse;
        _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        final String _tmpDeliveryReport;
        _tmpDeliveryReport = _cursor.getString(_cursorIndexOfDeliveryReport);
        final Integer _tmpTotalCount;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmpTotalCount = null;
        } else {
          _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        final String _tmpTeacherId;
        _tmpTeacherId = _cursor.getString(_cursorIndexOfTeacherId);
        final String _tmpOthers;
        _tmpOthers = _cursor.getString(_cursorIndexOfOthers);
        final String _tmpMessageType;
        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        final String _tmpReceiverGroupType;
        _tmpReceiverGroupType = _cursor.getString(_cursorIndexOfReceiverGroupType);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpIpAddr;
        _tmpIpAddr = _cursor.getString(_cursorIndexOfIpAddr);
        final String _tmpSenderName;
        _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
        final String _tmpReceiverMobileNo;
        _tmpReceiverMobileNo = _cursor.getString(_cursorIndexOfReceiverMobileNo);
        final String _tmpReceiverName;
        _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
        final String _tmpGarnedorId;
        _tmpGarnedorId = _cursor.getString(_cursorIndexOfGarnedorId);
        final Integer _tmpMainSmsIdNew;
        if (_cursor.isNull(_cursorIndexOfMainSmsIdNew)) {
          _tmpMainSmsIdNew = null;
        } else {
          _tmpMainSmsIdNew = _cursor.getInt(_cursorIndexOfMainSmsIdNew);
        }
        // principal_new reverses the insert mapping: 1 becomes true, 0 becomes false and NULL
        // becomes null. Any other non-zero value, such as 2, also gives true.
        final Boolean _tmpPrincipalNew;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfPrincipalNew)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfPrincipalNew);
        }
        if (_tmp == null) {
          _tmpPrincipalNew = null;
        } else {
          _tmpPrincipalNew = _tmp != 0;
        }
        // The constructor takes every column except fid, so fid is read afterwards and applied
        // through setFid.
        _item = new InboxResponse.SmsRecord(_tmpId,_tmpSchoolCode,_tmpAcademicYear,_tmpMainSmsId,_tmpSmsSender,_tmpMessage,_tmpMessageMobileNo,_tmpSmsStatus,_tmpSmsURL,_tmpResponse,_tmpDeliveryReport,_tmpTotalCount,_tmpStudentId,_tmpTeacherId,_tmpOthers,_tmpMessageType,_tmpReceiverGroupType,_tmpCreatedAt,_tmpUpdatedAt,_tmpIpAddr,_tmpSenderName,_tmpReceiverMobileNo,_tmpReceiverName,_tmpGarnedorId,_tmpMainSmsIdNew,_tmpPrincipalNew);
        final Integer _tmpFid;
        if (_cursor.isNull(_cursorIndexOfFid)) {
          _tmpFid = null;
        } else {
          _tmpFid = _cursor.getInt(_cursorIndexOfFid);
        }
        _item.setFid(_tmpFid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
