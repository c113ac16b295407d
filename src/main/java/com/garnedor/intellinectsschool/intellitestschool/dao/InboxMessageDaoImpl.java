/*
 * Implements InboxMessageDao on a Room database for the inboxMessagetb table. The constructor
 * prepares an insertion adapter that binds an InboxMessageEntity's seventeen fields in column
 * order, plus one shared delete statement; insert and deleteBySchoolCodeAndGarnedorId run these
 * inside a transaction, and findBySchoolCodeAndGarnedorId runs a pooled query and maps each cursor
 * row back into an entity. The images list is the one field that is not a plain column value: it
 * passes through the StringListConverter to a single string on write and back to a list on read.
 * Each of the three methods asserts it is off the main thread before using the database.
 */
package com.garnedor.intellinectsschool.intellitestschool.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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

public final class InboxMessageDaoImpl implements InboxMessageDao {
    /**
     * One converter serves both directions, so the text bind writes to the image column must be
     * text that fromJson accepts when the find method reads it back.
     */
    private final StringListConverter converter = new StringListConverter();
    private final RoomDatabase __db;
    /**
     * Compiles its INSERT once and reuses it; each insert() call goes through bind below to fill
     * the placeholders from one entity.
     */
    private final EntityInsertionAdapter<InboxMessageEntity> __insertionAdapterOfInboxMessageEntity;

    /**
     * A single compiled DELETE shared across calls; acquire() lends it out and release() must hand
     * it back afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBySchoolCodeAndGarnedorId;


    public InboxMessageDaoImpl(RoomDatabase __db) {

        this.__db = __db;
        this.__insertionAdapterOfInboxMessageEntity = new EntityInsertionAdapter<InboxMessageEntity>(__db) {

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail this statement with an exception
                // instead of replacing or skipping the row. The column list fixes the placeholder
                // indexes used in bind: fid is 1, id is 2, and so on up to groupType at 17.
                return "INSERT OR ABORT INTO `inboxMessagetb` (`fid`,`id`,`standard`,`division`,`classname`,`subject`,`content`,`image`,`date`,`title`,`teacherName`,`message_type`,`receiver_group_type`,`back_color`,`school_code`,`garnedor_id`,`groupType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, InboxMessageEntity entity) {

                // Each boxed Integer is null-checked before intValue(), which would throw on null;
                // null becomes SQL NULL, and a value such as fid 42 is widened and bound as 42L.
                if (entity.getFid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getFid().intValue());
                }

                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getId().intValue());
                }
                if (entity.getStandard() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getStandard());
                }
                if (entity.getDivision() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDivision());
                }
                if (entity.getClassName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getClassName());
                }
                if (entity.getSubject() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getSubject());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getContent());
                }

                // The images list is stored as one text column; if the converter returns null the
                // column gets NULL.
                String _tmp = converter.toJson(entity.getImages());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }
                if (entity.getDate() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDate());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getTitle());
                }
                if (entity.getTeacherName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getTeacherName());
                }
                if (entity.getMessageType() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getMessageType());
                }
                if (entity.getReceiverGroupType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getReceiverGroupType());
                }

                // Same null check as fid and id, so a missing colour is stored as NULL rather than
                // 0.
                if (entity.getBackColor() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getBackColor().intValue());
                }

                if (entity.getSchoolCode() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getSchoolCode());
                }
                if (entity.getGarnedorId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getGarnedorId());
                }
                if (entity.getGroupType() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getGroupType());
                }
            }
        };

        new EntityDeletionOrUpdateAdapter<InboxMessageEntity>(__db) {

            @Override
            public String createQuery() {
                return "DELETE FROM `inboxMessagetb` WHERE `fid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, InboxMessageEntity entity) {
                if (entity.getFid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getFid().intValue());
                }
            }
        };
        // Uses the raw column names; arguments are bound by position, school_code first and
        // garnedor_id second.
        this.__preparedStmtOfDeleteBySchoolCodeAndGarnedorId = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                String _sql = "DELETE FROM inboxMessagetb WHERE school_code = ? AND garnedor_id=?";
                return _sql;
            }
        };

    }

    @Override
    public void insert(InboxMessageEntity inboxMessage) {

        // Throws when called on the main thread unless the database was built to allow it, and
        // does so before any transaction is opened.
        this.__db.assertNotMainThread();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the change back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfInboxMessageEntity.insert(inboxMessage);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public List<InboxMessageEntity> findBySchoolCodeAndGarnedorId(String schoolCode, String garnedorId) {

        // Rows are matched with =, so a null argument, bound as NULL, matches no row, and a null
        // schoolCode or garnedorId yields an empty list.
        String _sql = "SELECT * FROM inboxMessagetb WHERE school_code = ? AND garnedor_id=?";
        // Takes a pooled query object sized for two arguments; the finally block must release it
        // so the pool can reuse it.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (schoolCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, schoolCode);
        }

        if (garnedorId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, garnedorId);
        }

        this.__db.assertNotMainThread();

        List<InboxMessageEntity> _rows;
        // No cancellation signal is passed, so the query runs to completion once started.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, (CancellationSignal) null);

        try {
            // Column positions are looked up by name once, before the loop, so SELECT * may return
            // columns in any order; a missing column throws IllegalArgumentException here.
            int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfStandard = CursorUtil.getColumnIndexOrThrow(_cursor, "standard");
            int _cursorIndexOfDivision = CursorUtil.getColumnIndexOrThrow(_cursor, "division");
            int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "classname");
            int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
            int _cursorIndexOfReceiverGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_group_type");
            int _cursorIndexOfBackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "back_color");
            int _cursorIndexOfSchoolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "school_code");
            int _cursorIndexOfGarnedorId = CursorUtil.getColumnIndexOrThrow(_cursor, "garnedor_id");
            int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
            // Sized to the row count; with no matching rows the loop never runs and an empty list,
            // not null, is returned.
            List<InboxMessageEntity> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                Integer _tmpId;

                // getInt returns 0 for a NULL column, so this isNull check is what keeps a missing
                // id as null instead of 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }

                // getString already returns null for a NULL column, so the string columns need no
                // check.
                String _tmpStandard = _cursor.getString(_cursorIndexOfStandard);
                String _tmpDivision = _cursor.getString(_cursorIndexOfDivision);
                String _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
                String _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                String _tmpContent = _cursor.getString(_cursorIndexOfContent);
                String _tmpImages = _cursor.getString(_cursorIndexOfImages);
                // Rebuilds the list from the stored text with the same converter used in bind.
                ArrayList<String> _tmpImages1 = this.converter.fromJson(_tmpImages);
                String _tmpDate = _cursor.getString(_cursorIndexOfDate);
                String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                String _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                String _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
                String _tmpReceiverGroupType = _cursor.getString(_cursorIndexOfReceiverGroupType);
                Integer _tmpBackColor;
                if (_cursor.isNull(_cursorIndexOfBackColor)) {
                    _tmpBackColor = null;
                } else {
                    _tmpBackColor = _cursor.getInt(_cursorIndexOfBackColor);
                }

                String _tmpSchoolCode = _cursor.getString(_cursorIndexOfSchoolCode);
                String _tmpGarnedorId = _cursor.getString(_cursorIndexOfGarnedorId);
                String _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);

                // The entity constructor takes no fid, so fid is read separately and applied with
                // setFid after construction.
                InboxMessageEntity _item = new InboxMessageEntity(_tmpId, _tmpStandard, _tmpDivision, _tmpClassName, _tmpSubject, _tmpContent, _tmpImages1, _tmpDate, _tmpTitle, _tmpTeacherName, _tmpMessageType, _tmpReceiverGroupType, _tmpBackColor, _tmpSchoolCode, _tmpGarnedorId, _tmpGroupType);
                Integer _tmpFid;
                if (_cursor.isNull(_cursorIndexOfFid)) {
                    _tmpFid = null;
                } else {
                    _tmpFid = _cursor.getInt(_cursorIndexOfFid);
                }

                _item.setFid(_tmpFid);
                _result.add(_item);
            }

            _rows = _result;
        } finally {
            // Runs even when mapping a row throws, so the cursor is always closed and the query
            // object returned to its pool.
            _cursor.close();
            _statement.release();
        }

        return _rows;
    }

    @Override
    public void deleteBySchoolCodeAndGarnedorId(String schoolCode, String garnedorId) {

        this.__db.assertNotMainThread();
        // Borrows the shared compiled statement; both placeholders are bound on every call,
        // replacing whatever values an earlier call left.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBySchoolCodeAndGarnedorId.acquire();
        if (schoolCode == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, schoolCode);
        }

        if (garnedorId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, garnedorId);
        }

        // The delete commits once executeUpdateDelete returns without throwing; zero matching rows
        // is still a normal, committed outcome.
        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released in finally after the transaction ends, so the statement goes back to its
            // shared slot even when the delete fails.
            this.__preparedStmtOfDeleteBySchoolCodeAndGarnedorId.release(_stmt);
        }

    }

}
