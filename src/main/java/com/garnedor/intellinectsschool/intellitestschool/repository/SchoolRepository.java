/*
 * Fetches the event list for a school and academic year through Retrofit, and reports progress
 * through one LiveData owned by the repository. fetchSchool posts a loading state, enqueues the
 * call and returns the LiveData at once. The callback later posts a success, an HTTP error or a
 * network error to that same object, so every call reuses it.
 */
package com.garnedor.intellinectsschool.intellitestschool.repository;

import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClient;
import app.network.api.SchoolApi;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.events.EventListResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SchoolRepository {
    private final MutableLiveData<Resource<EventListResponse>> liveResult = new MutableLiveData<>();

    public final MutableLiveData<Resource<EventListResponse>> fetchSchool(String str_token, String str_schoolcode, String str_ac_yr) {
        SchoolApi api = ApiClient.Companion.getApi();
        liveResult.postValue(Resource.factory.loading(null));
        // Throws NullPointerException when no API instance is available, after the loading state
        // has already been posted.
        Intrinsics.checkNotNull(api);
        api.getEventList(str_token, str_schoolcode, str_ac_yr).enqueue(new Callback<EventListResponse>() {
            @Override
            public void onResponse(Call<EventListResponse> call, Response<EventListResponse> resp) {
                new com.google.gson.GsonBuilder().create();
                MutableLiveData target;
                Resource result;
                // isSuccessful means a 2xx status; a 404, for example, goes to httpError with code
                // 404 and the response's status message.
                if (resp.isSuccessful()) {
                    target = liveResult;
                    result = Resource.factory.success(resp.body());
                } else {
                    target = liveResult;
                    Resource.Factory factory = Resource.factory;
                    String message = resp.message();
                    result = factory.httpError(message, resp.code());
                }
                target.postValue(result);
            }

            @Override
            public void onFailure(Call<EventListResponse> call, Throwable t) {
                // String.valueOf turns a missing exception message into the text "null" instead of
                // passing null on.
                liveResult.postValue(Resource.factory.error(String.valueOf(t.getMessage()), null));
            }
        });
        return liveResult;
    }
}
