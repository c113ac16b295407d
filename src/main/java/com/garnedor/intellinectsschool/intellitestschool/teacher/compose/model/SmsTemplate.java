/*
 * Gson model for one SMS template record, with id, purpose, template text, academic year, status
 * and timestamps read from the keys shown. Only id, smsTemplate and templateFor have getters. The
 * other fields are used only by equals, hashCode and toString.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class SmsTemplate {
    @Expose
    @SerializedName("academicYear")
    private String academicYear;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("sms_template")
    private String smsTemplate;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("template_for")
    private String templateFor;
    @Expose
    @SerializedName("templateValue")
    private String templateValue;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    public final int getId() {
        return this.id;
    }

    public final String getSmsTemplate() {
        return this.smsTemplate;
    }

    public final String getTemplateFor() {
        return this.templateFor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmsTemplate)) {
            return false;
        }
        SmsTemplate other = (SmsTemplate) o;
        // All eight fields must match, and a null matches only a null. Records that differ only in
        // updatedAt are unequal.
        return this.id == other.id
                && Objects.equals(this.templateFor, other.templateFor)
                && Objects.equals(this.templateValue, other.templateValue)
                && Objects.equals(this.smsTemplate, other.smsTemplate)
                && Objects.equals(this.academicYear, other.academicYear)
                && Objects.equals(this.status, other.status)
                && Objects.equals(this.createdAt, other.createdAt)
                && Objects.equals(this.updatedAt, other.updatedAt);
    }

    @Override
    public int hashCode() {
        // Starts from id and folds in each field as result = 31 * result + fieldHash, using 0 for
        // null, in the same order as equals. With id 2 and a templateFor hash of 5, the second
        // step gives 31 * 2 + 5 = 67. int overflow wraps around.
        int result = this.id;
        result = 31 * result + Objects.hashCode(this.templateFor);
        result = 31 * result + Objects.hashCode(this.templateValue);
        result = 31 * result + Objects.hashCode(this.smsTemplate);
        result = 31 * result + Objects.hashCode(this.academicYear);
        result = 31 * result + Objects.hashCode(this.status);
        result = 31 * result + Objects.hashCode(this.createdAt);
        result = 31 * result + Objects.hashCode(this.updatedAt);
        return result;
    }

    @Override
    public String toString() {
        return "Templates(id=" + this.id + ", templateFor=" + this.templateFor + ", templatevalue=" + this.templateValue + ", smsTemplate=" + this.smsTemplate + ", academicyear=" + this.academicYear + ", status=" + this.status + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
    }
}
