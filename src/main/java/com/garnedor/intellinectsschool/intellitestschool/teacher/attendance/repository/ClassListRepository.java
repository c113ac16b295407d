/*
 * Fetches the class group list with Retrofit and reports each stage through one LiveData owned by
 * the repository. fetchClassList sets loading, enqueues the call and returns that LiveData at
 * once. The callback later sets success when a body arrives with its success flag true, and error
 * otherwise. Every call reuses the same LiveData, so observers of an earlier call also see later
 * results.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.repository;

import androidx.lifecycle.MutableLiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.model.ClassListResponse;

import app.network.api.SchoolApi;
import app.network.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClassListRepository {
    /**
     * Shared by all fetchClassList calls rather than created per request.
     */
    private final MutableLiveData<Resource<ClassListResponse>> resultLiveData = new MutableLiveData<>();

    public ClassListRepository() {
        new MutableLiveData<>();
    }

    public final MutableLiveData<Resource<ClassListResponse>> fetchClassList(String str_token, String str_schoolcode, String str_ac_yr, String str_role, String str_garnedorId) {
        SchoolApi api = ApiClient.getApi();
        Call<ClassListResponse> call = api.getClassGroupList(str_token, str_schoolcode, str_ac_yr, str_role, str_garnedorId);
        // Set before enqueue so observers see loading before any result. LiveData.setValue must
        // run on the main thread.
        this.resultLiveData.setValue(Resource.factory.loading(null));
        call.enqueue(new Callback<ClassListResponse>() {
            @Override
            public void onFailure(Call<ClassListResponse> call2, Throwable th) {
                th.printStackTrace();
                // String.valueOf turns a null exception message into the text "null".
                ClassListRepository.this.resultLiveData.setValue(Resource.factory.error(String.valueOf(th.getMessage()), null));
            }

            @Override
            public void onResponse(Call<ClassListResponse> call2, Response<ClassListResponse> response) {
                new com.google.gson.GsonBuilder().create();
                if (response.body() != null) {
                    ClassListResponse clsLst = response.body();
                    if (clsLst.getSuccess()) {
                        ClassListRepository.this.resultLiveData.setValue(Resource.factory.success(response.body()));
                        return;
                    }
                }
                // Reached for a null body, such as on a non-2xx reply, or when success is false.
                // The text is the HTTP status message, not anything from the body.
                ClassListRepository.this.resultLiveData.setValue(Resource.factory.error(String.valueOf(response.message()), null));
            }
        });
        return this.resultLiveData;
    }
}
