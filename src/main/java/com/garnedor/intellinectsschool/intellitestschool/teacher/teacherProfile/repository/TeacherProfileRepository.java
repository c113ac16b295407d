/*
 * Fetches an employee profile through the Retrofit SchoolApi and publishes it on a LiveData owned
 * by the repository. loadTeacherProfile enqueues the call and returns that LiveData at once. The
 * callback later sets a value only when the response has a body whose success flag is true. Each
 * repository instance keeps one LiveData, so every call returns the same object.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.repository;

import androidx.lifecycle.MutableLiveData;

import com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.EmployeeDetailsResponse;

import com.google.gson.GsonBuilder;

import app.network.api.SchoolApi;
import app.network.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TeacherProfileRepository  {

    /**
     * Static accessor through which the anonymous callback reaches the private profileLiveData.
     */
    public static final MutableLiveData access$getProfileLiveData$p(TeacherProfileRepository $this) {
        MutableLiveData<com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.EmployeeDetailsResponse> liveData = $this.profileLiveData;
        return liveData;
    }

    /**
     * Shared by all loads on this instance: observers from an earlier call also receive the
     * results of later calls.
     */
    private final MutableLiveData<com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.EmployeeDetailsResponse> profileLiveData = new MutableLiveData();

    /**
     * Returns before the request finishes. On Android, Retrofit runs the callbacks on the main
     * thread, which is what setValue requires.
     */
    public final MutableLiveData<EmployeeDetailsResponse> loadTeacherProfile(String str_token, String str_schoolcode, String employeeId, String str_ac_yr, String str_role, String str_garnedorId) {
        SchoolApi apiObj = ApiClient.getApi();
        apiObj.getEmployeeProfile(str_token, str_schoolcode, employeeId, str_ac_yr, str_role, str_garnedorId).enqueue(new Callback<EmployeeDetailsResponse>() {
            public void onResponse(Call<EmployeeDetailsResponse> call, Response<EmployeeDetailsResponse> resp) {
                new GsonBuilder().create();
                // A null body, for example from a non-2xx response, or a body with success false
                // leaves the LiveData unchanged. Observers then get no update for that request.
                if (resp.body() != null) {
                    EmployeeDetailsResponse body = resp.body();
                    if (body.getSuccess()) {
                        TeacherProfileRepository.access$getProfileLiveData$p(TeacherProfileRepository.this).setValue(resp.body());
                    }
                }
            }

            // A network or conversion failure is only printed, and no value is posted.
            public void onFailure(Call<EmployeeDetailsResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
        return this.profileLiveData;
    }
}
