/*
 * Stores NewsEntity rows in the newstb table through a Room database. The constructor prepares an
 * insert adapter and a shared delete-all statement once. insert and deleteAll each wrap their
 * statement in its own transaction. getAllNews runs a one-off query and maps each cursor row back
 * to a NewsEntity. Every method blocks on the calling thread and first asserts that it is not
 * inside a suspending transaction.
 */
package com.garnedor.intellinectsschool.intellitestschool.news.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class NewsDaoImpl implements NewsDao {
  private final RoomDatabase database;

  /**
   * Reused for every insert; each call binds one entity and executes the statement below.
   */
  private final androidx.room.EntityInsertionAdapter<NewsEntity> insertAdapter;

  private final SharedSQLiteStatement deleteAllAdapter;

  public NewsDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new androidx.room.EntityInsertionAdapter<NewsEntity>(database) {
      @Override
      public String createQuery() {
        // nullif writes an entity whose uid is still 0 with a NULL uid. OR ABORT makes a clash
        // with an existing row throw rather than overwrite it.
        return "INSERT OR ABORT INTO `newstb` (`uid`,`date`,`title`,`description`,`secure_news_url`,`news_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final NewsEntity entity) {
        // Placeholders 1 to 6 follow the column order in the query above. Each text field binds
        // NULL when the entity holds null, because bindString does not accept null.
        statement.bindLong(1, entity.getUid());
        if (entity.getDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDate());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getSecureNewsUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSecureNewsUrl());
        }
        if (entity.getNewsId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNewsId());
        }
      }
    };
    // The delete-by-uid adapter is built but never kept.
    new androidx.room.EntityDeletionOrUpdateAdapter<NewsEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `newstb` WHERE `uid` = ?";
      }
      @Override
      public void bind(final SupportSQLiteStatement statement, final NewsEntity entity) {
        statement.bindLong(1, entity.getUid());
      }
    };
    // The query is compiled once and the same statement is handed out whenever it is free, so
    // every acquire must be paired with a release.
    this.deleteAllAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM newstb";
      }
    };
  }

  @Override
  public List<NewsEntity> getAllNews() {
    // Sorts on the date column. When dates are stored as text, rows are ordered by character
    // comparison, so only a format whose characters sort like time (year first, fixed width) puts
    // the newest first.
    final String _sql = "SELECT * FROM newstb ORDER BY date DESC";
    // Takes no bind arguments. The query object comes from a shared pool and must be released,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop; a missing column throws
      // instead of reading the wrong position.
      final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSecureNewsUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secure_news_url");
      final int _cursorIndexOfNewsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
      // Sized from the row count up front; an empty table yields an empty list, never null.
      final List<NewsEntity> _result = new ArrayList<NewsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NewsEntity _item;
        _item = new NewsEntity();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpSecureNewsUrl;
        _tmpSecureNewsUrl = _cursor.getString(_cursorIndexOfSecureNewsUrl);
        _item.setSecureNewsUrl(_tmpSecureNewsUrl);
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        _item.setNewsId(_tmpNewsId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // no other caller reuses it mid-delete.
    database.beginTransaction();
    try {
      // Without setTransactionSuccessful, endTransaction rolls the delete back.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllAdapter.release(_stmt);
    }
  }

  @Override
  public void insert(final NewsEntity news) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped, endTransaction rolls back and
      // the exception reaches the caller.
      insertAdapter.insert(news);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
