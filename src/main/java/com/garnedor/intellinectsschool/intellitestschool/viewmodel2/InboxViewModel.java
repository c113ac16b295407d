/*
 * Each loader picks one SchoolApi call, choosing the employee or the non-employee endpoint by
 * userType, and hands it to load(). load() returns a new LiveData at once, already posting
 * loading, and posts the result when the Retrofit callback runs, so callers observe the result
 * rather than wait for it.
 */
package com.garnedor.intellinectsschool.intellitestschool.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClient;
import app.network.api.SchoolApi;

import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.messages.model.MessageListResponse;
import com.garnedor.intellinectsschool.intellitestschool.messages.model.SentMessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the inbox lists: homework (loadPrimary), messages (loadSecondary), circulars (loadCircular)
 * and SMS (loadInbox). AdmissionViewModel hands each loader the fragment's values unchanged and in
 * the fragment's order, so the parameters are named as the fragments name what they pass. An
 * employee gets what they sent, everyone else the selected child's items.
 */
public final class InboxViewModel {

    /** HomeworkFragment. */
    public MutableLiveData<Resource<MessageListResponse>> loadPrimary(String yearId, String instituteId, String studentId, String userType, String section, String token, String classId, String branchId) {
        // token, yearId, studentId and userType go to both homework calls; only the non-employee
        // call adds section.
        SchoolApi api = ApiClient.Companion.getApi();
        Call<MessageListResponse> call = isEmployee(userType)
                ? api.getHomeWorkListForUser(token, null, yearId, studentId, userType)
                : api.getHomeWorkList(token, null, yearId, section, studentId, userType);
        return load(call);
    }

    /** MessageFragment. */
    public MutableLiveData<Resource<MessageListResponse>> loadSecondary(String profileId, String schoolId, String userId, String userType, String accountId, String garnedorId, String classId, String childId) {
        SchoolApi api = ApiClient.Companion.getApi();
        // Both message calls send userId, garnedorId and userType.
        Call<MessageListResponse> call = isEmployee(userType)
                ? api.getMessageListForUser(null, null, userId, garnedorId, userType)
                : api.getMessageList(null, null, userId, null, garnedorId, userType);
        return load(call);
    }

    /** CircularFragment. */
    public MutableLiveData<Resource<MessageListResponse>> loadCircular(String schoolCode, String academicYear, String userId, String loginRole, String classDivId, String garnedorId, String classId, String classGroupId) {
        // Circulars have no employee split, so every user type gets the same call.
        return load(ApiClient.Companion.getApi().getCircularList(null, schoolCode, academicYear, garnedorId, loginRole));
    }

    /** ParentMessageFragment (SMS). */
    public MutableLiveData<Resource<SentMessageResponse>> loadInbox(String schoolCode, String classId, String studentId, String userType, String roleKey, String branchId, String sessionId, String sectionId, String yearId) {
        SchoolApi api = ApiClient.Companion.getApi();
        // Employees get the main SMS listing by sessionId; others get the class-division list by
        // sectionId and studentId.
        Call<SentMessageResponse> call = isEmployee(userType)
                ? api.getSmsMainListing(null, schoolCode, yearId, sessionId, userType)
                : api.getSmsByClassDivision(null, schoolCode, yearId, sectionId, null, studentId, userType);
        return load(call);
    }

    private static boolean isEmployee(String userType) {
        // The comparison starts from the constant, so a null userType reads as not an employee
        // instead of throwing.
        return AppConstants.employeeRole.equals(userType);
    }

    /** Posts loading, then the reply: success, an HTTP error with its status, or the failure's message. */
    private static <T> MutableLiveData<Resource<T>> load(Call<T> call) {
        // Each loader call gets a fresh LiveData and its own request, so observers of an earlier
        // result see nothing from it.
        MutableLiveData<Resource<T>> liveResult = new MutableLiveData<>();
        // postValue delivers on the main thread; if the reply is posted before that delivery runs,
        // observers may see only the reply.
        liveResult.postValue(Resource.factory.loading(null));
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> resp) {
                // isSuccessful covers status codes 200 to 299; the body passed on may be null for
                // an empty reply.
                if (resp.isSuccessful()) {
                    liveResult.postValue(Resource.factory.success(resp.body()));
                } else {
                    // Any other status goes out with its message and code, for the caller's HTTP
                    // error handling.
                    liveResult.postValue(Resource.factory.httpError(resp.message(), resp.code()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A failure without a message posts the text "null".
                liveResult.postValue(Resource.factory.error(String.valueOf(t.getMessage()), null));
            }
        });
        return liveResult;
    }
}
