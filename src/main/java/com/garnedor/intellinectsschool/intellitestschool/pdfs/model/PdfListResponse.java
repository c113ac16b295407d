/*
 * Gson model for the report-card list reply: a message, a status flag, and the "all_rc_urls" list
 * whose items each carry a display name and a PDF URL.
 */
package com.garnedor.intellinectsschool.intellitestschool.pdfs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PdfListResponse {

	@SerializedName("message")
	@Expose
	private String message;

	public final String getMessage() {
		return message;
	}

	@SerializedName("all_rc_urls")
	@Expose
	private List<PdfItem> rcUrls;

	public final List<PdfItem> getRcUrls() {
		return rcUrls;
	}

	@SerializedName("status")
	@Expose
	private boolean status = true;

	public final boolean getStatus() {
		return status;
	}

 public static final class PdfItem {

		 @SerializedName("name")
		 @Expose
		 private String name;

		 public final String getName() {
			 return name;
		 }

		 @SerializedName("rc_pdf_url")
		 @Expose
		 private String rcPdfUrl;

		 public final String getRcPdfUrl() {
			 return rcPdfUrl;
		 }

	 }
}
