/*
 * Fills a spinner from a list of category strings. The selected view and each dropdown row are
 * built the same way: the adapter inflates the layout id given to the constructor and writes the
 * string at that position into its txt_category_name text view. Neither method reuses convertView,
 * so each call inflates a new row.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.journal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garnedor.avmSchool.avmSchool.R;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<String>
{
    private final List<String> items;

    private final LayoutInflater inflater;

    private final int layoutResource;

    public CategoryAdapter(Context context, int resource, List<String> objects)
    {
        super(context, resource, 0, objects);
        this.inflater = LayoutInflater.from(context);
        this.layoutResource = resource;
        this.items = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        View view;
        TextView txtcategory;
        // The layout passed in must contain a txt_category_name TextView, or findViewById returns
        // null and setText fails.
        view = inflater.inflate(layoutResource, parent, false);
        txtcategory = view.findViewById(R.id.txt_category_name);
        txtcategory.setText(this.items.get(position));
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        TextView txtcategory;
        view = inflater.inflate(layoutResource, parent, false);
        txtcategory = view.findViewById(R.id.txt_category_name);
        txtcategory.setText(this.items.get(position));
        return view;
    }
}
