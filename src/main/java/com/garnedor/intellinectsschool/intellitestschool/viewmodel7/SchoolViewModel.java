/*
 * Gives screens LiveData for teacher subject data and class-division timetables, reading login
 * details from SessionManager for the first and taking every argument from the caller for the
 * second. It holds one repository for its lifetime, so repeated calls return that repository's
 * same LiveData objects.
 */
package com.garnedor.intellinectsschool.intellitestschool.viewmodel7;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.repository4.SchoolDataRepository;
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TeacherSubjectsResponse;
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TimetableResponse;

public final class SchoolViewModel extends AndroidViewModel {

    private final SessionManager preferences;

    private final SchoolDataRepository repository;


    public SchoolViewModel(Application application) {
        super(application);
        preferences = new SessionManager(application);

        repository = new SchoolDataRepository();
    }


    public final LiveData<Resource<TeacherSubjectsResponse>> loadLoginData() {
        // Arguments bind by position to fetchLogin's token, school code, academic year, garnedor
        // id and role parameters; a null object passed to String.valueOf becomes the text "null"
        // and is sent as is.
        return repository.fetchLogin(String.valueOf(preferences.getAuthToken()),String.valueOf(preferences.getUserGroup()),String.valueOf(preferences.getUserId()), String.valueOf(preferences.getGarnedorId()), String.valueOf(preferences.getRole()));
    }

    public final LiveData<Resource<TimetableResponse>> loadClassData(String str_token, String str_school_code, String str_garnedorId, String str_ac_yr, String str_class_id, String str_division_id, String str_role) {
        return repository.fetchClassDivision(str_token, str_school_code, str_garnedorId, str_ac_yr, str_class_id, str_division_id, str_role);
    }




}
