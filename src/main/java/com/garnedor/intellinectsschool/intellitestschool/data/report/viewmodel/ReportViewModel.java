/*
 * Gives the UI report data by reading the stored session values from SessionManager and passing
 * them to ReportRepository. Both collaborators are created once, in the constructor, and live as
 * long as this view model.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.report.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.attendance.model.AttendanceResponse;
import com.garnedor.intellinectsschool.intellitestschool.data.report.repository.ReportRepository;

/**
 * {@link AndroidViewModel} that fetches the report from the server.
 */
public final class ReportViewModel extends AndroidViewModel
{
    private final ReportRepository repository;
    private final SessionManager preferences;

    public ReportViewModel(@NonNull Application application)
    {
        super(application);
        preferences = new SessionManager(application);
        repository = new ReportRepository();
    }

    /**
     * Each call starts a new request and returns the repository's single LiveData. String.valueOf
     * turns each stored value into text, and a null object becomes the literal "null", which is
     * then sent as that argument.
     */
    public LiveData<Resource<AttendanceResponse>> getReport()
    {
        // Get School profile
        return repository.fetchReport(
                String.valueOf(preferences.getToken()),
                String.valueOf(preferences.getSchoolCode()),
                String.valueOf(preferences.getAcademicYear()),
                String.valueOf(preferences.getGarnedorId()),
                String.valueOf(preferences.getEmployeeRole()));
    }


}
