package com.garnedor.intellinectsschool.intellitestschool.repository;

import androidx.lifecycle.s;

import app.core.network.remote.api.ApiClient;
import app.network.api.SchoolApi;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.events.EventListResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every call of fetchSchool posts into this same liveResult and returns it, so all callers share
 * one stream of results.
 */
public final class SchoolRepository {
    private final s<Resource<EventListResponse>> liveResult = new s<>();

    public final s<Resource<EventListResponse>> fetchSchool(String str_token, String str_schoolcode, String str_ac_yr) {
        SchoolApi api = ApiClient.Companion.getApi();
        // Loading is posted before the request is queued, so observers see it ahead of any result.
        liveResult.j(Resource.factory.loading(null));
        // Throws NullPointerException if ApiClient has no api.
        Intrinsics.checkNotNull(api);
        api.getEventList(str_token, str_schoolcode, str_ac_yr).enqueue(new Callback<EventListResponse>() {
            @Override
            public void onResponse(Call<EventListResponse> call, Response<EventListResponse> resp) {
                new f.e.b.g_2().b();
                s target;
                Resource result;
                // A non-2xx reply posts an error with the HTTP message and status code; the body
                // is not read.
                if (resp.isSuccessful()) {
                    target = liveResult;
                    result = Resource.factory.success(resp.body());
                } else {
                    target = liveResult;
                    Resource.Factory factory = Resource.factory;
                    String message = resp.message();
                    result = factory.error(message, resp.code());
                }
                target.j(result);
            }

            @Override
            public void onFailure(Call<EventListResponse> call, Throwable t) {
                // A null exception message becomes the text "null".
                liveResult.j(Resource.factory.failure(String.valueOf(t.getMessage()), null));
            }
        });
        return liveResult;
    }
}
