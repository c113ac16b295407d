/*
 * Gson model for a school's details: name, address, city, pincode, two logos and the list of
 * features offered. It has only getters, so Gson fills the private fields by reflection; @Expose
 * marks them for Gson instances that require it.
 */
package com.garnedor.intellinectsschool.intellitestschool.featuredb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SchoolInfo {
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("cityName")
    @Expose
    private String cityName;
    /**
     * Nested FeatureData objects parsed from the features array; null if the JSON omits the array.
     */
    @SerializedName("features")
    @Expose
    private List<FeatureData> features;
    @SerializedName("fullLogo")
    @Expose
    private String fullLogo;
    @SerializedName("halfLogo")
    @Expose
    private String halfLogo;
    /**
     * Primitive long, so a missing pincode reads as 0, not null.
     */
    @SerializedName("pincode")
    @Expose
    private long pincode;
    @SerializedName("schoolName")
    @Expose
    private String schoolName;

    public final String getAddress() {
        return this.address;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final List<FeatureData> getFeatures() {
        return this.features;
    }

    public final String getFullLogo() {
        return this.fullLogo;
    }

    public final String getHalfLogo() {
        return this.halfLogo;
    }

    public final long getPincode() {
        return this.pincode;
    }

    public final String getSchoolName() {
        return this.schoolName;
    }
}
