/*
 * Exposes four admission-named loaders, each forwarding its arguments unchanged and in order to a
 * method of an InboxViewModel instance and returning that call's LiveData. Three of them return
 * MessageListResponse results and one returns SentMessageResponse. The SessionManager created in
 * the constructor is not stored, so only its constructor's effects remain.
 */
package com.garnedor.intellinectsschool.intellitestschool.admission.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.messages.model.MessageListResponse;
import com.garnedor.intellinectsschool.intellitestschool.messages.model.SentMessageResponse;
import com.garnedor.intellinectsschool.intellitestschool.viewmodel2.InboxViewModel;

public final class AdmissionViewModel extends AndroidViewModel {

    /**
     * One instance per view model, created in the constructor and shared by all four loaders.
     */
    private final InboxViewModel repository;
    public AdmissionViewModel(@NonNull Application application) {
        super(application);
        // Created for its constructor's effects alone; no reference is kept.
        new SessionManager(application);
        repository = new InboxViewModel();
    }

    public final LiveData<Resource<MessageListResponse>> loadClassAdmissions(String token, String academicYear, String schoolcode, String loginType, String classname, String garnedorId, String role, String divId) {
        // classname fills loadCircular's fifth parameter, the same slot the other loaders use for
        // classDivId.
        return repository.loadCircular(token, academicYear, schoolcode, loginType, classname, garnedorId, role, divId);
    }

    public final LiveData<Resource<MessageListResponse>> loadClassDivAdmissions(String token, String academicYear, String schoolcode, String loginType, String classDivId, String garnedorId, String role, String divId) {
        return repository.loadPrimary(token, academicYear, schoolcode, loginType, classDivId, garnedorId, role, divId);
    }

    public final LiveData<Resource<MessageListResponse>> loadClassDivSummary(String token, String academicYear, String schoolcode, String loginType, String classDivId, String garnedorId, String role, String applicantId) {
        // The last parameter here is applicantId, where the other MessageListResponse loaders pass
        // divId.
        return repository.loadSecondary(token, academicYear, schoolcode, loginType, classDivId, garnedorId, role, applicantId);
    }

    public final LiveData<Resource<SentMessageResponse>> loadApplicantSummary(String token, String role, String schoolCode, String searchType, String garnedorId, String schoolId, String academicYear, String division, String applicantId) {
        // The argument order differs from the three loaders above: role comes second and
        // searchType and schoolId appear only here.
        return repository.loadInbox(token, role, schoolCode, searchType, garnedorId, schoolId, academicYear, division, applicantId);
    }
}
