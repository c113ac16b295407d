/*
 * Fetches dashboard data over Retrofit and publishes each result into a LiveData held by the
 * repository, and reads teacher subjects from the Room database. Each fetch first posts a loading
 * Resource, then enqueues the call. The callback replaces that value with success, an HTTP error
 * carrying status message and code, or a failure error carrying the exception message. The three
 * MutableLiveData fields are created once per repository and returned by every call, so repeated
 * calls reuse the same observable. fetchStudentJournals and fetchJournalsByCategory both write to
 * categoryLiveData, so whichever result arrives last is what its observers see.
 */
package com.garnedor.intellinectsschool.intellitestschool.dashboard.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.dashboard.model.DashboardResponse;
import com.garnedor.intellinectsschool.intellitestschool.studentdb.TeacherSubject;
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TeacherSubjectsResponse;
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom;

import java.util.List;

import app.network.api.SchoolApi;
import app.network.api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DashboardRepository {

    /**
     * Despite its name, carries teacher class-division results from fetchDashboard, not a
     * DashboardResponse.
     */
    private final MutableLiveData<Resource<TeacherSubjectsResponse>> dashboardLiveData = new MutableLiveData<>();
    /**
     * Shared target of fetchStudentJournals and fetchJournalsByCategory, so a loading value from
     * one call hides an earlier result of the other.
     */
    private final MutableLiveData<Resource<DashboardResponse>> categoryLiveData = new MutableLiveData<>();
    /**
     * Written only by fetchClassJournals.
     */
    private final MutableLiveData<Resource<DashboardResponse>> journalLiveData = new MutableLiveData<>();
    private LiveData<List<TeacherSubject>> teacherList;
    /**
     * Returns the DAO's observable query. The DAO takes employee id before academic year, unlike
     * this method's parameter order, so keep that mapping when editing. Each call overwrites
     * teacherList with the new query.
     */
    public final LiveData<List<TeacherSubject>> loadTeachers(Context context, String token, String schoolCode , String academicYear , String emp_garnedorId, String role_type) {
        return teacherList = AppDatabaseRoom.getInstance(context).teacherDao().observeTeachers(schoolCode, emp_garnedorId, academicYear, role_type);
    }

    /**
     * setValue runs before the request is sent, so this method must be called on the main thread,
     * as LiveData.setValue requires. The callbacks also call setValue and rely on Retrofit
     * delivering them on the main thread, its Android default.
     */
    public final MutableLiveData<Resource<TeacherSubjectsResponse>> fetchDashboard(String token , String schoolCode, String academicYear, String empGarnedorId, String roleID) {
        SchoolApi api = ApiClient.getApi();
        MutableLiveData liveData = this.dashboardLiveData;
        Resource.Factory factory = Resource.factory;
        Object noData = null;
        liveData.setValue(factory.loading(noData));
        // The API takes empGarnedorId before academicYear, the reverse of this method's
        // parameters.
        api.getTeacherClassDivisions(token, schoolCode, empGarnedorId, academicYear, roleID).enqueue(new Callback<TeacherSubjectsResponse>() {
            @Override
            public void onFailure(Call<TeacherSubjectsResponse> call, Throwable t) {
                t.printStackTrace();
                // String.valueOf turns a null message into the text "null", so the error always
                // carries a non-null string.
                dashboardLiveData.setValue(Resource.factory.error(String.valueOf(t.getMessage()),null));
            }

            @Override
            public void onResponse(Call<TeacherSubjectsResponse> call, Response<TeacherSubjectsResponse> resp) {
                // Any non-2xx status lands here, and only the status message and code are
                // published; the body is not read.
                if (!resp.isSuccessful()) {
                    dashboardLiveData.setValue(Resource.factory.httpError(resp.message(),resp.code()));
                } else {
                    // A 2xx response with an empty body publishes success with null data, so
                    // observers must null-check the data.
                    dashboardLiveData.setValue(Resource.factory.success(resp.body()));
                }

            }
        });

        return this.dashboardLiveData;
    }

    public final MutableLiveData<Resource<DashboardResponse>> fetchStudentJournals(String token, String schoolCode, String academicYear, String garnedorId, String role, String teacherGarnedorId) {
        SchoolApi api = ApiClient.getApi();
        Call<DashboardResponse> journalsCall = api.getJournalCountByIntId(token, schoolCode, academicYear, garnedorId, role, teacherGarnedorId);
        // Loading is set after the call is built but before it is enqueued, so observers see
        // loading before any result can arrive.
        this.categoryLiveData.setValue(Resource.factory.loading(null));
        journalsCall.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                t.printStackTrace();
                categoryLiveData.setValue(Resource.factory.error(String.valueOf(t.getMessage()),null));
            }

            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> resp) {
                if (!resp.isSuccessful()) {
                    categoryLiveData.setValue(Resource.factory.httpError(resp.message(), resp.code()));
                } else {
                    categoryLiveData.setValue(Resource.factory.success(resp.body()));
                }

            }
        });

        // The returned object is the shared categoryLiveData, so an observer here also receives
        // results of fetchJournalsByCategory.
        return this.categoryLiveData;
    }

    /**
     * Same flow as fetchStudentJournals, but it calls the category-details endpoint with catId and
     * writes into the same categoryLiveData.
     */
    public final MutableLiveData<Resource<DashboardResponse>>  fetchJournalsByCategory(String token, String schoolCode, String academicYear, String garnedorId, String catId, String role, String teachersIntellinectId) {
        SchoolApi api = ApiClient.getApi();
        Call<DashboardResponse> journalsCall = api.getJournalDetailsByCategory(token, schoolCode, academicYear, garnedorId, catId, role, teachersIntellinectId);
        this.categoryLiveData.setValue(Resource.factory.loading(null));
        journalsCall.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                t.printStackTrace();
                categoryLiveData.setValue(Resource.factory.error(String.valueOf(t.getMessage()),null));
            }

            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> resp) {
                if (!resp.isSuccessful()) {
                    categoryLiveData.setValue(Resource.factory.httpError(resp.message(), resp.code()));
                } else {
                    categoryLiveData.setValue(Resource.factory.success(resp.body()));
                }

            }
        });
        return this.categoryLiveData;
    }

    /**
     * Uses its own journalLiveData, so its results never mix with the category fetches. Repeated
     * calls still share that instance, and an earlier call's response can arrive after a newer
     * call's loading value.
     */
    public final MutableLiveData<Resource<DashboardResponse>> fetchClassJournals(String token, String schoolCode, String academicYear, String classDivisionId, String role) {
        SchoolApi api = ApiClient.getApi();
        Call<DashboardResponse> journalsCall = api.getStudentsByClassDivision(token, schoolCode, academicYear, classDivisionId, role);
        // This loading state is replaced once onResponse or onFailure publishes the result.
        this.journalLiveData.setValue(Resource.factory.loading(null));
        journalsCall.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                t.printStackTrace();
                journalLiveData.setValue(Resource.factory.error(String.valueOf(t.getMessage()),null));
            }

            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> resp) {
                new com.google.gson.GsonBuilder().create();
                // An error status is published as an HTTP error; a successful response with no
                // body is published as success with null data.
                if (!resp.isSuccessful()) {
                    journalLiveData.setValue(Resource.factory.httpError(resp.message(), resp.code()));
                } else {
                    journalLiveData.setValue(Resource.factory.success(resp.body()));
                }

            }
        });
        return this.journalLiveData;
    }
}
