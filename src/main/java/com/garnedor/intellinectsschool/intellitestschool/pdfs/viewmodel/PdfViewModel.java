/*
 * Fetches the report-card PDF list through the Retrofit API and reports it as Resource states on
 * one MutableLiveData. fetchPdfList posts a loading state at once, enqueues the call and returns
 * the same LiveData, which the callback later sets to success with the stored body or to error.
 * Because setValue is used, fetchPdfList must be called on the main thread; Retrofit on Android
 * delivers enqueue callbacks there. Repeated calls reuse the LiveData, so observers see each
 * fetch's states in turn.
 */
package com.garnedor.intellinectsschool.intellitestschool.pdfs.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.pdfs.model.PdfListResponse;

import app.network.api.SchoolApi;
import app.network.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PdfViewModel {
    /**
     * Empty until a successful reply replaces it.
     */
    private PdfListResponse response;
    private final MutableLiveData<Resource<PdfListResponse>> liveData;

    public PdfViewModel() {
        this.response = new PdfListResponse();
        this.liveData = new MutableLiveData<Resource<PdfListResponse>>();
    }

    /**
     * The static accessors take the instance explicitly; the callback reaches the fields through
     * them.
     */
    public static final PdfListResponse getResponse(PdfViewModel $this) {
        return $this.response;
    }

    public static final MutableLiveData<Resource<PdfListResponse>> getLiveData(PdfViewModel $this) {
        return $this.liveData;
    }

    public static final void setResponse(PdfViewModel $this, PdfListResponse response) {
        $this.response = response;
    }

    public final MutableLiveData<Resource<PdfListResponse>> fetchPdfList(String str_schoolcode, String str_schoolid, String str_ac_yr, String role) {
        SchoolApi apiService = ApiClient.getApiService();
        Call<PdfListResponse> call = apiService.downloadReportCard(str_schoolcode, str_schoolid, str_ac_yr, role);
        // Posted before enqueue so observers see loading before any result.
        this.liveData.setValue(Resource.factory.loading(null));
        call.enqueue(new Callback<PdfListResponse>() {
            @Override
            public void onResponse(Call<PdfListResponse> call, Response<PdfListResponse> resp) {
                new com.google.gson.GsonBuilder().create();

                // A null body or non-2xx status posts an error without a message, so observers leave
                // the loading state and show their own server-error text.
                if (resp.isSuccessful() && resp.body() != null) {
                    PdfViewModel.setResponse(PdfViewModel.this, resp.body());
                    PdfViewModel.getLiveData(PdfViewModel.this).setValue(Resource.factory.success(PdfViewModel.getResponse(PdfViewModel.this)));
                } else {
                    PdfViewModel.getLiveData(PdfViewModel.this).setValue(Resource.factory.error(null, null));
                }
            }

            @Override
            public void onFailure(Call<PdfListResponse> call, Throwable t) {
                t.printStackTrace();
                // String.valueOf turns a null message into the text "null", so this error state
                // always carries a message.
                PdfViewModel.getLiveData(PdfViewModel.this).setValue(Resource.factory.error(String.valueOf(t.getMessage()), null));
            }
        });
        return this.liveData;
    }
}
