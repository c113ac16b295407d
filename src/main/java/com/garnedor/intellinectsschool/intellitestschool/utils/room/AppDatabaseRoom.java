/*
 * Defines the app's single Room database, stored locally as "intellischool_db", and hands out one
 * DAO for each kind of locally cached data. getInstance builds the database on its first call and
 * returns that same instance afterwards. Because it is synchronized, callers that arrive at the
 * same moment cannot build two databases. Room generates the subclass that implements the abstract
 * DAO getters.
 */
package com.garnedor.intellinectsschool.intellitestschool.utils.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.garnedor.intellinectsschool.intellitestschool.Parent.attendance.AttendanceDao;
import com.garnedor.intellinectsschool.intellitestschool.events.EventDao;
import com.garnedor.intellinectsschool.intellitestschool.dao.CircularDao;
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxDao;
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxMessageDao;
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxSmsDao;
import com.garnedor.intellinectsschool.intellitestschool.dao.SmsDetailDao;
import com.garnedor.intellinectsschool.intellitestschool.news.data.NewsDao;
import com.garnedor.intellinectsschool.intellitestschool.featuredb.FeatureDao;
import com.garnedor.intellinectsschool.intellitestschool.studentdb.ClassDao;
import com.garnedor.intellinectsschool.intellitestschool.studentdb.StudentDao;
import com.garnedor.intellinectsschool.intellitestschool.studentdb.TeacherDao;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.ClassDivisionDao;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.ClassGroupDao;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.TermDao;

public abstract class AppDatabaseRoom extends RoomDatabase {

    private static AppDatabaseRoom instance;

    public static synchronized AppDatabaseRoom getInstance(Context context) {
        // create the database on first use
        if (instance == null) {
            // Uses the application context so the singleton does not keep a reference to whichever
            // activity called it first.
            RoomDatabase.Builder databaseBuilder = Room.databaseBuilder(context.getApplicationContext(), AppDatabaseRoom.class, "intellischool_db");

            // When the schema version changes and no migration is provided, Room drops and
            // recreates the tables, so previously stored rows are lost.
            databaseBuilder.fallbackToDestructiveMigration();
            instance = (AppDatabaseRoom) databaseBuilder.build();
        }
        return instance;
    }

    public abstract InboxDao inboxDao();

    public abstract InboxMessageDao getInboxMessageDao();

    public abstract AttendanceDao attendanceDao();

    public abstract NewsDao newsDao();

    public abstract ClassDao getClassDao();

    public abstract InboxSmsDao getInboxSmsDao();

    public abstract SmsDetailDao smsDetailDao();

    public abstract StudentDao getStudentDao();

    public abstract TeacherDao teacherDao();

    /**
     * Fully qualified to tell the teacher attendance DAO apart from the imported parent
     * AttendanceDao.
     */
    public abstract com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.AttendanceDao getTeacherAttendanceDao();

    public abstract ClassDivisionDao classDivisionDao();

    public abstract CircularDao messageDao();

    public abstract ClassGroupDao classGroupDao();

    public abstract TermDao getTermDao();

    public abstract EventDao eventsDao();

    public abstract FeatureDao getFeatureDao();

}
