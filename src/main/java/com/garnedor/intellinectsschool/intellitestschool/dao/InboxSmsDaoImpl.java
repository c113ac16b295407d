/*
 * Implements InboxSmsDao over a Room database with hand-written SQL against the inboxSmstb table.
 * The constructor prepares three things that the public methods reuse: an insertion adapter, one
 * reusable delete statement keyed by school_code and garnedor_id, and a converter for the image
 * list. insertInbox and deleteInbox each run their single statement inside their own transaction.
 * getInbox runs a plain query and maps each row back into an InboxMessageLite. All three methods
 * share the same RoomDatabase and call assertNotSuspendingTransaction before touching it.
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

public final class InboxSmsDaoImpl implements InboxSmsDao {
  /**
   * Database handle shared by the insertion adapter, the shared delete statement and the query
   * path; all of them are tied to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the sixteen-column INSERT that insertInbox runs.
   */
  private final EntityInsertionAdapter<InboxMessageLite> __insertionAdapterOfInboxMessageLite;

  /**
   * A single compiled DELETE that deleteInbox reuses, so every use must be bracketed by acquire
   * and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInbox;

  /**
   * The same instance converts in both directions: the image list becomes the string stored in the
   * image column on insert, and that string becomes a list again on read.
   */
  private final StringListConverter __converters = new StringListConverter();

  public InboxSmsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInboxMessageLite = new EntityInsertionAdapter<InboxMessageLite>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholder order must line up with the bind indexes below (fid
        // is 1, garnedor_id is 16). OR ABORT makes a constraint conflict throw, and the
        // enclosing transaction then rolls back.
        return "INSERT OR ABORT INTO `inboxSmstb` (`fid`,`id`,`standard`,`division`,`classname`,`subject`,`content`,`image`,`date`,`title`,`teacherName`,`message_type`,`receiver_group_type`,`back_color`,`school_code`,`garnedor_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each getter is bound to its 1-based placeholder in createQuery's column order. A null
      // getter result binds SQL NULL rather than a default value. Integer fields go through
      // bindLong and text fields through bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, InboxMessageLite value) {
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
        if (value.getStandard() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStandard());
        }
        if (value.getDivision() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDivision());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClassName());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubject());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        // The image list has no column type of its own, so the converter first turns it into one
        // string. A null result from the converter stores NULL; otherwise that string fills the
        // image column.
        final String _tmp = __converters.toJson(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDate());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        if (value.getTeacherName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTeacherName());
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMessageType());
        }
        if (value.getReceiverGroupType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReceiverGroupType());
        }
        // back_color is the only Integer field besides fid and id, which is why it uses bindLong
        // here.
        if (value.getBackColor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getBackColor());
        }
        if (value.getSchoolCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSchoolCode());
        }
        // getInbox and deleteInbox filter on garnedor_id together with school_code, so a row
        // inserted with NULL here is never matched by either method, because column = NULL is
        // never true in SQL.
        if (value.getGarnedorId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGarnedorId());
        }
      }
    };
    // Deletion adapter is built but never kept or used.
    new EntityDeletionOrUpdateAdapter<InboxMessageLite>(__db) {
      // Matches a row by fid; a null fid binds NULL, and that matches no row.
      @Override
      public String createQuery() {
        return "DELETE FROM `inboxSmstb` WHERE `fid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InboxMessageLite value) {
        if (value.getFid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getFid());
        }
      }
    };
    // deleteInbox fills the two placeholders in order: the school code first, then the parent id,
    // which is compared against garnedor_id.
    this.__preparedStmtOfDeleteInbox = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM inboxSmstb WHERE school_code = ? AND garnedor_id=?";
        return _query;
      }
    };
  }

  /**
   * setTransactionSuccessful is reached only when the insert returns normally. endTransaction in
   * the finally block then commits. If any exception skipped that call, endTransaction rolls the
   * write back, and the exception still propagates to the caller.
   */
  @Override
  public void insertInbox(final InboxMessageLite inbox) {
    // Room rejects this blocking call while a suspending transaction is active on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInboxMessageLite.insert(inbox);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every inbox row whose school_code equals schoolCode and whose garnedor_id equals
   * parent_id, the same pair getInbox reads. Deleting and then inserting fresh messages therefore
   * replaces that parent's inbox. Matching zero rows is not an error.
   */
  @Override
  public void deleteInbox(final String schoolCode, final String parent_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInbox.acquire();
    int _argIndex = 1;
    // A null argument binds NULL. Since school_code = NULL is never true in SQL, a null school
    // code deletes nothing, and the same holds for a null parent_id.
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
    // Binding happens before the transaction opens; only the execute step is wrapped in it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released last, after endTransaction, so the shared statement is handed
      // back even when the delete throws; otherwise later calls could not reuse it.
      __preparedStmtOfDeleteInbox.release(_stmt);
    }
  }

  /**
   * Returns the inbox rows for one school and parent as new InboxMessageLite objects. There is no
   * ORDER BY, so they come back in whatever order SQLite yields. An empty list, not null, is
   * returned when nothing matches, including when either argument is null.
   */
  @Override
  public List<InboxMessageLite> getInbox(final String schoolCode, final String parent_id) {
    final String _sql = "SELECT * FROM inboxSmstb WHERE school_code = ? AND garnedor_id=?";
    // Borrows a pooled query object sized for two arguments; the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    __db.assertNotSuspendingTransaction();
    // The query runs outside any explicit transaction. The finally block closes the cursor and
    // releases the query even if a column lookup or row mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, instead of being assumed from
      // SELECT *. A column missing from the result throws here rather than letting the loop read
      // the wrong field.
      final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStandard = CursorUtil.getColumnIndexOrThrow(_cursor, "standard");
      final int _cursorIndexOfDivision = CursorUtil.getColumnIndexOrThrow(_cursor, "division");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "classname");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfReceiverGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_group_type");
      final int _cursorIndexOfBackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "back_color");
      final int _cursorIndexOfSchoolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "school_code");
      final int _cursorIndexOfGarnedorId = CursorUtil.getColumnIndexOrThrow(_cursor, "garnedor_id");
      // The list is presized to the row count. For zero rows the loop never runs and an empty list
      // is returned.
      final List<InboxMessageLite> _result = new ArrayList<InboxMessageLite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InboxMessageLite _item;
        final Integer _tmpId;
        // Nullable integer columns are tested with isNull before getInt, so a NULL id stays null
        // instead of becoming a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpStandard;
        _tmpStandard = _cursor.getString(_cursorIndexOfStandard);
        final String _tmpDivision;
        _tmpDivision = _cursor.getString(_cursorIndexOfDivision);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final ArrayList<String> _tmpImages;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImages);
        // The stored image string goes back through the same converter to rebuild the ArrayList
        // that the constructor receives.
        _tmpImages = __converters.fromJson(_tmp);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpTeacherName;
        _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
        final String _tmpMessageType;
        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        final String _tmpReceiverGroupType;
        _tmpReceiverGroupType = _cursor.getString(_cursorIndexOfReceiverGroupType);
        final Integer _tmpBackColor;
        if (_cursor.isNull(_cursorIndexOfBackColor)) {
          _tmpBackColor = null;
        } else {
          _tmpBackColor = _cursor.getInt(_cursorIndexOfBackColor);
        }
        final String _tmpSchoolCode;
        _tmpSchoolCode = _cursor.getString(_cursorIndexOfSchoolCode);
        final String _tmpGarnedorId;
        _tmpGarnedorId = _cursor.getString(_cursorIndexOfGarnedorId);
        // The constructor takes every column except fid, which is why fid is read afterwards and
        // applied through setFid.
        _item = new InboxMessageLite(_tmpId,_tmpStandard,_tmpDivision,_tmpClassName,_tmpSubject,_tmpContent,_tmpImages,_tmpDate,_tmpTitle,_tmpTeacherName,_tmpMessageType,_tmpReceiverGroupType,_tmpBackColor,_tmpSchoolCode,_tmpGarnedorId);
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
