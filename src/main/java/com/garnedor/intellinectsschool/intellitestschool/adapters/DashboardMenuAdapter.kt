/*
 * Shows dashboard features from a list of FeatureData in a RecyclerView. onCreateViewHolder
 * inflates each row, onBindViewHolder fills in its label and icon, and a tap on a row passes that
 * row's FeatureData to itemClickListener. The holder looks up the tapped item in the same list the
 * adapter counts and binds from.
 */
package com.garnedor.intellinectsschool.intellitestschool.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.featuredb.FeatureData
import com.squareup.picasso.Picasso

class DashboardMenuAdapter(context: Context, private val android:ArrayList<FeatureData>) : RecyclerView.Adapter<DashboardMenuAdapter.MenuItemHolder>() {

    /**
     * The caller sets this. While it is null, taps on rows do nothing.
     */
    var itemClickListener: ((FeatureData) -> Unit)? = null

    inner class MenuItemHolder(view: View): RecyclerView.ViewHolder(view){
        val nameView: TextView = view.findViewById(R.id.tv_menu_name)
        val iconView : ImageView = view.findViewById(R.id.img_menu_icon)

        init {
            try {
                itemView.setOnClickListener {

                    // adapterPosition is NO_POSITION while a row is being removed or is not yet
                    // laid out, so such taps are dropped instead of reading the list at -1.
                    val pos = adapterPosition
                    if (pos != RecyclerView.NO_POSITION) itemClickListener?.invoke(android.get(pos))
                }
            }catch (ex : ArrayIndexOutOfBoundsException){

            }
        }
    }

    override fun getItemCount(): Int {
       return android.size
    }

    override fun onBindViewHolder(viewHolder: MenuItemHolder, position: Int) {
        // Any service whose name contains HMCS is labelled Inbox instead of its own name.
        if (android[position].serviceName.contains("HMCS")){
            viewHolder.nameView.text = "Inbox"
        }else{
            viewHolder.nameView.text = android[position].serviceName
        }
        // Whitespace is removed from the icon URL and an empty result becomes null. Picasso
        // rejects an empty path, but for null it starts no request and just shows the placeholder.
        val imageUrl= android[position].androidIcon?.replace("\\s".toRegex(), "")?.takeIf { it.isNotEmpty() }
        Picasso.get()
            .load(imageUrl)
            .placeholder(R.drawable.image_not_available)
            .into(viewHolder.iconView)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MenuItemHolder{
        val view: View = LayoutInflater
            .from(viewGroup.context)
            .inflate(R.layout.dashboard_menu_item_list, viewGroup, false)
        return MenuItemHolder(view)
    }
}
