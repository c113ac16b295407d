/*
 * Binds a list of MessageDraft records to RecyclerView rows. Each row shows a reformatted date,
 * the sender name with a colored initial badge, an optional subject, the content and title, and
 * one generated row per attachment with an icon chosen by file extension. Tapping a row reads the
 * tapped record again and starts HMCSDetailsActivity with its fields as intent extras, plus the
 * header and hmcType given to the constructor. Bind builds the attachment rows in code, and
 * recycling a holder removes them.
 */
package com.garnedor.intellinectsschool.intellitestschool.messages.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.inbox.view.HMCSDetailsActivity;
import com.garnedor.intellinectsschool.intellitestschool.dao.MessageDraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    /**
     * Holds the caller's list itself, since assignment copies nothing, so size and bind read the
     * list as it is when RecyclerView asks.
     */
    private List<MessageDraft> messages;
    private Context context;
    /**
     * Passed unchanged to the details screen under AppConstants.hmcTypeKey on every row click.
     */
    String hmcType;
    String header;
    /**
     * Scratch fields shared by all rows: bind writes some of them, and each click rewrites every
     * one it sends from the tapped record just before building the intent.
     */
    String title, details, date, blankText, sentBy, messageType, receiverGroupType, groupType, className;
    int id;

    public MessageAdapter(List<MessageDraft> messages, Context context,String hmcType,String header) {
        this.messages = messages;
        this.context = context;
        this.hmcType = hmcType;
        this.header = header;
    }

    /**
     * Looks up the row's views once per inflated layout, so bind does not search the view tree
     * again; bind fills attachmentLayout with generated rows.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private final TextView dateView;
        private final TextView teacherNameView;
        private final TextView titleView;
        private final TextView senderLetterView;
        private final TextView subjectsView;
        private final TextView descriptionView;
        LinearLayout attachmentLayout;


        public MessageViewHolder(View view) {
            super(view);
            dateView = view.findViewById(R.id.tv_date);
            teacherNameView = view.findViewById(R.id.tv_teachername);
            titleView = view.findViewById(R.id.tv_title);
            senderLetterView= view.findViewById(R.id.txt_sender_latter);
            subjectsView= view.findViewById(R.id.tvSubjects);
            descriptionView= view.findViewById(R.id.tvDescription);
            attachmentLayout = view.findViewById(R.id.attachment_layout);
        }
    }

    /**
     * Cuts off any query part, takes the text after the last dot, then trims at a '%' or '/' and
     * lowercases it. For example, "files/report.PDF?v=2" becomes "files/report.PDF", then "PDF",
     * then "pdf"; "a.b/c" yields "b". It returns null when no dot is left, and mUrl must not be
     * null.
     */
    private String getFileExtension(String mUrl) {
        if (mUrl.indexOf("?") > -1) {
            mUrl = mUrl.substring(0, mUrl.indexOf("?"));
        }
        if (mUrl.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = mUrl.substring(mUrl.lastIndexOf(".") + 1);
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();
        }
    }


    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_message_table_layout, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onViewRecycled(MessageViewHolder holder) {
        super.onViewRecycled(holder);
        // Bind only ever adds attachment rows, so clearing here keeps a reused holder from showing
        // an earlier item's attachments.
        holder.attachmentLayout.removeAllViews();
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and bind is never called.
        return messages.size();
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position) {
        String dateStr = messages.get(position).getDate();
        // Both formatters are built on every bind; the month name in the output follows the
        // device's default locale.
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat postFormater = new SimpleDateFormat("dd MMM yyyy");
        Date dateObj = null;
        try {
            dateObj = curFormater.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When parsing failed, dateObj stays null and the raw string is shown as received.
        String newDateStr = dateObj != null ? postFormater.format(dateObj) : dateStr;
        holder.dateView.setText(newDateStr);

        String gettearcherName = messages.get(position).getSenderName();
        holder.teacherNameView.setText(gettearcherName);
        // Strips all whitespace so the badge uses the first visible character: "  ab cd" becomes
        // "abcd", giving "a". The sender name must be non-null.
        String firstLetter = gettearcherName.replaceAll("\\s+", "");
        // mutate() gives this row its own drawable state, so setting the color does not recolor
        // other rows that share the same background resource. The cast requires the badge
        // background to be a GradientDrawable.
        GradientDrawable gradientDrawable= (GradientDrawable) holder.senderLetterView.getBackground().mutate();
        gradientDrawable.setColor(messages.get(position).getBackColor());
        holder.subjectsView.setVisibility(View.VISIBLE);

        // A subject shows as " | " plus the subject after the teacher name. Without one, the text
        // is emptied so a recycled row does not keep an old subject.
        if (messages.get(position).getSubject() != null) {
            holder.subjectsView.setText(" | " + messages.get(position).getSubject());
        } else {
            holder.subjectsView.setText("");
        }
        // The name must hold at least one non-whitespace character, or substring(0,1) throws.
        holder.senderLetterView.setText(firstLetter.substring(0,1));
        details = messages.get(position).getContent();
        title = messages.get(position).getTeacherName();
        groupType =  messages.get(position).getGroupType();
        date = newDateStr;
        messages.get(position).getSubject();
        holder.descriptionView.setText(details);
        holder.titleView.setText(title);
        // Attachments are paths or URLs held as strings; each one becomes a bordered horizontal
        // row with a 50x50 icon and a file-name label.
        if(messages.get(position).getImages().size()>0){
            try {
                holder.attachmentLayout.setVisibility(View.VISIBLE);
                TextView[] attachments = new TextView[messages.get(position).getImages().size()];
                holder.attachmentLayout.setVisibility(View.VISIBLE);
                for(int i=0; i<messages.get(position).getImages().size(); i++){
                    TextView attachmentContainer = new TextView(context);
                    String fBaseName = messages.get(position).getImages().get(i);
                    String fExtn = getFileExtension(fBaseName);
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_corner_border));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5, 5, 5, 5); // Left, Top, Right, Bottom margins
                    linearLayout.setLayoutParams(params);
                    ImageView imageView = new ImageView(holder.attachmentLayout.getContext());
                    // This icon stays for extensions matched by no branch below, such as "txt".
                    imageView.setImageResource(R.drawable.attachment_defult);
                    imageView.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(50, 50);
                    imageParam.gravity = Gravity.CENTER;
                    imageView.setLayoutParams(imageParam);

                    // A null extension, jpg and png all use the generic icon. For example,
                    // "notes.docx" takes the Word icon and "slides.PPT" yields "ppt" and the slide
                    // icon.
                    if (fExtn == null || fExtn.equals("jpg") || fExtn.equals("png")) {
                        imageView.setImageResource(R.drawable.attachment_defult);
                    } else if (fExtn.equals("pdf")) {
                        imageView.setImageResource(R.drawable.ext_pdf);
                    } else if (fExtn.equals("doc") || fExtn.equals("docx")) {
                        imageView.setImageResource(R.drawable.ext_word);
                    } else if (fExtn.equals("pptx") || fExtn.equals("ppt")) {
                        imageView.setImageResource(R.drawable.ext_ppt);
                    } else if (fExtn.equals("xls") || fExtn.equals("xlsx")) {
                        imageView.setImageResource(R.drawable.ext_excel);
                    }

                    linearLayout.addView(imageView);

                    // Labels with the text after the last '/': "uploads/notes.docx" shows
                    // "notes.docx". With no slash, lastIndexOf gives -1, so the whole string is
                    // shown. Any query part stays in the label.
                    attachmentContainer.setText(fBaseName.substring(fBaseName.lastIndexOf('/') + 1, fBaseName.length()));
                    attachmentContainer.setTextSize(12);
                    attachmentContainer.setMaxLines(2);
                    attachmentContainer.setTextColor(context.getResources().getColor(R.color.black));
                    attachmentContainer.setPadding(5, 5, 5, 5);
                    LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textViewParam.setMargins(10, 10, 10, 10);
                    attachmentContainer.setLayoutParams(textViewParam);

                    linearLayout.addView(attachmentContainer);
                    attachments[i] = attachmentContainer;
                    holder.attachmentLayout.addView(linearLayout);
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        } else {
           // GONE also collapses the container's space for items without attachments.
           holder.attachmentLayout.setVisibility(View.GONE);

        }

        // The listener reads messages.get(position) at tap time, using the position captured when
        // the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                title = messages.get(position).getTeacherName();
                messageType = messages.get(position).getMessageType();
                // The school code travels under the "receiver_group_type" key.
                receiverGroupType = messages.get(position).getSchoolCode();
                id = messages.get(position).getId();
                details = messages.get(position).getContent();
                // Sends the raw date string, not the reformatted one shown in the row.
                date = messages.get(position).getDate();
                groupType = messages.get(position).getGroupType();
                blankText = "";
                sentBy = messages.get(position).getSenderName();
                className = messages.get(position).getTitle();
                ArrayList<String> nAttachments = messages.get(position).getImages();
                // Serializes the attachment strings as a JSON array, so two paths a and b travel
                // as ["a","b"] in one string extra.
                JsonArray attachments = new JsonArray();
                for(int i=0; i<nAttachments.size(); i++){
                    attachments.add(new JsonPrimitive(nAttachments.get(i)));
                }
                // The badge letter is derived again the same way as in bind, so it needs the same
                // non-blank sender name.
                String firstLetter = sentBy.replaceAll("\\s+", "");

                Intent intent = new Intent(context, HMCSDetailsActivity.class);
                intent.putExtra("header", header);
                intent.putExtra("id", id);
                intent.putExtra("class_name", className);
                intent.putExtra("message_type",messageType);
                intent.putExtra("receiver_group_type", receiverGroupType);
                intent.putExtra("group_type", groupType);
                intent.putExtra("title", title);
                intent.putExtra("date", date);
                intent.putExtra("details", details);
                intent.putExtra("sent_by", sentBy);
                intent.putExtra("attachments", attachments.toString());
                intent.putExtra("capital_letter", firstLetter.substring(0,1));
                intent.putExtra("capital_letter_back_color", messages.get(position).getBackColor());
                intent.putExtra(AppConstants.hmcTypeKey, hmcType);
                context.startActivity(intent);
            }
        });


    }
}
