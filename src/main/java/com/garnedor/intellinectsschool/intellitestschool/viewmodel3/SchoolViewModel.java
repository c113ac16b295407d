/*
 * Gives the UI the school repository's streams and supplies the school code from the saved
 * session, so callers pass only the year and class. Each getter starts a new request and returns
 * the repository's shared stream, so calling it again fetches again instead of reusing a cached
 * result.
 */
package com.garnedor.intellinectsschool.intellitestschool.viewmodel3;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.school.SchoolRepository;

import com.google.gson.JsonObject;

public final class SchoolViewModel extends AndroidViewModel {
	private final SessionManager preferences;
	private final SchoolRepository repository;
	public SchoolViewModel(Application application) {
		super(application);
		preferences = new SessionManager(application);
		repository = new SchoolRepository();
	}

	public final LiveData<Resource<JsonObject>> getSchoolDetails() {
		// The school code is read from the session on each call and converted with String.valueOf,
		// so a null code would be sent as "null".
		return repository.loadSchool(String.valueOf(preferences.getSchoolCode()));
	}

	public final LiveData<JsonObject> getAcademicYearDetails(String academicYear) {
		return repository.loadAcademicYear(String.valueOf(preferences.getSchoolCode()), academicYear);
	}

	public final LiveData<JsonObject> getClassDetails(String selectedClassId, String academicYear) {
		return repository.loadClass(String.valueOf(preferences.getSchoolCode()), selectedClassId, academicYear);
	}
}
