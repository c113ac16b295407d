/*
 * Gives attendance screens LiveData from a DashboardRepository. Each public method first checks
 * its arguments are non-null, then hands them to one repository call and returns that call's
 * LiveData for the caller to observe. The repository and the SessionManager are built once in the
 * constructor from the Application, and every call on this instance shares them. Most methods take
 * the token, school code, academic year, id and role from the caller. loadClassDivisionAttendance
 * differs: it takes only a division id and reads the rest from the stored session.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.journal.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.dashboard.model.DashboardResponse;
import com.garnedor.intellinectsschool.intellitestschool.dashboard.repository.DashboardRepository;
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TeacherSubjectsResponse;
import com.garnedor.intellinectsschool.intellitestschool.studentdb.TeacherSubject;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AttendanceViewModel extends AndroidViewModel {
/**
 * Built from the Application, not an Activity, so the SessionManager it creates can outlive
 * configuration changes together with this ViewModel.
 */
public AttendanceViewModel(Application application) {
super(application);
Intrinsics.checkNotNullParameter(application, "application");
preferences = new SessionManager(application);
repository = new DashboardRepository();
}
/**
 * Read only by loadClassDivisionAttendance; the other methods take their session values as
 * arguments.
 */
private final SessionManager preferences;
/**
 * One repository per ViewModel, used by all load methods.
 */
private final DashboardRepository repository;

public final LiveData<List<TeacherSubject>> loadClasses(Context context, String token, String schoolCode, String academicYear,
                                                  String emp_garnedorId, String role_type) {
// The Intrinsics checks throw before the repository is reached, so a null argument never turns
// into a request.
Intrinsics.checkNotNullParameter(context, "context");
Intrinsics.checkNotNullParameter(token, "token");
Intrinsics.checkNotNullParameter(schoolCode, "schoolCode");
Intrinsics.checkNotNullParameter(academicYear, "academicYear");
Intrinsics.checkNotNullParameter(emp_garnedorId, "emp_garnedorId");
Intrinsics.checkNotNullParameter(role_type, "role_type");
// The Context is passed through to the repository as is; this class keeps no reference to it.
return repository.loadTeachers(context,token, schoolCode, academicYear, emp_garnedorId, role_type);
}

/**
 * Each string is passed through in the order the repository method takes. Swapping two of them
 * would still compile, since all are Strings.
 */
public final LiveData<Resource<DashboardResponse>> loadAttendanceDetails(
        String str_token,
        String str_schoolcode,
        String str_ac_yr,
        String str_garnedorId,
        String str_role,
        String str_teacher_intellincts_id) {
Intrinsics.checkNotNullParameter(str_token, "str_token");
Intrinsics.checkNotNullParameter(str_schoolcode, "str_schoolcode");
Intrinsics.checkNotNullParameter(str_ac_yr, "str_ac_yr");
Intrinsics.checkNotNullParameter(str_garnedorId, "str_garnedorId");
Intrinsics.checkNotNullParameter(str_role, "str_role");
Intrinsics.checkNotNullParameter(str_teacher_intellincts_id, "str_teacher_intellincts_id");
return repository.fetchStudentJournals(
        str_token, str_schoolcode, str_ac_yr, str_garnedorId, str_role, str_teacher_intellincts_id);
}


    /**
     * Same as loadAttendanceDetails but with a category id, which goes to the repository between
     * the id and the role. The order must follow fetchJournalsByCategory's parameters.
     */
    public final LiveData<Resource<DashboardResponse>> loadCategoryAttendance(
            String str_token,
            String str_schoolcode,
            String str_ac_yr,
            String str_garnedorId,
            String str_catId,
            String str_role,
            String str_teachers_intellinectid) {
        Intrinsics.checkNotNullParameter(str_token, "str_token");
        Intrinsics.checkNotNullParameter(str_schoolcode, "str_schoolcode");
        Intrinsics.checkNotNullParameter(str_ac_yr, "str_ac_yr");
        Intrinsics.checkNotNullParameter(str_garnedorId, "str_garnedorId");
        Intrinsics.checkNotNullParameter(str_catId, "str_catId");
        Intrinsics.checkNotNullParameter(str_role, "str_role");
        Intrinsics.checkNotNullParameter(str_teachers_intellinectid, "str_teachers_intellinectid");
        return repository.fetchJournalsByCategory(
                str_token, str_schoolcode, str_ac_yr, str_garnedorId, str_catId, str_role, str_teachers_intellinectid);
    }

/**
 * Throws if the id is null and otherwise returns without any further effect.
 */
public final void validateStudentId(String str_garnedorId) {
Intrinsics.checkNotNullParameter(str_garnedorId, "str_garnedorId");
}


    /**
     * Only the division id comes from the caller, so the session must already hold the token,
     * school code, academic year and role when this runs.
     */
    public final LiveData<Resource<DashboardResponse>> loadClassDivisionAttendance(String classdivid) {
            Intrinsics.checkNotNullParameter(classdivid, "classdivid");
      // The remaining request values come from the stored session
      return repository.fetchClassJournals(
              String.valueOf(preferences.getToken()),
              String.valueOf(preferences.getSchoolCode()),
              String.valueOf(preferences.getAcademicYear()),
              classdivid,
              String.valueOf(preferences.getRoleType()));
}



/**
 * Returns the TeacherSubjectsResponse wrapped in Resource, unlike loadClasses, which takes the
 * same identifying values plus a Context and yields a list of TeacherSubject entries.
 */
public final LiveData<Resource<TeacherSubjectsResponse>> loadTeacherAttendance(String token,
       String schoolCode,
       String academicYear,
       String emp_garnedorId,
       String role_type) {
       Intrinsics.checkNotNullParameter(token, "token");
       Intrinsics.checkNotNullParameter(schoolCode, "schoolCode");
       Intrinsics.checkNotNullParameter(academicYear, "academicYear");
       Intrinsics.checkNotNullParameter(emp_garnedorId, "emp_garnedorId");
       Intrinsics.checkNotNullParameter(role_type, "role_type");
       return repository.fetchDashboard(token, schoolCode, academicYear, emp_garnedorId, role_type);
       }

}
