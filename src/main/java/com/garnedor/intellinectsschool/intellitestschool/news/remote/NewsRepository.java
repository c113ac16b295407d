/*
 * Fetches a school's news posts over Retrofit and reports progress through one LiveData held for
 * the life of the repository. Each fetchNews call posts a loading state, queues the request and
 * returns that LiveData at once. The callback later posts success with the parsed list, an HTTP
 * error with the status text and code, or an error with the exception message.
 */
package com.garnedor.intellinectsschool.intellitestschool.news.remote;

import androidx.lifecycle.MutableLiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.news.data.RemoteNews;

import app.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewsRepository {

    private final MutableLiveData<Resource<List<RemoteNews>>> newsLiveData;

    public NewsRepository() {
        // These instances are created but never stored.
        new ArrayList<>();
        new MutableLiveData<>();
        newsLiveData = new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * Every call returns the same LiveData, so observers of an earlier call also see later
     * results. Overlapping calls post in whatever order their responses arrive.
     */
    public final MutableLiveData<Resource<List<RemoteNews>>> fetchNews(String schoolId) {

        Call<List<RemoteNews>> call = ApiClient.getClient("https://apps.school-portal.example/").getWordPressNews(schoolId);

        // postValue hands the value to the main thread. If a result is posted before that happens,
        // only the later value is delivered and the loading state is skipped.
        newsLiveData.postValue(Resource.factory.loading(null));

        call.enqueue(new Callback<List<RemoteNews>>() {

            @Override
            public void onResponse(Call<List<RemoteNews>> call, Response<List<RemoteNews>> resp) {
                if (resp.isSuccessful()) {
                    newsLiveData.postValue(Resource.factory.success(resp.body()));
                }else {
                    newsLiveData.postValue(Resource.factory.httpError(resp.message(), resp.code()));
                }
            }

            @Override
            public void onFailure(Call<List<RemoteNews>> call, Throwable t) {
                t.printStackTrace();
                newsLiveData.postValue(Resource.factory.error(String.valueOf(t.getMessage()), null));
            }
        });


        return newsLiveData;
    }

}
