/*
 * Stores, lists and deletes cached inbox messages in the inboxtb SQLite table through Room, with
 * each lookup and deletion filtered by school_code together with garnedor_id. Inserts go through
 * an adapter that binds the seventeen fields of an InboxMessage in column order. The image list is
 * turned into JSON text by the shared converter on the way in and parsed back on read. Reads and
 * deletes bind their two keys with the same null-aware helpers, and every cursor or statement
 * taken from Room is given back in a finally block.
 */
package com.garnedor.intellinectsschool.intellitestschool.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the inboxtb table, same columns as inboxMessagetb.
 */
public final class InboxDaoImpl implements InboxDao {
    /**
     * One converter serves both directions, so the text that insert writes to the image column is
     * the same JSON form that getMessages parses back into a list.
     */
    private final StringListConverter converter = new StringListConverter();
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<InboxMessage> __insertionAdapterOfInboxMessage;
    private final SharedSQLiteStatement __preparedStmtOfDeleteMessages;

    public InboxDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Room builds the insert statement once for this DAO and reuses it, calling bind before
        // each execution.
        this.__insertionAdapterOfInboxMessage = new EntityInsertionAdapter<InboxMessage>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR ABORT, a row that breaks a table constraint makes the statement
                // fail with an exception; the stored row is neither replaced nor silently skipped.
                return "INSERT OR ABORT INTO `inboxtb` (`fid`,`id`,`standard`,`division`,`classname`,`subject`,`content`,`image`,`date`,`title`,`teacherName`,`message_type`,`receiver_group_type`,`back_color`,`school_code`,`garnedor_id`,`groupType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InboxMessage value) {
                // Positions 1 to 17 must match the column list in createQuery one to one. For
                // example, position 8 is the image column, so the converter's JSON goes there.
                // Moving a column in one place but not the other writes values into the wrong
                // columns.
                bindInteger(stmt, 1, value.getFid());
                bindInteger(stmt, 2, value.getId());
                bindText(stmt, 3, value.getStandard());
                bindText(stmt, 4, value.getDivision());
                bindText(stmt, 5, value.getClassName());
                bindText(stmt, 6, value.getSubject());
                bindText(stmt, 7, value.getContent());
                bindText(stmt, 8, converter.toJson(value.getImages()));
                bindText(stmt, 9, value.getDate());
                bindText(stmt, 10, value.getTitle());
                bindText(stmt, 11, value.getTeacherName());
                bindText(stmt, 12, value.getMessageType());
                bindText(stmt, 13, value.getReceiverGroupType());
                bindInteger(stmt, 14, value.getBackColor());
                bindText(stmt, 15, value.getSchoolCode());
                bindText(stmt, 16, value.getGarnedorId());
                bindText(stmt, 17, value.getGroupType());
            }
        };
        // The delete statement is shared by every deleteMessages call, so each acquire must be
        // paired with a release before the next call can take it.
        this.__preparedStmtOfDeleteMessages = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM inboxtb WHERE school_code = ? AND garnedor_id=?";
            }
        };
    }

    /**
     * A null string is bound as SQL NULL rather than passed to bindString. When a query key is
     * null, the condition "= NULL" is never true in SQL, so it matches no row.
     */
    static void bindText(SupportSQLiteProgram stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Integers follow the same rule: null is bound as SQL NULL, and any other value is widened to
     * a long.
     */
    static void bindInteger(SupportSQLiteProgram stmt, int index, Integer value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }

    /**
     * Checks for NULL first, so an unset fid or back_color reads back as null rather than as
     * whatever getInt returns for NULL, and stays distinct from 0.
     */
    static Integer getInteger(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    @Override
    public void insertMessage(InboxMessage message) {
        // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
        // skipped, and endTransaction in the finally block rolls the row back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfInboxMessage.insert(message);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<InboxMessage> getMessages(String schoolCode, String garnedorId) {
        // The 2 is the number of arguments and must equal the number of placeholders in the SQL.
        // The query object comes from Room's pool and goes back to it through release in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM inboxtb WHERE school_code = ? AND garnedor_id=?", 2);
        bindText(_statement, 1, schoolCode);
        bindText(_statement, 2, garnedorId);
        __db.assertNotSuspendingTransaction();
        // The cursor is read directly, with no copy requested and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column position is looked up by name once, before the loop. A renamed or
            // missing column makes getColumnIndexOrThrow throw here instead of the loop reading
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
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
            // The list is sized to the row count. When no rows match, the loop never runs and an
            // empty list is returned, not null.
            final List<InboxMessage> _result = new ArrayList<InboxMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The constructor takes every column except fid, in its own order starting with
                // id, so fid has to be set separately afterwards.
                final InboxMessage _item = new InboxMessage(getInteger(_cursor, _cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfStandard), _cursor.getString(_cursorIndexOfDivision),
                        _cursor.getString(_cursorIndexOfClassName), _cursor.getString(_cursorIndexOfSubject),
                        _cursor.getString(_cursorIndexOfContent), converter.fromJson(_cursor.getString(_cursorIndexOfImages)),
                        _cursor.getString(_cursorIndexOfDate), _cursor.getString(_cursorIndexOfTitle),
                        _cursor.getString(_cursorIndexOfTeacherName), _cursor.getString(_cursorIndexOfMessageType),
                        _cursor.getString(_cursorIndexOfReceiverGroupType), getInteger(_cursor, _cursorIndexOfBackColor),
                        _cursor.getString(_cursorIndexOfSchoolCode), _cursor.getString(_cursorIndexOfGarnedorId),
                        _cursor.getString(_cursorIndexOfGroupType));
                _item.setFid(getInteger(_cursor, _cursorIndexOfFid));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both close and release run even if building a message throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteMessages(String schoolCode, String garnedorId) {
        __db.assertNotSuspendingTransaction();
        // The keys are bound before the transaction opens. The delete removes every row for that
        // school and id pair, and removes nothing when no row matches.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessages.acquire();
        bindText(_stmt, 1, schoolCode);
        bindText(_stmt, 2, garnedorId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Because release sits in the finally block after endTransaction, the shared statement
            // is returned even when the delete throws.
            __preparedStmtOfDeleteMessages.release(_stmt);
        }
    }
}
