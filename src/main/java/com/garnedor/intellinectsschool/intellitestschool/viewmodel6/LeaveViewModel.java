/*
 * View model that reads the session's token, school code, academic year, id and role, and asks the
 * repository for records for the date on which it was created. The date is formatted only once, so
 * later calls keep sending that same day.
 */
package com.garnedor.intellinectsschool.intellitestschool.viewmodel6;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.data.digitalclass.DigitalClassResponse;
import com.garnedor.intellinectsschool.intellitestschool.repository3.LeaveRepository;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class LeaveViewModel extends androidx.lifecycle.AndroidViewModel {
    private final LeaveRepository repository;
    private final SessionManager prefs;

    /**
     * Field initializers run in order, so today and dateFormat must come before dateText, which
     * reads both.
     */
    private final Date today = Calendar.getInstance().getTime();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String dateText = dateFormat.format(today);

    public LeaveViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");prefs = new SessionManager(application);
        repository = new LeaveRepository();
    }

    public final LiveData<Resource<List<DigitalClassResponse>>> getLeaves() {
        LeaveRepository repository = this.repository;
        // String.valueOf turns missing session values into the text null instead of null, so the
        // repository's non-null checks pass.
        String token = String.valueOf(prefs.getToken());String schoolCode = String.valueOf(prefs.getSchoolCode());String dateVal = dateText;
        Intrinsics.checkNotNullExpressionValue(dateVal, "dateVal");
        // Each call starts a new request and returns the repository's single LiveData.
        return repository.fetchLeaves(token, schoolCode,
                dateVal, String.valueOf(prefs.getAcademicYear())
                , String.valueOf(prefs.getGarnedorId()),
                String.valueOf(prefs.getEmployeeRole()));
    }

}
