package com.garnedor.intellinectsschool.intellitestschool.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.garnedor.avmSchool.avmSchool.R

/**
 * Holds the caller's list itself rather than a copy, so later changes to that list are seen by
 * getCount and getView.
 */
class LanguageSpinnerAdapter(private val context: Context, dataSource: ArrayList<String>) :
    BaseAdapter() {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var items: ArrayList<String> = dataSource

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // The position is used as the row id, so ids stay stable only while the list order is
        // unchanged.
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.
        val holder: ItemHolder

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by the AdapterView is null.
        var convertView = view
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_item_language, parent, false)

            // Creates a ViewHolder and stores a reference to the child view
            // we want to bind data to.
            holder = ItemHolder(convertView)

            // Keeping the holder in the tag lets a recycled row skip the lookup; the else branch
            // expects every reused view to come from this method.
            convertView.tag = holder
        } else {
            // Get the ViewHolder back to get fast access to the TextView.
            holder = convertView.tag as ItemHolder
        }

        // Bind the data efficiently with the holder.
        holder.text.text = items[position]
        return convertView!!
    }

    private class ItemHolder(row: View?) {
        /**
         * The layout must contain language_text, or this cast throws when the row is first built.
         */
        val text: TextView = row?.findViewById(R.id.language_text) as TextView
    }
}
