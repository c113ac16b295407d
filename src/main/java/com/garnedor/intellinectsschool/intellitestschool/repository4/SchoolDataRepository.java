/*
 * Fetches a teacher's subject and class-division data, and a timetable for one class division,
 * from the school API and publishes each result through LiveData. Each fetch first sets a LOADING
 * Resource, then enqueues an asynchronous Retrofit call whose callback replaces it with SUCCESS,
 * HTTP_ERROR or ERROR. Each kind of fetch reuses one LiveData field owned by the repository, so
 * repeated calls feed the same observers.
 */
package com.garnedor.intellinectsschool.intellitestschool.repository4;

import androidx.lifecycle.MutableLiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TeacherSubjectsResponse;
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TimetableResponse;

import app.network.api.SchoolApi;
import app.network.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SchoolDataRepository {

    /**
     * Created once per repository and returned by every fetchLogin call, so an observer attached
     * for an earlier call also receives later results.
     */
    private final MutableLiveData<Resource<TeacherSubjectsResponse>> loginLiveData = new MutableLiveData<>();


    public final MutableLiveData<Resource<TeacherSubjectsResponse>> fetchLogin(String str_token, String str_schoolcode, String str_ac_yr, String str_garnedorId, String str_role) {

        SchoolApi api = ApiClient.getApi();


        // setValue must run on the main thread, so fetchLogin must be called there; observers see
        // LOADING with null data before the request is sent.
        loginLiveData.setValue(Resource.Companion.loading(null));

        // The API takes garnedorId before the academic year, the reverse of this method's
        // parameter order, so keep both orders in step when editing.
        Call<TeacherSubjectsResponse> call = api.getTeacherClassDivisions(str_token, str_schoolcode, str_garnedorId, str_ac_yr, str_role);
        call.enqueue(new Callback<TeacherSubjectsResponse>() {

            @Override
            public void onResponse(Call<TeacherSubjectsResponse> call, Response<TeacherSubjectsResponse> resp) {
                // isSuccessful covers 2xx codes; any other, say 404, becomes HTTP_ERROR with the
                // reply's message, code 404 and null data. A 2xx body may be null and is wrapped
                // as is.
                if (resp.isSuccessful()) {
                    loginLiveData.setValue(Resource.Companion.success(resp.body()));
                } else {
                    loginLiveData.setValue(Resource.Companion.httpError(resp.message(), resp.code()));
                }
            }

            @Override
            public void onFailure(Call<TeacherSubjectsResponse> call, Throwable t) {
                // Network and parsing failures arrive here; String.valueOf turns a null exception
                // message into the text "null", so the Resource message is never null.
                loginLiveData.setValue(Resource.Companion.error(String.valueOf(t.getMessage()), null));
            }
        });

        return loginLiveData;
    }

    private final MutableLiveData<Resource<TimetableResponse>> classLiveData = new MutableLiveData<>();


    public final MutableLiveData<Resource<TimetableResponse>> fetchClassDivision(String str_token, String str_schoolcode, String str_garnedorId, String str_ac_yr, String str_class_id, String str_division_id, String str_role) {

        SchoolApi api = ApiClient.getApi();


        // Same loading-then-result sequence as fetchLogin, on its own LiveData, so login and
        // timetable observers never receive each other's results.
        classLiveData.setValue(Resource.Companion.loading(null));

        Call<TimetableResponse> call = api.getTimetableByClassDivision(str_token, str_schoolcode, str_garnedorId, str_ac_yr, str_class_id, str_division_id, str_role);
        call.enqueue(new Callback<TimetableResponse>() {

            @Override
            public void onResponse(Call<TimetableResponse> call, Response<TimetableResponse> resp) {
                if (resp.isSuccessful()) {
                    classLiveData.setValue(Resource.Companion.success(resp.body()));
                } else {
                    classLiveData.setValue(Resource.Companion.httpError(resp.message(), resp.code()));
                }
            }

            @Override
            public void onFailure(Call<TimetableResponse> call, Throwable t) {
                classLiveData.setValue(Resource.Companion.error(String.valueOf(t.getMessage()), null));
            }
        });

        return classLiveData;
    }

}
