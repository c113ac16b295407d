/*
 * Spinner adapter that shows a list of strings, one per row, in the text view txt_category_name of
 * a layout the caller supplies. The closed view and the drop-down rows are built by the same
 * helper, so they look alike.
 */
package com.garnedor.intellinectsschool.intellitestschool.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garnedor.avmSchool.avmSchool.R;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<String> {
    private final LayoutInflater inflater;
    private final int layoutRes;
    private final List<String> items;

    public CategoryAdapter(Context context, int layoutRes, List items) {
        super(context, layoutRes, 0, items);
        inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    /**
     * Inflates a new row from layoutRes on each call, without attaching it to parent, then sets
     * the item at position as its text; position must be within items.
     */
    private View createItemView(int position, View convertView, ViewGroup parent) {
        final View view = inflater.inflate(layoutRes, parent, false);
        final TextView textView = (TextView) view.findViewById(R.id.txt_category_name);
        String offerItem = items.get(position);
        textView.setText(offerItem);
        return view;
    }


}
