/*
 * Models the JSON reply to an inbox request: a success flag, a principal flag and a data array
 * whose elements Gson turns into SmsRecord objects. Gson fills the fields by their annotated keys;
 * code can instead build a reply with the two-argument constructor, which sets success and data
 * but leaves principal null, or with the empty constructor, which leaves all three null. SmsRecord
 * carries one sent-message record, and like the outer class offers only getters apart from setFid,
 * so fid is the one value that can change after construction.
 */
package com.garnedor.intellinectsschool.intellitestschool.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Final with an explicit no-arg constructor, which Gson can call before assigning fields from the
 * JSON.
 */
public final class InboxResponse {
    /**
     * Boxed Booleans, so a reply that omits success or principal leaves them null; a caller that
     * unboxes either one without a null check will throw.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("principal")
    private Boolean principal;
    /**
     * Null when the reply has no data key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    private List<SmsRecord> data;

    public final List<SmsRecord> getData() {
        return this.data;
    }

    public final Boolean getPrincipal() {
        return this.principal;
    }

    public final Boolean getSuccess() {
        return this.success;
    }


    /**
     * principal has no parameter, so it can only be set by Gson from the JSON.
     */
    public InboxResponse(Boolean success, List<SmsRecord> data) {
        this.success = success;
        this.data = data;
    }

    /**
     * Leaves success, principal and data null until Gson or other code fills them.
     */
    public InboxResponse() {
    }

    /**
     * Static nested, so Gson can create records without an enclosing InboxResponse instance.
     */
    public static final class SmsRecord {
        @Expose
        @SerializedName("fid")
        private Integer fid;
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("schoolCode")
        private String schoolCode;
        @Expose
        @SerializedName("academicYear")
        private String academicYear;
        @Expose
        @SerializedName("mainSmsId")
        private Integer mainSmsId;
        @Expose
        @SerializedName("sms_sender")
        private String smsSender;
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("message_mobile_no")
        private String messageMobileNo;
        @Expose
        @SerializedName("sms_status")
        private String smsStatus;
        @Expose
        @SerializedName("smsURL")
        private String smsURL;
        @Expose
        @SerializedName("response")
        private String response;
        @Expose
        @SerializedName("deliveryReport")
        private String deliveryReport;
        /**
         * Boxed, so an absent total_count stays null instead of 0.
         */
        @Expose
        @SerializedName("total_count")
        private Integer totalCount;
        @Expose
        @SerializedName("student_id")
        private String studentId;
        @Expose
        @SerializedName("teacher_id")
        private String teacherId;
        @Expose
        @SerializedName("others")
        private String others;
        @Expose
        @SerializedName("message_type")
        private String messageType;
        @Expose
        @SerializedName("receiver_group_type")
        private String receiverGroupType;
        @Expose
        @SerializedName("created_at")
        private String createdAt;
        @Expose
        @SerializedName("updated_at")
        private String updatedAt;
        @Expose
        @SerializedName("ip_addr")
        private String ipAddr;
        @Expose
        @SerializedName("senderName")
        private String senderName;
        @Expose
        @SerializedName("receiverMobileNo")
        private String receiverMobileNo;
        @Expose
        @SerializedName("receiverName")
        private String receiverName;
        @SerializedName("garnedor_id")
        private String garnedorId;
        @SerializedName("mainSmsId_new")
        private Integer mainSmsIdNew;
        /**
         * Boxed Boolean, so a missing principal_new stays null and must be checked before
         * unboxing.
         */
        @SerializedName("principal_new")
        private Boolean principalNew;


        public final String getUpdatedAt() {
            return this.updatedAt;
        }

        /**
         * Takes every field except fid, so a record built here has fid null until setFid is
         * called.
         */
        public SmsRecord(Integer id, String schoolCode, String academicYear, Integer mainSmsId, String smsSender, String message, String messageMobileNo, String smsStatus, String smsURL, String response, String deliveryReport, Integer totalCount, String studentId, String teacherId, String others, String messageType, String receiverGroupType, String createdAt, String updatedAt, String ipAddr, String senderName, String receiverMobileNo, String receiverName, String garnedorId, Integer mainSmsIdNew, Boolean principalNew) {

            this.id = id;
            this.schoolCode = schoolCode;
            this.academicYear = academicYear;
            this.mainSmsId = mainSmsId;
            this.smsSender = smsSender;
            this.message = message;
            this.messageMobileNo = messageMobileNo;
            this.smsStatus = smsStatus;
            this.smsURL = smsURL;
            this.response = response;
            this.deliveryReport = deliveryReport;
            this.totalCount = totalCount;
            this.studentId = studentId;
            this.teacherId = teacherId;
            this.others = others;
            this.messageType = messageType;
            this.receiverGroupType = receiverGroupType;
            this.createdAt = createdAt;
            this.updatedAt = updatedAt;
            this.ipAddr = ipAddr;
            this.senderName = senderName;
            this.receiverMobileNo = receiverMobileNo;
            this.receiverName = receiverName;
            this.garnedorId = garnedorId;
            this.mainSmsIdNew = mainSmsIdNew;
            this.principalNew = principalNew;
        }

        public final String getAcademicYear() {
            return this.academicYear;
        }

        public final String getCreatedAt() {
            return this.createdAt;
        }

        public final String getDeliveryReport() {
            return this.deliveryReport;
        }

        public final Integer getFid() {
            return this.fid;
        }

        public final Integer getId() {
            return this.id;
        }

        public final String getGarnedorId() {
            return this.garnedorId;
        }

        public final String getIpAddr() {
            return this.ipAddr;
        }

        public final Integer getMainSmsId() {
            return this.mainSmsId;
        }

        public final Integer getMainSmsIdNew() {
            return this.mainSmsIdNew;
        }

        public final String getMessage() {
            return this.message;
        }

        public final String getMessageMobileNo() {
            return this.messageMobileNo;
        }

        public final String getMessageType() {
            return this.messageType;
        }

        public final String getOthers() {
            return this.others;
        }

        public final Boolean getPrincipalNew() {
            return this.principalNew;
        }

        public final String getReceiverMobileNo() {
            return this.receiverMobileNo;
        }

        public final String getReceiverName() {
            return this.receiverName;
        }

        public final String getReceiverGroupType() {
            return this.receiverGroupType;
        }

        public final String getResponse() {
            return this.response;
        }

        public final String getSchoolCode() {
            return this.schoolCode;
        }

        public final String getSenderName() {
            return this.senderName;
        }

        public final String getSmsURL() {
            return this.smsURL;
        }

        public final String getSmsSender() {
            return this.smsSender;
        }

        public final String getSmsStatus() {
            return this.smsStatus;
        }

        public final String getStudentId() {
            return this.studentId;
        }

        public final String getTeacherId() {
            return this.teacherId;
        }

        public final Integer getTotalCount() {
            return this.totalCount;
        }

        /**
         * The only mutator on a record; the parameter named num is stored as fid.
         */
        public final void setFid(Integer num) {
            this.fid = num;
        }
    }
}
