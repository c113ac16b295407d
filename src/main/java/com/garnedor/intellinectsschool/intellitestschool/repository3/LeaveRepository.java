package com.garnedor.intellinectsschool.intellitestschool.repository3;

import androidx.lifecycle.s;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.data.digitalclass.DigitalClassResponse;

import app.core.network.remote.api.ApiClient;

import app.network.api.SchoolApi;

import i.x.c.h_2;

import java.util.List;

import m.d_2;
import m.l_2;

/**
 * Sends the leave request and reports loading, success or error states into one holder that
 * callers observe.
 */
public final class LeaveRepository {

    /**
     * One holder per repository, so every fetchLeaves call reports through the same object and a
     * later call's states replace an earlier one's.
     */
    private final s<Resource<List<DigitalClassResponse>>> resultLiveData = new s<>();

    public static final s getResultLiveData(LeaveRepository repository) {
        return repository.resultLiveData;
    }

    public final s<Resource<List<DigitalClassResponse>>> fetchLeaves(String token,
                                                                     String schoolCode,
                                                                     String dateVal,
                                                                     String isAcademicYear,
                                                                     String strIntellinectsid,
                                                                     String strEmployeeRole
    ) {
        h_2.e(token, "token");h_2.e(schoolCode, "schoolCode");h_2.e(dateVal, "dateVal");h_2.e(isAcademicYear, "isAcademicYear");h_2.e(strIntellinectsid, "strIntellinectsid");h_2.e(strEmployeeRole, "strEmployeeRole");SchoolApi schoolApi = ApiClient.Companion.getApi();
        h_2.c(schoolApi);
        m.b call = schoolApi.getDashboardDetailsByDate(token,
                schoolCode, dateVal,
                isAcademicYear, strIntellinectsid, strEmployeeRole);
        // Loading is posted before the request is handed off, so observers always see it before
        // any result.
        resultLiveData.j(Resource.factory.loading(null));
        call.h0(new d_2() {

            @Override
            public void b(m.b call, Throwable t) {
                // Failure path. A null message becomes the text "null" through String.valueOf, so
                // the error state always carries a string.
                h_2.e(call, "call");h_2.e(t, "t");t.printStackTrace();
                getResultLiveData(LeaveRepository.this).j(Resource.factory.error(String.valueOf(t.getMessage()),
                        null)
                );
            }

            @Override
            public void a(m.b call, l_2 resp) {
                // Only a successful reply carries data. Any other reply is reported as an HTTP
                // error here, not through the failure path above.
                h_2.e(call, "call");h_2.e(resp, "resp");getResultLiveData(LeaveRepository.this).j(resp.d()
                        ? Resource.factory.success(resp.a())
                        : Resource.factory.httpError(resp.e(), resp.b()));
            }

        });
        // Returned at once. Results arrive later through the callbacks above.
        return resultLiveData;
    }

}
