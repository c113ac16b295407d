/*
 * Gives the UI the teacher profile for an employee id, filling in the token, school code, academic
 * year, role and account id from SessionManager. Each getTeacherProfile call starts a new request
 * through TeacherProfileRepository and returns that repository's single LiveData.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.EmployeeDetailsResponse;
import com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.repository.TeacherProfileRepository;

public final class TeacherProfileViewModel extends AndroidViewModel {
    private final TeacherProfileRepository profileRepository;
    private final SessionManager repository;

    /**
     * The session store and the profile repository are created once for each ViewModel and live as
     * long as it does.
     */
    public TeacherProfileViewModel(Application application) {
        super(application);
        this.repository = new SessionManager(application);
        this.profileRepository = new TeacherProfileRepository();
    }

    /**
     * String.valueOf turns a null session value into the text "null", and that text is sent as the
     * parameter.
     */
    public final LiveData<EmployeeDetailsResponse> getTeacherProfile(String employeeId) {
        return this.profileRepository.loadTeacherProfile(String.valueOf(this.repository.getToken()), String.valueOf(this.repository.getSchoolCode()), employeeId, String.valueOf(this.repository.getAcademicYear()), String.valueOf(this.repository.getRole()), String.valueOf(this.repository.getAccountId()));
    }
}
