/*
 * Gives screens four library data sources, each a LiveData of Resource-wrapped replies, by passing
 * the caller's token, school codes, member name, id and role unchanged, and in that order, to one
 * LibraryRepository. The view model keeps no results of its own; every call goes back to the
 * repository and returns whatever LiveData it produces.
 */
package com.garnedor.intellinectsschool.intellitestschool.viewmodel4;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookListResponse;
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookRequestResponse;
import com.garnedor.intellinectsschool.intellitestschool.library.model.CategoryModel;
import com.garnedor.intellinectsschool.intellitestschool.repository2.LibraryRepository;

public final class LibraryViewModel extends AndroidViewModel {
    private final LibraryRepository repository;

    public LibraryViewModel(final Application application) {
        super(application);
        // The repository is created once for each view model and lives as long as it does, so all
        // four load methods share the same instance.
        this.repository = new LibraryRepository();
    }

    public final LiveData<Resource<BookListResponse>> loadBookList(final String authToken, final String schoolCodes, final String memberName, final String id, final String role) {
        return this.repository.fetchOnlineBooks(authToken, schoolCodes, memberName, id, role);
    }

    public final LiveData<Resource<CategoryModel>> loadCategories(final String authToken, final String schoolCodes, final String memberName, final String id, final String role) {
        return this.repository.fetchCategories(authToken, schoolCodes, memberName, id, role);
    }

    public final LiveData<Resource<BookRequestResponse>> loadBookRequests(final String authToken, final String schoolCodes, final String memberName, final String id, final String role) {
        // This method and loadReservations both return BookRequestResponse but call different
        // repository methods, fetchBooks and fetchIssuedBooks, so the two are not interchangeable.
        return this.repository.fetchBooks(authToken, schoolCodes, memberName, id, role);
    }

    public final LiveData<Resource<BookRequestResponse>> loadReservations(final String authToken, final String schoolCodes, final String memberName, final String id, final String role) {
        return this.repository.fetchIssuedBooks(authToken, schoolCodes, memberName, id, role);
    }
}
