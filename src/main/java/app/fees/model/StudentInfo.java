/*
 * Holds a student's identity, name parts, class and division as read from JSON through Gson, with
 * each field filled from the key in its @SerializedName. Every field starts as an empty string, so
 * a missing key leaves "" rather than null. Getters return the stored value, and setters assign
 * without any null check.
 */
package app.fees.model;

import com.google.gson.annotations.SerializedName;

public final class StudentInfo {

    /**
     * The key is all lower case, intellinectid, and must match the JSON exactly; the differently
     * cased getter and setter names do not affect this.
     */
    @SerializedName("intellinectid")
    private String intellinectId = "";

    @SerializedName("studentFName")
    private String studentFirstName = "";

    @SerializedName("studentMName")
    private String studentMiddleName = "";

    @SerializedName("studentLName")
    private String studentLastName = "";

    @SerializedName("studentClass")
    private String studentClass = "";

    @SerializedName("studentDivision")
    private String studentDivision = "";

    public final String getIntellinectId() {
        return this.intellinectId;
    }

    public final String getStudentClass() {
        return this.studentClass;
    }

    public final String getStudentDivision() {
        return this.studentDivision;
    }

    public final String getStudentFirstName() {
        return this.studentFirstName;
    }

    public final String getStudentLastName() {
        return this.studentLastName;
    }

    public final String getStudentMiddleName() {
        return this.studentMiddleName;
    }

    // No backing field; the value is ignored.
    public final void setReserved1(final String reserved1) {
    }

    /**
     * Passing null here, or to any of the name, class or division setters, stores null, and the
     * matching getter will then return it.
     */
    public final void setIntellinectId(final String intellinectId) {
        this.intellinectId = intellinectId;
    }

    public final void setStudentClass(final String studentClass) {
        this.studentClass = studentClass;
    }

    public final void setStudentDivision(final String studentDivision) {
        this.studentDivision = studentDivision;
    }

    // No backing field; the value is ignored.
    public final void setReserved2(final String reserved2) {
    }

    public final void setStudentFirstName(final String studentFirstName) {
        this.studentFirstName = studentFirstName;
    }

    public final void setStudentLastName(final String studentLastName) {
        this.studentLastName = studentLastName;
    }

    public final void setStudentMiddleName(final String studentMiddleName) {
        this.studentMiddleName = studentMiddleName;
    }
}
