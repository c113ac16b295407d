/*
 * Sends one network request for report data and publishes its outcome as a Resource inside a
 * LiveData. fetchReport builds a Retrofit call from the session values it is given, enqueues it
 * asynchronously, and returns the holder at once, before any result exists. The callback later
 * stores a success, an HTTP error or a failure message in it. Each repository keeps a single
 * holder, so every call reuses it and observers from earlier calls also receive later results.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.report.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.attendance.model.AttendanceResponse;

import app.network.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Repository that fetches report from network.
 */
public final class ReportRepository
{
    private final MutableLiveData<Resource<AttendanceResponse>> resultLiveData = new
            MutableLiveData<>();

    // Get School profile
    public MutableLiveData<Resource<AttendanceResponse>> fetchReport(
            @NonNull String str_token,
            @NonNull String str_schoolcode,
            @NonNull String str_ac_yr,
            @NonNull String str_garnedorId,
            @NonNull String str_employee_role)
    {
        Call<AttendanceResponse> schoolProfile =
                ApiClient.getSchoolApi().getSchoolProfile(
                        str_token,
                        str_schoolcode,
                        str_ac_yr,
                        str_garnedorId,
                        str_employee_role);

        // enqueue runs the request off the calling thread. On Android, Retrofit delivers
        // onResponse and onFailure on the main thread by default, which LiveData.setValue
        // requires.
        schoolProfile.enqueue(
                new Callback<AttendanceResponse>()
                {
                    @Override
                    public void onResponse(Call<AttendanceResponse> call,
                                           Response<AttendanceResponse> resp)
                    {
                        // Only a body whose success flag is Boolean.TRUE is published as success.
                        // A non-2xx reply posts an HTTP error with its code; a null body, a false
                        // flag or a null flag posts an error.
                        if (resp.body() != null &&
                                Boolean.TRUE.equals(resp.body().getSuccess()))
                        {
                            resultLiveData.setValue(Resource.success(resp.body()));
                        }
                        else if (!resp.isSuccessful())
                        {
                            resultLiveData.setValue(Resource.factory.httpError(resp.message(), resp.code()));
                        }
                        else
                        {
                            resultLiveData.setValue(Resource.error("Request was not successful", resp.body()));
                        }
                    }

                    @Override
                    public void onFailure(Call<AttendanceResponse> call, Throwable t)
                    {
                        // Covers requests that produced no response at all, such as network or
                        // conversion failures. String.valueOf turns a null message into the text
                        // "null" instead of throwing.
                        resultLiveData.setValue(Resource.error(String.valueOf(t.getMessage()), null));
                    }
                });

        // Returns before the request completes, so on a first call the holder has no value until
        // one of the callbacks fires.
        return resultLiveData;
    }
}
