/*
 * Backs the AppDatabaseRoom API with sixteen SQLite tables and sixteen lazily built DAOs. Room
 * opens the file through createOpenHelper, whose RoomOpenHelper delegate does four jobs: it
 * creates the tables and an identity-hash row on a fresh file, drops them on a destructive
 * rebuild, checks every table's columns against the expected layout, and, on open, stores the
 * database and starts the tracker built by createInvalidationTracker. Each DAO getter caches its
 * implementation in a volatile field, creating it once under the instance's own lock and passing
 * it this database. clearAllTables empties every table in one transaction, then checkpoints and
 * vacuums the file.
 */
package com.garnedor.intellinectsschool.intellitestschool.utils.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import com.garnedor.intellinectsschool.intellitestschool.Parent.attendance.AttendanceDao;
import com.garnedor.intellinectsschool.intellitestschool.Parent.attendance.AttendanceDaoImpl;
import com.garnedor.intellinectsschool.intellitestschool.events.EventDao;
import com.garnedor.intellinectsschool.intellitestschool.events.EventDaoImpl;
import com.garnedor.intellinectsschool.intellitestschool.studentdb.ClassDao;
import com.garnedor.intellinectsschool.intellitestschool.studentdb.StudentDao;
import com.garnedor.intellinectsschool.intellitestschool.studentdb.StudentDao_Impl;
import com.garnedor.intellinectsschool.intellitestschool.studentdb.StudentDaoImpl;
import com.garnedor.intellinectsschool.intellitestschool.studentdb.TeacherDao;
import com.garnedor.intellinectsschool.intellitestschool.studentdb.TeacherDaoImpl;
import com.garnedor.intellinectsschool.intellitestschool.featuredb.FeatureDao;
import com.garnedor.intellinectsschool.intellitestschool.featuredb.FeatureDao_Impl;
import com.garnedor.intellinectsschool.intellitestschool.dao.CircularDao;
import com.garnedor.intellinectsschool.intellitestschool.dao.CircularDaoImpl;
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxDao;
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxDaoImpl;
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxMessageDao;
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxMessageDaoImpl;
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxSmsDao;
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxSmsDaoImpl;
import com.garnedor.intellinectsschool.intellitestschool.dao.SmsDetailDao;
import com.garnedor.intellinectsschool.intellitestschool.dao.SmsDetailDaoImpl;
import com.garnedor.intellinectsschool.intellitestschool.news.data.NewsDao;
import com.garnedor.intellinectsschool.intellitestschool.news.data.NewsDaoImpl;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.AttendanceStudentDaoImpl;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.ClassDivisionDao;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.ClassGroupDao;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.ClassGroupDaoImpl;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.DivisionAttendanceDaoImpl;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.TermDao;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.TermDaoImpl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Every DAO getter below locks on this same instance, so first-time creation of any two DAOs is
 * serialized, and any other code that synchronizes on the database object waits behind it. Once a
 * field is set, later reads take the unlocked path and never contend for the lock.
 */
@SuppressWarnings("unchecked")
public final class AppDatabaseRoom_Impl extends AppDatabaseRoom {
  /**
   * Each DAO field is written once under the lock and then read without it in its getter. volatile
   * makes the fully built instance visible to threads that take the unlocked fast path. This field
   * holds the NewsDao returned by newsDao.
   */
  private volatile NewsDao inboxDao;

  /**
   * Cache for getStudentDao, which fills it with a StudentDao_Impl on its first call.
   */
  private volatile StudentDao inboxMessageDao;

  /**
   * Cache for getInboxSmsDao; stays null until the first call creates an InboxSmsDaoImpl.
   */
  private volatile InboxSmsDao smsDao;

  /**
   * Cache for smsDetailDao; holds the SmsDetailDaoImpl built on its first call, not the DAO
   * returned by classGroupDao().
   */
  private volatile SmsDetailDao classGroupDao;

  /**
   * Cache for getClassDao; holds the StudentDaoImpl that getClassDao builds and returns as a
   * ClassDao.
   */
  private volatile ClassDao termDetailDao;

  /**
   * Cache for teacherDao; holds a TeacherDaoImpl once built.
   */
  private volatile TeacherDao studentDetailsDao;

  /**
   * Cache for inboxDao(); holds the InboxDaoImpl once built.
   */
  private volatile InboxDao subjectProfileDao;

  /**
   * Cache for getInboxMessageDao; holds the InboxMessageDaoImpl once built.
   */
  private volatile InboxMessageDao studentInProfileDao;

  /**
   * Cache for attendanceDao, the parent-side AttendanceDao, built as an AttendanceDaoImpl.
   */
  private volatile AttendanceDao parentAttendanceDao;

  /**
   * Cache for classGroupDao(); holds the ClassGroupDaoImpl once built.
   */
  private volatile ClassGroupDao teacherAttendanceSummaryDao;

  /**
   * Cache for classDivisionDao; holds the DivisionAttendanceDaoImpl that it returns as a
   * ClassDivisionDao.
   */
  private volatile ClassDivisionDao attendanceDetailDao;

  /**
   * Cache for getTermDao; holds the TermDaoImpl once built.
   */
  private volatile TermDao divisionAttendanceDao;

  /**
   * Cache for eventsDao; holds the EventDaoImpl once built.
   */
  private volatile EventDao dashboardDao;

  /**
   * Cache for getFeatureDao; holds the FeatureDao_Impl once built.
   */
  private volatile FeatureDao composeDao;

  /**
   * Cache for getTeacherAttendanceDao. Its type is the AttendanceDao of the teacher attendance
   * package, which is a different interface from the imported parent-side AttendanceDao, so it is
   * written with its fully qualified name.
   */
  private volatile com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.AttendanceDao teacherAttendanceDao;

  /**
   * Cache for messageDao; holds the CircularDaoImpl once built, not the EventDao that eventsDao
   * returns.
   */
  private volatile CircularDao eventDao;

  /**
   * Returns the single InboxDao for this database, built as InboxDaoImpl on the first call. This
   * is double-checked locking: a non-null field is returned without locking. Otherwise the lock is
   * taken and the field is checked again, because another thread may have built it between the
   * first check and getting the lock. Without that second check, two threads could each construct
   * an instance, and callers could end up holding different DAO objects.
   */
  @Override
  public InboxDao inboxDao() {
    // Fast path. Nothing in this class sets the field back to null, so a non-null read is final
    // for the life of the instance.
    if (subjectProfileDao != null) {
      return subjectProfileDao;
    } else {
      // Locks on the database instance itself, which is the same monitor that every other getter
      // here uses.
      synchronized(this) {
        // Re-check under the lock, so only the first thread to get here constructs the
        // implementation.
        if(subjectProfileDao == null) {
          subjectProfileDao = new InboxDaoImpl(this);
        }
        // Returned inside the block, so the value comes from the read made under the lock.
        return subjectProfileDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as inboxDao, for the InboxMessageDao backed by InboxMessageDaoImpl
   * and cached in studentInProfileDao.
   */
  @Override
  public InboxMessageDao getInboxMessageDao() {
    if (studentInProfileDao != null) {
      return studentInProfileDao;
    } else {
      synchronized(this) {
        if(studentInProfileDao == null) {
          studentInProfileDao = new InboxMessageDaoImpl(this);
        }
        return studentInProfileDao;
      }
    }
  }

  /**
   * Lazily builds the parent-side AttendanceDao as an AttendanceDaoImpl and caches it in
   * parentAttendanceDao, so repeated calls return the same object.
   */
  @Override
  public AttendanceDao attendanceDao() {
    if (parentAttendanceDao != null) {
      return parentAttendanceDao;
    } else {
      synchronized(this) {
        if(parentAttendanceDao == null) {
          parentAttendanceDao = new AttendanceDaoImpl(this);
        }
        return parentAttendanceDao;
      }
    }
  }

  /**
   * Lazily builds a NewsDaoImpl and caches it in the field named inboxDao, which the comment on
   * that field describes.
   */
  @Override
  public NewsDao newsDao() {
    if (inboxDao != null) {
      return inboxDao;
    } else {
      synchronized(this) {
        if(inboxDao == null) {
          inboxDao = new NewsDaoImpl(this);
        }
        return inboxDao;
      }
    }
  }

  /**
   * Lazily builds a StudentDao_Impl and caches it in inboxMessageDao. getClassDao uses a separate
   * class, StudentDaoImpl, with its own cache field.
   */
  @Override
  public StudentDao getStudentDao() {
    if (inboxMessageDao != null) {
      return inboxMessageDao;
    } else {
      synchronized(this) {
        if(inboxMessageDao == null) {
          inboxMessageDao = new StudentDao_Impl(this);
        }
        return inboxMessageDao;
      }
    }
  }

  /**
   * Lazily builds an InboxSmsDaoImpl and caches it in smsDao.
   */
  @Override
  public InboxSmsDao getInboxSmsDao() {
    if (smsDao != null) {
      return smsDao;
    } else {
      synchronized(this) {
        if(smsDao == null) {
          smsDao = new InboxSmsDaoImpl(this);
        }
        return smsDao;
      }
    }
  }

  /**
   * Lazily builds an SmsDetailDaoImpl and caches it in the field named classGroupDao. The
   * classGroupDao() method itself uses teacherAttendanceSummaryDao.
   */
  @Override
  public SmsDetailDao smsDetailDao() {
    if (classGroupDao != null) {
      return classGroupDao;
    } else {
      synchronized(this) {
        if(classGroupDao == null) {
          classGroupDao = new SmsDetailDaoImpl(this);
        }
        return classGroupDao;
      }
    }
  }

  /**
   * Lazily builds a StudentDaoImpl, returns it typed as a ClassDao and caches it in termDetailDao.
   * It is a different object from the StudentDao_Impl that getStudentDao returns.
   */
  @Override
  public ClassDao getClassDao() {
    if (termDetailDao != null) {
      return termDetailDao;
    } else {
      synchronized(this) {
        if(termDetailDao == null) {
          termDetailDao = new StudentDaoImpl(this);
        }
        return termDetailDao;
      }
    }
  }

  /**
   * Lazily builds a TeacherDaoImpl and caches it in studentDetailsDao.
   */
  @Override
  public TeacherDao teacherDao() {
    if (studentDetailsDao != null) {
      return studentDetailsDao;
    } else {
      synchronized(this) {
        if(studentDetailsDao == null) {
          studentDetailsDao = new TeacherDaoImpl(this);
        }
        return studentDetailsDao;
      }
    }
  }

  /**
   * Lazily builds a TermDaoImpl and caches it in divisionAttendanceDao.
   */
  @Override
  public TermDao getTermDao() {
    if (divisionAttendanceDao != null) {
      return divisionAttendanceDao;
    } else {
      synchronized(this) {
        if(divisionAttendanceDao == null) {
          divisionAttendanceDao = new TermDaoImpl(this);
        }
        return divisionAttendanceDao;
      }
    }
  }

  /**
   * Deletes every row from all sixteen tables while keeping their schema, then compacts the file.
   * Running the deletes in one transaction makes the wipe all or nothing: if any DELETE throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back every delete already made.
   * No table declares a foreign key, so the order of the deletes has no effect on the result.
   * room_master_table is not touched, so the identity hash stays and the next open still passes
   * its check.
   */
  @Override
  public void clearAllTables() {
    // Rejects a call from the main thread unless main-thread queries were allowed when the
    // database was built. Callers must run this on a background thread, since the deletes and the
    // VACUUM can take long on a large file.
    super.assertNotMainThread();
    // Taken once and reused for every statement below, including the checkpoint and the VACUUM in
    // the finally block.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through the RoomDatabase methods rather than directly on _db, so
      // begin, success and end must all stay paired through these same calls.
      super.beginTransaction();
      // Tables are listed in the same order as in createAllTables. A new table needs its DELETE
      // here as well as its CREATE, DROP, validation block and tracker entry.
      _db.execSQL("DELETE FROM `newstb`");
      _db.execSQL("DELETE FROM `eventstb`");
      _db.execSQL("DELETE FROM `featuredata`");
      _db.execSQL("DELETE FROM `studentdetails`");
      _db.execSQL("DELETE FROM `inboxtb`");
      _db.execSQL("DELETE FROM `inboxMessagetb`");
      _db.execSQL("DELETE FROM `inboxCirculartb`");
      _db.execSQL("DELETE FROM `inboxSmstb`");
      _db.execSQL("DELETE FROM `smsDetailtb`");
      _db.execSQL("DELETE FROM `teacherSubjectProfiletb`");
      _db.execSQL("DELETE FROM `studentInProfiletb`");
      _db.execSQL("DELETE FROM `monthlyAttendancetb`");
      _db.execSQL("DELETE FROM `classGrouptb`");
      _db.execSQL("DELETE FROM `termDetailtb`");
      _db.execSQL("DELETE FROM `DivisionAttendancetb`");
      _db.execSQL("DELETE FROM `attendanceStudDatatb`");
      // Reached only if all sixteen deletes succeeded; it marks the transaction to commit when it
      // ends.
      super.setTransactionSuccessful();
    } finally {
      // Commits when marked successful and rolls back otherwise. It runs even when a DELETE threw,
      // and that exception still propagates once the finally block finishes.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. It is therefore skipped when the caller
      // already holds an outer transaction and the endTransaction above only closed a nested
      // level.
      if (!_db.inTransaction()) {
        // Rebuilds the file and gives the space freed by the deletes back to the file system; on a
        // large file this is usually the slowest step.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Registers the sixteen tables whose changes observers can watch. Both maps are empty because no
   * table has a shadow full-text table and no view is declared, so each change maps only to its
   * own table name. A new table must be added to this list, or observers of that table are not
   * notified.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "newstb","eventstb","featuredata","studentdetails","inboxtb","inboxMessagetb","inboxCirculartb","inboxSmstb","smsDetailtb","teacherSubjectProfiletb","studentInProfiletb","monthlyAttendancetb","classGrouptb","termDetailtb","DivisionAttendancetb","attendanceStudDatatb");
  }

  /**
   * Builds the SQLite open helper that Room uses for the file. Each time the file opens, the
   * RoomOpenHelper callback chooses, through the delegate below, whether to create the schema,
   * rebuild it or validate it. The helper itself comes from the factory in the configuration, with
   * the configured context and file name.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 23 is given to the delegate. RoomOpenHelper compares it with the version
    // stored in the file to choose between creating, migrating and simply opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only newstb and monthlyAttendancetb declare their key NOT NULL; every other table leaves
        // its autoincrement key nullable. onValidateSchema checks this flag for each column, so
        // the two places must agree.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newstb` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `title` TEXT, `description` TEXT, `secure_news_url` TEXT, `news_id` TEXT)");
        // Has two integer columns: uid is the autoincrement key, while id is an ordinary nullable
        // column with no uniqueness rule, so several rows may share the same id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eventstb` (`id` INTEGER, `uid` INTEGER PRIMARY KEY AUTOINCREMENT, `eventName` TEXT, `startDate` TEXT, `startTime` TEXT, `endTime` TEXT, `eventColor` TEXT, `allDay` TEXT, `typeOfEvent` TEXT, `place` TEXT, `description` TEXT, `lastDateToRespond` TEXT, `lastTimeToRespond` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featuredata` (`fid` INTEGER PRIMARY KEY AUTOINCREMENT, `role_id` TEXT, `school_code` TEXT, `serviceName` TEXT, `icon` TEXT, `android_icon` TEXT, `ser` TEXT, `url` TEXT, `parentUrl` TEXT)");
        // Apart from the key, gender and rollNo are the only NOT NULL columns, and a null in
        // either makes the insert fail with a constraint error. rollNo is INTEGER here but TEXT in
        // studentInProfiletb and attendanceStudDatatb.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `studentdetails` (`sid` INTEGER PRIMARY KEY AUTOINCREMENT, `profile_image` TEXT, `gender` INTEGER NOT NULL, `student_photo` TEXT, `Address` TEXT, `motherMobileNo` TEXT, `MotherName` TEXT, `fatherMobileNo` TEXT, `FatherName` TEXT, `grNumber` TEXT, `rollNo` INTEGER NOT NULL, `StudentName` TEXT, `divisionName` TEXT, `className` TEXT, `blood_group` TEXT, `fatherEmailId` TEXT, `motherEmailId` TEXT, `birthDate` TEXT, `school_code` TEXT, `garnedor_id` TEXT)");
        // inboxtb, inboxMessagetb and inboxCirculartb share the same seventeen columns, and
        // inboxSmstb has the same set without groupType. A column change to one of them does not
        // carry over to the others.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inboxtb` (`fid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `standard` TEXT, `division` TEXT, `classname` TEXT, `subject` TEXT, `content` TEXT, `image` TEXT, `date` TEXT, `title` TEXT, `teacherName` TEXT, `message_type` TEXT, `receiver_group_type` TEXT, `back_color` INTEGER, `school_code` TEXT, `garnedor_id` TEXT, `groupType` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inboxMessagetb` (`fid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `standard` TEXT, `division` TEXT, `classname` TEXT, `subject` TEXT, `content` TEXT, `image` TEXT, `date` TEXT, `title` TEXT, `teacherName` TEXT, `message_type` TEXT, `receiver_group_type` TEXT, `back_color` INTEGER, `school_code` TEXT, `garnedor_id` TEXT, `groupType` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inboxCirculartb` (`fid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `standard` TEXT, `division` TEXT, `classname` TEXT, `subject` TEXT, `content` TEXT, `image` TEXT, `date` TEXT, `title` TEXT, `teacherName` TEXT, `message_type` TEXT, `receiver_group_type` TEXT, `back_color` INTEGER, `school_code` TEXT, `garnedor_id` TEXT, `groupType` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inboxSmstb` (`fid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `standard` TEXT, `division` TEXT, `classname` TEXT, `subject` TEXT, `content` TEXT, `image` TEXT, `date` TEXT, `title` TEXT, `teacherName` TEXT, `message_type` TEXT, `receiver_group_type` TEXT, `back_color` INTEGER, `school_code` TEXT, `garnedor_id` TEXT)");
        // Twenty-seven columns, all nullable. mainSmsId and mainSmsId_new are two separate INTEGER
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `smsDetailtb` (`fid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `schoolCode` TEXT, `academicYear` TEXT, `mainSmsId` INTEGER, `sms_sender` TEXT, `message` TEXT, `message_mobile_no` TEXT, `sms_status` TEXT, `smsURL` TEXT, `response` TEXT, `deliveryReport` TEXT, `total_count` INTEGER, `student_id` TEXT, `teacher_id` TEXT, `others` TEXT, `message_type` TEXT, `receiver_group_type` TEXT, `created_at` TEXT, `updated_at` TEXT, `ip_addr` TEXT, `senderName` TEXT, `receiverMobileNo` TEXT, `receiverName` TEXT, `garnedor_id` TEXT, `mainSmsId_new` INTEGER, `principal_new` INTEGER)");
        // academic_year and acedemic_year are two distinct TEXT columns; both are created here and
        // both are checked by onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `teacherSubjectProfiletb` (`fid` INTEGER PRIMARY KEY AUTOINCREMENT, `teacherId` INTEGER, `garnedor_id` TEXT, `fname` TEXT, `lname` TEXT, `mname` TEXT, `classId` INTEGER, `className` TEXT, `classDiv` TEXT, `academic_year` TEXT, `isClassTeacher` INTEGER, `divisionName` TEXT, `classDivisionId` TEXT, `school_code` TEXT, `acedemic_year` TEXT, `employee_role_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `studentInProfiletb` (`fid` INTEGER PRIMARY KEY AUTOINCREMENT, `StudentName` TEXT, `className` TEXT, `divisionName` TEXT, `profile_photo` TEXT, `intellinectid` TEXT, `classAliase` TEXT, `rollNo` TEXT, `school_code` TEXT, `garnedor_id_current_user` TEXT, `classDivId` TEXT, `academic_year` TEXT)");
        // The eight total counters are NOT NULL integers, so every row must carry a number for
        // each of them, zero included.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `monthlyAttendancetb` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `year` TEXT, `month` TEXT, `monthName` TEXT, `totalPresentDays` INTEGER NOT NULL, `totalHalfDays` INTEGER NOT NULL, `totalExtraCurricularDays` INTEGER NOT NULL, `totalOtherDays` INTEGER NOT NULL, `totalAbsentDays` INTEGER NOT NULL, `totalSickLeaves` INTEGER NOT NULL, `totalWeeklyoff` INTEGER NOT NULL, `totalHoliday` INTEGER NOT NULL, `dateAttendanceDetails` TEXT, `school_code` TEXT, `garnedor_id` TEXT)");
        // classGroupId is INTEGER here and in termDetailtb but TEXT in DivisionAttendancetb.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classGrouptb` (`gid` INTEGER PRIMARY KEY AUTOINCREMENT, `classGroupId` INTEGER, `classGroupName` TEXT, `isSelected` INTEGER, `school_code` TEXT, `garnedor_id` TEXT, `employee_role_id` TEXT, `academic_year` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `termDetailtb` (`tid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `termName` TEXT, `startDate` TEXT, `endDate` TEXT, `active` INTEGER, `school_code` TEXT, `garnedor_id` TEXT, `classGroupId` INTEGER, `classGroupName` TEXT, `employee_role_id` TEXT, `academic_year` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DivisionAttendancetb` (`daid` INTEGER PRIMARY KEY AUTOINCREMENT, `classId` TEXT, `classDivisionId` TEXT, `className` TEXT, `classGroupId` TEXT, `classGroupName` TEXT, `classAliase` TEXT, `school_code` TEXT, `garnedor_id` TEXT, `current_classGroupId` TEXT, `employee_role_id` TEXT, `academic_year` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attendanceStudDatatb` (`aid` INTEGER PRIMARY KEY AUTOINCREMENT, `intellinectid` TEXT, `rollNo` TEXT, `name` TEXT, `attendance` TEXT, `student_photo` TEXT, `school_code` TEXT, `current_user_garnedor_id` TEXT, `class_division_id` TEXT, `current_date` TEXT, `class_id` TEXT, `class_group_id` TEXT, `academic_year` TEXT, `classAliase` TEXT)");
        // room_master_table holds one row with the identity hash of this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row however often it runs. The stored
        // hash must equal the identity hash passed to RoomOpenHelper below; if they differ on a
        // later open, RoomOpenHelper refuses to open the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dbb8fd70ad493d063c35bb962e1b0bf7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `newstb`");
        _db.execSQL("DROP TABLE IF EXISTS `eventstb`");
        _db.execSQL("DROP TABLE IF EXISTS `featuredata`");
        _db.execSQL("DROP TABLE IF EXISTS `studentdetails`");
        _db.execSQL("DROP TABLE IF EXISTS `inboxtb`");
        _db.execSQL("DROP TABLE IF EXISTS `inboxMessagetb`");
        _db.execSQL("DROP TABLE IF EXISTS `inboxCirculartb`");
        _db.execSQL("DROP TABLE IF EXISTS `inboxSmstb`");
        _db.execSQL("DROP TABLE IF EXISTS `smsDetailtb`");
        _db.execSQL("DROP TABLE IF EXISTS `teacherSubjectProfiletb`");
        _db.execSQL("DROP TABLE IF EXISTS `studentInProfiletb`");
        _db.execSQL("DROP TABLE IF EXISTS `monthlyAttendancetb`");
        _db.execSQL("DROP TABLE IF EXISTS `classGrouptb`");
        _db.execSQL("DROP TABLE IF EXISTS `termDetailtb`");
        _db.execSQL("DROP TABLE IF EXISTS `DivisionAttendancetb`");
        _db.execSQL("DROP TABLE IF EXISTS `attendanceStudDatatb`");
        // mCallbacks is null when no RoomDatabase.Callback was added, so the loop is guarded. Each
        // callback gets onDestructiveMigration after the drops, in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first, so the database handle is in place before the tracker is set up and before
        // any callback runs.
        mDatabase = _db;
        // Prepares this connection for change tracking of the tables named in
        // createInvalidationTracker; observers registered on this database rely on this step.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are the name, the SQL type, the NOT NULL flag and the position in the
        // primary key (1 for the single key column, 0 for the others), followed by a null default
        // and a value shared by every column. The map's initial capacity equals the column count
        // and does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsNewstb = new HashMap<String, TableInfo.Column>(6);
        _columnsNewstb.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsNewstb.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsNewstb.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNewstb.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsNewstb.put("secure_news_url", new TableInfo.Column("secure_news_url", "TEXT", false, 0, null, 1));
        _columnsNewstb.put("news_id", new TableInfo.Column("news_id", "TEXT", false, 0, null, 1));
        // Empty sets, because no table in this schema declares a foreign key or an index.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewstb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewstb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewstb = new TableInfo("newstb", _columnsNewstb, _foreignKeysNewstb, _indicesNewstb);
        // Reads the columns, foreign keys and indices that SQLite reports for the table as it
        // exists in the file.
        final TableInfo _existingNewstb = TableInfo.read(_db, "newstb");
        // A difference in any column's name, type, nullability or key position fails the check.
        if (! _infoNewstb.equals(_existingNewstb)) {
          // The message joins the entity class name with both layouts, and RoomOpenHelper turns a
          // failed result into an error, so the app cannot open a file whose layout differs.
          return new RoomOpenHelper.ValidationResult(false, "newstb(com.garnedor.intellinectsschool.intellitestschool.news.data.NewsEntity).\n"
                  + " Expected:\n" + _infoNewstb + "\n"
                  + " Found:\n" + _existingNewstb);
        }
        // uid has key position 1 and a false NOT NULL flag, matching its CREATE statement; id is a
        // plain nullable integer.
        final HashMap<String, TableInfo.Column> _columnsEventstb = new HashMap<String, TableInfo.Column>(13);
        _columnsEventstb.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsEventstb.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, 1));
        _columnsEventstb.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, 1));
        _columnsEventstb.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, 1));
        _columnsEventstb.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
        _columnsEventstb.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
        _columnsEventstb.put("eventColor", new TableInfo.Column("eventColor", "TEXT", false, 0, null, 1));
        _columnsEventstb.put("allDay", new TableInfo.Column("allDay", "TEXT", false, 0, null, 1));
        _columnsEventstb.put("typeOfEvent", new TableInfo.Column("typeOfEvent", "TEXT", false, 0, null, 1));
        _columnsEventstb.put("place", new TableInfo.Column("place", "TEXT", false, 0, null, 1));
        _columnsEventstb.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsEventstb.put("lastDateToRespond", new TableInfo.Column("lastDateToRespond", "TEXT", false, 0, null, 1));
        _columnsEventstb.put("lastTimeToRespond", new TableInfo.Column("lastTimeToRespond", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventstb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventstb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventstb = new TableInfo("eventstb", _columnsEventstb, _foreignKeysEventstb, _indicesEventstb);
        final TableInfo _existingEventstb = TableInfo.read(_db, "eventstb");
        if (! _infoEventstb.equals(_existingEventstb)) {
          return new RoomOpenHelper.ValidationResult(false, "eventstb(com.garnedor.intellinectsschool.intellitestschool.events.model.Event_response.EventList).\n"
                  + " Expected:\n" + _infoEventstb + "\n"
                  + " Found:\n" + _existingEventstb);
        }
        // Same pattern for featuredata: fid is the key, and every column is nullable.
        final HashMap<String, TableInfo.Column> _columnsFeaturedata = new HashMap<String, TableInfo.Column>(9);
        _columnsFeaturedata.put("fid", new TableInfo.Column("fid", "INTEGER", false, 1, null, 1));
        _columnsFeaturedata.put("role_id", new TableInfo.Column("role_id", "TEXT", false, 0, null, 1));
        _columnsFeaturedata.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0, null, 1));
        _columnsFeaturedata.put("serviceName", new TableInfo.Column("serviceName", "TEXT", false, 0, null, 1));
        _columnsFeaturedata.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsFeaturedata.put("android_icon", new TableInfo.Column("android_icon", "TEXT", false, 0, null, 1));
        _columnsFeaturedata.put("ser", new TableInfo.Column("ser", "TEXT", false, 0, null, 1));
        _columnsFeaturedata.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsFeaturedata.put("parentUrl", new TableInfo.Column("parentUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeaturedata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeaturedata = new TableInfo("featuredata", _columnsFeaturedata, _foreignKeysFeaturedata, _indicesFeaturedata);
        final TableInfo _existingFeaturedata = TableInfo.read(_db, "featuredata");
        if (! _infoFeaturedata.equals(_existingFeaturedata)) {
          return new RoomOpenHelper.ValidationResult(false, "featuredata(com.garnedor.intellinectsschool.intellitestschool.home.dash.models.FeatureData).\n"
                  + " Expected:\n" + _infoFeaturedata + "\n"
                  + " Found:\n" + _existingFeaturedata);
        }
        // gender and rollNo are the only columns flagged NOT NULL here, so adding or removing that
        // constraint only in the CREATE statement would fail this block.
        final HashMap<String, TableInfo.Column> _columnsStudentdetails = new HashMap<String, TableInfo.Column>(20);
        _columnsStudentdetails.put("sid", new TableInfo.Column("sid", "INTEGER", false, 1, null, 1));
        _columnsStudentdetails.put("profile_image", new TableInfo.Column("profile_image", "TEXT", false, 0, null, 1));
        _columnsStudentdetails.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
        _columnsStudentdetails.put("student_photo", new TableInfo.Column("student_photo", "TEXT", false, 0, null, 1));
        _columnsStudentdetails.put("Address", new TableInfo.Column("Address", "TEXT", false, 0, null, 1));
        _columnsStudentdetails.put("motherMobileNo", new TableInfo.Column("motherMobileNo", "TEXT", false, 0, null, 1));
        _columnsStudentdetails.put("MotherName", new TableInfo.Column("MotherName", "TEXT", false, 0, null, 1));
        _columnsStudentdetails.put("fatherMobileNo", new TableInfo.Column("fatherMobileNo", "TEXT", false, 0, null, 1));
        _columnsStudentdetails.put("FatherName", new TableInfo.Column("FatherName", "TEXT", false, 0, null, 1));
        _columnsStudentdetails.put("grNumber", new TableInfo.Column("grNumber", "TEXT", false, 0, null, 1));
        _columnsStudentdetails.put("rollNo", new TableInfo.Column("rollNo", "INTEGER", true, 0, null, 1));
        _columnsStudentdetails.put("StudentName", new TableInfo.Column("StudentName", "TEXT", false, 0, null, 1));
        _columnsStudentdetails.put("divisionName", new TableInfo.Column("divisionName", "TEXT", false, 0, null, 1));
        _columnsStudentdetails.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, 1));
        _columnsStudentdetails.put("blood_group", new TableInfo.Column("blood_group", "TEXT", false, 0, null, 1));
        _columnsStudentdetails.put("fatherEmailId", new TableInfo.Column("fatherEmailId", "TEXT", false, 0, null, 1));
        _columnsStudentdetails.put("motherEmailId", new TableInfo.Column("motherEmailId", "TEXT", false, 0, null, 1));
        _columnsStudentdetails.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, 1));
        _columnsStudentdetails.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0, null, 1));
        _columnsStudentdetails.put("garnedor_id", new TableInfo.Column("garnedor_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentdetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudentdetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentdetails = new TableInfo("studentdetails", _columnsStudentdetails, _foreignKeysStudentdetails, _indicesStudentdetails);
        final TableInfo _existingStudentdetails = TableInfo.read(_db, "studentdetails");
        if (! _infoStudentdetails.equals(_existingStudentdetails)) {
          return new RoomOpenHelper.ValidationResult(false, "studentdetails(com.garnedor.intellinectsschool.intellitestschool.teacher.studentProfile.TeacherStudentProfile.StudentDetails).\n"
                  + " Expected:\n" + _infoStudentdetails + "\n"
                  + " Found:\n" + _existingStudentdetails);
        }
        // The three inbox tables that follow share one seventeen-column layout, but each is
        // validated on its own, against its own entity class.
        final HashMap<String, TableInfo.Column> _columnsInboxtb = new HashMap<String, TableInfo.Column>(17);
        _columnsInboxtb.put("fid", new TableInfo.Column("fid", "INTEGER", false, 1, null, 1));
        _columnsInboxtb.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsInboxtb.put("standard", new TableInfo.Column("standard", "TEXT", false, 0, null, 1));
        _columnsInboxtb.put("division", new TableInfo.Column("division", "TEXT", false, 0, null, 1));
        _columnsInboxtb.put("classname", new TableInfo.Column("classname", "TEXT", false, 0, null, 1));
        _columnsInboxtb.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
        _columnsInboxtb.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsInboxtb.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsInboxtb.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsInboxtb.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsInboxtb.put("teacherName", new TableInfo.Column("teacherName", "TEXT", false, 0, null, 1));
        _columnsInboxtb.put("message_type", new TableInfo.Column("message_type", "TEXT", false, 0, null, 1));
        _columnsInboxtb.put("receiver_group_type", new TableInfo.Column("receiver_group_type", "TEXT", false, 0, null, 1));
        _columnsInboxtb.put("back_color", new TableInfo.Column("back_color", "INTEGER", false, 0, null, 1));
        _columnsInboxtb.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0, null, 1));
        _columnsInboxtb.put("garnedor_id", new TableInfo.Column("garnedor_id", "TEXT", false, 0, null, 1));
        _columnsInboxtb.put("groupType", new TableInfo.Column("groupType", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInboxtb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInboxtb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInboxtb = new TableInfo("inboxtb", _columnsInboxtb, _foreignKeysInboxtb, _indicesInboxtb);
        final TableInfo _existingInboxtb = TableInfo.read(_db, "inboxtb");
        if (! _infoInboxtb.equals(_existingInboxtb)) {
          return new RoomOpenHelper.ValidationResult(false, "inboxtb(com.garnedor.intellinectsschool.intellitestschool.inbox.roomDb.InboxHMCSWork1).\n"
                  + " Expected:\n" + _infoInboxtb + "\n"
                  + " Found:\n" + _existingInboxtb);
        }
        final HashMap<String, TableInfo.Column> _columnsInboxMessagetb = new HashMap<String, TableInfo.Column>(17);
        _columnsInboxMessagetb.put("fid", new TableInfo.Column("fid", "INTEGER", false, 1, null, 1));
        _columnsInboxMessagetb.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsInboxMessagetb.put("standard", new TableInfo.Column("standard", "TEXT", false, 0, null, 1));
        _columnsInboxMessagetb.put("division", new TableInfo.Column("division", "TEXT", false, 0, null, 1));
        _columnsInboxMessagetb.put("classname", new TableInfo.Column("classname", "TEXT", false, 0, null, 1));
        _columnsInboxMessagetb.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
        _columnsInboxMessagetb.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsInboxMessagetb.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsInboxMessagetb.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsInboxMessagetb.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsInboxMessagetb.put("teacherName", new TableInfo.Column("teacherName", "TEXT", false, 0, null, 1));
        _columnsInboxMessagetb.put("message_type", new TableInfo.Column("message_type", "TEXT", false, 0, null, 1));
        _columnsInboxMessagetb.put("receiver_group_type", new TableInfo.Column("receiver_group_type", "TEXT", false, 0, null, 1));
        _columnsInboxMessagetb.put("back_color", new TableInfo.Column("back_color", "INTEGER", false, 0, null, 1));
        _columnsInboxMessagetb.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0, null, 1));
        _columnsInboxMessagetb.put("garnedor_id", new TableInfo.Column("garnedor_id", "TEXT", false, 0, null, 1));
        _columnsInboxMessagetb.put("groupType", new TableInfo.Column("groupType", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInboxMessagetb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInboxMessagetb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInboxMessagetb = new TableInfo("inboxMessagetb", _columnsInboxMessagetb, _foreignKeysInboxMessagetb, _indicesInboxMessagetb);
        final TableInfo _existingInboxMessagetb = TableInfo.read(_db, "inboxMessagetb");
        if (! _infoInboxMessagetb.equals(_existingInboxMessagetb)) {
          return new RoomOpenHelper.ValidationResult(false, "inboxMessagetb(com.garnedor.intellinectsschool.intellitestschool.inbox.roomDb.InboxHMCSWorkMessage).\n"
                  + " Expected:\n" + _infoInboxMessagetb + "\n"
                  + " Found:\n" + _existingInboxMessagetb);
        }
        final HashMap<String, TableInfo.Column> _columnsInboxCirculartb = new HashMap<String, TableInfo.Column>(17);
        _columnsInboxCirculartb.put("fid", new TableInfo.Column("fid", "INTEGER", false, 1, null, 1));
        _columnsInboxCirculartb.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsInboxCirculartb.put("standard", new TableInfo.Column("standard", "TEXT", false, 0, null, 1));
        _columnsInboxCirculartb.put("division", new TableInfo.Column("division", "TEXT", false, 0, null, 1));
        _columnsInboxCirculartb.put("classname", new TableInfo.Column("classname", "TEXT", false, 0, null, 1));
        _columnsInboxCirculartb.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
        _columnsInboxCirculartb.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsInboxCirculartb.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsInboxCirculartb.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsInboxCirculartb.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsInboxCirculartb.put("teacherName", new TableInfo.Column("teacherName", "TEXT", false, 0, null, 1));
        _columnsInboxCirculartb.put("message_type", new TableInfo.Column("message_type", "TEXT", false, 0, null, 1));
        _columnsInboxCirculartb.put("receiver_group_type", new TableInfo.Column("receiver_group_type", "TEXT", false, 0, null, 1));
        _columnsInboxCirculartb.put("back_color", new TableInfo.Column("back_color", "INTEGER", false, 0, null, 1));
        _columnsInboxCirculartb.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0, null, 1));
        _columnsInboxCirculartb.put("garnedor_id", new TableInfo.Column("garnedor_id", "TEXT", false, 0, null, 1));
        _columnsInboxCirculartb.put("groupType", new TableInfo.Column("groupType", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInboxCirculartb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInboxCirculartb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInboxCirculartb = new TableInfo("inboxCirculartb", _columnsInboxCirculartb, _foreignKeysInboxCirculartb, _indicesInboxCirculartb);
        final TableInfo _existingInboxCirculartb = TableInfo.read(_db, "inboxCirculartb");
        if (! _infoInboxCirculartb.equals(_existingInboxCirculartb)) {
          return new RoomOpenHelper.ValidationResult(false, "inboxCirculartb(com.garnedor.intellinectsschool.intellitestschool.inbox.roomDb.InboxHMCSWorkCircular).\n"
                  + " Expected:\n" + _infoInboxCirculartb + "\n"
                  + " Found:\n" + _existingInboxCirculartb);
        }
        // Sixteen columns: the inbox layout without groupType. A file whose inboxSmstb has a
        // groupType column fails here.
        final HashMap<String, TableInfo.Column> _columnsInboxSmstb = new HashMap<String, TableInfo.Column>(16);
        _columnsInboxSmstb.put("fid", new TableInfo.Column("fid", "INTEGER", false, 1, null, 1));
        _columnsInboxSmstb.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsInboxSmstb.put("standard", new TableInfo.Column("standard", "TEXT", false, 0, null, 1));
        _columnsInboxSmstb.put("division", new TableInfo.Column("division", "TEXT", false, 0, null, 1));
        _columnsInboxSmstb.put("classname", new TableInfo.Column("classname", "TEXT", false, 0, null, 1));
        _columnsInboxSmstb.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
        _columnsInboxSmstb.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsInboxSmstb.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsInboxSmstb.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsInboxSmstb.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsInboxSmstb.put("teacherName", new TableInfo.Column("teacherName", "TEXT", false, 0, null, 1));
        _columnsInboxSmstb.put("message_type", new TableInfo.Column("message_type", "TEXT", false, 0, null, 1));
        _columnsInboxSmstb.put("receiver_group_type", new TableInfo.Column("receiver_group_type", "TEXT", false, 0, null, 1));
        _columnsInboxSmstb.put("back_color", new TableInfo.Column("back_color", "INTEGER", false, 0, null, 1));
        _columnsInboxSmstb.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0, null, 1));
        _columnsInboxSmstb.put("garnedor_id", new TableInfo.Column("garnedor_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInboxSmstb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInboxSmstb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInboxSmstb = new TableInfo("inboxSmstb", _columnsInboxSmstb, _foreignKeysInboxSmstb, _indicesInboxSmstb);
        final TableInfo _existingInboxSmstb = TableInfo.read(_db, "inboxSmstb");
        if (! _infoInboxSmstb.equals(_existingInboxSmstb)) {
          return new RoomOpenHelper.ValidationResult(false, "inboxSmstb(com.garnedor.intellinectsschool.intellitestschool.inbox.roomDb.InboxHMCSWorkSms).\n"
                  + " Expected:\n" + _infoInboxSmstb + "\n"
                  + " Found:\n" + _existingInboxSmstb);
        }
        // All twenty-seven columns are nullable, and the map's capacity of 27 matches the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsSmsDetailtb = new HashMap<String, TableInfo.Column>(27);
        _columnsSmsDetailtb.put("fid", new TableInfo.Column("fid", "INTEGER", false, 1, null, 1));
        _columnsSmsDetailtb.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsSmsDetailtb.put("schoolCode", new TableInfo.Column("schoolCode", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("academicYear", new TableInfo.Column("academicYear", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("mainSmsId", new TableInfo.Column("mainSmsId", "INTEGER", false, 0, null, 1));
        _columnsSmsDetailtb.put("sms_sender", new TableInfo.Column("sms_sender", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("message_mobile_no", new TableInfo.Column("message_mobile_no", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("sms_status", new TableInfo.Column("sms_status", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("smsURL", new TableInfo.Column("smsURL", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("deliveryReport", new TableInfo.Column("deliveryReport", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("total_count", new TableInfo.Column("total_count", "INTEGER", false, 0, null, 1));
        _columnsSmsDetailtb.put("student_id", new TableInfo.Column("student_id", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("teacher_id", new TableInfo.Column("teacher_id", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("others", new TableInfo.Column("others", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("message_type", new TableInfo.Column("message_type", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("receiver_group_type", new TableInfo.Column("receiver_group_type", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("ip_addr", new TableInfo.Column("ip_addr", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("senderName", new TableInfo.Column("senderName", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("receiverMobileNo", new TableInfo.Column("receiverMobileNo", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("receiverName", new TableInfo.Column("receiverName", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("garnedor_id", new TableInfo.Column("garnedor_id", "TEXT", false, 0, null, 1));
        _columnsSmsDetailtb.put("mainSmsId_new", new TableInfo.Column("mainSmsId_new", "INTEGER", false, 0, null, 1));
        _columnsSmsDetailtb.put("principal_new", new TableInfo.Column("principal_new", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmsDetailtb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmsDetailtb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSmsDetailtb = new TableInfo("smsDetailtb", _columnsSmsDetailtb, _foreignKeysSmsDetailtb, _indicesSmsDetailtb);
        final TableInfo _existingSmsDetailtb = TableInfo.read(_db, "smsDetailtb");
        if (! _infoSmsDetailtb.equals(_existingSmsDetailtb)) {
          return new RoomOpenHelper.ValidationResult(false, "smsDetailtb(com.garnedor.intellinectsschool.intellitestschool.inbox.roomDb.SMSDetailsModelOffline.DataSMS).\n"
                  + " Expected:\n" + _infoSmsDetailtb + "\n"
                  + " Found:\n" + _existingSmsDetailtb);
        }
        // Both academic_year and acedemic_year must be present as TEXT columns for this check to
        // pass.
        final HashMap<String, TableInfo.Column> _columnsTeacherSubjectProfiletb = new HashMap<String, TableInfo.Column>(16);
        _columnsTeacherSubjectProfiletb.put("fid", new TableInfo.Column("fid", "INTEGER", false, 1, null, 1));
        _columnsTeacherSubjectProfiletb.put("teacherId", new TableInfo.Column("teacherId", "INTEGER", false, 0, null, 1));
        _columnsTeacherSubjectProfiletb.put("garnedor_id", new TableInfo.Column("garnedor_id", "TEXT", false, 0, null, 1));
        _columnsTeacherSubjectProfiletb.put("fname", new TableInfo.Column("fname", "TEXT", false, 0, null, 1));
        _columnsTeacherSubjectProfiletb.put("lname", new TableInfo.Column("lname", "TEXT", false, 0, null, 1));
        _columnsTeacherSubjectProfiletb.put("mname", new TableInfo.Column("mname", "TEXT", false, 0, null, 1));
        _columnsTeacherSubjectProfiletb.put("classId", new TableInfo.Column("classId", "INTEGER", false, 0, null, 1));
        _columnsTeacherSubjectProfiletb.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, 1));
        _columnsTeacherSubjectProfiletb.put("classDiv", new TableInfo.Column("classDiv", "TEXT", false, 0, null, 1));
        _columnsTeacherSubjectProfiletb.put("academic_year", new TableInfo.Column("academic_year", "TEXT", false, 0, null, 1));
        _columnsTeacherSubjectProfiletb.put("isClassTeacher", new TableInfo.Column("isClassTeacher", "INTEGER", false, 0, null, 1));
        _columnsTeacherSubjectProfiletb.put("divisionName", new TableInfo.Column("divisionName", "TEXT", false, 0, null, 1));
        _columnsTeacherSubjectProfiletb.put("classDivisionId", new TableInfo.Column("classDivisionId", "TEXT", false, 0, null, 1));
        _columnsTeacherSubjectProfiletb.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0, null, 1));
        _columnsTeacherSubjectProfiletb.put("acedemic_year", new TableInfo.Column("acedemic_year", "TEXT", false, 0, null, 1));
        _columnsTeacherSubjectProfiletb.put("employee_role_id", new TableInfo.Column("employee_role_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeacherSubjectProfiletb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeacherSubjectProfiletb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeacherSubjectProfiletb = new TableInfo("teacherSubjectProfiletb", _columnsTeacherSubjectProfiletb, _foreignKeysTeacherSubjectProfiletb, _indicesTeacherSubjectProfiletb);
        final TableInfo _existingTeacherSubjectProfiletb = TableInfo.read(_db, "teacherSubjectProfiletb");
        if (! _infoTeacherSubjectProfiletb.equals(_existingTeacherSubjectProfiletb)) {
          return new RoomOpenHelper.ValidationResult(false, "teacherSubjectProfiletb(com.garnedor.intellinectsschool.intellitestschool.home.profile.model.TeachersSubjectModelOffline).\n"
                  + " Expected:\n" + _infoTeacherSubjectProfiletb + "\n"
                  + " Found:\n" + _existingTeacherSubjectProfiletb);
        }
        // rollNo is checked as TEXT here, unlike the INTEGER rollNo of studentdetails.
        final HashMap<String, TableInfo.Column> _columnsStudentInProfiletb = new HashMap<String, TableInfo.Column>(12);
        _columnsStudentInProfiletb.put("fid", new TableInfo.Column("fid", "INTEGER", false, 1, null, 1));
        _columnsStudentInProfiletb.put("StudentName", new TableInfo.Column("StudentName", "TEXT", false, 0, null, 1));
        _columnsStudentInProfiletb.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, 1));
        _columnsStudentInProfiletb.put("divisionName", new TableInfo.Column("divisionName", "TEXT", false, 0, null, 1));
        _columnsStudentInProfiletb.put("profile_photo", new TableInfo.Column("profile_photo", "TEXT", false, 0, null, 1));
        _columnsStudentInProfiletb.put("intellinectid", new TableInfo.Column("intellinectid", "TEXT", false, 0, null, 1));
        _columnsStudentInProfiletb.put("classAliase", new TableInfo.Column("classAliase", "TEXT", false, 0, null, 1));
        _columnsStudentInProfiletb.put("rollNo", new TableInfo.Column("rollNo", "TEXT", false, 0, null, 1));
        _columnsStudentInProfiletb.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0, null, 1));
        _columnsStudentInProfiletb.put("garnedor_id_current_user", new TableInfo.Column("garnedor_id_current_user", "TEXT", false, 0, null, 1));
        _columnsStudentInProfiletb.put("classDivId", new TableInfo.Column("classDivId", "TEXT", false, 0, null, 1));
        _columnsStudentInProfiletb.put("academic_year", new TableInfo.Column("academic_year", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentInProfiletb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudentInProfiletb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentInProfiletb = new TableInfo("studentInProfiletb", _columnsStudentInProfiletb, _foreignKeysStudentInProfiletb, _indicesStudentInProfiletb);
        final TableInfo _existingStudentInProfiletb = TableInfo.read(_db, "studentInProfiletb");
        if (! _infoStudentInProfiletb.equals(_existingStudentInProfiletb)) {
          return new RoomOpenHelper.ValidationResult(false, "studentInProfiletb(com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.model.StudentByClassDiv_Model.StudentDetails).\n"
                  + " Expected:\n" + _infoStudentInProfiletb + "\n"
                  + " Found:\n" + _existingStudentInProfiletb);
        }
        // mid and the eight total counters are the NOT NULL columns of this table; the other six
        // columns may hold null.
        final HashMap<String, TableInfo.Column> _columnsMonthlyAttendancetb = new HashMap<String, TableInfo.Column>(15);
        _columnsMonthlyAttendancetb.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, 1));
        _columnsMonthlyAttendancetb.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
        _columnsMonthlyAttendancetb.put("month", new TableInfo.Column("month", "TEXT", false, 0, null, 1));
        _columnsMonthlyAttendancetb.put("monthName", new TableInfo.Column("monthName", "TEXT", false, 0, null, 1));
        _columnsMonthlyAttendancetb.put("totalPresentDays", new TableInfo.Column("totalPresentDays", "INTEGER", true, 0, null, 1));
        _columnsMonthlyAttendancetb.put("totalHalfDays", new TableInfo.Column("totalHalfDays", "INTEGER", true, 0, null, 1));
        _columnsMonthlyAttendancetb.put("totalExtraCurricularDays", new TableInfo.Column("totalExtraCurricularDays", "INTEGER", true, 0, null, 1));
        _columnsMonthlyAttendancetb.put("totalOtherDays", new TableInfo.Column("totalOtherDays", "INTEGER", true, 0, null, 1));
        _columnsMonthlyAttendancetb.put("totalAbsentDays", new TableInfo.Column("totalAbsentDays", "INTEGER", true, 0, null, 1));
        _columnsMonthlyAttendancetb.put("totalSickLeaves", new TableInfo.Column("totalSickLeaves", "INTEGER", true, 0, null, 1));
        _columnsMonthlyAttendancetb.put("totalWeeklyoff", new TableInfo.Column("totalWeeklyoff", "INTEGER", true, 0, null, 1));
        _columnsMonthlyAttendancetb.put("totalHoliday", new TableInfo.Column("totalHoliday", "INTEGER", true, 0, null, 1));
        _columnsMonthlyAttendancetb.put("dateAttendanceDetails", new TableInfo.Column("dateAttendanceDetails", "TEXT", false, 0, null, 1));
        _columnsMonthlyAttendancetb.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0, null, 1));
        _columnsMonthlyAttendancetb.put("garnedor_id", new TableInfo.Column("garnedor_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonthlyAttendancetb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMonthlyAttendancetb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonthlyAttendancetb = new TableInfo("monthlyAttendancetb", _columnsMonthlyAttendancetb, _foreignKeysMonthlyAttendancetb, _indicesMonthlyAttendancetb);
        final TableInfo _existingMonthlyAttendancetb = TableInfo.read(_db, "monthlyAttendancetb");
        if (! _infoMonthlyAttendancetb.equals(_existingMonthlyAttendancetb)) {
          return new RoomOpenHelper.ValidationResult(false, "monthlyAttendancetb(com.garnedor.intellinectsschool.intellitestschool.Parent.attendance.MonthlyAttendance).\n"
                  + " Expected:\n" + _infoMonthlyAttendancetb + "\n"
                  + " Found:\n" + _existingMonthlyAttendancetb);
        }
        // classGroupId is checked as INTEGER here, while the DivisionAttendancetb block checks it
        // as TEXT.
        final HashMap<String, TableInfo.Column> _columnsClassGrouptb = new HashMap<String, TableInfo.Column>(8);
        _columnsClassGrouptb.put("gid", new TableInfo.Column("gid", "INTEGER", false, 1, null, 1));
        _columnsClassGrouptb.put("classGroupId", new TableInfo.Column("classGroupId", "INTEGER", false, 0, null, 1));
        _columnsClassGrouptb.put("classGroupName", new TableInfo.Column("classGroupName", "TEXT", false, 0, null, 1));
        _columnsClassGrouptb.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", false, 0, null, 1));
        _columnsClassGrouptb.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0, null, 1));
        _columnsClassGrouptb.put("garnedor_id", new TableInfo.Column("garnedor_id", "TEXT", false, 0, null, 1));
        _columnsClassGrouptb.put("employee_role_id", new TableInfo.Column("employee_role_id", "TEXT", false, 0, null, 1));
        _columnsClassGrouptb.put("academic_year", new TableInfo.Column("academic_year", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassGrouptb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassGrouptb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassGrouptb = new TableInfo("classGrouptb", _columnsClassGrouptb, _foreignKeysClassGrouptb, _indicesClassGrouptb);
        final TableInfo _existingClassGrouptb = TableInfo.read(_db, "classGrouptb");
        if (! _infoClassGrouptb.equals(_existingClassGrouptb)) {
          return new RoomOpenHelper.ValidationResult(false, "classGrouptb(com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ClassGroupList).\n"
                  + " Expected:\n" + _infoClassGrouptb + "\n"
                  + " Found:\n" + _existingClassGrouptb);
        }
        // termDetailtb keeps both tid, the autoincrement key, and id, a separate nullable integer.
        final HashMap<String, TableInfo.Column> _columnsTermDetailtb = new HashMap<String, TableInfo.Column>(12);
        _columnsTermDetailtb.put("tid", new TableInfo.Column("tid", "INTEGER", false, 1, null, 1));
        _columnsTermDetailtb.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsTermDetailtb.put("termName", new TableInfo.Column("termName", "TEXT", false, 0, null, 1));
        _columnsTermDetailtb.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, 1));
        _columnsTermDetailtb.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, 1));
        _columnsTermDetailtb.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
        _columnsTermDetailtb.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0, null, 1));
        _columnsTermDetailtb.put("garnedor_id", new TableInfo.Column("garnedor_id", "TEXT", false, 0, null, 1));
        _columnsTermDetailtb.put("classGroupId", new TableInfo.Column("classGroupId", "INTEGER", false, 0, null, 1));
        _columnsTermDetailtb.put("classGroupName", new TableInfo.Column("classGroupName", "TEXT", false, 0, null, 1));
        _columnsTermDetailtb.put("employee_role_id", new TableInfo.Column("employee_role_id", "TEXT", false, 0, null, 1));
        _columnsTermDetailtb.put("academic_year", new TableInfo.Column("academic_year", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTermDetailtb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTermDetailtb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTermDetailtb = new TableInfo("termDetailtb", _columnsTermDetailtb, _foreignKeysTermDetailtb, _indicesTermDetailtb);
        final TableInfo _existingTermDetailtb = TableInfo.read(_db, "termDetailtb");
        if (! _infoTermDetailtb.equals(_existingTermDetailtb)) {
          return new RoomOpenHelper.ValidationResult(false, "termDetailtb(com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.TermsDetailsAttendance).\n"
                  + " Expected:\n" + _infoTermDetailtb + "\n"
                  + " Found:\n" + _existingTermDetailtb);
        }
        // Every column apart from the daid key is TEXT, including classId and classGroupId.
        final HashMap<String, TableInfo.Column> _columnsDivisionAttendancetb = new HashMap<String, TableInfo.Column>(12);
        _columnsDivisionAttendancetb.put("daid", new TableInfo.Column("daid", "INTEGER", false, 1, null, 1));
        _columnsDivisionAttendancetb.put("classId", new TableInfo.Column("classId", "TEXT", false, 0, null, 1));
        _columnsDivisionAttendancetb.put("classDivisionId", new TableInfo.Column("classDivisionId", "TEXT", false, 0, null, 1));
        _columnsDivisionAttendancetb.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, 1));
        _columnsDivisionAttendancetb.put("classGroupId", new TableInfo.Column("classGroupId", "TEXT", false, 0, null, 1));
        _columnsDivisionAttendancetb.put("classGroupName", new TableInfo.Column("classGroupName", "TEXT", false, 0, null, 1));
        _columnsDivisionAttendancetb.put("classAliase", new TableInfo.Column("classAliase", "TEXT", false, 0, null, 1));
        _columnsDivisionAttendancetb.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0, null, 1));
        _columnsDivisionAttendancetb.put("garnedor_id", new TableInfo.Column("garnedor_id", "TEXT", false, 0, null, 1));
        _columnsDivisionAttendancetb.put("current_classGroupId", new TableInfo.Column("current_classGroupId", "TEXT", false, 0, null, 1));
        _columnsDivisionAttendancetb.put("employee_role_id", new TableInfo.Column("employee_role_id", "TEXT", false, 0, null, 1));
        _columnsDivisionAttendancetb.put("academic_year", new TableInfo.Column("academic_year", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDivisionAttendancetb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDivisionAttendancetb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDivisionAttendancetb = new TableInfo("DivisionAttendancetb", _columnsDivisionAttendancetb, _foreignKeysDivisionAttendancetb, _indicesDivisionAttendancetb);
        final TableInfo _existingDivisionAttendancetb = TableInfo.read(_db, "DivisionAttendancetb");
        if (! _infoDivisionAttendancetb.equals(_existingDivisionAttendancetb)) {
          return new RoomOpenHelper.ValidationResult(false, "DivisionAttendancetb(com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.Divison).\n"
                  + " Expected:\n" + _infoDivisionAttendancetb + "\n"
                  + " Found:\n" + _existingDivisionAttendancetb);
        }
        // Last table in the order; attendance and current_date are stored as TEXT.
        final HashMap<String, TableInfo.Column> _columnsAttendanceStudDatatb = new HashMap<String, TableInfo.Column>(14);
        _columnsAttendanceStudDatatb.put("aid", new TableInfo.Column("aid", "INTEGER", false, 1, null, 1));
        _columnsAttendanceStudDatatb.put("intellinectid", new TableInfo.Column("intellinectid", "TEXT", false, 0, null, 1));
        _columnsAttendanceStudDatatb.put("rollNo", new TableInfo.Column("rollNo", "TEXT", false, 0, null, 1));
        _columnsAttendanceStudDatatb.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsAttendanceStudDatatb.put("attendance", new TableInfo.Column("attendance", "TEXT", false, 0, null, 1));
        _columnsAttendanceStudDatatb.put("student_photo", new TableInfo.Column("student_photo", "TEXT", false, 0, null, 1));
        _columnsAttendanceStudDatatb.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0, null, 1));
        _columnsAttendanceStudDatatb.put("current_user_garnedor_id", new TableInfo.Column("current_user_garnedor_id", "TEXT", false, 0, null, 1));
        _columnsAttendanceStudDatatb.put("class_division_id", new TableInfo.Column("class_division_id", "TEXT", false, 0, null, 1));
        _columnsAttendanceStudDatatb.put("current_date", new TableInfo.Column("current_date", "TEXT", false, 0, null, 1));
        _columnsAttendanceStudDatatb.put("class_id", new TableInfo.Column("class_id", "TEXT", false, 0, null, 1));
        _columnsAttendanceStudDatatb.put("class_group_id", new TableInfo.Column("class_group_id", "TEXT", false, 0, null, 1));
        _columnsAttendanceStudDatatb.put("academic_year", new TableInfo.Column("academic_year", "TEXT", false, 0, null, 1));
        _columnsAttendanceStudDatatb.put("classAliase", new TableInfo.Column("classAliase", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttendanceStudDatatb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttendanceStudDatatb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttendanceStudDatatb = new TableInfo("attendanceStudDatatb", _columnsAttendanceStudDatatb, _foreignKeysAttendanceStudDatatb, _indicesAttendanceStudDatatb);
        final TableInfo _existingAttendanceStudDatatb = TableInfo.read(_db, "attendanceStudDatatb");
        if (! _infoAttendanceStudDatatb.equals(_existingAttendanceStudDatatb)) {
          return new RoomOpenHelper.ValidationResult(false, "attendanceStudDatatb(com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.AttendanceData).\n"
                  + " Expected:\n" + _infoAttendanceStudDatatb + "\n"
                  + " Found:\n" + _existingAttendanceStudDatatb);
        }
        // Reached only when all sixteen layouts matched, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dbb8fd70ad493d063c35bb962e1b0bf7", "b8483c70dbe392f5e8c624fa981fb939");
    // The configuration names the database file, attaches the callback that drives creation,
    // rebuild and validation, and uses the context from Room's configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory set on the configuration creates the helper, so the SQLite implementation behind
    // it can be swapped without changes here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Returns the one teacher AttendanceDao, built from AttendanceStudentDaoImpl on first use and
   * cached in teacherAttendanceDao.
   */
  @Override
  public com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.AttendanceDao getTeacherAttendanceDao() {
    // Same double-checked pattern as inboxDao: an unlocked read first, then a second check under
    // the instance lock.
    if (teacherAttendanceDao != null) {
      return teacherAttendanceDao;
    } else {
      synchronized(this) {
        if(teacherAttendanceDao == null) {
          teacherAttendanceDao = new AttendanceStudentDaoImpl(this);
        }
        return teacherAttendanceDao;
      }
    }
  }

  /**
   * Returns the CircularDao, built as a CircularDaoImpl on the first call and cached in the field
   * named eventDao; eventsDao uses a separate field.
   */
  @Override
  public CircularDao messageDao() {
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        if(eventDao == null) {
          eventDao = new CircularDaoImpl(this);
        }
        return eventDao;
      }
    }
  }

  /**
   * Lazily builds a ClassGroupDaoImpl and caches it in teacherAttendanceSummaryDao.
   */
  @Override
  public ClassGroupDao classGroupDao() {
    if (teacherAttendanceSummaryDao != null) {
      return teacherAttendanceSummaryDao;
    } else {
      synchronized(this) {
        if(teacherAttendanceSummaryDao == null) {
          teacherAttendanceSummaryDao = new ClassGroupDaoImpl(this);
        }
        return teacherAttendanceSummaryDao;
      }
    }
  }

  /**
   * Lazily builds a DivisionAttendanceDaoImpl, returns it as the ClassDivisionDao and caches it in
   * attendanceDetailDao.
   */
  @Override
  public ClassDivisionDao classDivisionDao() {
    if (attendanceDetailDao != null) {
      return attendanceDetailDao;
    } else {
      synchronized(this) {
        if(attendanceDetailDao == null) {
          attendanceDetailDao = new DivisionAttendanceDaoImpl(this);
        }
        return attendanceDetailDao;
      }
    }
  }

  /**
   * Lazily builds an EventDaoImpl and caches it in dashboardDao. It is separate from messageDao,
   * whose cache field is named eventDao.
   */
  @Override
  public EventDao eventsDao() {
    if (dashboardDao != null) {
      return dashboardDao;
    } else {
      synchronized(this) {
        if(dashboardDao == null) {
          dashboardDao = new EventDaoImpl(this);
        }
        return dashboardDao;
      }
    }
  }

  /**
   * Lazily builds a FeatureDao_Impl and caches it in composeDao. Like the other getters, it passes
   * this database to the implementation and returns the same object for the life of this instance.
   */
  @Override
  public FeatureDao getFeatureDao() {
    if (composeDao != null) {
      return composeDao;
    } else {
      synchronized(this) {
        if(composeDao == null) {
          composeDao = new FeatureDao_Impl(this);
        }
        return composeDao;
      }
    }
  }
}
