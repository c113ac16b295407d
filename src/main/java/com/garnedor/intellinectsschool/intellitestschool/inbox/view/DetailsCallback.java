/*
 * Handles the server reply that lists one message's SMS recipients, on behalf of
 * HMCSDetailsActivity, and writes straight into that activity's fields and views. A reply with
 * rows replaces the list on screen and sets the principal check box. It also rewrites the local
 * Room cache: a delete of the cached rows for this school, user, message and year goes to the disk
 * executor first, followed by one insert task per row. A reply with no body or no rows hides the
 * SMS detail section, and a failed call shows a toast.
 */
package com.garnedor.intellinectsschool.intellitestschool.inbox.view;

import android.view.View;
import android.widget.Toast;
import com.garnedor.avmSchool.avmSchool.R;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxResponse;
import com.garnedor.intellinectsschool.intellitestschool.dao.SmsDetailDao;
import com.garnedor.intellinectsschool.intellitestschool.messages.adapter.SmsListAdapter;
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the activity and the message id as a string. The id is parsed with Integer.valueOf both
 * for the cache delete and for tagging each inserted row, so it must hold a decimal integer.
 */
class DetailsCallback implements Callback<InboxResponse> {
    final HMCSDetailsActivity activity;
    final String messageId;

    DetailsCallback(HMCSDetailsActivity activity, String messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void onResponse(Call<InboxResponse> call, Response<InboxResponse> response) {
        // A null response or null body leaves the current list untouched and only hides the
        // section.
        if (response != null && response.body() != null) {
            boolean msg = response.body().getSuccess();
            // Clears whatever list the adapter currently holds before the data check, so an empty
            // reply leaves nothing behind. After loadFromDatabase this is the same list object as
            // the activity's inboxItems.
            activity.displayItems.clear();
            // String.valueOf accepts a Boolean, a String or null, so only a value that prints
            // exactly as "true" checks the box; null becomes "null" and unchecks it.
            if (String.valueOf(response.body().getPrincipal()).equals("true"))
             {
                activity.principalCheckBox.setChecked(true);
                activity.principalCheckBox.isChecked();
            } else
                activity.principalCheckBox.setChecked(false);
            if (response.body().getData() != null && response.body().getData().size() > 0) {

                // The delete runs on the disk executor, off the main thread, because Room by
                // default refuses database access on the main thread.
                AppExecutors.getInstance().getDiskIoExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        SmsDetailDao smsDetailDao = activity.database.smsDetailDao();
                        // Removes this user's cached rows for the message before the new ones are
                        // inserted, so rows missing from the reply do not stay in the cache.
                        smsDetailDao.deleteDetails(activity.schoolCode, activity.intellinectId, Integer.valueOf(messageId), activity.academicYear);
                    }
                });
                activity.inboxItems.clear();
                // The screen now shows the server's list object itself, and a new adapter is built
                // around it.
                activity.displayItems = response.body().getData();
                activity.smsDetailLayout.setVisibility(View.VISIBLE);
                activity.smsRecycler.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
                // A freshly built LinearLayoutManager is used only to read its default vertical
                // orientation for the divider.
                DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(activity.smsRecycler.getContext(), ((LinearLayoutManager) new LinearLayoutManager(activity.getApplicationContext())).getOrientation());
                activity.smsRecycler.addItemDecoration(mDividerItemDecoration);
                SmsListAdapter adapter =  new SmsListAdapter(activity.displayItems, activity.getApplicationContext(), AppConstants.smsRole);
                activity.smsRecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                InboxResponse finalResponse = new InboxResponse(msg, response.body().getData());
                for (int i = 0; i < finalResponse.getData().size(); i++) {
                    // Each server row is copied into a new record that also carries the viewer's
                    // intellinectId, the numeric message id and the reply's principal flag.
                    // loadFromDatabase queries by these keys together with school code and year.
                    InboxResponse.SmsRecord smsRecord = new InboxResponse.SmsRecord(finalResponse.getData().get(i).getId(),
                            finalResponse.getData().get(i).getSchoolCode(),
                            finalResponse.getData().get(i).getAcademicYear(),
                            finalResponse.getData().get(i).getMainSmsId(),
                            finalResponse.getData().get(i).getSmsSender(),
                            finalResponse.getData().get(i).getMessage(),
                            finalResponse.getData().get(i).getMessageMobileNo(),
                            finalResponse.getData().get(i).getSmsStatus(),
                            finalResponse.getData().get(i).getSmsURL(),
                            finalResponse.getData().get(i).getResponse(),
                            finalResponse.getData().get(i).getDeliveryReport(),
                            finalResponse.getData().get(i).getTotalCount(),
                            finalResponse.getData().get(i).getStudentId(),
                            finalResponse.getData().get(i).getTeacherId(),
                            finalResponse.getData().get(i).getOthers(),
                            finalResponse.getData().get(i).getMessageType(),
                            finalResponse.getData().get(i).getReceiverGroupType(),
                            finalResponse.getData().get(i).getCreatedAt(),
                            finalResponse.getData().get(i).getUpdatedAt(),
                            finalResponse.getData().get(i).getIpAddr(),
                            finalResponse.getData().get(i).getSenderName(),
                            finalResponse.getData().get(i).getReceiverMobileNo(),
                            finalResponse.getData().get(i).getReceiverName(),
                            activity.intellinectId,
                            Integer.valueOf(messageId), response.body().getPrincipal()
                    );
                    // Each copy is inserted by its own task on the disk executor, submitted after
                    // the delete task.
                    AppExecutors.getInstance().getDiskIoExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            activity.database.smsDetailDao().insertDetail(smsRecord);
                        }
                    });

                }

            } else activity.smsDetailLayout.setVisibility(View.GONE);

        } else activity.smsDetailLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<InboxResponse> call, Throwable t) {
        call.cancel();
        // String.valueOf guards a null message: it becomes "null" and is shown as "NULL" ahead of
        // the generic error string.
        Toast.makeText(activity, String.valueOf(t.getMessage()).toUpperCase() + ", " + activity.getString(R.string.msg_trycatch), Toast.LENGTH_SHORT).show();
    }
}
