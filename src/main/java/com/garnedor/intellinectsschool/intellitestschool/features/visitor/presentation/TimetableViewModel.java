/*
 * Gives a screen two session-based data requests. Each getter reads five session values at call
 * time: school ID, user ID, academic year, user type and branch ID. It turns each into a String
 * and passes them in that order to a VisitorViewModel method, returning that method's LiveData as
 * is.
 */
package com.garnedor.intellinectsschool.intellitestschool.features.visitor.presentation;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.visitor.model.VisitorListResponse;
import com.garnedor.intellinectsschool.intellitestschool.visitor.viewmodel.VisitorViewModel;

import java.util.List;

public final class TimetableViewModel extends AndroidViewModel {
    /**
     * Built from the Application, and its values are read again on every getter call rather than
     * cached here.
     */
    private final SessionManager session;
    private final VisitorViewModel repository;

    public TimetableViewModel(Application application) {
        super(application);
        this.session = new SessionManager(application);
        this.repository = new VisitorViewModel();
    }

    /**
     * Returns the result of fetchPreRegisteredVisitors; the five arguments are positional, so
     * their order must match that method's parameters.
     */
    public final LiveData<Resource<List<VisitorListResponse.PreRegisteredVisitor>>> getTeacherClasses() {
        return this.repository.fetchPreRegisteredVisitors(String.valueOf(this.session.getSchoolId()), String.valueOf(this.session.getUserId()), String.valueOf(this.session.getAcademicYear()), String.valueOf(this.session.getUserType()), String.valueOf(this.session.getBranchId()));
    }

    /**
     * Returns the Visitor list from fetchEmployees, built from the same five session values in the
     * same order.
     */
    public final LiveData<Resource<List<VisitorListResponse.Visitor>>> getTeacherSubjects() {
        return this.repository.fetchEmployees(String.valueOf(this.session.getSchoolId()), String.valueOf(this.session.getUserId()), String.valueOf(this.session.getAcademicYear()), String.valueOf(this.session.getUserType()), String.valueOf(this.session.getBranchId()));
    }
}
