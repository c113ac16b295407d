/*
 * Fetches the session user's leave records over Retrofit and publishes them through one
 * MutableLiveData as a Resource. Loading is published first, then one of three results: success
 * with the list, an HTTP error with its message and code, or an error with the failure message.
 * fetchLeaves returns the same LiveData on every call, so each call starts a new request and
 * pushes new states to existing observers.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.leave.repository;

import androidx.lifecycle.MutableLiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.data.leave.model.StatusResponse;

import app.network.api.SchoolApi;
import app.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LeaveRepository
{
    private final MutableLiveData<Resource<List<StatusResponse.LeaveRecord>>> leaveLiveData = new MutableLiveData<>();
    private ArrayList<StatusResponse.LeaveRecord> leaveList = new ArrayList<>();

    public final MutableLiveData<Resource<List<StatusResponse.LeaveRecord>>> fetchLeaves(String str_token, String str_schoolcode, String str_ac_yr, String str_garnedorId, String role)
    {
        final SchoolApi api = ApiClient.getApi();

        Call<StatusResponse> statusCall = api.getLeaveList(str_token, str_schoolcode,str_schoolcode, str_ac_yr, str_garnedorId, role);
        // Loading is published first, the result or error replaces it when the call completes
        leaveLiveData.setValue(Resource.factory.loading(null));
        // On Android, Retrofit delivers these callbacks on the main thread, which setValue
        // requires.
        statusCall.enqueue(new Callback<StatusResponse>()
        {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> resp)
            {
                MutableLiveData liveData;
                Resource result;
                if (resp.isSuccessful()) {
                    liveData = leaveLiveData;
                    Resource.Factory factory = Resource.factory;
                    StatusResponse body = resp.body();
                    // A successful status with an empty body yields success with null data, so
                    // observers must accept a null list.
                    List data = body != null ? body.getLeaveList() : null;
                    result = factory.success(data);
                } else {
                    liveData = leaveLiveData;
                    result = Resource.factory.httpError(resp.message(), resp.code());
                }
                liveData.setValue(result);
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // String.valueOf keeps the message non-null, so a throwable without a message
                // gives the text "null".
                leaveLiveData.setValue(Resource.factory.error(String.valueOf(t.getMessage()), null));
            }
        });

        return this.leaveLiveData;
    }
}
