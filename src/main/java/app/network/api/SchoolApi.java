/*
 * Describes the app's HTTP requests as a Retrofit service interface: Retrofit builds the
 * implementation, and each method returns a Call that performs one request when it is executed or
 * enqueued, once per Call object. Annotations decide where each argument travels: form fields,
 * query parameters, a field map supplied by the caller, multipart parts or headers. A null field,
 * query or header value is dropped rather than sent empty. Paths that begin with a slash resolve
 * from the host root, and the others resolve under the base URL's own path. Several methods share
 * a path and differ only in the keys they send or the type the reply is parsed into. Some return
 * types are written with their full package names because a class with the same simple name is
 * already imported.
 */
package app.network.api;

import com.garnedor.intellinectsschool.intellitestschool.MeetingResponse;
import com.garnedor.intellinectsschool.intellitestschool.meetings.JoinResponse;
import com.garnedor.intellinectsschool.intellitestschool.meetings.MeetingListResponse;
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.ChildListResponse;
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.OrderResponse;
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.PaymentGatewayResponse;
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.PaymentPlanListResponse;
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.PaymentPlanResponse;
import com.garnedor.intellinectsschool.intellitestschool.Parent.bus_tracking.BusTrackingResponse;
import com.garnedor.intellinectsschool.intellitestschool.studentdb.ApiResponse;
import com.garnedor.intellinectsschool.intellitestschool.featuredb.SchoolInfo;
import com.garnedor.intellinectsschool.intellitestschool.authentication.LoginResponse;
import com.garnedor.intellinectsschool.intellitestschool.authentication.NullableStatusResponse;
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxResponse;
import com.garnedor.intellinectsschool.intellitestschool.messages.model.MessageListResponse;
import com.garnedor.intellinectsschool.intellitestschool.messages.model.NotificationResponse;
import com.garnedor.intellinectsschool.intellitestschool.messages.model.SentMessageResponse;
import com.garnedor.intellinectsschool.intellitestschool.pdfs.model.PdfListResponse;
import com.garnedor.intellinectsschool.intellitestschool.events.EventListResponse;
import com.garnedor.intellinectsschool.intellitestschool.fcm.PlaceholderHolder;
import com.garnedor.intellinectsschool.intellitestschool.fcm.SuccessResponse;
import com.garnedor.intellinectsschool.intellitestschool.model.SocialFeedResponse;
import com.garnedor.intellinectsschool.intellitestschool.model.response.AcademicYearResponse;
import com.garnedor.intellinectsschool.intellitestschool.model.response.LessonDetailsResponse;
import com.garnedor.intellinectsschool.intellitestschool.model.response.SubjectDetailsResponse;
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookListResponse;
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookRequestResponse;
import com.garnedor.intellinectsschool.intellitestschool.library.model.CategoryModel;
import com.garnedor.intellinectsschool.intellitestschool.data.digitalclass.DigitalClassResponse;
import com.garnedor.intellinectsschool.intellitestschool.dashboard.model.DashboardResponse;
import com.garnedor.intellinectsschool.intellitestschool.data.leave.model.LeaveTypesResponse;
import com.garnedor.intellinectsschool.intellitestschool.data.leave.model.StatusResponse;
import com.garnedor.intellinectsschool.intellitestschool.attendance.MonthlyAttendanceResponse;
import com.garnedor.intellinectsschool.intellitestschool.attendance.StudentDetailsResponse;
import com.garnedor.intellinectsschool.intellitestschool.visitor.model.VisitorListResponse;
import com.garnedor.intellinectsschool.intellitestschool.news.data.RemoteNews;
import com.garnedor.intellinectsschool.intellitestschool.social_feed.view.SocialFeed;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.AttendanceResponse;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.AttendanceResponse2;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.AttendanceResponse3;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.ClassDetailsResponse;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ClassDivisionResponse;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ClassListResponse;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.CommunicationResponse;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.SMSIndividual;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.SMSIndividualNumber;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.MessageResponse;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ReceiverResponse;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ResultResponse;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.TemplatesResponse;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.RecipientResponse;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.HmcSaveResponse;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.HmcStatus;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.HmcResult;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.SmsBalanceResponse;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.SubjectItem;
import com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.EmployeeDetailsResponse;
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TeacherSubjectsResponse;
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TimetableResponse;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Holds no state and no default methods; each abstract method only describes one request, and its
 * annotations alone decide the verb, the path and where every argument is placed.
 */
public interface SchoolApi {
    /**
     * Form-encodes the credentials together with both device identifiers. loginByMobile posts to
     * the same path with only the first three fields. A null argument drops its field from the
     * body instead of sending a blank value.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/login")
    Call<LoginResponse> loginSchoolAdmin(
            @Field("password") String password,
            @Field("mobile") String mobile,
            @Field("schoolcode") String schoolcode,
            @Field("device_id") String deviceId,
            @Field("fcm_device_id") String fcmDeviceId
    );

    /**
     * Uses the same login path and reply type as loginSchoolAdmin, but device_id and fcm_device_id
     * are absent from the body, so the server receives only password, mobile and schoolcode.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/login")
    Call<LoginResponse> loginByMobile(
        @Field("password") String password,
        @Field("mobile") String mobile,
        @Field("schoolcode") String schoolcode
    );

    /**
     * Has no body parameter, so Retrofit sends an empty POST body and puts mobile and schoolcode
     * in the query string. The leading slash drops any path the base URL carries. The reply type
     * is written in full because the imported StatusResponse is the leave model.
     */
    @POST("/schoolAdminApi/public/api/userlogout")
    Call<com.garnedor.intellinectsschool.intellitestschool.authentication.StatusResponse> logout(
            @Query("mobile") String mobile,
            @Query("schoolcode") String schoolcode
    );

    /**
     * Looks a device up by mobile, school code and device_id, and parses the reply into the
     * imported SuccessResponse. The leading slash makes the path resolve from the host root.
     */
    @FormUrlEncoded
    @POST("/schoolAdminApi/public/api/detailsBydeviceId")
    Call<SuccessResponse> getDeviceDetails(
            @Field("mobile")String mobile,
            @Field("schoolcode")String schoolcode,
            @Field("device_id")String device_id
    );

    /**
     * Sends the school code twice, under schoolcode and schoolCode. Form keys are case-sensitive,
     * so both arrive as distinct fields, and a null for either one drops only that field.
     */
    @FormUrlEncoded
    @POST("hrmEmployeeApi/public/api/leave/leaveList")
    Call<StatusResponse> getLeaveList(
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("schoolCode") String schoolCode,
            @Field("academicYear") String academicYear,
            @Field("garnedorId") String garnedorId,
            @Field("role") String role
    );

    /**
     * The JSONObject in formdata is not spread into nested form fields. Retrofit turns it into one
     * string field through its string conversion, which by default calls toString() and so yields
     * the object's JSON text.
     */
    @FormUrlEncoded
    @POST("hrmEmployeeApi/public/api/leave/addLeave")
    Call<StatusResponse> addLeave(
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("schoolCode") String schoolCode,
            @Field("academicYear") String academicYear,
            @Field("formdata") JSONObject leaveModel
    );

    /**
     * Lives under the hrmAdminApi prefix, while getLeaveList and addLeave use hrmEmployeeApi. All
     * three are relative to the base URL and send the same duplicated school code keys.
     */
    @FormUrlEncoded
    @POST("hrmAdminApi/public/api/leaveSetup/leaveTypeList")
    Call<LeaveTypesResponse> getLeaveTypeList(
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("schoolCode") String schoolCode,
            @Field("academicYear") String academicYear
    );

    /**
     * Registers a device by posting device_name, version, device_type and both device ids with the
     * mobile and school code. Unlike loginSchoolAdmin, it sends no password.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/register")
    Call<NullableStatusResponse> registerUser(
            @Field("mobile") String mobile,
            @Field("schoolcode") String schoolcode,
            @Field("device_name") String device_name,
            @Field("version") String version,
            @Field("device_id") String device_id,
            @Field("device_type") String device_type,
            @Field("fcm_device_id") String fcm_device_id
    );

    /**
     * Field names are case-sensitive, so "GarnedorId" and "garnedorId" are distinct keys
     * and both are sent.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/employeeProfile")
    Call<EmployeeDetailsResponse> getEmployeeProfile(
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("GarnedorId") String GarnedorId,
            @Field("academicYear") String academicYear,
            @Field("role") String role,
            @Field("garnedorId") String garnedorId
    );

    /**
     * Only the capitalised "GarnedorId" key is sent here.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/student/studprofileDetails")
    Call<StudentDetailsResponse> getStudentProfileDetails(
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("GarnedorId") String GarnedorId,
            @Field("academicYear") String academicYear
    );

    /**
     * Only the two parent email addresses and the blood group are sent as editable values. A null
     * one is left out of the form rather than posted blank, and here the id travels under the
     * lowercase garnedorId key.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/student/editstudprofileDetails")
    Call<ApiResponse> editStudentProfile(
        @Field("token") String token,
        @Field("schoolcode") String schoolcode,
        @Field("garnedorId") String garnedorId,
        @Field("academicYear") String academicYear,
        @Field("role") String role,
        @Field("fatherEmailId") String fatherEmailId,
        @Field("motherEmailId") String motherEmailId,
        @Field("blood_group") String blood_group
    );

    /**
     * Staff counterpart of editStudentProfile, with personal_emailId as its only editable value.
     * It shares the ApiResponse reply type and the lowercase garnedorId key.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/updateEmployeeProfile")
    Call<ApiResponse> updateEmployeeProfile(
        @Field("token") String token,
        @Field("schoolcode") String schoolcode,
        @Field("garnedorId") String garnedorId,
        @Field("academicYear") String academicYear,
        @Field("role") String role,
        @Field("personal_emailId") String personal_emailId
    );

    /**
     * Has no body, so every value goes into the query string of an empty POST. classId and
     * divisionId pick the class and division; a null one is dropped from the URL instead of being
     * sent empty.
     */
    @POST("schoolAdminApi/public/api/timetableClassdiv")
    Call<TimetableResponse> getTimetableByClassDivision(
            @Query("token") String token,
            @Query("schoolcode") String schoolcode,
            @Query("garnedorId") String garnedorId,
            @Query("academicYear") String academicYear,
            @Query("classId") String classId,
            @Query("divisionId") String divisionId,
            @Query("role") String role
    );

    /**
     * Query-only, like getTimetableByClassDivision, but it sends no class or division keys, so the
     * request identifies the user only by garnedorId and role.
     */
    @POST("schoolAdminApi/public/api/teacherClassDiv")
    Call<TeacherSubjectsResponse> getTeacherClassDivisions(
            @Query("token") String token,
            @Query("schoolcode") String schoolcode,
            @Query("garnedorId") String garnedorId,
            @Query("academicYear") String academicYear,
            @Query("role") String role
    );

    /**
     * Posts to the schoolProfile path, yet the reply is mapped onto the attendance model's
     * AttendanceResponse. That type is written in full because
     * teacher.attendance.AttendanceResponse is the imported one.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/schoolProfile")
    Call<com.garnedor.intellinectsschool.intellitestschool.attendance.model.AttendanceResponse> getSchoolProfile(
        @Field("token") String token,
        @Field("schoolcode") String schoolcode,
        @Field("academicYear") String academicYear,
        @Field("garnedorId") String garnedorId,
        @Field("role") String role
    );

    /**
     * Lists the students of one classDivisionId. The body is parsed as DashboardResponse, the same
     * type the journal calls return.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/student/studentByClassDiv")
    Call<DashboardResponse> getStudentsByClassDivision(
        @Field("token") String token,
        @Field("schoolcode") String schoolcode,
        @Field("academicYear") String academicYear,
        @Field("classDivisionId") String classDivisionId,
        @Field("role") String role
    );

    /**
     * Expects a JSON array in reply and reads it as a list of DigitalClassResponse. dateVal is
     * sent exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/dashboardDetailsByDate")
    Call<List<DigitalClassResponse>> getDashboardDetailsByDate(
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("dateVal") String dateVal,
            @Field("academicYear") String academicYear,
            @Field("garnedorId") String garnedorId,
            @Field("role") String role
    );

    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/attendance/parentSideDetailMonthlyAttendance")
    Call<com.garnedor.intellinectsschool.intellitestschool.Parent.attendance.AttendanceResponse> getParentMonthlyAttendanceDetails(
        @FieldMap Map<String, String> params
    );

    /**
     * The student id goes under the all-lowercase key intellinectid, a different casing from the
     * intellinectId key in saveBookRequest. The platform key is sent only by this attendance call.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/attendance/parentSideMonthlyAttendance")
    Call<MonthlyAttendanceResponse> getParentMonthlyAttendance(
        @Field("token") String token,
        @Field("schoolcode") String schoolcode,
        @Field("platform") String platform,
        @Field("academicYear") String academicYear,
        @Field("classDivisionId") String classDivisionId,
        @Field("intellinectid") String intellinectId
    );

    /**
     * Like getParentMonthlyAttendanceDetails, every field comes from the caller's map, so the keys
     * and their casing are decided where the call is made.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/attendance/listing")
    Call<AttendanceResponse2> getAttendanceListing(
            @FieldMap Map<String, String> params
    );

    /**
     * Mixes Field and Query on one form POST: token, schoolCode and academicYear go in the body,
     * and role and garnedorId go in the URL. The full ClassListResponse name keeps it apart from
     * the imported compose model of the same name.
     */
    @FormUrlEncoded
    @POST("hmcs_angular_api/public/api/classGroupList")
    Call<com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.model.ClassListResponse> getClassGroupList(
            @Field("token") String token,
            @Field("schoolCode") String schoolCode,
            @Field("academicYear") String academicYear,
            @Query("role") String role,
            @Query("garnedorId") String garnedorId
    );

    /**
     * As in getClassGroupList, role and garnedorId travel in the query string and the rest is
     * form-encoded.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/attendance/classgroupWiseTerm")
    Call<AttendanceResponse3> getClassGroupTermAttendance(
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("academicYear") String academicYear,
            @Field("classgroupId") String classgroupId,
            @Query("role") String role,
            @Query("garnedorId") String garnedorId
    );

    /**
     * Has no service prefix, unlike most attendance paths, so it resolves to public/api under
     * whatever path the base URL ends with. The caller's map supplies every field.
     */
    @FormUrlEncoded
    @POST("public/api/attendance/addUpdateMonthlyTermlyCount")
    Call<AttendanceResponse> addUpdateMonthlyTermlyCount(
            @FieldMap Map<String, String> params
    );

    /**
     * Shares the AttendanceResponse reply and the prefix-less public/api path with
     * addUpdateMonthlyTermlyCount; only the last path segment differs.
     */
    @FormUrlEncoded
    @POST("public/api/attendance/addUpdate")
    Call<AttendanceResponse> addUpdateAttendance(
            @FieldMap Map<String, String> params
    );

    /**
     * Sits under schoolAdminApi, unlike the two update calls above, yet parses into the same
     * AttendanceResponse. Its fields come wholly from the map, with the same rejection of null
     * entries.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/attendance/sendSMS")
    Call<AttendanceResponse> sendAttendanceSms(
            @FieldMap Map<String, String> params
    );

    /**
     * "GarnedorId" and "garnedorId" go out as two separate fields.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/journal/journalCountByIntId")
    Call<DashboardResponse> getJournalCountByIntId(
        @Field("token") String token,
        @Field("schoolcode") String schoolcode,
        @Field("academicYear") String academicYear,
        @Field("GarnedorId") String GarnedorId,
        @Field("role") String role,
        @Field("garnedorId") String garnedorId
    );

    /**
     * Form version of adding a journal entry, with one field per value and no file.
     * addJournalEntryWithFile posts to the same path as multipart, with these values moved into
     * the query string.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/journal/addjournalByIntId")
    Call<DashboardResponse> addJournalEntry(
        @Field("token") String token,
        @Field("schoolcode") String schoolcode,
        @Field("academicYear") String academicYear,
        @Field("GarnedorId") String GarnedorId,
        @Field("message") String message,
        @Field("dateVal") String dateVal,
        @Field("category_id") String category_id,
        @Field("employee_id") String employee_id,
        @Field("role") String role
    );

    /**
     * As a multipart request, the text values travel as percent-encoded query parameters and only
     * file becomes a body part. A null file adds no part, and OkHttp refuses to build a multipart
     * body with no parts, so file must not be null.
     */
    @Multipart
    @POST("schoolAdminApi/public/api/journal/addjournalByIntId")
    Call<DashboardResponse> addJournalEntryWithFile(
        @Query("token") String token,
        @Query("schoolcode") String schoolcode,
        @Query("academicYear") String academicYear,
        @Query("GarnedorId") String GarnedorId,
        @Query("message") String message,
        @Query("dateVal") String dateVal,
        @Query("category_id") String category_id,
        @Query("employee_id") String employee_id,
        @Part MultipartBody.Part file,
        @Query("role") String role
    );

    /**
     * Reads the entries of one catId. Like getJournalCountByIntId, it has two id parameters that
     * differ only in case, and the caller has to fill both.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/journal/journalDetailsByCatId")
    Call<DashboardResponse> getJournalDetailsByCategory(
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("academicYear") String academicYear,
            @Field("GarnedorId") String GarnedorId,
            @Field("catId") String catId,
            @Field("role") String role,
            @Field("garnedorId") String garnedorId);

    /**
     * Sends no user, role or category key; the request carries only the token, the school code and
     * the year.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/journal/categoryDetails")
    Call<DashboardResponse> getJournalCategoryDetails(
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("academicYear") String academicYear
    );

    @FormUrlEncoded
    @Headers({"Accept: */*", "Authorization: base64:YOUR_API_KEY"})
    @POST("api/schooladmin/schlAdminApplicationCnt")
    Call<com.google.gson.JsonObject> getApplicationCount(@Field("schoolCode") String schoolCode);

    /**
     * Authorization comes from the caller, and a null authHeader leaves the header out altogether.
     * This path has an api/ prefix while getChildren below does not, so the two reach different
     * URLs under the same base.
     */
    @FormUrlEncoded
    @POST("api/getChild")
    Call<ChildListResponse> getChildrenFromApi(
            @Header("Authorization") String authHeader,
            @Field("schoolCode") String schoolCode,
            @Field("academicYear") String academicYear
    );

    /**
     * The bare relative path is appended to the base URL's own path, so the endpoint it reaches
     * depends entirely on the base URL this interface is created with.
     */
    @FormUrlEncoded
    @POST("getChild")
    Call<ChildListResponse> getChildren(
            @Header("Authorization") String authHeader,
            @Field("schoolCode") String schoolCode,
            @Field("academicYear") String academicYear
    );

    /**
     * Returns the payment package's LoginResponse, written in full to keep it apart from the
     * authentication LoginResponse of the school logins. Unlike the other payment calls, it takes
     * no Authorization header.
     */
    @FormUrlEncoded
    @POST("login")
    Call<com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.LoginResponse> loginToPayment(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("schoolCode") String schoolCode
    );

    /**
     * The id key here is garnedor_id, with an underscore, not the garnedorId used by the school
     * endpoints.
     */
    @FormUrlEncoded
    @POST("planDetails")
    Call<PaymentPlanResponse> getPlanDetails(
            @Header("Authorization") String authHeader,
            @Field("schoolCode") String schoolCode,
            @Field("academicYear") String academicYear,
            @Field("garnedor_id") String garnedorId,
            @Field("plan_id") String planId
    );

    /**
     * Takes the same header and fields as getPlanDetails on a different path, but keeps the reply
     * as a raw JsonObject instead of a typed model.
     */
    @FormUrlEncoded
    @POST("singleplanDetails")
    Call<com.google.gson.JsonObject> getSinglePlanDetails(
        @Header("Authorization") String authHeader,
        @Field("schoolCode") String schoolCode,
        @Field("academicYear") String academicYear,
        @Field("garnedor_id") String garnedorId,
        @Field("plan_id") String planId
    );

    @GET
    Call<BusTrackingResponse> getBusTracking(@Url String url);

    /**
     * The whole payment form comes from the map, so a null key or value makes Retrofit throw
     * before anything is sent. The Authorization header is the only separate argument.
     */
    @FormUrlEncoded
    @POST("makePayment")
    Call<OrderResponse> makePayment(
            @Header("Authorization") String authHeader,
            @FieldMap Map<String, String> fields
    );

    /**
     * Takes the same header, schoolCode and academicYear as getChildren, and parses the reply into
     * PaymentGatewayResponse.
     */
    @FormUrlEncoded
    @POST("getPaymentGatewayDetails")
    Call<PaymentGatewayResponse> getPaymentGatewayDetails(
            @Header("Authorization") String authHeader,
            @Field("schoolCode") String schoolCode,
            @Field("academicYear") String academicYear
    );

    /**
     * Not form-encoded: all four values are query parameters on an empty POST, and the token
     * travels in the URL rather than in an Authorization header.
     */
    @POST("api/paymentPlan?")
    Call<PaymentPlanListResponse> getPaymentPlan(
        @Query("academicYear") String academicYear,
        @Query("schoolCode") String schoolCode,
        @Query("class_id") String class_id,
        @Query("token") String token
    );

    /**
     * The library calls take an Authorization header from the caller. With a leading slash, this
     * path resolves from the host root whatever path the base URL has.
     */
    @FormUrlEncoded
    @POST("/libraryAdminApi/api/getBookRequestPendingList")
    Call<BookRequestResponse> getPendingBookRequests(
            @Header("Authorization") String authHeader,
            @Field("schoolcode") String schoolcode,
            @Field("memberId") String memberId,
            @Field("application_mode") String applicationMode,
            @Field("role") String role
    );

    /**
     * Builds the same request shape as getPendingBookRequests; only the path segment differs, and
     * both parse into BookRequestResponse.
     */
    @FormUrlEncoded
    @POST("/libraryAdminApi/api/getBookRequestIssuedList")
    Call<BookRequestResponse> getIssuedBookRequests(
            @Header("Authorization") String authHeader,
            @Field("schoolcode") String schoolcode,
            @Field("memberId") String memberId,
            @Field("application_mode") String applicationMode,
            @Field("role") String role
    );

    /**
     * Unlike the other library paths, this one has no leading slash, so it is appended under the
     * base URL's path instead of the host root. It identifies the member by memberName rather than
     * memberId.
     */
    @FormUrlEncoded
    @POST("libraryAdminApi/api/categoriwiseBook")
    Call<BookListResponse> getBooksByCategory(
            @Header("Authorization") String authHeader,
            @Field("schoolcode") String schoolcode,
            @Field("memberName") String memberName,
            @Field("application_mode") String applicationMode,
            @Field("categoriId") String categoriId,
            @Field("role") String role
    );

    /**
     * page is a string field, so a caller paging through results converts the number before the
     * call. id and page are the only keys besides schoolcode and role.
     */
    @FormUrlEncoded
    @POST("/libraryAdminApi/api/genreDataForMobile")
    Call<CategoryModel> getGenreData(
            @Header("Authorization") String authHeader,
            @Field("id") String id,
            @Field("page") String page,
            @Field("schoolcode") String schoolcode,
            @Field("role") String role
    );

    /**
     * A GET with only query parameters; unlike the other library calls, it takes no Authorization
     * header and no role. The library StatusResponse is written in full because the leave
     * StatusResponse is the imported one.
     */
    @GET("/libraryAdminApi/api/deleteBookRequestForMobile")
    Call<com.garnedor.intellinectsschool.intellitestschool.library.model.StatusResponse> deleteBookRequest(
            @Query("id") String id,
            @Query("schoolcode") String schoolcode
    );

    /**
     * Sends the book identifiers with the member's details in one form, and takes neither an
     * Authorization header nor a token. The library SuccessResponse is written in full to avoid
     * the imported fcm one.
     */
    @FormUrlEncoded
    @POST("/libraryAdminApi/api/saveBookRequest")
    Call<com.garnedor.intellinectsschool.intellitestschool.library.model.SuccessResponse> saveBookRequest(
            @Field("bookID") String bookID,
            @Field("bookEdition") String bookEdition,
            @Field("bookFormat") String bookFormat,
            @Field("ISBN") String ISBN,
            @Field("application_mode") String applicationMode,
            @Field("userType") String userType,
            @Field("schoolcode") String schoolcode,
            @Field("intellinectId") String intellinectId,
            @Field("memberName") String memberName,
            @Field("academicYear") String academicYear,
            @Field("parentMobileNo") String parentMobileNo
    );

    /**
     * Query-only POST under hmcs_angular_api. The keys on this prefix use schoolCode with a
     * capital C, where most schoolAdminApi calls use schoolcode.
     */
    @POST("hmcs_angular_api/public/api/smsMainListing")
    Call<SentMessageResponse> getSmsMainListing(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("garnedorId") String garnedorId,
            @Query("role") String role
    );

    /**
     * Adds classDivId and mobile to the listing keys; a null one is left out of the URL.
     */
    @POST("hmcs_angular_api/public/api/smsByClassDiv")
    Call<SentMessageResponse> getSmsByClassDivision(
        @Query("token") String token,
        @Query("schoolCode") String schoolCode,
        @Query("academicYear") String academicYear,
        @Query("classDivId") String classDivId,
        @Query("mobile") String mobile,
        @Query("garnedorId") String garnedorId,
        @Query("role") String role
    );

    /**
     * Every form field comes from the map, the reply stays a raw JsonObject, and the leading slash
     * resolves the path from the host root.
     */
    @FormUrlEncoded
    @POST("/parentilmsApi/public/api/questionBank/mobQuestionBankList")
    Call<com.google.gson.JsonObject> getQuestionBankList(
            @FieldMap Map<String, String> fields
    );

    /**
     * Sends only the token, the school code and the year; no role or user id narrows the list in
     * this request.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/event/eventListApi")
    Call<EventListResponse> getEventList(
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("academicYear") String academicYear
    );

    /**
     * Shares its path with saveMessageToUser and the multipart save methods, and is the one that
     * sends no GarnedorId key. All values go in the URL of an empty POST.
     */
    @POST("hmcs_angular_api/public/api/saveMessage_Android")
    Call<HmcSaveResponse> saveMessage(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("type") String type,
            @Query("grouptype") String grouptype,
            @Query("title") String title,
            @Query("message") String message,
            @Query("academicYear") String academicYear,
            @Query("is_entry_by") String is_entry_by,
            @Query("is_employee") String is_employee,
            @Query("is_ip_addr") String is_ip_addr,
            @Query("division") String division
    );

    /**
     * Non-multipart twin of saveHomeWorkWithAttachments: the same path and keys, with an empty
     * body. Title and message are percent-encoded into the URL, so long text makes a long request
     * line.
     */
    @POST("hmcs_angular_api/public/api/saveHomeWork_Android")
    Call<HmcResult> saveHomeWork(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("type") String type,
            @Query("grouptype") String grouptype,
            @Query("title") String title,
            @Query("message") String message,
            @Query("academicYear") String academicYear,
            @Query("is_entry_by") String is_entry_by,
            @Query("is_employee") String is_employee,
            @Query("is_ip_addr") String is_ip_addr,
            @Query("subject") String subject,
            @Query("division") String division
    );

    /**
     * Adds the attachment parts to the body while the text stays in the query string. The list
     * needs at least one part, since OkHttp refuses to build a multipart body with none.
     */
    @Multipart
    @POST("hmcs_angular_api/public/api/saveHomeWork_Android")
    Call<HmcResult> saveHomeWorkWithAttachments(
        @Query("token") String token,
        @Query("schoolCode") String schoolCode,
        @Query("type") String type,
        @Query("grouptype") String grouptype,
        @Query("title") String title,
        @Query("message") String message,
        @Query("academicYear") String academicYear,
        @Query("is_entry_by") String is_entry_by,
        @Query("is_employee") String is_employee,
        @Query("is_ip_addr") String is_ip_addr,
        @Query("subject") String subject,
        @Query("division") String division,
        @Part List<MultipartBody.Part> attachments
    );

    /**
     * saveMessage's query keys plus GarnedorId.
     */
    @POST("hmcs_angular_api/public/api/saveMessage_Android")
    Call<HmcSaveResponse> saveMessageToUser(
        @Query("token") String token,
        @Query("schoolCode") String schoolCode,
        @Query("type") String type,
        @Query("grouptype") String grouptype,
        @Query("title") String title,
        @Query("message") String message,
        @Query("academicYear") String academicYear,
        @Query("is_entry_by") String is_entry_by,
        @Query("is_employee") String is_employee,
        @Query("is_ip_addr") String is_ip_addr,
        @Query("division") String division,
        @Query("GarnedorId") String GarnedorId
    );

    /**
     * Carries GarnedorId in the URL and the attachment parts in the body; an empty list fails for
     * the same reason as in saveMessageWithFiles.
     */
    @Multipart
    @POST("hmcs_angular_api/public/api/saveMessage_Android")
    Call<HmcSaveResponse> saveMessageWithAttachments(
        @Query("token") String token,
        @Query("schoolCode") String schoolCode,
        @Query("type") String type,
        @Query("grouptype") String grouptype,
        @Query("title") String title,
        @Query("message") String message,
        @Query("academicYear") String academicYear,
        @Query("is_entry_by") String is_entry_by,
        @Query("is_employee") String is_employee,
        @Query("is_ip_addr") String is_ip_addr,
        @Query("division") String division,
        @Query("GarnedorId") String GarnedorId,
        @Part List<MultipartBody.Part> attachments
    );

    /**
     * Like saveMessageWithAttachments but without the GarnedorId key. The attachments list
     * must hold at least one part, or the multipart body fails to build.
     */
    @Multipart
    @POST("hmcs_angular_api/public/api/saveMessage_Android")
    Call<HmcSaveResponse> saveMessageWithFiles(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("type") String type,
            @Query("grouptype") String grouptype,
            @Query("title") String title,
            @Query("message") String message,
            @Query("academicYear") String academicYear,
            @Query("is_entry_by") String is_entry_by,
            @Query("is_employee") String is_employee,
            @Query("is_ip_addr") String is_ip_addr,
            @Query("division") String division,
            @Part List<MultipartBody.Part> attachments
    );

    /**
     * Sends the five keys it shares with getAllClasses, getSmsTemplateList,
     * getCommunicationTypeList and getNonTeachingList, all as query parameters on an empty POST.
     */
    @POST("hmcs_angular_api/public/api/receiverType")
    Call<ReceiverResponse> getReceiverTypes(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("role") String role,
            @Query("garnedorId") String garnedorId
    );

    /**
     * Returns the compose model's ClassListResponse, not the attendance one that getClassGroupList
     * parses into.
     */
    @POST("hmcs_angular_api/public/api/AllClass")
    Call<ClassListResponse> getAllClasses(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("role") String role,
            @Query("garnedorId") String garnedorId
    );

    /**
     * Adds a single classValue query string to the five shared keys; any grouping of several
     * classes has to be encoded into that one string by the caller.
     */
    @POST("hmcs_angular_api/public/api/divisionByClasses")
    Call<ClassDivisionResponse> getDivisionsByClasses(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("classValue") String classValue ,
            @Query("academicYear") String academicYear ,
            @Query("role") String role ,
            @Query("garnedorId") String garnedorId
    );

    /**
     * classGroupId is sent under the key class. Each method on the sendSMS_android path is
     * query-only and differs only in the keys it sends and the type of its reply, and the message
     * text is percent-encoded into the URL.
     */
    @POST("hmcs_angular_api/public/api/sendSMS_android")
    Call<MessageResponse> sendSmsToGroup(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("message_type") String message_type,
            @Query("receiver_group_type") String receiver_group_type,
            @Query("sms_sender") String sms_sender,
            @Query("message") String message,
            @Query("academicYear") String academicYear,
            @Query("class") String classGroupId,
            @Query("division") String division,
            @Query("ip_addr") String ip_addr,
            @Query("role") String role,
            @Query("garnedorId") String garnedorId,
            @Query("template_id") String template_id
    );

    /**
     * getCircularListByClass posts to the same path with className added.
     */
    @POST("hmcs_angular_api/public/api/circularList")
    Call<MessageListResponse> getCircularList(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("garnedorId") String garnedorId,
            @Query("role") String role
    );

    /**
     * Narrows the list with classDivId; getMessageListForUser uses the same path without that key.
     */
    @POST("hmcs_angular_api/public/api/messageList")
    Call<MessageListResponse> getMessageList(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("classDivId") String classDivId,
            @Query("garnedorId") String garnedorId,
            @Query("role") String role
    );

    /**
     * Without classDivId, this request carries only the identity keys to the messageList path.
     */
    @POST("hmcs_angular_api/public/api/messageList")
    Call<MessageListResponse> getMessageListForUser(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("garnedorId") String garnedorId,
            @Query("role") String role
    );

    /**
     * Follows the getMessageList pattern: classDivId is present here and absent in
     * getHomeWorkListForUser, and both parse into MessageListResponse.
     */
    @POST("hmcs_angular_api/public/api/homeWorkList")
    Call<MessageListResponse> getHomeWorkList(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("classDivId") String classDivId,
            @Query("garnedorId") String garnedorId,
            @Query("role") String role
    );

    @POST("hmcs_angular_api/public/api/homeWorkList")
    Call<MessageListResponse> getHomeWorkListForUser(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("garnedorId") String garnedorId,
            @Query("role") String role
    );

    /**
     * Fetches one homework entry by hid and parses it into NotificationResponse; no role or user
     * id is sent.
     */
    @POST("hmcs_angular_api/public/api/viewHomeWorkDetails_Android")
    Call<NotificationResponse> getHomeWorkDetails(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("hid") String hid
    );

    /**
     * Adds className to the keys of getCircularList, where the message lists use classDivId.
     */
    @POST("hmcs_angular_api/public/api/circularList")
    Call<MessageListResponse> getCircularListByClass(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("className") String className,
            @Query("garnedorId") String garnedorId,
            @Query("role") String role
    );

    /**
     * class1 is sent under the key class. The reply is HmcStatus, unlike HmcSaveResponse for
     * messages and HmcResult for homework.
     */
    @POST("hmcs_angular_api/public/api/saveCircular_Android")
    Call<HmcStatus> saveCircular(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("type") String type,
            @Query("grouptype") String grouptype,
            @Query("title") String title,
            @Query("message") String message,
            @Query("academicYear") String academicYear,
            @Query("is_entry_by") String is_entry_by,
            @Query("is_employee") String is_employee,
            @Query("is_ip_addr") String is_ip_addr,
            @Query("class") String class1
    );

    /**
     * Multipart counterpart of saveCircular: the text stays in the URL, and the attachments list
     * must hold at least one part for the body to build.
     */
    @Multipart
    @POST("hmcs_angular_api/public/api/saveCircular_Android")
    Call<HmcStatus> saveCircularWithAttachments(
        @Query("token") String token,
        @Query("schoolCode") String schoolCode,
        @Query("type") String type,
        @Query("grouptype") String grouptype,
        @Query("title") String title,
        @Query("message") String message,
        @Query("academicYear") String academicYear,
        @Query("is_entry_by") String is_entry_by,
        @Query("is_employee") String is_employee,
        @Query("is_ip_addr") String is_ip_addr,
        @Query("class") String class1,
        @Part List<MultipartBody.Part> attachments
    );

    /**
     * Its only key is SCHOOL_ID in capitals, and the reply must be a JSON array, read as a list of
     * RemoteNews.
     */
    @POST("TestApi/public/api/wpNews")
    Call<List<RemoteNews>> getWordPressNews(@Query("SCHOOL_ID") String schoolId);

    /**
     * Sends a product key in place of a token, under the TestApi prefix, and reads the reply as a
     * JSON array of SubjectItem.
     */
    @POST("TestApi/public/api/subjectDetails")
    Call<List<SubjectItem>> getSubjects(
            @Query("product") String product,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("role") String role,
            @Query("garnedorId") String garnedorId
    );

    /**
     * Sends the five shared compose keys and parses the reply into TemplatesResponse.
     */
    @POST("hmcs_angular_api/public/api/smsTempleteList")
    Call<TemplatesResponse> getSmsTemplateList(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("role") String role,
            @Query("garnedorId") String garnedorId
    );

    /**
     * Sends the same five keys as getSmsTemplateList; the reply is CommunicationResponse.
     */
    @POST("hmcs_angular_api/public/api/communctionTypeList")
    Call<CommunicationResponse> getCommunicationTypeList(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("role") String role,
            @Query("garnedorId") String garnedorId
    );

    /**
     * Adds classDivId to the five shared keys and parses the reply into ResultResponse.
     */
    @POST("hmcs_angular_api/public/api/teacherList")
    Call<ResultResponse> getTeacherList(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("role") String role,
            @Query("garnedorId") String garnedorId,
            @Query("classDivId") String classDivId
    );

    /**
     * Sends the five shared keys with no class filter and parses the reply into RecipientResponse.
     */
    @POST("hmcs_angular_api/public/api/nonteachingList")
    Call<RecipientResponse> getNonTeachingList(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("role") String role,
            @Query("garnedorId") String garnedorId
    );

    /**
     * The compose model's StudentDetailsResponse is written in full because the imported one
     * belongs to the attendance package.
     */
    @POST("hmcs_angular_api/public/api/studentListing")
    Call<com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.StudentDetailsResponse> getStudentList(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("classDivId") String classDivId,
            @Query("role") String role,
            @Query("garnedorId") String garnedorId
    );

    /**
     * Same path as sendSmsToGroup without role and garnedorId. classGroupId still goes out as
     * "class".
     */
    @POST("hmcs_angular_api/public/api/sendSMS_android")
    Call<MessageResponse> sendSmsToClass(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("message_type") String message_type,
            @Query("receiver_group_type") String receiver_group_type,
            @Query("sms_sender") String sms_sender,
            @Query("message") String message,
            @Query("academicYear") String academicYear,
            @Query("class") String classGroupId,
            @Query("division") String division,
            @Query("ip_addr") String ip_addr,
            @Query("template_id") String template_id
    );

    /**
     * Token, school code, year and smsId go in the form body. role and garnedorId go in the
     * URL.
     */
    @FormUrlEncoded
    @POST("hmcs_angular_api/public/api/sendSMSToMobile")
    Call<SmsBalanceResponse> sendSmsToMobile(
        @Field("token") String token,
        @Field("schoolCode") String schoolCode,
        @Field("academicYear") String academicYear,
        @Field("smsId") String smsId,
        @Query("role") String role,
        @Query("garnedorId") String garnedorId
    );

    /**
     * Same path with garnedorId added. The reply is parsed as SMSIndividual.
     */
    @POST("hmcs_angular_api/public/api/sendSMS_android")
    Call<SMSIndividual> sendSmsToStudents(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("message_type") String message_type,
            @Query("receiver_group_type") String receiver_group_type,
            @Query("sms_sender") String sms_sender,
            @Query("message") String message,
            @Query("academicYear") String academicYear,
            @Query("class") String classGroupId,
            @Query("division") String division,
            @Query("garnedorId") String garnedorId,
            @Query("ip_addr") String ip_addr,
            @Query("template_id") String template_id
    );

    /**
     * Targets explicit numbers through mobileNos, with no class, division, role or user keys.
     * mobileNos is one string, so several numbers must be joined into it before the call.
     */
    @POST("hmcs_angular_api/public/api/sendSMS_android")
    Call<MessageResponse> sendSmsToMobileNumbers(
        @Query("token") String token,
        @Query("schoolCode") String schoolCode,
        @Query("message_type") String message_type,
        @Query("receiver_group_type") String receiver_group_type,
        @Query("sms_sender") String sms_sender,
        @Query("message") String message,
        @Query("academicYear") String academicYear,
        @Query("ip_addr") String ip_addr,
        @Query("mobileNos") String mobileNos,
        @Query("template_id") String template_id
    );

    /**
     * Sends exactly the keys of sendSmsToMobileNumbers, in the same order; only the reply type
     * differs, SMSIndividualNumber instead of MessageResponse.
     */
    @POST("hmcs_angular_api/public/api/sendSMS_android")
    Call<SMSIndividualNumber> sendSmsToNumbers(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("message_type") String message_type,
            @Query("receiver_group_type") String receiver_group_type,
            @Query("sms_sender") String sms_sender,
            @Query("message") String message,
            @Query("academicYear") String academicYear,
            @Query("ip_addr") String ip_addr,
            @Query("mobileNos") String mobileNos,
            @Query("template_id") String template_id
    );

    /**
     * Targets by garnedorId and role, with no class or division keys. The reply is read as
     * SMSIndividual.
     */
    @POST("hmcs_angular_api/public/api/sendSMS_android")
    Call<SMSIndividual> sendSmsToGarnedorId(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("message_type") String message_type,
            @Query("receiver_group_type") String receiver_group_type,
            @Query("sms_sender") String sms_sender,
            @Query("message") String message,
            @Query("academicYear") String academicYear,
            @Query("garnedorId") String garnedorId,
            @Query("ip_addr") String ip_addr,
            @Query("role") String role,
            @Query("template_id") String template_id
    );

    /**
     * Sends role and garnedorId without class, division or mobile numbers. The reply is read
     * as MessageResponse.
     */
    @POST("hmcs_angular_api/public/api/sendSMS_android")
    Call<MessageResponse> sendSmsWithRole(
        @Query("token") String token,
        @Query("schoolCode") String schoolCode,
        @Query("message_type") String message_type,
        @Query("receiver_group_type") String receiver_group_type,
        @Query("sms_sender") String sms_sender,
        @Query("message") String message,
        @Query("academicYear") String academicYear,
        @Query("ip_addr") String ip_addr,
        @Query("role") String role,
        @Query("garnedorId") String garnedorId,
        @Query("template_id") String template_id
    );

    /**
     * Has the same keys, in the same order, and the same SMSIndividual reply as sendSmsToStudents,
     * so the two build identical requests from identical arguments.
     */
    @POST("hmcs_angular_api/public/api/sendSMS_android")
    Call<SMSIndividual> sendIndividualSms(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("message_type") String message_type,
            @Query("receiver_group_type") String receiver_group_type,
            @Query("sms_sender") String sms_sender,
            @Query("message") String message,
            @Query("academicYear") String academicYear,
            @Query("class") String classGroupId,
            @Query("division") String division,
            @Query("garnedorId") String garnedorId,
            @Query("ip_addr") String ip_addr,
            @Query("template_id") String template_id
    );

    /**
     * The keys NotificationType and emogies are sent with exactly that spelling and case. The
     * SuccessResponse of the model package is written in full to avoid the imported fcm one.
     */
    @FormUrlEncoded
    @POST("/hmcs_angular_api/public/api/soliacfeeds/socialFeedsEmogiesSave")
    Call<com.garnedor.intellinectsschool.intellitestschool.model.SuccessResponse> saveSocialFeedEmojis(
        @Field("schoolCode") String schoolCode,
        @Field("token") String token,
        @Field("academicYear") String academicYear,
        @Field("NotificationType") String notificationType,
        @Field("communicationId") String communicationId,
        @Field("emogies") String emogies,
        @Field("garnedorId") String garnedorId,
        @Field("role") String role
    );

    /**
     * Sends both classDivId and classId together with a page string; no garnedorId goes out here,
     * only role.
     */
    @FormUrlEncoded
    @POST("/hmcs_angular_api/public/api/soliacfeeds/socialFeedsAndroid")
    Call<SocialFeed> getSocialFeeds(
        @Field("schoolCode") String schoolCode,
        @Field("token") String token,
        @Field("academicYear") String academicYear,
        @Field("classDivId") String classDivId,
        @Field("classId") String classId,
        @Field("page") String page,
        @Field("role") String role
    );

    /**
     * Selects one feed item by NotificationType and communicationId, the same pair that
     * saveSocialFeedEmojis sends.
     */
    @FormUrlEncoded
    @POST("/hmcs_angular_api/public/api/soliacfeeds/feedsDetails")
    Call<SocialFeedResponse> getFeedDetails(
        @Field("schoolCode") String schoolCode,
        @Field("token") String token,
        @Field("academicYear") String academicYear,
        @Field("NotificationType") String notificationType,
        @Field("communicationId") String communicationId,
        @Field("role") String role
    );

    /**
     * Resolves under parentilmsApi from the host root; the schoolCode parameter goes out under the
     * lowercase key schoolcode.
     */
    @FormUrlEncoded
    @POST("/parentilmsApi/public/api/subject/subjectDetails")
    Call<SubjectDetailsResponse> getParentSubjectDetails(
            @Field("token") String token,
            @Field("schoolcode") String schoolCode,
            @Field("academicYear") String academicYear,
            @Field("classId") String classId,
            @Field("role") String role
    );

    /**
     * Adds subjectCode to the keys of getParentSubjectDetails, with the same lowercase schoolcode
     * key.
     */
    @FormUrlEncoded
    @POST("/parentilmsApi/public/api/referenceMaterial/lessonList")
    Call<LessonDetailsResponse> getLessonList(
            @Field("token") String token,
            @Field("schoolcode") String schoolCode,
            @Field("academicYear") String academicYear,
            @Field("classId") String classId,
            @Field("subjectCode") String subjectCode,
            @Field("role") String role
    );

    /**
     * The leading slash resolves this path from the host root, while createMeeting below has none
     * and resolves under the base URL's path.
     */
    @FormUrlEncoded
    @POST("/schoolAdminApi/public/api/currentMeetings")
    Call<MeetingListResponse> getCurrentMeetings(
        @Field("schoolcode") String schoolcode,
        @Field("garnedorId") String garnedorId,
        @Field("role") String role,
        @Field("token") String token,
        @Field("academicYear") String academicYear
    );

    /**
     * Sends group, classDivId and meetingFor with a password in one form; the reply is
     * MeetingResponse.
     */
    @FormUrlEncoded
    @POST("schoolAdminApi/public/api/createMeeting")
    Call<MeetingResponse> createMeeting(
        @Field("schoolcode") String schoolcode,
        @Field("group") String group,
        @Field("classDivId") String classDivId,
        @Field("meetingFor") String meetingFor,
        @Field("garnedorId") String garnedorId,
        @Field("role") String role,
        @Field("token") String token,
        @Field("password") String password,
        @Field("academicYear") String academicYear
    );

    /**
     * Mpassword and Apassword are distinct case-sensitive keys, sent in one form with the meeting
     * id, classDivId and group.
     */
    @FormUrlEncoded
    @POST("/schoolAdminApi/public/api/insertCallDetails")
    Call<JoinResponse> insertCallDetails(
        @Field("schoolcode") String schoolcode,
        @Field("garnedorId") String garnedorId,
        @Field("role") String role,
        @Field("token") String token,
        @Field("academicYear") String academicYear,
        @Field("meetingId") String meetingId,
        @Field("Mpassword") String mpassword,
        @Field("Apassword") String apassword,
        @Field("classDivId") String classDivId,
        @Field("group") String group
    );

    /**
     * Visitor, pre-register and employee paths start at public/api with no service prefix, so they
     * resolve under whatever path the base URL has.
     */
    @FormUrlEncoded
    @POST("public/api/visitors/visitorsList")
    Call<VisitorListResponse> getVisitorsList(
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("academicYear") String academicYear,
            @Field("role") String role
    );

    /**
     * Adds mobile to the keys of getVisitorsList on the visitingList path.
     */
    @FormUrlEncoded
    @POST("public/api/visitors/visitingList")
    Call<VisitorListResponse> getVisitingList(
            @Field("mobile") String mobile,
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("academicYear") String academicYear,
            @Field("role") String role
    );

    /**
     * Sends the same keys as getVisitingList, under preRegisters instead of visitors.
     */
    @FormUrlEncoded
    @POST("public/api/preRegisters/preRegisterVisitingList")
    Call<VisitorListResponse> getPreRegisterVisitingList(
        @Field("mobile") String mobile,
        @Field("token") String token,
        @Field("schoolcode") String schoolcode,
        @Field("academicYear") String academicYear,
        @Field("role") String role
    );

    /**
     * Sends the school code under both schoolcode and schoolCode, and a null for either drops only
     * that field.
     */
    @FormUrlEncoded
    @POST("public/api/visitors/searchVisitorDetails")
    Call<VisitorListResponse> searchVisitorDetails(
            @Field("mobile") String mobile,
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("schoolCode") String schoolCode,
            @Field("academicYear") String academicYear,
            @Field("role") String role
    );

    /**
     * formdata goes out as one string produced by Retrofit's string conversion. photo is a plain
     * string field, so whatever image form the caller uses must already be text.
     */
    @FormUrlEncoded
    @POST("public/api/visitors/editVisitor")
    Call<VisitorListResponse> editVisitor(
            @Field("formdata") JSONObject formdata,
            @Field("photo") String photo,
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("academicYear") String academicYear
    );

    /**
     * Identifies the visitor by id and sends the school code under both casings.
     */
    @FormUrlEncoded
    @POST("public/api/visitors/resetOTP")
    Call<VisitorListResponse> resetVisitorOtp(
            @Field("id") String id,
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("schoolCode") String schoolCode,
            @Field("academicYear") String academicYear,
            @Field("role") String role
    );

    /**
     * Same formdata and photo shape as editVisitor, with role added.
     */
    @FormUrlEncoded
    @POST("public/api/visitors/addVisitor")
    Call<VisitorListResponse> addVisitor(
            @Field("formdata") JSONObject formdata,
            @Field("photo") String photo,
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("academicYear") String academicYear,
            @Field("role") String role
    );

    /**
     * Sends the OTP data inside formdata, converted to one string field like the other formdata
     * calls.
     */
    @FormUrlEncoded
    @POST("public/api/visitors/validateOTP")
    Call<VisitorListResponse> validateVisitorOtp(
            @Field("formdata") JSONObject formdata,
            @Field("token") String token,
            @Field("schoolcode") String schoolcode,
            @Field("academicYear") String academicYear
    );

    /**
     * Adds schoolName, schoolLogo and both casings of the school code to the shape used by
     * addVisitor.
     */
    @FormUrlEncoded
    @POST("public/api/preRegisters/addPreRegistered")
    Call<VisitorListResponse> addPreRegistered(
        @Field("formdata") JSONObject formdata,
        @Field("schoolName") String schoolName,
        @Field("schoolLogo") String schoolLogo,
        @Field("photo") String photo,
        @Field("token") String token,
        @Field("schoolcode") String schoolcode,
        @Field("schoolCode") String schoolCode,
        @Field("academicYear") String academicYear,
        @Field("role") String role
    );

    /**
     * Lists employees but parses the reply into VisitorListResponse, the type shared by every
     * visitor call.
     */
    @FormUrlEncoded
    @POST("public/api/employee/employeeList")
    Call<VisitorListResponse> getEmployeeList(
        @Field("token") String token,
        @Field("schoolcode") String schoolcode,
        @Field("schoolCode") String schoolCode,
        @Field("academicYear") String academicYear,
        @Field("role") String role
    );

    /**
     * Sends the same four keys as getVisitorsList, on the preRegisters path.
     */
    @FormUrlEncoded
    @POST("public/api/preRegisters/preRegisteredList")
    Call<VisitorListResponse> getPreRegisteredList(
        @Field("token") String token,
        @Field("schoolcode") String schoolcode,
        @Field("academicYear") String academicYear,
        @Field("role") String role
    );

    /**
     * Mirrors editVisitor under preRegisters: formdata and photo with token, school code and year,
     * and no role.
     */
    @FormUrlEncoded
    @POST("public/api/preRegisters/editPreRegistered")
    Call<VisitorListResponse> editPreRegistered(
        @Field("formdata") JSONObject formdata,
        @Field("photo") String photo,
        @Field("token") String token,
        @Field("schoolcode") String schoolcode,
        @Field("academicYear") String academicYear
    );

    /**
     * Mirrors validateVisitorOtp under preRegisters.
     */
    @FormUrlEncoded
    @POST("public/api/preRegisters/validateOTP")
    Call<VisitorListResponse> validatePreRegisterOtp(
        @Field("formdata") JSONObject formdata,
        @Field("token") String token,
        @Field("schoolcode") String schoolcode,
        @Field("academicYear") String academicYear
    );

    /**
     * Query-only POST that names the group by classGroup and parses the reply into
     * ClassDetailsResponse.
     */
    @POST("schoolAdminApi/public/api/divisionByClassGroup")
    Call<ClassDetailsResponse> getDivisionsByClassGroup(
            @Query("token") String token,
            @Query("schoolcode") String schoolcode,
            @Query("academicYear") String academicYear,
            @Query("classGroup") String classGroup,
            @Query("role") String role,
            @Query("garnedorId") String garnedorId
    );

    /**
     * Carries the password alongside the device details, resolves from the host root, and parses
     * the reply into PlaceholderHolder.
     */
    @FormUrlEncoded
    @POST("/schoolAdminApi/public/api/updateDeviceInfo")
    Call<PlaceholderHolder> updateDevice(
        @Field("mobile") String mobile,
        @Field("schoolcode") String schoolcode,
        @Field("password") String password,
        @Field("device_name") String deviceName,
        @Field("version") String version,
        @Field("device_id") String deviceId,
        @Field("fcm_device_id") String fcmDeviceId,
        @Field("device_type") String deviceType
    );

    /**
     * Resolves under ilmsApi from the host root and still sends an academicYear key while it
     * fetches the list of years.
     */
    @FormUrlEncoded
    @POST("/ilmsApi/public/api/academiceYear/academicYearList")
    Call<AcademicYearResponse> getAcademicYearList(
        @Field("token") String token,
        @Field("schoolcode") String schoolcode,
        @Field("academicYear") String academicYear
    );

    /**
     * Selects the permissions by roleId and expects a JSON array, read as a list of SchoolInfo.
     */
    @POST("schoolAdminApi/public/api/roles/rolepermissionMob")
    Call<List<SchoolInfo>> getRolePermissions(
            @Query("token") String token,
            @Query("schoolcode") String schoolcode,
            @Query("roleId") String roleId
    );

    /**
     * Call<Void> discards the response body, so a caller can judge the outcome only from the
     * status code.
     */
    @FormUrlEncoded
    @POST("hmcs_angular_api/public/api/notificationdemo")
    Call<Void> sendNotificationDemo(
        @Field("schoolCode") String schoolCode,
        @Field("hmcId") String hmcId
    );

    /**
     * Fetches the details of one mainSmsId, entirely through query parameters on an empty POST.
     */
    @POST("hmcs_angular_api/public/api/smsDetails")
    Call<InboxResponse> getDashboardSmsDetails(
            @Query("token") String token,
            @Query("schoolCode") String schoolCode,
            @Query("academicYear") String academicYear,
            @Query("mainSmsId") String mainSmsId,
            @Query("garnedorId") String garnedorId,
            @Query("role") String role
    );

    /**
     * The academicYear parameter is sent under the key academicYearId. The fixed headers match
     * those of getApplicationCount, and the reply stays a raw JsonObject.
     */
    @FormUrlEncoded
    @Headers({"Accept: */*", "Authorization: base64:YOUR_API_KEY"})
    @POST("api/schooladmin/schlAdminChartDataNew")
    Call<com.google.gson.JsonObject> getAdminChartData(
            @Field("schoolCode") String schoolCode,
            @Field("selectedClassId") String selectedClassId,
            @Field("academicYearId") String academicYear
    );

    /**
     * Uses the same fixed headers and raw JsonObject reply as getAdminChartData, without
     * selectedClassId.
     */
    @FormUrlEncoded
    @Headers({"Accept: */*", "Authorization: base64:YOUR_API_KEY"})
    @POST("api/schooladmin/schlAdminAcaYrWiseSchlClss")
    Call<com.google.gson.JsonObject> getAcademicYearWiseClasses(
            @Field("schoolCode") String schoolCode,
            @Field("academicYearId") String academicYearId
    );

    /**
     * Resolves under evaluationsuperadmin from the host root and identifies the student by
     * third_party_student_id instead of a garnedorId key.
     */
    @FormUrlEncoded
    @POST("/evaluationsuperadmin/api/reportCardDownload")
    Call<PdfListResponse> downloadReportCard(
        @Field("schoolcode") String schoolcode,
        @Field("third_party_student_id") String third_party_student_id,
        @Field("academicYear") String academicYear,
        @Field("role") String role
    );
}
