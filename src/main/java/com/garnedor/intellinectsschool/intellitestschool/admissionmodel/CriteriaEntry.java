/*
 * Carries one criteria row as five text fields set by the constructor or by Gson, and nothing in
 * this class changes them afterwards. ChartTableAdapter shows key, criteriaValueFromArr and value
 * in its rows; criteriaName and criteriaValue are only exposed through getters.
 */
package com.garnedor.intellinectsschool.intellitestschool.admissionmodel;

import com.google.gson.annotations.SerializedName;

public final class CriteriaEntry {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;
    @SerializedName("criteriaName")
    private String criteriaName;
    @SerializedName("criteriaValue")
    private String criteriaValue;
    @SerializedName("criteriaValueFromArr")
    private String criteriaValueFromArr;




    /**
     * The argument order is key, value, criteriaName, criteriaValue, criteriaValueFromArr, all
     * Strings, so a swapped pair still compiles.
     */
    public CriteriaEntry(String key, String value,String criteriaName,String criteriaValue,String criteriaValueFromArr) {
        this.key = key;
        this.value = value;
        this.criteriaName = criteriaName;
        this.criteriaValue = criteriaValue;
        this.criteriaValueFromArr = criteriaValueFromArr;
    }

    public final String getCriteriaName() {
        return criteriaName;
    }
    public final String getCriteriaValue() {
        return criteriaValue;
    }
    public final String getCriteriaValueFromArr() {
        return criteriaValueFromArr;
    }

    public final String getKey() {
        return key;
    }
    
    public final String getValue() {
        return value;
    }
}
