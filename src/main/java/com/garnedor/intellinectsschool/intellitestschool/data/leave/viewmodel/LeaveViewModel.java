/*
 * Gives the UI the leave list by passing the session's token, school code, academic year, id and
 * role to LeaveRepository and returning the LiveData it produces.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.leave.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.data.leave.model.StatusResponse;
import com.garnedor.intellinectsschool.intellitestschool.data.leave.repository.LeaveRepository;

import java.util.List;

public final class LeaveViewModel extends AndroidViewModel
{
    private final SessionManager sessionManager;
    private final LeaveRepository repository;

    public LeaveViewModel(Application application)
    {
        super(application);

        // Both live as long as the view model, so repeated getLeaves calls share the repository's
        // single LiveData.
        sessionManager = new SessionManager(application);
        repository = new LeaveRepository();
    }

    public final LiveData<Resource<List<StatusResponse.LeaveRecord>>> getLeaves()
    {
        LiveData<Resource<List<StatusResponse.LeaveRecord>>> leaves;

        // Each call starts a new request, and String.valueOf sends the text "null" for any session
        // value that is missing.
        leaves = repository.fetchLeaves(String.valueOf(sessionManager.getToken()), String.valueOf(sessionManager.getSchoolCode()),  String.valueOf(sessionManager.getAcademicYear()),
                String.valueOf(sessionManager.getGarnedorId()),
                String.valueOf(sessionManager.getRole()));
        return leaves;
    }
}
