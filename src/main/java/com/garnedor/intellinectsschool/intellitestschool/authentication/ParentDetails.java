/*
 * Holds one parent and student record that Gson decodes from a JSON object, with each field bound
 * to the key in its SerializedName. The record covers an id and names, username and password
 * strings for the student, father and mother, class and division ids and names, a second
 * isirs-prefixed set of class and division values, a profile and a Parent value. Getters expose
 * part of the fields. equals, hashCode and toString each cover all twenty fields in declaration
 * order, so they stay consistent with one another.
 */
package com.garnedor.intellinectsschool.intellitestschool.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * The class has no setters and no explicit constructor, so id stays 0 and every string stays null
 * unless the decoded JSON supplies the key.
 */
public final class ParentDetails {
    /**
     * id is the only primitive field and so the only one that can never be null. A missing key
     * yields 0, which then takes part in equals and hashCode like any other value.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("garnedorId")
    private String garnedorId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("studentPassword")
    private String studentPassword;

    @Expose
    @SerializedName("fatherUsername")
    private String fatherUsername;

    @Expose
    @SerializedName("fatherPassword")
    private String fatherPassword;


    @Expose
    @SerializedName("motherUsername")
    private String motherUsername;


    @Expose
    @SerializedName("motherPassword")
    private String motherPassword;

    /**
     * Gson matches keys case-sensitively, so this mapping depends on the exact capitalised key
     * UserNumber.
     */
    @Expose
    @SerializedName("UserNumber")
    private String userNumber;


    /**
     * classId and classdivId are typed as String, so callers receive these ids as text and must
     * parse them to compare them numerically.
     */
    @Expose
    @SerializedName("classId")
    private String classId;


    @Expose
    @SerializedName("className")
    private String className;

    @Expose
    @SerializedName("classdivId")
    private String classdivId;


    @Expose
    @SerializedName("divisionName")
    private String divisionName;

    /**
     * The isirs-prefixed class and division fields are held apart from classId, className,
     * classdivId and divisionName. Each is compared and hashed on its own.
     */
    @Expose
    @SerializedName("isirsClassId")
    private String isirsClassId;

    @Expose
    @SerializedName("isirsClassName")
    private String isirsClassName;


    @Expose
    @SerializedName("isirsdivisionId")
    private String isirsdivisionId;

    @Expose
    @SerializedName("isirsdivisionName")
    private String isirsdivisionName;


    @Expose
    @SerializedName("profile")
    private String profile;


    /**
     * This is mapped from the capitalised key Parent; the Java field name differs from it only in
     * case.
     */
    @Expose
    @SerializedName("Parent")
    private String parent;

    /**
     * Getters exist for only some fields. gender, userNumber, isirsClassId, isirsClassName and
     * isirsdivisionId have none, so outside code reaches them only through equals, hashCode and
     * toString.
     */
    public final String getClassId() {
        return classId;
    }

    public final String getClassName() {
        return className;
    }

    public final String getClassdivId() {
        return classdivId;
    }

    public final String getDivisionName() {
        return divisionName;
    }

    public final String getFatherPassword() {
        return fatherPassword;
    }

    @Override
    public boolean equals(Object object) {
        // An identical reference returns true at once; a null or foreign-typed argument fails
        // instanceof and returns false.
        if (this != object) {
            if (object instanceof ParentDetails) {
                ParentDetails other = (ParentDetails)object;
                // The chain stops at the first mismatch, with id compared first by ==.
                // Intrinsics.areEqual counts two nulls as equal, so two records missing the same
                // keys can still match.
                if (this.id == other.id && Intrinsics.areEqual(this.garnedorId, other.garnedorId) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.gender, other.gender) && Intrinsics.areEqual(this.studentPassword, other.studentPassword) && Intrinsics.areEqual(this.fatherUsername, other.fatherUsername) && Intrinsics.areEqual(this.fatherPassword, other.fatherPassword) && Intrinsics.areEqual(this.motherUsername, other.motherUsername) && Intrinsics.areEqual(this.motherPassword, other.motherPassword) && Intrinsics.areEqual(this.userNumber, other.userNumber) && Intrinsics.areEqual(this.classId, other.classId) && Intrinsics.areEqual(this.className, other.className) && Intrinsics.areEqual(this.classdivId, other.classdivId) && Intrinsics.areEqual(this.divisionName, other.divisionName) && Intrinsics.areEqual(this.isirsClassId, other.isirsClassId) && Intrinsics.areEqual(this.isirsClassName, other.isirsClassName) && Intrinsics.areEqual(this.isirsdivisionId, other.isirsdivisionId) && Intrinsics.areEqual(this.isirsdivisionName, other.isirsdivisionName) && Intrinsics.areEqual(this.profile, other.profile) && Intrinsics.areEqual(this.parent, other.parent)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String getFatherUsername() {
        return fatherUsername;
    }

    public final int getId() {
        return id;
    }

    public final String getGarnedorId() {
        return garnedorId;
    }

    public final String getIsirsdivisionName() {
        return isirsdivisionName;
    }

    public final String getMotherPassword() {
        return motherPassword;
    }

    public final String getMotherUsername() {
        return motherUsername;
    }

    public final String getName() {
        return name;
    }

    public final String getParent() {
        return parent;
    }

    public final String getProfile() {
        return profile;
    }

    public final String getStudentPassword() {
        return studentPassword;
    }

    @Override
    public int hashCode() {
        // defaultHash seeds only the final parent term, so a null parent contributes 0 like every
        // other null field.
        int defaultHash = 0;
        // This starts the 31-based polynomial with id. For id 5 it gives 155, and adding a
        // garnedorId hash h gives (155 + h) * 31 before the name term.
        int result = this.id * 31;
        String value = this.garnedorId;
        int valueHash;
        // A null string adds 0, which matches equals treating nulls on both sides as equal.
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }

        result = (result + valueHash) * 31;
        value = this.name;
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }

        result = (result + valueHash) * 31;
        value = this.gender;
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }

        result = (result + valueHash) * 31;
        value = this.studentPassword;
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }

        result = (result + valueHash) * 31;
        value = this.fatherUsername;
        // From here on fieldHash takes over from valueHash as the per-field temporary. The
        // arithmetic keeps the same pattern of adding the field hash and then multiplying by 31.
        int fieldHash;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.fatherPassword;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.motherUsername;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.motherPassword;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.userNumber;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.classId;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.className;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.classdivId;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.divisionName;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.isirsClassId;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.isirsClassName;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.isirsdivisionId;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.isirsdivisionName;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        // After this multiply the running total includes every field through isirsdivisionName.
        // profile's hash is added below, and the total is multiplied once more.
        result = (result + fieldHash) * 31;
        value = this.profile;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        // valueHash is reused for parent, the last field. Its hash is added after the final
        // multiply, so it enters with a weight of 1.
        value = this.parent;
        valueHash = defaultHash;
        if (value != null) {
            valueHash = value.hashCode();
        }

        // With id 1 and every string null, the result is 31 to the 19th power wrapped to int,
        // because id passes through nineteen multiplies by 31. Overflow wraps silently.
        return (result + fieldHash) * 31 + valueHash;
    }

    @Override
    public String toString() {
        // Most labels repeat the field names, but UserNumber and Parent use the capitalised JSON
        // keys.
        return "ParentDetails(id=" + this.id + ", garnedorId=" + this.garnedorId + ", name=" + this.name + ", gender=" + this.gender + ", studentPassword=" + this.studentPassword + ", fatherUsername=" + this.fatherUsername + ", fatherPassword=" + this.fatherPassword + ", motherUsername=" + this.motherUsername + ", motherPassword=" + this.motherPassword + ", UserNumber=" + this.userNumber + ", classId=" + this.classId + ", className=" + this.className + ", classdivId=" + this.classdivId + ", divisionName=" + this.divisionName + ", isirsClassId=" + this.isirsClassId + ", isirsClassName=" + this.isirsClassName + ", isirsdivisionId=" + this.isirsdivisionId + ", isirsdivisionName=" + this.isirsdivisionName + ", profile=" + this.profile + ", Parent=" + this.parent + ")";
    }
}
