/*
 * Loads the class list for the UI by reading the current session values from SessionManager and
 * passing them to ClassListRepository, then returning the repository's LiveData. Both helpers are
 * created once, when the view model is built from the application.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.model.ClassListResponse;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.repository.ClassListRepository;

public final class AttendanceViewModel extends AndroidViewModel {
    private final SessionManager preferences;
    private final ClassListRepository repository;

    public AttendanceViewModel(Application application) {
        super(application);
        this.preferences = new SessionManager(application);
        this.repository = new ClassListRepository();
    }

    /**
     * The session is read again on each call instead of being held in fields, so each load uses
     * whatever the session holds at that moment.
     */
    public final LiveData<Resource<ClassListResponse>> loadAttendance() {
        // Each session value is turned into text first. The argument order is token, school code,
        // academic year, role id, garnedor id.
        return this.repository.fetchClassList(String.valueOf(this.preferences.getToken()), String.valueOf(this.preferences.getSchoolCode()), String.valueOf(this.preferences.getAcademicYear()), String.valueOf(this.preferences.getEmployeeRoleId()), String.valueOf(this.preferences.getGarnedorId()));
    }
}
