/*
 * Loads school-level data from the school API into three LiveData streams: an application count
 * wrapped in Resource, class data for an academic year, and chart data for one class, the last two
 * as raw JsonObject. Each method enqueues its call and returns its stream at once; the callback
 * fills it in later. Only loadSchool reports errors and failures. The other two update their
 * stream on a 2xx response alone, so any other outcome leaves the previous value in place and
 * observers get no new value.
 */
package com.garnedor.intellinectsschool.intellitestschool.school;

import androidx.lifecycle.MutableLiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;

import com.google.gson.JsonObject;
import app.network.api.SchoolApi;
import app.network.api.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Callback;
import retrofit2.Response;

public final class SchoolRepository {
    /**
     * Receives loadSchool results and also the loading state posted by loadAcademicYear, so an
     * observer of the school details sees loading whenever academic-year data is requested.
     */
    private final MutableLiveData<Resource<JsonObject>> schoolLiveData = new MutableLiveData();

    private final MutableLiveData<JsonObject> academicYearLiveData = new MutableLiveData();

    private final MutableLiveData<JsonObject> classLiveData = new MutableLiveData();

    public final MutableLiveData<Resource<JsonObject>> loadSchool(String schoolCode) {
        SchoolApi api = ApiClient.getSchoolApi();
        Intrinsics.checkNotNull(api);
        api.getApplicationCount(schoolCode).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> resp) {
                // A non-2xx response becomes error(message, code), so a 500 is reported as
                // error(message, 500).
                if (resp.isSuccessful())
                    schoolLiveData.setValue(Resource.factory.success(resp.body()));
                    else {
                        MutableLiveData liveData = schoolLiveData;
                        Resource.Factory factory = Resource.factory;
                        String message = resp.message();
                        liveData.setValue(factory.error(message, resp.code()));
                    }
        
            }
    
            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                MutableLiveData liveData = schoolLiveData;
                Resource.Factory factory = Resource.factory;
                // An exception with no message is reported as the text "null".
                String message = String.valueOf(t.getMessage());
                liveData.setValue(factory.failure(message, null));
            }
        });
        return schoolLiveData;
    }

    public final MutableLiveData<JsonObject> loadAcademicYear(String str_schoolcode, String str_ac_yr) {
        SchoolApi apiService = ApiClient.getSchoolApi();
        Intrinsics.checkNotNull(apiService);
        retrofit2.Call<JsonObject> call = apiService.getAcademicYearWiseClasses(str_schoolcode, str_ac_yr);
        // The loading state goes out on the school details stream.
        schoolLiveData.setValue(Resource.factory.loading(null));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> resp) {
                // Only a 2xx response sets a value, and that value may be a null body.
                if (resp.isSuccessful())
                    academicYearLiveData.setValue(resp.body());
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
            }
        });
        return academicYearLiveData;
    }

    public final MutableLiveData<JsonObject> loadClass(String str_schoolcode, String selectedClassId, String str_ac_yr) {
        SchoolApi apiService = ApiClient.getSchoolApi();
        Intrinsics.checkNotNull(apiService);
        // Requests the chart data for the given school, class and academic year; loadClass posts
        // no loading state of its own.
        retrofit2.Call<JsonObject> call = apiService.getAdminChartData(str_schoolcode, selectedClassId, str_ac_yr);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> resp) {
                if (resp.isSuccessful())
                    classLiveData.setValue(resp.body());
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
            }
        });
        return classLiveData;
    }
}
