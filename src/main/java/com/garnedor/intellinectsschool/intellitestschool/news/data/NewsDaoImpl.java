package com.garnedor.intellinectsschool.intellitestschool.news.data;

import android.database.Cursor;

import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.q;

import e.p.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for table newstb. Column names in each SQL string must match the NewsEntity fields
 * bound and read below.
 */
public final class NewsDaoImpl implements NewsDao {
  private final j_2 database;

  private final androidx.room.c<NewsEntity> insertAdapter;

  private final q deleteAllAdapter;

  public NewsDaoImpl(final j_2 database) {
    this.database = database;
    this.insertAdapter = new androidx.room.c<NewsEntity>(database) {
      @Override
      public String d() {
        // nullif binds a uid of 0 as NULL, so an entity with the default uid does not insert a
        // literal 0 key. OR ABORT makes a constraint clash fail the statement.
        return "INSERT OR ABORT INTO `newstb` (`uid`,`date`,`title`,`description`,`secure_news_url`,`news_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void g(final f_2 statement, final NewsEntity entity) {
        // Placeholder numbers follow the column list: 1 is uid and 6 is news_id. Each string field
        // takes the first branch when it is null.
        statement.a0(1, entity.getUid());
        if (entity.getDate() == null) {
          statement.F(2);
        } else {
          statement.u(2, entity.getDate());
        }
        if (entity.getTitle() == null) {
          statement.F(3);
        } else {
          statement.u(3, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.F(4);
        } else {
          statement.u(4, entity.getDescription());
        }
        if (entity.getSecureNewsUrl() == null) {
          statement.F(5);
        } else {
          statement.u(5, entity.getSecureNewsUrl());
        }
        if (entity.getNewsId() == null) {
          statement.F(6);
        } else {
          statement.u(6, entity.getNewsId());
        }
      }
    };
    // The delete-by-uid adapter is built but never kept.
    new androidx.room.b<NewsEntity>(database) {
      @Override
      public String d() {
        return "DELETE FROM `newstb` WHERE `uid` = ?";
      }
    };
    this.deleteAllAdapter = new q(database) {
      @Override
      public String d() {
        return "DELETE FROM newstb";
      }
    };
  }

  @Override
  public List<NewsEntity> getAllNews() {
    // date values are strings, so DESC gives text order. That is newest first only for formats
    // that sort as text, such as year-month-day.
    final String _sql = "SELECT * FROM newstb ORDER BY date DESC";
    final m_2 _statement = m_2.f(_sql, 0);
    database.b();
    final Cursor _cursor = androidx.room.t.c.b(database, _statement, false, null);
    try {
      // Columns are found by name because the query selects *, so renaming a column breaks this
      // lookup.
      final int _cursorIndexOfUid = androidx.room.t.b.b(_cursor, "uid");
      final int _cursorIndexOfDate = androidx.room.t.b.b(_cursor, "date");
      final int _cursorIndexOfTitle = androidx.room.t.b.b(_cursor, "title");
      final int _cursorIndexOfDescription = androidx.room.t.b.b(_cursor, "description");
      final int _cursorIndexOfSecureNewsUrl = androidx.room.t.b.b(_cursor, "secure_news_url");
      final int _cursorIndexOfNewsId = androidx.room.t.b.b(_cursor, "news_id");
      // An empty table yields an empty list, never null.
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
      _cursor.close();
      _statement.k();
    }
  }

  @Override
  public void deleteAll() {
    database.b();
    final f_2 _stmt = deleteAllAdapter.a();
    database.c();
    try {
      _stmt.z();
      database.t();
    } finally {
      database.g();
      deleteAllAdapter.f(_stmt);
    }
  }

  @Override
  public void insert(final NewsEntity news) {
    database.b();
    database.c();
    // An exception from the insert reaches the caller only after the finally call has run.
    try {
      insertAdapter.h(news);
      database.t();
    } finally {
      database.g();
    }
  }
}
