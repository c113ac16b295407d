package com.garnedor.intellinectsschool.intellitestschool.repository2;

import androidx.lifecycle.s;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookListResponse;
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookRequestResponse;
import com.garnedor.intellinectsschool.intellitestschool.library.model.CategoryModel;

import app.network.api.SchoolApi;
import app.network.api.client.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import m.d_2;
import m.l_2;

/**
 * Keeps one stream per request kind. Each fetch publishes loading, then the outcome, on the same
 * instance it returns, so repeated fetches of one kind share observers.
 */
public final class LibraryRepository {
	private final s<Resource<BookListResponse>> onlineLiveData;

	private final s<Resource<BookRequestResponse>> bookLiveData;

	private final s<Resource<BookRequestResponse>> issuedLiveData;

	private final s<Resource<CategoryModel>> categoryLiveData;
	private final SchoolApi apiService;

	public LibraryRepository() {
		super();
		categoryLiveData = new s();
		onlineLiveData = new s();
		issuedLiveData = new s();
		bookLiveData = new s();
		apiService = ApiClient.getLibraryApi();
	}

	public final s<Resource<CategoryModel>> fetchCategories(String token, String str_schoolcode, String userId, String str_ac_yr, String searchText) {
		SchoolApi api = apiService;
		Intrinsics.checkNotNull(api);
		// The token is sent with a "Bearer " prefix, so callers pass the bare token; "abc" goes
		// out as "Bearer abc".
		m.b<CategoryModel> call = api.getCategories("Bearer " + token, userId, str_ac_yr, str_schoolcode, searchText);
		// Loading is published before the request is handed off, so it reaches observers ahead of
		// any result.
		categoryLiveData.j(Resource.factory.loading(null));
		call.h0(new d_2<CategoryModel>() {
					@Override
					public void a(m.b<CategoryModel> call, l_2<CategoryModel> resp) {
						s liveData;
						if (resp.d()) {
							liveData = categoryLiveData;
							Resource.Factory factory = Resource.factory;
							liveData.j(factory.success(resp.a()));
						} else {
							liveData = categoryLiveData;
							Resource.Factory factory = Resource.factory;
							liveData.j(factory.error(resp.e(), resp.b()));
						}
					}

					@Override
					public void b(m.b<CategoryModel> call, Throwable t) {
						t.printStackTrace();
						// A null exception message reaches observers as the text "null".
						categoryLiveData.j(Resource.factory.failure(String.valueOf(t.getMessage()), null));
					}
				});
		return categoryLiveData;
	}

	public final s<Resource<BookRequestResponse>> fetchBooks(String str_schoolcode, String roleId, String userId, String studentId, String bookCategoryId) {
		SchoolApi api = apiService;
		Intrinsics.checkNotNull(api);
		// A null school code throws here, before the request is built or loading is published, so
		// the caller sees the error and observers never do.
		Intrinsics.checkNotNull(str_schoolcode);
		m.b<BookRequestResponse> call = api.getBooks(str_schoolcode, roleId, userId, studentId, bookCategoryId);
		bookLiveData.j(Resource.factory.loading(null));
		call.h0(new d_2<BookRequestResponse>() {
					@Override
					public void a(m.b<BookRequestResponse> call, l_2<BookRequestResponse> resp) {
						s liveData;
						if (resp.d()) {
							liveData = bookLiveData;
							Resource.Factory factory = Resource.factory;
							liveData.j(factory.success(resp.a()));
						} else {
							liveData = bookLiveData;
							Resource.Factory factory = Resource.factory;
							liveData.j(factory.error(resp.e(), resp.b()));
						}
					}

					@Override
					public void b(m.b<BookRequestResponse> call, Throwable t) {
						t.printStackTrace();
						bookLiveData.j(Resource.factory.failure(String.valueOf(t.getMessage()), null));
					}
				});
		return bookLiveData;
	}

	public final s<Resource<BookListResponse>> fetchOnlineBooks(String token, String category_id, String str_schoolcode, String student_id, String searchText) {
		SchoolApi api = ApiClient.getLibraryApi();
		Intrinsics.checkNotNull(api);
		// The fourth argument is always the fixed text "online". String.valueOf sends a null
		// category_id as "null".
		m.b<BookListResponse> call = api.getOnlineBooks("Bearer " + token, String.valueOf(category_id), str_schoolcode, "online", student_id, searchText);
		onlineLiveData.j(Resource.factory.loading(null));
		call.h0(new d_2<BookListResponse>() {
					@Override
					public void a(m.b<BookListResponse> call, l_2<BookListResponse> resp) {
						s liveData;
						if (resp.d()) {
							liveData = onlineLiveData;
							Resource.Factory factory = Resource.factory;
							liveData.j(factory.success(resp.a()));
						} else {
							liveData = onlineLiveData;
							Resource.Factory factory = Resource.factory;
							liveData.j(factory.error(resp.e(), resp.b()));
						}
					}

					@Override
					public void b(m.b<BookListResponse> call, Throwable t) {
						t.printStackTrace();
						onlineLiveData.j(Resource.factory.failure(String.valueOf(t.getMessage()), null));
					}
				});
		return onlineLiveData;
	}

	public final s<Resource<BookRequestResponse>> fetchIssuedBooks(String str_schoolcode, String roleId, String userId, String studentId, String bookCategoryId) {
		SchoolApi api = apiService;
		Intrinsics.checkNotNull(api);
		// As in fetchBooks, a null school code throws before any request is built or any state is
		// published.
		Intrinsics.checkNotNull(str_schoolcode);
		m.b<BookRequestResponse> call = api.getIssuedBooks(str_schoolcode, roleId, userId, studentId, bookCategoryId);
		issuedLiveData.j(Resource.factory.loading(null));
		call.h0(new d_2<BookRequestResponse>() {
					@Override
					public void a(m.b<BookRequestResponse> call, l_2<BookRequestResponse> resp) {
						s liveData;
						if (resp.d()) {
							liveData = issuedLiveData;
							Resource.Factory factory = Resource.factory;
							liveData.j(factory.success(resp.a()));
						} else {
							liveData = issuedLiveData;
							Resource.Factory factory = Resource.factory;
							liveData.j(factory.error(resp.e(), resp.b()));
						}
					}

					@Override
					public void b(m.b<BookRequestResponse> call, Throwable t) {
						t.printStackTrace();
						issuedLiveData.j(Resource.factory.failure(String.valueOf(t.getMessage()), null));
					}
				});
		return issuedLiveData;
	}
}
