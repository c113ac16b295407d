/*
 * Shows a list of book requests as RecyclerView rows, one request per row, with title, edition,
 * format, ISBN, issue date, return date and a status label. onCreateViewHolder inflates the row
 * layout and builds a ViewHolder that looks up the seven text views once. onBindViewHolder then
 * fills those views from the request at the given position. An ISBN or date that is null, empty or
 * the literal text "null" is shown as " - " after its label. The request's status code chooses the
 * label's text and color.
 */
package com.garnedor.intellinectsschool.intellitestschool.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookRequestResponse;

import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class IssuedBookAdapter extends RecyclerView.Adapter<IssuedBookAdapter.ViewHolder> {
	private Context context;
	private ArrayList<BookRequestResponse.BookRequest> arrayList;
	/**
	 * Rewritten at the start of every bind and read only later in that same bind, so between binds
	 * it holds the status of the row bound last.
	 */
	private String status;

	public IssuedBookAdapter(Context context, ArrayList<BookRequestResponse.BookRequest> arrayList) {
		super();
		this.context = context;
		this.arrayList = arrayList;
	}

	@Override
	public int getItemCount() {
		return arrayList.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		// attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
		// is still passed so the row's layout params are resolved.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.issued_list_recycler_adapter_layout, parent, false);
		return new ViewHolder(view, context);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// String.valueOf turns a null status into "null", which matches none of the four codes
		// tested below, so no branch sets the status view.
		status = String.valueOf(arrayList.get(position).getStatus());
		holder.getFormat().setText(context.getResources().getString(R.string.format) + (arrayList.get(position)).getBookFormat());
		holder.getIsbn().setText(context.getResources().getString(R.string.isbn) + (arrayList.get(position)).getIsbn());
		// A value counts as missing when it is null, empty, or exactly the text "null" (ignoreCase
		// is false, so "NULL" is shown as is); for example an ISBN of "null" is shown as the ISBN
		// label followed by " - ".
		if (((arrayList.get(position)).getIsbn() == null) || StringsKt.equals((arrayList.get(position)).getIsbn(), "", false) || StringsKt.equals((arrayList.get(position)).getIsbn(), "null", false)) {
			holder.getIsbn().setText(context.getResources().getString(R.string.isbn) + " - ");
		} else
		{
			holder.getIsbn().setText(context.getResources().getString(R.string.isbn) + arrayList.get(position).getIsbn());
		}
		if (((arrayList.get(position)).getIssueDate() == null) || StringsKt.equals((arrayList.get(position)).getIssueDate(), "", false) || StringsKt.equals((arrayList.get(position)).getIssueDate(), "null", false)) {
			holder.getIssuedDate().setText(context.getResources().getString(R.string.issued_date) + " - ");
		} else
		{
			holder.getIssuedDate().setText(context.getResources().getString(R.string.issued_date) + arrayList.get(position).getIssueDate());
		}
		// The return date line is filled from the collection date field, with the same three
		// missing-value checks as the ISBN.
		if (((arrayList.get(position)).getCollectionDate() == null) || StringsKt.equals((arrayList.get(position)).getCollectionDate(), "", false) || StringsKt.equals((arrayList.get(position)).getCollectionDate(), "null", false)) {
			holder.getReturnDate().setText(context.getResources().getString(R.string.return_date) + " - ");
		} else
		{
			holder.getReturnDate().setText(context.getResources().getString(R.string.return_date) + arrayList.get(position).getCollectionDate());
		}
		holder.getBookName().setText((arrayList.get(position)).getBookTitle());
		holder.getEdition().setText(context.getResources().getString(R.string.edition) + (arrayList.get(position)).getBookEdition());
		Log.e("TAGGG", "status : " + status);
		// Exact, case-sensitive codes: "0" gives pending, "1" issued and "3" collected, all green,
		// while "2" gives deleted in red; for example status 2 shows the deleted label in red.
		if (StringsKt.equals(status, "0", false)) {
			holder.getStatusView().setText(context.getResources().getString(R.string.str_pending));
			holder.getStatusView().setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.green));
		} else if (StringsKt.equals(status, "1", false)) {
			holder.getStatusView().setText(context.getResources().getString(R.string.str_issued));
			holder.getStatusView().setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.green));
		} else if (StringsKt.equals(status, "2", false)) {
			holder.getStatusView().setText(context.getResources().getString(R.string.str_deleted));
			holder.getStatusView().setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.red));
		} else if (StringsKt.equals(status, "3", false)) {
			holder.getStatusView().setText(context.getResources().getString(R.string.str_collected));
			holder.getStatusView().setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.green));
		}
	}

	/**
	 * Holds the seven text views found once, when the row is inflated, so each bind sets text
	 * without searching the view tree again.
	 */
	public static final class ViewHolder extends RecyclerView.ViewHolder {
		public final AppCompatTextView getStatusView() {
			return statusView;
		}

		public final AppCompatTextView getBookName() {
			return bookNameView;
		}

		public final AppCompatTextView getEdition() {
			return editionView;
		}

		public final AppCompatTextView getFormat() {
			return formatView;
		}

		public final AppCompatTextView getIsbn() {
			return isbnView;
		}

		public final AppCompatTextView getIssuedDate() {
			return issuedDateView;
		}

		public final AppCompatTextView getReturnDate() {
			return returnDateView;
		}

		private AppCompatTextView formatView;
		private AppCompatTextView isbnView;
		private AppCompatTextView issuedDateView;
		private AppCompatTextView returnDateView;
		private AppCompatTextView bookNameView;
		private AppCompatTextView editionView;
		private AppCompatTextView statusView;

		public ViewHolder(View view, Context context) {
			super(view);
			formatView = view.findViewById(R.id.tvIssuedListRecyclerFormat);
			isbnView = view.findViewById(R.id.tvIssuedListRecyclerISBN);
			issuedDateView = view.findViewById(R.id.tvIssuedListRecyclerIssuedDate);
			returnDateView = view.findViewById(R.id.tvIssuedListRecyclerReturnDate);
			bookNameView = view.findViewById(R.id.tvIssuedListRecyclerBookName);
			editionView = view.findViewById(R.id.tvIssuedListRecyclerEdition);
			// Each field below is bound to a view id in the issued-list row layout; a missing id
			// would leave that field null and make the first bind throw.
			statusView = view.findViewById(R.id.tv_bookstatus);
		}
	}
}
