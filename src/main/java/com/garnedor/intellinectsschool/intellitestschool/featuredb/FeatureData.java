/*
 * Carries one feature entry, both as a Gson model for the JSON fields named in the annotations and
 * as a row of the featuredata table that FeatureDao_Impl writes and reads through these accessors.
 * Every field is an object type that defaults to null, so a missing JSON field or a NULL column
 * simply stays null.
 */
package com.garnedor.intellinectsschool.intellitestschool.featuredb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class FeatureData implements Serializable {
    @SerializedName("android_icon")
    @Expose
    private String androidIcon;
    /**
     * Nullable Integer rather than int, so an absent fid stays null instead of becoming 0.
     */
    @SerializedName("fid")
    @Expose
    private Integer featureId;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("parentUrl")
    @Expose
    private String parentUrl;
    /**
     * role_id and school_code together are the key the DAO uses to fetch and delete a set of
     * features.
     */
    @SerializedName("role_id")
    @Expose
    private String roleId;
    @SerializedName("school_code")
    @Expose
    private String schoolCode;
    /**
     * Untyped list from the ser JSON field; in the database it is one JSON text column written and
     * parsed by Converters, so its numbers read back as Double.
     */
    @SerializedName("ser")
    @Expose
    private List<Object> services;
    @SerializedName("serviceName")
    @Expose
    private String serviceName;
    @SerializedName("url")
    @Expose
    private String url;

    public final String getAndroidIcon() {
        return this.androidIcon;
    }

    public final Integer getFeatureId() {
        return this.featureId;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getParentUrl() {
        return this.parentUrl;
    }

    public final String getRoleId() {
        return this.roleId;
    }

    public final String getSchoolCode() {
        return this.schoolCode;
    }

    public final List<Object> getServices() {
        return this.services;
    }

    public final String getServiceName() {
        return this.serviceName;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setAndroidIcon(String str) {
        this.androidIcon = str;
    }

    public final void setFeatureId(Integer num) {
        this.featureId = num;
    }

    public final void setIcon(String str) {
        this.icon = str;
    }

    public final void setParentUrl(String str) {
        this.parentUrl = str;
    }

    public final void setRoleId(String str) {
        this.roleId = str;
    }

    public final void setSchoolCode(String str) {
        this.schoolCode = str;
    }

    public final void setServices(List<Object> list) {
        this.services = list;
    }

    public final void setServiceName(String str) {
        this.serviceName = str;
    }

    public final void setUrl(String str) {
        this.url = str;
    }
}
