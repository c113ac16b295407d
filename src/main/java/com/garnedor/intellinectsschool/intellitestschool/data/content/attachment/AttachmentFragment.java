/*
 * Builds the attachment dialog's list from the "downloadAbles" argument, a JSON array of
 * URL-encoded strings. Each string is decoded as UTF-8 and wrapped in an AttachmentItem. The
 * resulting list is handed to an AttachmentAdapter. An empty array, or no arguments at all, shows
 * the no-data layout instead.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.content.attachment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AttachmentFragment extends androidx.fragment.app.DialogFragment {

    RecyclerView recyclerView;
    /**
     * Filled once per onCreateView and passed by reference to the adapter.
     */
    ArrayList<AttachmentItem> attachments = new ArrayList<>();
    RecyclerView.LayoutManager layoutManager;
    AttachmentAdapter adapter;

    LinearLayout noDataLayout, dataLayout;

    public AttachmentFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.t_fragment_attachment, container, false);

        recyclerView = rootView.findViewById(R.id.attachment_recycler_view);
        noDataLayout = rootView.findViewById(R.id.no_data_available_layout);
        dataLayout = rootView.findViewById(R.id.data_available_layout);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getContext());

        Bundle bundle = getArguments();

        if (bundle != null) {

            // When the key is missing, or when the JSON fails to parse at the check below, the
            // view is returned with both layouts left as inflated.
            if(bundle.getString("downloadAbles")==null)
                return rootView;

            Log.e("DownloadAbles",bundle.getString("downloadAbles")+" ");

            JSONArray jsonArray=null;
            try {
                jsonArray = new JSONArray(bundle.getString("downloadAbles"));
            } catch (JSONException e) {
                e.printStackTrace();
            }


            if(jsonArray==null)
                return rootView;

            // A non-empty array shows the list layout; an empty one shows the no-data layout and
            // returns before any adapter is set.
            if (jsonArray.length() > 0) {
                Log.e("DownloadAbles",bundle.getString("downloadAbles"));
                noDataLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.VISIBLE);
            }



            else {
                noDataLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);
                return rootView;
            }


            try {

                Log.e("jsonArray",""+jsonArray+""+jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    Log.e("attachment",jsonArray.getString(i));

                    // Percent escapes and "+" are decoded, so "a%20b+c" becomes "a b c".
                    String aaa = URLDecoder.decode(jsonArray.getString(i), "UTF-8");
                    Log.e("url",aaa);
                    // The second argument fills the row's icon view and the third fills its
                    // download button.
                    AttachmentItem item = new AttachmentItem(aaa, R.drawable.ic_download_left, R.drawable.ic_attachment);
                    attachments.add(item);
                }

            } catch (JSONException | UnsupportedEncodingException e) {
                // A failure ends the loop early, but items already added stay and the adapter is
                // still attached.
                e.printStackTrace();
            }


            recyclerView.setLayoutManager(layoutManager);
            adapter = new AttachmentAdapter(attachments, getContext());
            recyclerView.setAdapter(adapter);

        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }

        return rootView;
    }
}
