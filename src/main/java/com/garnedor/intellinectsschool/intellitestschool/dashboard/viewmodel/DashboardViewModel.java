/*
 * Gives dashboard screens their data by reading the stored login and class selection from
 * SessionManager and passing it to SchoolViewModel, whose LiveData each method returns unchanged.
 * Every call reads the session again, so values changed after construction are picked up, and
 * every call starts its own request. The three load methods pass their values as positional
 * strings. submitData instead packs class, subject and year into a JSON form inside a key-value
 * map.
 */
package com.garnedor.intellinectsschool.intellitestschool.dashboard.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.model.response.AcademicYearResponse;
import com.garnedor.intellinectsschool.intellitestschool.model.response.LessonDetailsResponse;
import com.garnedor.intellinectsschool.intellitestschool.model.response.SubjectDetailsResponse;
import com.garnedor.intellinectsschool.intellitestschool.viewmodel5.SchoolViewModel;

import java.util.HashMap;

import org.json.JSONObject;

public final class DashboardViewModel extends AndroidViewModel {

    private final SessionManager session;
    private final SchoolViewModel repository;

    public DashboardViewModel(Application application) {
        super(application);
        this.session = new SessionManager(application);
        this.repository = new SchoolViewModel();
    }

    public final LiveData<Resource<AcademicYearResponse>> loadStats() 
 {
        // String.valueOf turns each session value into text, so a null object reaches the request
        // as the text null rather than failing here.
        String token = String.valueOf(session.getToken());
        String code = String.valueOf(session.getSchoolCode());
        String academicYear = String.valueOf(session.getUserId()) ;
        String classId = String.valueOf(session.getClassId());

        return repository.fetchAcademicYears(token, code, academicYear , classId);
    }

    public final LiveData<Resource<LessonDetailsResponse>> loadReport() 
 {
        String token = String.valueOf(session.getToken());
        String code = String.valueOf(session.getSchoolCode());
        String academicYear = String.valueOf(session.getUserId()) ;
        String classId = String.valueOf(session.getClassId());
        String subId = String.valueOf(session.getSubjectCode());
        String role = String.valueOf(session.getRole());

        // The argument order matters: token, school code, academic year, class id, subject code, role.
        return repository.fetchLessonDetails(token, code, academicYear , classId ,subId,role);
    }

    public final LiveData<Resource<SubjectDetailsResponse>> loadClasses() 
 {
        String token = String.valueOf(session.getToken());
        String code = String.valueOf(session.getSchoolCode());
        String academicYear = String.valueOf(session.getUserId()) ;
        String classId = String.valueOf(session.getClassId());
        String role = String.valueOf(session.getRole());

        return repository.fetchSubjectDetails(token, code, academicYear , classId ,role);
    }

    public final LiveData<Resource<JSONObject>> submitData() 
 {

        // JSONObject.put with a null value removes the key, so an unset class or subject is left
        // out of the form rather than sent as null. Any exception is only printed, and the request
        // still goes out with the keys added so far.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("classId", session.getClassId());
            jsonObject.put("className",session.getClassName());
            jsonObject.put("subjectCode",session.getSubjectCode());
            jsonObject.put("subjectName",session.getSubjectName());
            jsonObject.put("year", session.getYear());
        }catch (Exception exception){
            exception.printStackTrace();;
        }

        HashMap<String, String>  params=  new HashMap<>();
        params.put("token", String.valueOf(session.getToken()));
        params.put("schoolcode",String.valueOf(session.getSchoolCode()));
        // The school code goes in twice, once under each key casing.
        params.put("schoolCode",String.valueOf(session.getSchoolCode()));
        params.put("academicYear", String.valueOf(session.getAcademicYear()));
        params.put("role", ""+session.getRole());
        // The whole form travels as one JSON string in a single parameter, not as separate fields.
        params.put("formdata",jsonObject.toString());
        return repository.fetchJson(params);
    }
}
