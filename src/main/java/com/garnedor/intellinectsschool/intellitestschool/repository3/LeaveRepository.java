/*
 * Fetches records over Retrofit and publishes the request's progress through one LiveData owned by
 * the repository. fetchLeaves posts a loading state, queues the call and returns that LiveData at
 * once. The callback later replaces the value with a success, an HTTP error or a failure. Every
 * call reuses the same LiveData, so observers from an earlier call also see later results.
 */
package com.garnedor.intellinectsschool.intellitestschool.repository3;

import androidx.lifecycle.MutableLiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.data.digitalclass.DigitalClassResponse;

import app.network.api.ApiClient;

import app.network.api.SchoolApi;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public final class LeaveRepository {

    /**
     * setValue is used on it, so every write must happen on the main thread. fetchLeaves has to be
     * called there, and Retrofit on Android delivers its callbacks there.
     */
    private final MutableLiveData<Resource<List<DigitalClassResponse>>> resultLiveData = new MutableLiveData<>();

    /**
     * Static accessor that the anonymous callback uses to reach the private field.
     */
    public static final MutableLiveData getResultLiveData(LeaveRepository repository) {
        return repository.resultLiveData;
    }

    public final MutableLiveData<Resource<List<DigitalClassResponse>>> fetchLeaves(String token,
                                                                     String schoolCode,
                                                                     String dateVal,
                                                                     String isAcademicYear,
                                                                     String strIntellinectsid,
                                                                     String strEmployeeRole
    ) {
        Intrinsics.checkNotNullParameter(token, "token");Intrinsics.checkNotNullParameter(schoolCode, "schoolCode");Intrinsics.checkNotNullParameter(dateVal, "dateVal");Intrinsics.checkNotNullParameter(isAcademicYear, "isAcademicYear");Intrinsics.checkNotNullParameter(strIntellinectsid, "strIntellinectsid");Intrinsics.checkNotNullParameter(strEmployeeRole, "strEmployeeRole");SchoolApi schoolApi = ApiClient.Companion.getApi();
        Intrinsics.checkNotNull(schoolApi);
        retrofit2.Call call = schoolApi.getDashboardDetailsByDate(token,
                schoolCode, dateVal,
                isAcademicYear, strIntellinectsid, strEmployeeRole);
        // Loading is set before enqueue, so it is in place before any result can arrive.
        resultLiveData.setValue(Resource.factory.loading(null));
        call.enqueue(new Callback() {

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");Intrinsics.checkNotNullParameter(t, "t");t.printStackTrace();
                // A throwable with no message yields the text null, via String.valueOf.
                getResultLiveData(LeaveRepository.this).setValue(Resource.factory.error(String.valueOf(t.getMessage()),
                        null)
                );
            }

            @Override
            public void onResponse(retrofit2.Call call, Response resp) {
                // A 2xx response counts as success even if its body is null; any other status
                // keeps its message and code.
                Intrinsics.checkNotNullParameter(call, "call");Intrinsics.checkNotNullParameter(resp, "resp");getResultLiveData(LeaveRepository.this).setValue(resp.isSuccessful()
                        ? Resource.factory.success(resp.body())
                        : Resource.factory.httpError(resp.message(), resp.code()));
            }

        });
        return resultLiveData;
    }

}
