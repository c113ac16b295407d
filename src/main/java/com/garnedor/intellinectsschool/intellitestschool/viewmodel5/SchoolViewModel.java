/*
 * Each of the four fetch methods builds a Retrofit call from the SchoolApi returned by ApiClient,
 * publishes a loading state, enqueues the call and returns the holder at once. The callback later
 * replaces loading with success, an HTTP error carrying message and code, or an error from a
 * network or parse failure. Each method owns one MutableLiveData field that is reused on every
 * call, so it returns the same instance each time, and observers attached once also see later
 * fetches. The JSON fetch also converts the Gson body into an org.json object before publishing.
 */
package com.garnedor.intellinectsschool.intellitestschool.viewmodel5;

import androidx.lifecycle.MutableLiveData;

import app.network.api.SchoolApi;
import app.network.api.ApiClient;

import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.model.response.AcademicYearResponse;
import com.garnedor.intellinectsschool.intellitestschool.model.response.LessonDetailsResponse;
import com.garnedor.intellinectsschool.intellitestschool.model.response.SubjectDetailsResponse;

import com.google.gson.JsonObject;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Fetches school data from the API and publishes each request's state
 * (loading, success, HTTP error, failure) as a Resource in its own live data.
 */
public final class SchoolViewModel {

    private final MutableLiveData<Resource<AcademicYearResponse>> academicYearLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<LessonDetailsResponse>> lessonLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<SubjectDetailsResponse>> subjectLiveData = new MutableLiveData<>();
    /**
     * Holds org.json objects rather than a Gson model, because the question bank list arrives as a
     * raw Gson JsonObject and is converted in fetchJson.
     */
    private final MutableLiveData<Resource<JSONObject>> jsonLiveData = new MutableLiveData<>();

    public final MutableLiveData<Resource<AcademicYearResponse>> fetchAcademicYears(
            String str_token,
            String str_schoolcode,
            String str_ac_yr,
            String classId
    ) {
        SchoolApi api = ApiClient.getApi();
        Call<AcademicYearResponse> call = api.getAcademicYearList(str_token, str_schoolcode, str_ac_yr);

        // setValue runs on the calling thread, and LiveData requires that to be the main thread,
        // so these fetch methods must be called from it. Loading is set before enqueue so
        // observers see it before any result.
        academicYearLiveData.setValue(Resource.factory.loading(null));

        call.enqueue(new Callback<AcademicYearResponse>() {
            @Override
            public void onResponse(Call<AcademicYearResponse> call, Response<AcademicYearResponse> resp) {
                // isSuccessful covers codes 200 to 299. The body can still be null there, for
                // example on a 204, and is then published as a null success payload.
                if (resp.isSuccessful()) {
                    academicYearLiveData.setValue(Resource.factory.success(resp.body()));
                } else {
                    // For any other code, e.g. 404, the reason phrase and status code are
                    // published instead of a parsed body.
                    academicYearLiveData.setValue(
                            Resource.factory.httpError(resp.message(), resp.code())
                    );
                }

            }

            @Override
            public void onFailure(Call<AcademicYearResponse> call, Throwable t) {
                // getMessage may return null; String.valueOf turns that into the text "null", so
                // the error state always carries a string.
                academicYearLiveData.setValue(Resource.factory.error(String.valueOf(t.getMessage()), null));
            }
        });

        return academicYearLiveData;
    }

    /**
     * Follows the same flow as fetchAcademicYears, adding class, subject code and role to the
     * request and publishing into lessonLiveData.
     */
    public final MutableLiveData<Resource<LessonDetailsResponse>> fetchLessonDetails(
            String str_token,
            String str_schoolcode,
            String str_ac_yr,
            String classId,
            String subjectcode,
            String role
    ) {
        SchoolApi api = ApiClient.getApi();
        Call<LessonDetailsResponse> call =
                api.getLessonList(str_token, str_schoolcode, str_ac_yr, classId, subjectcode, role);

        lessonLiveData.setValue(Resource.factory.loading(null));

        call.enqueue(new Callback<LessonDetailsResponse>() {
            @Override
            public void onResponse(Call<LessonDetailsResponse> call, Response<LessonDetailsResponse> resp) {
                if (resp.isSuccessful()) {
                    lessonLiveData.setValue(Resource.factory.success(resp.body()));
                } else {
                    lessonLiveData.setValue(
                            Resource.factory.httpError(resp.message(), resp.code())
                    );
                }
            }

            @Override
            public void onFailure(Call<LessonDetailsResponse> call, Throwable t) {
                lessonLiveData.setValue(Resource.factory.error(String.valueOf(t.getMessage()), null));
            }
        });

        return lessonLiveData;
    }

    /**
     * Calls the parent subject endpoint with class and role. Unlike the other fetches, a failure
     * here also prints its stack trace before the error is published.
     */
    public final MutableLiveData<Resource<SubjectDetailsResponse>> fetchSubjectDetails(
            String str_token,
            String str_schoolcode,
            String str_ac_yr,
            String classId,
            String role
    ) {
        SchoolApi api = ApiClient.getApi();
        Call<SubjectDetailsResponse> call =
                api.getParentSubjectDetails(str_token, str_schoolcode, str_ac_yr, classId, role);

        subjectLiveData.setValue(Resource.factory.loading(null));

        call.enqueue(new Callback<SubjectDetailsResponse>() {
            @Override
            public void onResponse(Call<SubjectDetailsResponse> call, Response<SubjectDetailsResponse> resp) {
                if (resp.isSuccessful()) {
                    subjectLiveData.setValue(Resource.factory.success(resp.body()));
                } else {
                    subjectLiveData.setValue(
                            Resource.factory.httpError(resp.message(), resp.code())
                    );
                }
            }

            @Override
            public void onFailure(Call<SubjectDetailsResponse> call, Throwable t) {
                t.printStackTrace();
                subjectLiveData.setValue(Resource.factory.error(String.valueOf(t.getMessage()), null));
            }
        });

        return subjectLiveData;
    }

    /**
     * Passes the caller's map unchanged as the request parameters, and publishes the body
     * re-parsed as an org.json JSONObject.
     */
    public final MutableLiveData<Resource<JSONObject>> fetchJson(Map<String, String> params) {
        SchoolApi api = ApiClient.getApi();
        Call<JsonObject> call = api.getQuestionBankList(params);

        jsonLiveData.setValue(Resource.factory.loading(null));

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> resp) {
                try {
                    if (resp.isSuccessful()) {
                        // String.valueOf calls the Gson JsonObject's toString, which writes it
                        // back out as JSON text. org.json then parses that text, and text that is
                        // not a JSON object throws JSONException, which is caught below.
                        JSONObject jsonObject = new JSONObject(String.valueOf(resp.body()));
                        jsonLiveData.setValue(Resource.factory.success(jsonObject));
                    } else {
                        jsonLiveData.setValue(
                                Resource.factory.httpError(resp.message(), resp.code())
                        );
                    }
                } catch (JSONException e) {
                    // The parse failure is published as an error state, so the holder does not
                    // stay at loading.
                    jsonLiveData.setValue(Resource.factory.error(String.valueOf(e.getMessage()), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures that occur before any response arrives end here,
                // with the same null-message handling as the other fetches.
                jsonLiveData.setValue(Resource.factory.error(String.valueOf(t.getMessage()), null));
            }

            // Rethrows the parse failure unchanged without declaring it.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });

        // Returned before the request finishes, so at this point it holds the loading state.
        return jsonLiveData;
    }
}
