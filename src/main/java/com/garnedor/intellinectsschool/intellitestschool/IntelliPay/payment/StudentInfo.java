/*
 * Describes one child: id, first and last name, class display name, title, numeric class, photo,
 * fee plan number and fee paid status. Gson builds it through the empty constructor, so string
 * fields left out of the JSON keep "" while studentPhoto, which has no initializer, stays null.
 * The full constructor sets every field directly from its arguments.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class StudentInfo {

	@SerializedName("intellinectid")
	@Expose
	private String intellinectId = "";

	@SerializedName("studentFName")
	@Expose
	private String studentFName = "";

	@SerializedName("studentLName")
	@Expose
	private String studentLName = "";

	@SerializedName("class_displayname")
	@Expose
	private String classDisplayName = "";

	@SerializedName("title")
	@Expose
	private String title = "";

	@SerializedName("studentClass")
	@Expose
	private int studentClass;

	/**
	 * The only string field without a default, so getStudentPhoto can return null for objects that
	 * Gson built.
	 */
	@SerializedName("studentPhoto")
	@Expose
	private String studentPhoto;

	@SerializedName("fee_plan")
	@Expose
	private int feePlan;

	@SerializedName("feePaidStatus")
	@Expose
	private int feePaidStatus;

	public StudentInfo(String intellinectId, String studentFName, String studentLName, String classDisplayName, String title, int studentClass, String studentPhoto, int feePlan, int feePaidStatus) {
		// Each check throws for a null argument and names the JSON key rather than the Java
		// parameter, for example "intellinectid" for intellinectId.
		Intrinsics.checkNotNullParameter(intellinectId, "intellinectid");
		Intrinsics.checkNotNullParameter(studentFName, "studentFName");
		Intrinsics.checkNotNullParameter(studentLName, "studentLName");
		Intrinsics.checkNotNullParameter(classDisplayName, "class_displayname");
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(studentPhoto, "studentPhoto");
		this.intellinectId = "";
		this.studentFName = "";
		this.studentLName = "";
		this.classDisplayName = "";
		this.title = "";
		this.intellinectId = intellinectId;
		this.studentFName = studentFName;
		this.studentLName = studentLName;
		this.classDisplayName = classDisplayName;
		// Calling toString on a String returns the same text, so the title is stored exactly as
		// passed.
		this.title = title.toString();
		this.studentClass = studentClass;
		this.studentPhoto = studentPhoto;
		this.feePlan = feePlan;
		this.feePaidStatus = feePaidStatus;
	}

	/**
	 * The field initializers still run here and give "" defaults, which Gson overwrites only for
	 * the keys it finds.
	 */
	public StudentInfo() {
	}

	public final String getClassDisplayName() {
		return this.classDisplayName;
	}

	public final int getFeePlan() {
		return this.feePlan;
	}

	public final int getFeePaidStatus() {
		return this.feePaidStatus;
	}

	public final String getIntellinectId() {
		return this.intellinectId;
	}

	public final int getStudentClass() {
		return this.studentClass;
	}

	public final String getStudentFName() {
		return this.studentFName;
	}

	public final String getStudentLName() {
		return this.studentLName;
	}

	public final String getStudentPhoto() {
		return this.studentPhoto;
	}

	public final String getTitle() {
		return this.title;
	}
}
