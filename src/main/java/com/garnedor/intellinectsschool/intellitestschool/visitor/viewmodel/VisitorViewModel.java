/*
 * Requests the visitors list and the pre-registered list through the ApiClient service and reports
 * each outcome as a Resource in a LiveData the caller observes. Each fetch method first sets a
 * loading state, then enqueues the Retrofit call; the callback replaces that state with success
 * carrying one list from the reply, an error with the HTTP message and code, or a failure with the
 * exception text. Each method writes to its own field, created once, so repeated calls return the
 * same LiveData and whichever reply arrives last sets its final value.
 */
package com.garnedor.intellinectsschool.intellitestschool.visitor.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.visitor.model.VisitorListResponse;

import app.network.api.SchoolApi;
import app.network.api.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VisitorViewModel {
    /**
     * Holds Visitor entries taken from "visitorsList"; fetchEmployees writes it and returns it.
     */
    private final MutableLiveData<Resource<List<VisitorListResponse.Visitor>>> employeeListLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<VisitorListResponse.PreRegisteredVisitor>>> visitorListLiveData = new MutableLiveData<>();

    public final MutableLiveData<Resource<List<VisitorListResponse.Visitor>>> fetchEmployees(String str_token, String str_schoolcode,
                                                                               String str_ac_yr, String str_garnedorId, String role) {
        SchoolApi apiInterface = ApiClient.getApiService();
        Call<VisitorListResponse> call = apiInterface.getVisitorsList(str_token, str_schoolcode,
                str_ac_yr, role);
        // setValue must run on the main thread, so this method must be called there; loading is
        // set before enqueue so observers see it ahead of any callback.
        employeeListLiveData.setValue(Resource.factory.loading(null));
        call.enqueue(new Callback<VisitorListResponse>() {
            @Override
            public void onResponse(Call<VisitorListResponse> call, Response<VisitorListResponse> resp) {
                // isSuccessful means an HTTP code from 200 to 299; a body without a "visitorsList"
                // key then yields success with a null list.
                if (resp.isSuccessful()) {
                    employeeListLiveData.setValue(Resource.factory.success(resp.body().getVisitorsList()));
                } else {
                    // For a non-2xx reply the body is not read here; the status message and code,
                    // such as 401, go into the error state.
                    employeeListLiveData.setValue(Resource.factory.error(resp.message(), resp.code()));
                }
            }

            @Override
            public void onFailure(Call<VisitorListResponse> call, Throwable t) {
                t.printStackTrace();
                // String.valueOf keeps the text non-null: an exception without a message gives the
                // string "null".
                employeeListLiveData.setValue(Resource.factory.failure(String.valueOf(t.getMessage()), null));
            }
        });
        return employeeListLiveData;
    }

    public final MutableLiveData<Resource<List<VisitorListResponse.PreRegisteredVisitor>>>
    fetchPreRegisteredVisitors(String str_token, String str_schoolcode,
                               String str_ac_yr, String str_garnedorId, String role) {
        SchoolApi apiInterface = ApiClient.getApiService();
        Call<VisitorListResponse> call = apiInterface.getPreRegisteredList(str_token, str_schoolcode,
                str_ac_yr, role);
        visitorListLiveData.setValue(Resource.factory.loading(null));
        call.enqueue(new Callback<VisitorListResponse>() {
            @Override
            public void onResponse(Call<VisitorListResponse> call, Response<VisitorListResponse> resp) {
                // The result of this call is not used
                new com.google.gson.GsonBuilder().create();
                if (resp.isSuccessful()) {
                    // Same split as in fetchEmployees, but the list is taken from
                    // "preRegisteredList", so a reply carrying only "visitorsList" yields success
                    // with null here.
                    visitorListLiveData.setValue(Resource.factory.success(resp.body().getPreRegisteredList()));
                } else {
                    visitorListLiveData.setValue(Resource.factory.error(resp.message(), resp.code()));
                }
            }

            @Override
            public void onFailure(Call<VisitorListResponse> call, Throwable t) {
                t.printStackTrace();
                visitorListLiveData.setValue(Resource.factory.failure(String.valueOf(t.getMessage()), null));
            }
        });
        return visitorListLiveData;
    }
}
