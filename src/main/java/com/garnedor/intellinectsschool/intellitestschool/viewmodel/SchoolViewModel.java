/*
 * Exposes the school event-list request to the UI. It reads the token, school code and academic
 * year from the session store and passes the network call to a SchoolRepository it creates for
 * itself.
 */
package com.garnedor.intellinectsschool.intellitestschool.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.events.EventListResponse;
import com.garnedor.intellinectsschool.intellitestschool.repository.SchoolRepository;

public final class SchoolViewModel extends AndroidViewModel {
    private final SessionManager prefs;
    private final SchoolRepository repository;

    public SchoolViewModel(Application application) {
        super(application);
        this.prefs = new SessionManager(application);
        this.repository = new SchoolRepository();
    }

    /**
     * Each call starts a new request and returns the repository's single LiveData; a null from the
     * session store reaches the API as the text "null" through String.valueOf.
     */
    public final LiveData<Resource<EventListResponse>> fetchSchool() {
        return this.repository.fetchSchool(String.valueOf(this.prefs.getToken()), String.valueOf(this.prefs.getSchoolCode()), String.valueOf(this.prefs.getAcademicYear()));
    }
}
