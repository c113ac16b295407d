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

import e.p.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes eventstb. The insert and delete statement objects are built once per instance
 * and reused on every call.
 */
public final class EventDaoImpl implements EventDao {
    private final RoomDatabase database;
    private final SharedSQLiteStatement deleteAdapter;
    private final EntityInsertionAdapter<EventItem> insertionAdapter;

    public EventDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EventItem>(database) {
            @Override
            public String d() {
                // With OR ABORT, a row that breaks a uniqueness or key constraint makes the insert
                // throw instead of replacing the stored row.
                return "INSERT OR ABORT INTO `eventstb` (`id`,`uid`,`eventName`,`startDate`,`startTime`,`endTime`,`eventColor`,`allDay`,`typeOfEvent`,`place`,`description`,`lastDateToRespond`,`lastTimeToRespond`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(f_2 statement, EventItem eventItem) {
                // Every getter can return null, and calling intValue() or passing a String on null
                // is avoided by checking each field first.
                if (eventItem.getId() == null) {
                    statement.F(1);
                } else {
                    statement.a0(1, eventItem.getId().intValue());
                }
                if (eventItem.getUid() == null) {
                    statement.F(2);
                } else {
                    statement.a0(2, eventItem.getUid().intValue());
                }
                if (eventItem.getEventName() == null) {
                    statement.F(3);
                } else {
                    statement.u(3, eventItem.getEventName());
                }
                if (eventItem.getStartDate() == null) {
                    statement.F(4);
                } else {
                    statement.u(4, eventItem.getStartDate());
                }
                if (eventItem.getStartTime() == null) {
                    statement.F(5);
                } else {
                    statement.u(5, eventItem.getStartTime());
                }
                if (eventItem.getEndTime() == null) {
                    statement.F(6);
                } else {
                    statement.u(6, eventItem.getEndTime());
                }
                if (eventItem.getEventColor() == null) {
                    statement.F(7);
                } else {
                    statement.u(7, eventItem.getEventColor());
                }
                if (eventItem.getAllDay() == null) {
                    statement.F(8);
                } else {
                    statement.u(8, eventItem.getAllDay());
                }
                if (eventItem.getTypeOfEvent() == null) {
                    statement.F(9);
                } else {
                    statement.u(9, eventItem.getTypeOfEvent());
                }
                if (eventItem.getPlace() == null) {
                    statement.F(10);
                } else {
                    statement.u(10, eventItem.getPlace());
                }
                if (eventItem.getDescription() == null) {
                    statement.F(11);
                } else {
                    statement.u(11, eventItem.getDescription());
                }
                if (eventItem.getLastDateToRespond() == null) {
                    statement.F(12);
                } else {
                    statement.u(12, eventItem.getLastDateToRespond());
                }
                if (eventItem.getLastTimeToRespond() == null) {
                    statement.F(13);
                } else {
                    statement.u(13, eventItem.getLastTimeToRespond());
                }
            }
        };
        // Created but never kept; no method deletes by uid.
        new EntityDeletionOrUpdateAdapter<EventItem>(database) {
            @Override
            public String d() {
                return "DELETE FROM `eventstb` WHERE `uid` = ?";
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String d() {
                // SQLite table names are case-insensitive, so eventsTb names the same table as
                // eventstb.
                return "DELETE FROM eventsTb";
            }
        };
    }

    @Override
    public void insert(EventItem eventItem) {
        this.database.b();
        this.database.c();
        // The finally block runs even when the insert throws, for example after a constraint
        // abort.
        try {
            this.insertionAdapter.h(eventItem);
            this.database.t();
        } finally {
            this.database.g();
        }
    }

    @Override
    public void deleteAll() {
        this.database.b();
        // The statement is acquired before the try and released in finally after g(). It is
        // returned even when execution throws.
        f_2 acquire = this.deleteAdapter.a();
        this.database.c();
        try {
            acquire.z();
            this.database.t();
        } finally {
            this.database.g();
            this.deleteAdapter.release(acquire);
        }
    }

    @Override
    public List<EventItem> getEvents() {
        // startDate is a String, so DESC sorts by text. "9/1" sorts ahead of "10/1", which makes
        // newest-first hold only for formats that sort as text, such as year-month-day.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM eventstb ORDER BY startDate DESC", 0);
        this.database.b();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Columns are located by name, so the column order that SELECT * returns does not
            // matter.
            int idColumn = CursorUtil.b(cursor, "id");
            int uidColumn = CursorUtil.b(cursor, "uid");
            int eventNameColumn = CursorUtil.b(cursor, "eventName");
            int startDateColumn = CursorUtil.b(cursor, "startDate");
            int startTimeColumn = CursorUtil.b(cursor, "startTime");
            int endTimeColumn = CursorUtil.b(cursor, "endTime");
            int eventColorColumn = CursorUtil.b(cursor, "eventColor");
            int allDayColumn = CursorUtil.b(cursor, "allDay");
            int typeOfEventColumn = CursorUtil.b(cursor, "typeOfEvent");
            int placeColumn = CursorUtil.b(cursor, "place");
            int descriptionColumn = CursorUtil.b(cursor, "description");
            int lastDateToRespondColumn = CursorUtil.b(cursor, "lastDateToRespond");
            int lastTimeToRespondColumn = CursorUtil.b(cursor, "lastTimeToRespond");
            // An empty table yields an empty list, never null.
            ArrayList<EventItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                EventItem eventItem = new EventItem();
                // isNull is checked first because getInt on a NULL gives 0, which could not be
                // told apart from a stored 0.
                eventItem.setId(cursor.isNull(idColumn) ? null : Integer.valueOf(cursor.getInt(idColumn)));
                eventItem.setUid(cursor.isNull(uidColumn) ? null : Integer.valueOf(cursor.getInt(uidColumn)));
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
            cursor.close();
            query.k();
        }
    }
}
