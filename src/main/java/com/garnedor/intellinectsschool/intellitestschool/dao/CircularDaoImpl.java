/*
 * Stores and reads circular messages in a local SQLite table, filtered by school code and garnedor
 * id. Inserts and deletes each run in their own transaction, reads build InboxMessageCopy objects
 * from a cursor by column name, and the image list passes through the converter on the way in and
 * out. Argument binding and integer reading go through InboxDaoImpl's static helpers.
 */
package com.garnedor.intellinectsschool.intellitestschool.dao;

import android.database.Cursor;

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
 * Room DAO over the inboxCirculartb table, same columns as inboxMessagetb.
 */
public final class CircularDaoImpl implements CircularDao {
    /**
     * Turns a message's image list into the text stored in the image column and, in getMessages,
     * that text back into a list; both directions must use this same converter.
     */
    private final StringListConverter converter = new StringListConverter();
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<InboxMessageCopy> __insertionAdapterOfInboxMessageCopy;
    private final SharedSQLiteStatement __preparedStmtOfDeleteMessages;

    public CircularDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInboxMessageCopy = new EntityInsertionAdapter<InboxMessageCopy>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT: a row that breaks a table constraint aborts the statement and
                // throws, and insertMessage's transaction then rolls back. The seventeen column
                // names fix the placeholder order bind must follow.
                return "INSERT OR ABORT INTO `inboxCirculartb` (`fid`,`id`,`standard`,`division`,`classname`,`subject`,`content`,`image`,`date`,`title`,`teacherName`,`message_type`,`receiver_group_type`,`back_color`,`school_code`,`garnedor_id`,`groupType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InboxMessageCopy value) {
                // Indexes 1 to 17 follow the column list in createQuery; adding or moving a column
                // means changing both, since a mismatch can write values into the wrong columns
                // without an error.
                InboxDaoImpl.bindInteger(stmt, 1, value.getFid());
                InboxDaoImpl.bindInteger(stmt, 2, value.getId());
                InboxDaoImpl.bindText(stmt, 3, value.getStandard());
                InboxDaoImpl.bindText(stmt, 4, value.getDivision());
                InboxDaoImpl.bindText(stmt, 5, value.getClassName());
                InboxDaoImpl.bindText(stmt, 6, value.getSubject());
                InboxDaoImpl.bindText(stmt, 7, value.getContent());
                InboxDaoImpl.bindText(stmt, 8, converter.toJson(value.getImages()));
                InboxDaoImpl.bindText(stmt, 9, value.getDate());
                InboxDaoImpl.bindText(stmt, 10, value.getTitle());
                InboxDaoImpl.bindText(stmt, 11, value.getTeacherName());
                InboxDaoImpl.bindText(stmt, 12, value.getMessageType());
                InboxDaoImpl.bindText(stmt, 13, value.getReceiverGroupType());
                InboxDaoImpl.bindInteger(stmt, 14, value.getBackColor());
                InboxDaoImpl.bindText(stmt, 15, value.getSchoolCode());
                InboxDaoImpl.bindText(stmt, 16, value.getGarnedorId());
                InboxDaoImpl.bindText(stmt, 17, value.getGroupType());
            }
        };
        // Shared so the compiled DELETE is reused; callers must acquire and release it, as
        // deleteMessages does.
        this.__preparedStmtOfDeleteMessages = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM inboxCirculartb WHERE school_code = ? AND garnedor_id=?";
            }
        };
    }

    @Override
    public void insertMessage(InboxMessageCopy message) {
        // Room check that fails fast if this blocking call is made from inside a coroutine-based
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfInboxMessageCopy.insert(message);
            // Marked successful only after the insert returns; if it throws, endTransaction rolls
            // the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<InboxMessageCopy> getMessages(String schoolCode, String garnedorId) {
        // Takes a pooled query with two arguments; it must go back to the pool through release in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM inboxCirculartb WHERE school_code = ? AND garnedor_id=?", 2);
        InboxDaoImpl.bindText(_statement, 1, schoolCode);
        InboxDaoImpl.bindText(_statement, 2, garnedorId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the order of SELECT
            // * does not matter; a missing column throws IllegalArgumentException here.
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
            // Sized from the row count; with no matching rows the result is an empty list, never
            // null.
            final List<InboxMessageCopy> _result = new ArrayList<InboxMessageCopy>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The constructor takes every column except fid, from id through groupType, so
                // arguments are positional and must follow its parameter order.
                final InboxMessageCopy _item = new InboxMessageCopy(InboxDaoImpl.getInteger(_cursor, _cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfStandard), _cursor.getString(_cursorIndexOfDivision),
                        _cursor.getString(_cursorIndexOfClassName), _cursor.getString(_cursorIndexOfSubject),
                        _cursor.getString(_cursorIndexOfContent), converter.fromJson(_cursor.getString(_cursorIndexOfImages)),
                        _cursor.getString(_cursorIndexOfDate), _cursor.getString(_cursorIndexOfTitle),
                        _cursor.getString(_cursorIndexOfTeacherName), _cursor.getString(_cursorIndexOfMessageType),
                        _cursor.getString(_cursorIndexOfReceiverGroupType), InboxDaoImpl.getInteger(_cursor, _cursorIndexOfBackColor),
                        _cursor.getString(_cursorIndexOfSchoolCode), _cursor.getString(_cursorIndexOfGarnedorId),
                        _cursor.getString(_cursorIndexOfGroupType));
                // fid is not a constructor argument, so it is set afterwards from its own column.
                _item.setFid(InboxDaoImpl.getInteger(_cursor, _cursorIndexOfFid));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and returning the statement to the pool happen even when mapping
            // a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteMessages(String schoolCode, String garnedorId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessages.acquire();
        // Arguments are bound before the transaction opens; a pair with no rows deletes nothing,
        // and the count from executeUpdateDelete is discarded.
        InboxDaoImpl.bindText(_stmt, 1, schoolCode);
        InboxDaoImpl.bindText(_stmt, 2, garnedorId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends so the next call can reuse the shared statement,
            // whether or not the delete succeeded.
            __preparedStmtOfDeleteMessages.release(_stmt);
        }
    }
}
