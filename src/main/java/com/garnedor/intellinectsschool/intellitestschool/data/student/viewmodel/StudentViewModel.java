/*
 * Exposes student records as LiveData by delegating to a PdfViewModel created in the constructor,
 * which fetches the PDF list for a school code, student id, academic year and role.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.student.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.pdfs.model.PdfListResponse;
import com.garnedor.intellinectsschool.intellitestschool.pdfs.viewmodel.PdfViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class StudentViewModel extends AndroidViewModel {
    private final PdfViewModel studentRepository;

    public StudentViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // The SessionManager is constructed and discarded; no reference to it is kept.
        new SessionManager(application);
        this.studentRepository = new PdfViewModel();
    }

    /**
     * Each argument is checked for null before the call, so a null throws at once instead of
     * reaching fetchPdfList; the LiveData returned is the one fetchPdfList produces.
     */
    public final LiveData<Resource<PdfListResponse>> fetchStudentRecords(String schoolcode, String studentID, String academicYear, String role) {
        Intrinsics.checkNotNullParameter(schoolcode, "schoolcode");
        Intrinsics.checkNotNullParameter(studentID, "studentID");
        Intrinsics.checkNotNullParameter(academicYear, "academicYear");
        Intrinsics.checkNotNullParameter(role, "role");
        return this.studentRepository.fetchPdfList(schoolcode, studentID, academicYear, role);
    }
}
