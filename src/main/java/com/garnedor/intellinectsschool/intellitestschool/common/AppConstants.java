/*
 * Holds shared string keys, role values, web addresses, accepted file extensions and one drawable
 * slot as static fields, so other code reads one spelling of each instead of repeating literals.
 * Nothing here runs logic; callers read or reassign the fields directly.
 */
package com.garnedor.intellinectsschool.intellitestschool.common;

import android.graphics.drawable.Drawable;

public class AppConstants {

    /**
     * These fields are public static and not final, so any code can reassign one at run time and
     * every later reader sees the new value; changing a key's text changes every lookup made with
     * it.
     */
    public static String tokenKey = "token";
    public static String specRoleKey = "spec_role";
    public static String hmcTypeKey = "hmc_type";
    public static String nightModeKey = "NIGHT_MODE";

    public static String classGroupIdKey = "class_group_id";
    public static String classGroupNameKey = "class_group_name";
    public static String employeePasswordKey = "employeePassword";
    public static String isirisDivNameKey = "isiris_div_name";
    public static String motherPasswordKey = "motherPassword";
    public static String motherUsernameKey = "motherUsername";
    public static String fatherPasswordKey = "fatherPassword";
    public static String fatherUsernameKey = "fatherUsername";
    public static String circularKey = "circular";
    public static String messageKey = "message";
    public static String homeworkKey = "homework";
    public static String studentClassIdKey = "student_classId";
    public static String roleKey = "role";
    public static String loginResponseKey = "login_response";
    public static String classDivNameKey = "classdivName";
    public static String classDivIdKey = "classdivId";
    public static String schoolClassKey = "schoolClass";
    public static String schoolCodeKey = "school_code";
    public static String schoolIdkey = "school_id";
    public static String accountIdKey = "account_id";
    public static String garnedorIdKey = "garnedorId";
    public static String academicYearsKey = "academic_years";
    public static String teacherNameKey = "teacher_name";
    public static String teacherGarnedorIdKey = "teacher_garnedorId";
    public static String roleOfParentKey = "role_of_parent";
    public static String pincodeKey = "pincode";
    public static String fullLogoKey = "fullLogo";
    public static String halfLogoKey = "halfLogo";
    public static String cityNameKey = "cityName";
    public static String loginTypeKey = "login_type";

    public static String feePaymentClassKey = "feepayment_class";
    public static String feePaymentStudentPhotoKey = "feepayment_student_photo";
    public static String feePaymentGarnedorIdKey = "feepayment_intelinect_id";
    public static String feePaymentSelectedPlanIdKey = "feepayment_selcted_plan_id";
    public static String feePaymentSelectedPlanNameKey = "feepayment_selected_plan_name";
    public static String tokenFeePaymentKey = "token_fee_payment";
    public static String academicYearFeePaymentKey = "academic_year_fee_payment";

    public static String feePaymentSelectedInstallmentAmountKey = "FEEPAYMENT_SELECTED_INSTALLMENT_AMOUNT_FOR_PAY";
    public static String feePaymentSelectedInstallmentNoKey = "FEEPAYMENT_SELECTED_INSTALLMENT_NO_FOR_PAY";
    public static String feePaymentSelectedIdsKey = "FEEPAYMENT_SELECTED_INSTALLMENT_NO_FOR_PAY";

    public static String lmsSubjectCodeKey = "LMS_SUBJECT_CODE";
    public static String lmsSelectedQuestionBankYearKey = "LMS_SELECTED_QUESTION_BANK_YEAR";
    public static String lmsSelectedTopicKey = "LMS_SELECTED_TOPIC";
    public static String lmsSubjectNameKey = "LMS_SUBJECT_NAME";
    public static String schoolAddressKey = "school_address";
    public static String schoolNameKey = "school_name";
    public static String termListKey = "termList";


    /**
     * These hold the role and login-type text itself rather than a name it is stored under; a
     * String.equals check against them is case-sensitive, so "Employee" would not match
     * employeeRole.
     */
    public static String employeeRole = "employee";
    public static String parentRole = "parent";
    public static String smsRole = "sms";
    public static String loginTypeValue = "loginType";

    public static String termsUrl = "https://school-site.example/terms";
    /**
     * Ends with a slash, so appending a relative name yields a full address without inserting
     * another separator.
     */
    public static String teachersScriptBaseUrl = "https://teachers.example/teachers_app/teachers_script/";


    /**
     * The array reference is final but its elements are not, so code could still replace an entry
     * in place. Both cases are listed because a plain equals check is case-sensitive; mixed case
     * such as "Jpg" is in neither list.
     */
    public static final String[] imageExtensions = {"jpg", "JPG", "jpeg", "JPEG", "png", "PNG"};

    /**
     * Adds office documents and PDFs to the same six image spellings, so any extension accepted as
     * an image is also accepted here; "pdf" is the only document type given in both cases.
     */
    public static final String[] documentExtensions = {"doc", "docx", "xls", "xlsx", "pdf", "PDF", "jpg", "JPG", "jpeg", "JPEG", "png", "PNG", "ppt", "pptx"};

    /**
     * Has no initializer, so it stays null until some code assigns it.
     */
    public static Drawable defaultDrawable;
}
