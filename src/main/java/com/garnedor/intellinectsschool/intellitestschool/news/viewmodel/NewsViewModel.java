package com.garnedor.intellinectsschool.intellitestschool.news.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.news.data.RemoteNews;
import com.garnedor.intellinectsschool.intellitestschool.news.remote.NewsRepository;

import java.util.List;

/**
 * Exposes the news list for the current school. Each getNews call reads the school id from the
 * session and starts a new fetch through NewsRepository. Since that repository keeps a single
 * LiveData, every call on the same view model returns the same instance.
 */
public final class NewsViewModel extends AndroidViewModel {

    private final SessionManager session;
    private final NewsRepository repository;

    public NewsViewModel(Application application) {
        super(application);
        SessionManager sessionManager = new SessionManager(application);
        this.session = sessionManager;
        this.repository = new NewsRepository();
    }

    public final LiveData<Resource<List<RemoteNews>>> getNews() 
 {
        SessionManager  sessionManager =this.session;
        NewsRepository newsRepository = this.repository;

        // Concatenating with an empty string turns a null school id into the text null instead of
        // throwing.
        return newsRepository.fetchNews("" + sessionManager.getSchoolId());
    }
}
