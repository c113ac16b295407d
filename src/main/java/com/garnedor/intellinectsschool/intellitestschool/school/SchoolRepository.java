package com.garnedor.intellinectsschool.intellitestschool.school;

import androidx.lifecycle.s;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;

import f.e.b.o;
import app.network.api.SchoolApi;
import app.network.api.client.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import m.d_2;
import m.l_2;

/**
 * Each load method returns the same stream field on every call, so whoever observes one request
 * also sees the results of any later request of that kind.
 */
public final class SchoolRepository {
    private final s<Resource<o>> schoolLiveData = new s();

    private final s<o> academicYearLiveData = new s();

    private final s<o> classLiveData = new s();

    /**
     * Observers receive Resource values: success with the response body, error with the response
     * message, or failure when the request itself throws.
     */
    public final s<Resource<o>> loadSchool(String schoolCode) {
        SchoolApi api = ApiClient.getSchoolApi();
        Intrinsics.checkNotNull(api);
        api.getSchoolDetails(schoolCode).h0(new d_2<o>() {
            @Override
            public void a(m.b<o> call, l_2<o> resp) {
                if (resp.d())
                    schoolLiveData.j(Resource.factory.success(resp.a()));
                    else {
                        s liveData = schoolLiveData;
                        Resource.Factory factory = Resource.factory;
                        String message = resp.e();
                        liveData.j(factory.error(message, resp.b()));
                    }
        
            }
    
            @Override
            public void b(m.b<o> call, Throwable t) {
                s liveData = schoolLiveData;
                Resource.Factory factory = Resource.factory;
                // String.valueOf turns a null exception message into the text "null", so the
                // failure always carries some message.
                String message = String.valueOf(t.getMessage());
                liveData.j(factory.failure(message, null));
            }
        });
        return schoolLiveData;
    }

    /**
     * Returns the shared academic-year stream. Observers get a value only from the first branch of
     * the response callback; the other paths publish nothing here.
     */
    public final s<o> loadAcademicYear(String str_schoolcode, String str_ac_yr) {
        SchoolApi apiService = ApiClient.getSchoolApi();
        Intrinsics.checkNotNull(apiService);
        m.b<o> call = apiService.getAcademicYearDetails(str_schoolcode, str_ac_yr);
        // The loading state goes out on the school details stream.
        schoolLiveData.j(Resource.factory.loading(null));
        call.h0(new d_2<o>() {
            @Override
            public void a(m.b<o> call, l_2<o> resp) {
                if (resp.d())
                    academicYearLiveData.j(resp.a());
            }

            @Override
            public void b(m.b<o> call, Throwable t) {
            }
        });
        return academicYearLiveData;
    }

    /**
     * Returns the shared class stream, which is handed out unchanged on every call; a new value
     * arrives only from the first branch of the response callback.
     */
    public final s<o> loadClass(String str_schoolcode, String selectedClassId, String str_ac_yr) {
        SchoolApi apiService = ApiClient.getSchoolApi();
        Intrinsics.checkNotNull(apiService);
        m.b<o> call = apiService.getClassDetails(str_schoolcode, selectedClassId, str_ac_yr);
        call.h0(new d_2<o>() {
            @Override
            public void a(m.b<o> call, l_2<o> resp) {
                if (resp.d())
                    classLiveData.j(resp.a());
            }

            @Override
            public void b(m.b<o> call, Throwable t) {
            }
        });
        return classLiveData;
    }
}
