/*
 * Shows one notification passed in through intent extras. The title, alert, content and a
 * reformatted date fill the screen, and a tappable layout appears when an attachment is present.
 * Tapping it reveals an attachment panel and loads an AttachmentFragment with the decoded
 * attachment string; EndFragment hides that panel again. Secondary views are found through
 * findCachedViewById, which keeps each found view in a map. The back button closes the screen,
 * first starting the dashboard in a fresh task when the notification arrived with an isfromService
 * extra.
 */
package com.garnedor.intellinectsschool.intellitestschool.fcm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.data.content.attachment.AttachmentFragment;
import com.garnedor.intellinectsschool.intellitestschool.home.dash.activity.NewDashboardActivity;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class NotificationActivity extends AppCompatActivity {

    public ImageView backButton;
    public TextView titleView;
    public TextView headerView;
    public TextView tvdetails;

    private String attachment;
    private String content;
    private String alert;
    private String date;
    private String title;
    private String isFromService;
    private HashMap<Integer, View> viewCache;

    /**
     * Hides the attachment panel; the unused View parameter gives it the public void (View) shape
     * that android:onClick handlers need.
     */
    public final void EndFragment(View view){
        ((LinearLayout) this.findCachedViewById(R.id.attachment_layout)).setVisibility(View.GONE);
    }

    // Looks up a view once and keeps it for later calls with the same id.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        // A null result is stored too, so an id missing from the layout is searched again on each
        // call; cached views belong to the current content view.
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(final Bundle savedInstance){
        super.onCreate(savedInstance);
        // The layout must be set before any findViewById call, or the lookups below return null
        // and the not-null checks throw.
        setContentView(R.layout.activity_notification);
        View view = this.findViewById(R.id.hmc_title);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.hmc_title)");
        this.titleView = (TextView)view;
        view = this.findViewById(R.id.header_text);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.header_text)");
        this.headerView = (TextView)view;
        view = this.findViewById(R.id.details);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.details)");
        this.tvdetails = (TextView)view;
        view = this.findViewById(R.id.iv_back);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_back)");
        this.backButton = (ImageView)view;
        Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // Without extras, every string field stays null; the attachment then counts as empty
        // below, and the text views are given null text.
        if (intent.getExtras() != null) {
            String encodedAttachment = intent.getStringExtra("attachment");
            String encoding = "UTF-8";
            try {
                // URLDecoder turns percent escapes and plus signs back into characters, so a%20b+c
                // becomes a b c.
                this.attachment = URLDecoder.decode(encodedAttachment, encoding);
            } catch (UnsupportedEncodingException e) {
                // Java requires every platform to support UTF-8, so this branch is not expected to
                // run.
                throw rethrow(e);
            }
            this.content = intent.getStringExtra("content");
            this.alert = intent.getStringExtra("alert");
            this.date = intent.getStringExtra("date");
            this.title = intent.getStringExtra("title");
            this.isFromService = intent.getStringExtra("isfromService");
            // The input pattern is year-month-day; the output puts the day first, with a month
            // name from the default locale.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
            Date parsedDate = null;
            try {
                parsedDate = inputFormat.parse(this.date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // When parsing fails, the raw date extra is shown unchanged.
            String formattedDate = parsedDate != null ? outputFormat.format(parsedDate) : this.date;
            TextView dateView = (TextView)this.findCachedViewById(R.id.date);
            Intrinsics.checkNotNullExpressionValue(dateView, "date");
            dateView.setText(formattedDate);
            try {
                // StringsKt.equals with a null second argument is true only when the extra is
                // null, so the layout is hidden when attachmentString is missing, and any
                // exception also hides it. The attachment check after this block sets the same
                // layout's visibility again, so that check decides the final state.
                if (StringsKt.equals(intent.getStringExtra("attachmentString"), (String) null, false)) {
                    LinearLayout sentByLayout = (LinearLayout)this.findCachedViewById(R.id.hmc_sent_by);
                    Intrinsics.checkNotNullExpressionValue(sentByLayout, "hmc_sent_by");
                    sentByLayout.setVisibility(View.GONE);
                } else {
                    LinearLayout sentByLayout = (LinearLayout)this.findCachedViewById(R.id.hmc_sent_by);
                    Intrinsics.checkNotNullExpressionValue(sentByLayout, "hmc_sent_by");
                    sentByLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                LinearLayout sentByLayout = (LinearLayout)this.findCachedViewById(R.id.hmc_sent_by);
                Intrinsics.checkNotNullExpressionValue(sentByLayout, "hmc_sent_by");
                sentByLayout.setVisibility(View.GONE);
            }
        }

        // Empty text, the literal [] and null all count as no attachment. The non-short-circuit
        // ORs evaluate every test, and StringsKt.equals accepts null. For example, an attachment
        // of [] hides the layout, while any other non-empty string shows it.
        boolean isEmptyMarker = StringsKt.equals(this.attachment, "", false) | StringsKt.equals(this.attachment, "[]", false);
        CharSequence attachmentText = this.attachment;
        if (isEmptyMarker | (attachmentText == null || attachmentText.length() == 0) | StringsKt.equals(this.attachment, (String)null, false)) {
            LinearLayout sentByLayout = (LinearLayout)this.findCachedViewById(R.id.hmc_sent_by);
            Intrinsics.checkNotNullExpressionValue(sentByLayout, "hmc_sent_by");
            sentByLayout.setVisibility(View.GONE);
        } else {
            LinearLayout sentByLayout = (LinearLayout)this.findCachedViewById(R.id.hmc_sent_by);
            Intrinsics.checkNotNullExpressionValue(sentByLayout, "hmc_sent_by");
            sentByLayout.setVisibility(View.VISIBLE);
        }

        ((LinearLayout) this.findCachedViewById(R.id.hmc_sent_by)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view){
                ((LinearLayout) NotificationActivity.this.findCachedViewById(R.id.attachment_layout)).setVisibility(View.VISIBLE);
                FragmentManager fragmentManager = NotificationActivity.this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
                // Each tap builds a new AttachmentFragment that replaces whatever
                // fragment_container held, passing the attachment field's value at tap time under
                // downloadAbles.
                Fragment fragment = new AttachmentFragment();
                Bundle data = new Bundle();
                data.putString("downloadAbles", attachment);
                fragment.setArguments(data);
                transaction.replace(R.id.fragment_container, fragment);
                // commit schedules the transaction rather than running it at once.
                transaction.commit();
            }
        });
        // All four fields were assigned above after not-null checks, so the throwing else branches
        // are not reached on this path; each level sets one view and nests the next.
        TextView titleView = this.titleView;
        if (titleView != null){
            titleView.setText(title);
            TextView headerView = this.headerView;
            if(headerView != null){
                headerView.setText(alert);
                TextView tvdetails = this.tvdetails;
                if (tvdetails != null) {
                    tvdetails.setText(content);
                    ImageView backButton = this.backButton;
                    if (backButton != null) {
                        backButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                // Opened from a push (isfromService set), the screen is the
                                // task's only one: the dashboard is started before closing.
                                if (isFromService != null) {
                                    Intent intent = new Intent(NotificationActivity.this, NewDashboardActivity.class);
                                    // NEW_TASK with CLEAR_TASK starts the dashboard as the root of
                                    // a new task, clearing any existing task it would join.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    NotificationActivity.this.startActivity(intent);
                                }

                                // finish runs in both cases, so the back button always closes this
                                // screen.
                                NotificationActivity.this.finish();
                            }
                        });
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("backButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvdetails");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("headerView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("titleView");
            throw null;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception propagates unchanged; the
        // RuntimeException return type lets callers write throw rethrow(e) to satisfy flow
        // analysis.
        throw (T) thrown;
    }
}
