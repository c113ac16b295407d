/*
 * Backs a list or drop-down of MessageType entries and narrows it by a case-insensitive prefix
 * match on each entry's type text. Two copies of the input are kept. allItems is fixed at
 * construction and is the source for every filter pass. items is what getCount, getItem and
 * getView read, and what publishResults rewrites. The Filter computes matches in performFiltering
 * and swaps them into items in publishResults.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.MessageType;

import java.util.ArrayList;
import java.util.List;

public class FilterableItemAdapter extends ArrayAdapter<MessageType> {
    private final Context context;
    /**
     * Entries shown right now; publishResults clears and refills this list.
     */
    private final List<MessageType> items;
    /**
     * A copy taken at construction, so later changes to the caller's list are not seen here.
     */
    private final List<MessageType> allItems;
    private final int layoutResId;

    public FilterableItemAdapter(Context context, int layoutResId, List<MessageType> list) {
        super(context, layoutResId, list);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = new ArrayList<>(list);
        this.allItems = new ArrayList<>(list);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Filterable
    public Filter getFilter() {
        return new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                return ((MessageType) resultValue).getType();
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                Filter.FilterResults filterResults = new Filter.FilterResults();
                List<MessageType> matches = new ArrayList<>();
                // With a null constraint the results keep no values and a count of zero, and
                // publishResults then restores the full list.
                if (constraint != null) {
                    List<MessageType> list = allItems;
                    for (MessageType messageType : list) {
                        String type = messageType.getType().toLowerCase();
                        // Both sides are lowercased and only prefixes match. With types Notice,
                        // News and Homework and the constraint "ne", only News is kept, and an
                        // empty constraint keeps every entry.
                        String prefix = constraint.toString().toLowerCase();
                        if (type.startsWith(prefix)) {
                            matches.add(messageType);
                        }
                    }
                    filterResults.values = matches;
                    filterResults.count = matches.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults filterResults) {
                items.clear();
                // When the constraint is non-null and nothing matches, items stays empty and no
                // notification is sent.
                if (filterResults != null && filterResults.count > 0) {
                    for (Object value : (List<?>) filterResults.values) {
                        if (value instanceof MessageType) {
                            items.add((MessageType) value);
                        }
                    }
                    notifyDataSetChanged();
                    return;
                }
                // Without a constraint the full list is shown again
                if (constraint == null) {
                    items.addAll(allItems);
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public long getItemId(int position) {
        // Ids follow the position in the filtered list, so the same entry gets a different id once
        // the filter changes.
        return position;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        try {
            if (view == null) {
                // The context must be an Activity for this cast. Any exception is printed and the
                // view is returned as it stands, which is null if none was passed in.
                view = ((Activity) this.context).getLayoutInflater().inflate(this.layoutResId, viewGroup, false);
            }
            MessageType item = getItem(position);
            ((TextView) view.findViewById(R.id.textView)).setText(item.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override // android.widget.ArrayAdapter
    public MessageType getItem(int position) {
        return this.items.get(position);
    }
}
