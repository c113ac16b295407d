/*
 * Stores events in the eventstb table through Room's helper classes. The constructor prepares an
 * insertion adapter that binds the 13 columns of an EventItem and a shared statement that deletes
 * every row. insert() and deleteAll() each run inside their own transaction, and getEvents() reads
 * all rows, ordered by start date descending, into new EventItem objects. The insert's column
 * order and getEvents()'s column names must both match the table, since each maps fields to
 * columns independently.
 */
package com.garnedor.intellinectsschool.intellitestschool.events;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.garnedor.intellinectsschool.intellitestschool.events.EventListResponse.EventItem;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class EventDaoImpl implements EventDao {
    private final RoomDatabase database;
    /**
     * A single compiled statement reused across deleteAll() calls. Room hands it out through
     * acquire() and expects it back through release().
     */
    private final SharedSQLiteStatement deleteAdapter;
    /**
     * Compiles the INSERT once and binds each EventItem's fields into it on every call.
     */
    private final EntityInsertionAdapter<EventItem> insertionAdapter;

    public EventDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EventItem>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes an insert that violates a table constraint throw
                // SQLiteConstraintException, instead of replacing or skipping the existing row.
                // The 13 placeholders line up with the 13 listed columns.
                return "INSERT OR ABORT INTO `eventstb` (`id`,`uid`,`eventName`,`startDate`,`startTime`,`endTime`,`eventColor`,`allDay`,`typeOfEvent`,`place`,`description`,`lastDateToRespond`,`lastTimeToRespond`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventItem eventItem) {
                // Placeholders are 1-based and follow the column list: id is 1, uid is 2, and so
                // on through lastTimeToRespond at 13. A null field is bound as SQL NULL, because
                // unboxing a null Integer for bindLong would throw NullPointerException.
                if (eventItem.getId() == null) {
                    statement.bindNull(1);
                } else {
                    // The Integer is widened to long for binding, so an id of 42 is stored as 42.
                    statement.bindLong(1, eventItem.getId().intValue());
                }
                if (eventItem.getUid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, eventItem.getUid().intValue());
                }
                if (eventItem.getEventName() == null) {
                    statement.bindNull(3);
                } else {
                    // Strings are bound as text, and null strings become SQL NULL through the same
                    // check.
                    statement.bindString(3, eventItem.getEventName());
                }
                if (eventItem.getStartDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, eventItem.getStartDate());
                }
                if (eventItem.getStartTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, eventItem.getStartTime());
                }
                if (eventItem.getEndTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, eventItem.getEndTime());
                }
                if (eventItem.getEventColor() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, eventItem.getEventColor());
                }
                if (eventItem.getAllDay() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, eventItem.getAllDay());
                }
                if (eventItem.getTypeOfEvent() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, eventItem.getTypeOfEvent());
                }
                if (eventItem.getPlace() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, eventItem.getPlace());
                }
                if (eventItem.getDescription() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, eventItem.getDescription());
                }
                if (eventItem.getLastDateToRespond() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, eventItem.getLastDateToRespond());
                }
                if (eventItem.getLastTimeToRespond() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, eventItem.getLastTimeToRespond());
                }
            }
        };
        // Created but never kept; no method deletes by uid.
        new EntityDeletionOrUpdateAdapter<EventItem>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `eventstb` WHERE `uid` = ?";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, EventItem eventItem) {
                if (eventItem.getUid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, eventItem.getUid());
                }
            }
        };
        // No placeholders, so the statement can be reused as is, without binding anything.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This table name differs in case from eventstb, but SQLite matches table names
                // without regard to case, so both refer to the same table.
                return "DELETE FROM eventsTb";
            }
        };
    }

    @Override
    public void insert(EventItem eventItem) {
        // Fails fast if a suspending (coroutine) transaction is open on this database, because
        // this blocking call cannot take part in it.
        this.database.assertNotSuspendingTransaction();
        // setTransactionSuccessful() is reached only if insert() returns. If it throws,
        // endTransaction() in finally rolls the insert back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(eventItem);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Same transaction pattern as insert(), but the shared statement must be returned to the
        // adapter whatever happens.
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the try and released in finally after endTransaction(). It is
        // returned even when execution throws.
        SupportSQLiteStatement acquire = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            // Returns the number of rows deleted, which is discarded. An empty table is not an
            // error.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(acquire);
        }
    }

    @Override
    public List<EventItem> getEvents() {
        // 0 bind arguments. startDate is text, so DESC compares strings, and dates sort in time
        // order only if they are stored in a form like yyyy-MM-dd.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM eventstb ORDER BY startDate DESC", 0);
        this.database.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory, and null means no cancellation
        // signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if any name is missing, so the read fails as a whole
            // instead of filling items partly.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int eventNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
            int startDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
            int startTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int eventColorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventColor");
            int allDayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "allDay");
            int typeOfEventColumn = CursorUtil.getColumnIndexOrThrow(cursor, "typeOfEvent");
            int placeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "place");
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int lastDateToRespondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastDateToRespond");
            int lastTimeToRespondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastTimeToRespond");
            // Sized from the row count so the list does not grow while filling. An empty table
            // gives an empty list, not null.
            ArrayList<EventItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                EventItem eventItem = new EventItem();
                // getInt yields a primitive int, so isNull is checked first to keep a NULL id or
                // uid as null instead of a number.
                eventItem.setId(cursor.isNull(idColumn) ? null : Integer.valueOf(cursor.getInt(idColumn)));
                eventItem.setUid(cursor.isNull(uidColumn) ? null : Integer.valueOf(cursor.getInt(uidColumn)));
                // getString returns null for a NULL column, so the text fields need no isNull
                // check.
                eventItem.setEventName(cursor.getString(eventNameColumn));
                eventItem.setStartDate(cursor.getString(startDateColumn));
                eventItem.setStartTime(cursor.getString(startTimeColumn));
                eventItem.setEndTime(cursor.getString(endTimeColumn));
                eventItem.setEventColor(cursor.getString(eventColorColumn));
                eventItem.setAllDay(cursor.getString(allDayColumn));
                eventItem.setTypeOfEvent(cursor.getString(typeOfEventColumn));
                eventItem.setPlace(cursor.getString(placeColumn));
                eventItem.setDescription(cursor.getString(descriptionColumn));
                eventItem.setLastDateToRespond(cursor.getString(lastDateToRespondColumn));
                eventItem.setLastTimeToRespond(cursor.getString(lastTimeToRespondColumn));
                arrayList.add(eventItem);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even if reading throws. release()
            // returns the RoomSQLiteQuery to Room's shared pool, so it must not be used
            // afterwards.
            cursor.close();
            query.release();
        }
    }
}
