/*
 * Fetches library data over the network (book categories, pending book requests, online books in a
 * category, issued book requests) and publishes each kind through its own LiveData. Every fetch
 * method sets its stream to loading, enqueues a Retrofit call and returns that same stream at
 * once. The callback later replaces the value with success(body) for a 2xx response,
 * error(message, code) for any other response, or failure(message) when the call itself fails. The
 * four streams are fields created once, so repeated calls return the same instance and observers
 * see whichever result arrives last. Because setValue is used, the methods must be called on the
 * main thread.
 */
package com.garnedor.intellinectsschool.intellitestschool.repository2;

import androidx.lifecycle.MutableLiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookListResponse;
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookRequestResponse;
import com.garnedor.intellinectsschool.intellitestschool.library.model.CategoryModel;

import app.network.api.SchoolApi;
import app.network.api.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Callback;
import retrofit2.Response;

public final class LibraryRepository {
	/**
	 * Stream for online books in a category, written only by fetchOnlineBooks.
	 */
	private final MutableLiveData<Resource<BookListResponse>> onlineLiveData;

	/**
	 * Stream for pending book requests, written only by fetchBooks.
	 */
	private final MutableLiveData<Resource<BookRequestResponse>> bookLiveData;

	/**
	 * Stream for issued book requests, written only by fetchIssuedBooks.
	 */
	private final MutableLiveData<Resource<BookRequestResponse>> issuedLiveData;

	private final MutableLiveData<Resource<CategoryModel>> categoryLiveData;
	/**
	 * Obtained once in the constructor and used by fetchCategories, fetchBooks and
	 * fetchIssuedBooks; fetchOnlineBooks asks ApiClient for the library API again instead.
	 */
	private final SchoolApi apiService;

	public LibraryRepository() {
		super();
		categoryLiveData = new MutableLiveData();
		onlineLiveData = new MutableLiveData();
		issuedLiveData = new MutableLiveData();
		bookLiveData = new MutableLiveData();
		apiService = ApiClient.getLibraryApi();
	}

	public final MutableLiveData<Resource<CategoryModel>> fetchCategories(String token, String str_schoolcode, String userId, String str_ac_yr, String searchText) {
		SchoolApi api = apiService;
		// Throws NullPointerException if ApiClient returned no API, before any loading state is
		// posted.
		Intrinsics.checkNotNull(api);
		// The token is sent as "Bearer " + token, so "abc" becomes "Bearer abc"; the arguments go
		// in the order user id, academic year, school code, search text, not the order of this
		// method's parameters.
		retrofit2.Call<CategoryModel> call = api.getGenreData("Bearer " + token, userId, str_ac_yr, str_schoolcode, searchText);
		// Loading is posted before enqueue, so observers always see loading before the callback
		// posts the result.
		categoryLiveData.setValue(Resource.factory.loading(null));
		call.enqueue(new Callback<CategoryModel>() {
					@Override
					public void onResponse(retrofit2.Call<CategoryModel> call, Response<CategoryModel> resp) {
						MutableLiveData liveData;
						// isSuccessful covers codes 200 to 299; the body may still be null (for
						// example on 204) and is wrapped in success anyway.
						if (resp.isSuccessful()) {
							liveData = categoryLiveData;
							Resource.Factory factory = Resource.factory;
							liveData.setValue(factory.success(resp.body()));
						} else {
							liveData = categoryLiveData;
							Resource.Factory factory = Resource.factory;
							// Any other response is reported with the HTTP status message and
							// code, so a 404 becomes error(message, 404).
							liveData.setValue(factory.error(resp.message(), resp.code()));
						}
					}

					@Override
					public void onFailure(retrofit2.Call<CategoryModel> call, Throwable t) {
						t.printStackTrace();
						// String.valueOf turns an exception with no message into the text "null".
						categoryLiveData.setValue(Resource.factory.failure(String.valueOf(t.getMessage()), null));
					}
				});
		return categoryLiveData;
	}

	/**
	 * Loads pending book requests; unlike the category and online-book calls, no token is sent,
	 * only school, role, user, student and category ids.
	 */
	public final MutableLiveData<Resource<BookRequestResponse>> fetchBooks(String str_schoolcode, String roleId, String userId, String studentId, String bookCategoryId) {
		SchoolApi api = apiService;
		Intrinsics.checkNotNull(api);
		// A null school code throws here, so the stream is never set to loading for that call.
		Intrinsics.checkNotNull(str_schoolcode);
		retrofit2.Call<BookRequestResponse> call = api.getPendingBookRequests(str_schoolcode, roleId, userId, studentId, bookCategoryId);
		bookLiveData.setValue(Resource.factory.loading(null));
		call.enqueue(new Callback<BookRequestResponse>() {
					@Override
					public void onResponse(retrofit2.Call<BookRequestResponse> call, Response<BookRequestResponse> resp) {
						MutableLiveData liveData;
						if (resp.isSuccessful()) {
							liveData = bookLiveData;
							Resource.Factory factory = Resource.factory;
							liveData.setValue(factory.success(resp.body()));
						} else {
							liveData = bookLiveData;
							Resource.Factory factory = Resource.factory;
							liveData.setValue(factory.error(resp.message(), resp.code()));
						}
					}

					@Override
					public void onFailure(retrofit2.Call<BookRequestResponse> call, Throwable t) {
						t.printStackTrace();
						bookLiveData.setValue(Resource.factory.failure(String.valueOf(t.getMessage()), null));
					}
				});
		return bookLiveData;
	}

	/**
	 * Always asks for books of type "online"; String.valueOf turns a null category id into the
	 * text "null", which is sent as the id.
	 */
	public final MutableLiveData<Resource<BookListResponse>> fetchOnlineBooks(String token, String category_id, String str_schoolcode, String student_id, String searchText) {
		SchoolApi api = ApiClient.getLibraryApi();
		Intrinsics.checkNotNull(api);
		retrofit2.Call<BookListResponse> call = api.getBooksByCategory("Bearer " + token, String.valueOf(category_id), str_schoolcode, "online", student_id, searchText);
		onlineLiveData.setValue(Resource.factory.loading(null));
		call.enqueue(new Callback<BookListResponse>() {
					@Override
					public void onResponse(retrofit2.Call<BookListResponse> call, Response<BookListResponse> resp) {
						MutableLiveData liveData;
						if (resp.isSuccessful()) {
							liveData = onlineLiveData;
							Resource.Factory factory = Resource.factory;
							liveData.setValue(factory.success(resp.body()));
						} else {
							liveData = onlineLiveData;
							Resource.Factory factory = Resource.factory;
							liveData.setValue(factory.error(resp.message(), resp.code()));
						}
					}

					@Override
					public void onFailure(retrofit2.Call<BookListResponse> call, Throwable t) {
						t.printStackTrace();
						onlineLiveData.setValue(Resource.factory.failure(String.valueOf(t.getMessage()), null));
					}
				});
		return onlineLiveData;
	}

	/**
	 * Same flow as fetchBooks but calls the issued-requests endpoint and posts to its own stream,
	 * so pending and issued results never overwrite each other.
	 */
	public final MutableLiveData<Resource<BookRequestResponse>> fetchIssuedBooks(String str_schoolcode, String roleId, String userId, String studentId, String bookCategoryId) {
		SchoolApi api = apiService;
		Intrinsics.checkNotNull(api);
		Intrinsics.checkNotNull(str_schoolcode);
		retrofit2.Call<BookRequestResponse> call = api.getIssuedBookRequests(str_schoolcode, roleId, userId, studentId, bookCategoryId);
		issuedLiveData.setValue(Resource.factory.loading(null));
		call.enqueue(new Callback<BookRequestResponse>() {
					@Override
					public void onResponse(retrofit2.Call<BookRequestResponse> call, Response<BookRequestResponse> resp) {
						MutableLiveData liveData;
						if (resp.isSuccessful()) {
							liveData = issuedLiveData;
							Resource.Factory factory = Resource.factory;
							liveData.setValue(factory.success(resp.body()));
						} else {
							liveData = issuedLiveData;
							Resource.Factory factory = Resource.factory;
							liveData.setValue(factory.error(resp.message(), resp.code()));
						}
					}

					@Override
					public void onFailure(retrofit2.Call<BookRequestResponse> call, Throwable t) {
						t.printStackTrace();
						issuedLiveData.setValue(Resource.factory.failure(String.valueOf(t.getMessage()), null));
					}
				});
		return issuedLiveData;
	}
}
