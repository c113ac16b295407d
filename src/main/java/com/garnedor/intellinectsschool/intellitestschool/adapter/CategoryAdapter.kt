/*
 * Shows genre names in a RecyclerView and narrows them by a search string. The constructor copies
 * the incoming genres into originalList, which stays as the source for every filter. getItemCount
 * and onBindViewHolder read only filteredList. filterByText rebuilds filteredList from
 * originalList and calls notifyDataSetChanged so the rows are redrawn. onCreateViewHolder inflates
 * each row with the stored context.
 */
package com.garnedor.intellinectsschool.intellitestschool.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.library.model.CategoryModel.GenresEntity.GenreItem

import java.util.ArrayList
import java.util.Locale

class CategoryAdapter(
    context: Context?,
    list: MutableList<GenreItem>,
    progressBar: ProgressBar
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder?>() {

    private var context: Context? = context
    /**
     * Holds the genres as they were at construction, and both filter passes read from it, so
     * clearing filteredList never loses items.
     */
    private var originalList: ArrayList<GenreItem> = ArrayList<GenreItem>()
    // The displayed list is the caller's list itself, filtered in place
    private var filteredList: ArrayList<GenreItem> = list as ArrayList<GenreItem>

    init {
        // Copies the caller's contents before any filter can empty filteredList. Later changes to
        // the caller's list do not reach this copy.
        originalList.addAll(list)
    }

    class CategoryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var titleView: TextView

        init {
            titleView = itemView.findViewById<TextView>(R.id.tv_categoryName)

        }
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    /**
     * Lowercases the query with the default locale, then refills filteredList from originalList.
     * An empty query restores every genre; otherwise only names containing the query stay, in
     * their original order. Since filteredList is the caller's list, the caller sees the same
     * result.
     */
    fun filterByText(charText: String) {
        var charText = charText
        charText = charText.lowercase(Locale.getDefault())
        filteredList.clear()
        try {
            if (charText.length == 0) {
                filteredList.addAll(originalList)
            } else {
                for (genre in originalList) {
                    // Case-insensitive substring match, e.g. "fic" matches "Science Fiction".
                    // A null genreName throws here, and the catch below filters again skipping it.
                    if (genre.genreName!!.lowercase(Locale.getDefault())
                            .contains(charText)
                    ) {
                        filteredList.add(genre)
                    }
                }
            }
            // Redraws every row, because a filter can change any number of positions at once.
            notifyDataSetChanged()
        } catch (e: Exception) {
            // Starts over because the first pass may already have added some matches before it
            // reached the null name.
            filteredList.clear()
            if (charText.length == 0) {
                filteredList.addAll(originalList)
            } else {
                for (genre in originalList) {
                    // The null-aware call chain treats a null genreName as no match, so such
                    // genres drop out of any non-empty search.
                    if (genre.genreName?.lowercase(Locale.getDefault())
                            ?.contains(charText) == true
                    ) {
                        filteredList.add(genre)
                    }
                }
            }
            notifyDataSetChanged()
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(
        holder: CategoryViewHolder,
        position: Int
    ) {
        // The position indexes filteredList, so after a filter it refers to the nth visible match,
        // not the nth original genre.
        val pos = filteredList[position]
        var list = ArrayList<GenreItem>()

        holder.titleView.text=pos.genreName

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        // Uses the context from the constructor. attachToRoot is false because RecyclerView
        // attaches the row itself.
        val v = LayoutInflater.from(context).inflate(
            R.layout.book_category_adapter_layout,
            parent,
            false
        )
        return CategoryViewHolder(v)
    }
}
