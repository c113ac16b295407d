/*
 * Shows a list of attachment URL strings in a RecyclerView, one row per string, with the file name
 * and an icon chosen from the file type. onCreateViewHolder inflates a row and the holder finds
 * its title and icon views once. onBindViewHolder sets the title to the text after the last '/',
 * then calls setDocTypeIcon, which uses extractExtension to pick a drawable.
 */
package com.garnedor.intellinectsschool.intellitestschool.attachment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R

class AttachmentAdapter(
    private val context: Context,
    private val files: ArrayList<String>
) : RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {

    /**
     * Finds the row's title and icon views once, when the holder is created, so binding a recycled
     * row does not search the view tree again.
     */
    class AttachmentViewHolder(view: View, context: Context) : RecyclerView.ViewHolder(view) {

        private val rootView: View

        private val titleView: AppCompatTextView

        private val typeIcon: AppCompatImageView

        fun getTypeIcon() = typeIcon

        fun getTitleView() = titleView

        init {
            rootView = view
            titleView = view.findViewById(R.id.tvSocialFeedAttachmentRecyclerTitle) as AppCompatTextView
            typeIcon = rootView.findViewById(R.id.ivSocialFeedAttachmentRecyclerDocType) as AppCompatImageView
        }

    }


    // Returns the lower-cased extension of a file URL, without query string, '%' or '/' suffixes; null if there is no '.'.
    private fun extractExtension(name: String): String? {
        var ext = name
        if (ext.indexOf("?") > -1) {
            ext = ext.substring(0, ext.indexOf("?"))
        }
        if (ext.lastIndexOf(".") == -1) {
            return null
        } else {
            val index = ext.lastIndexOf(".") + 1

            ext = ext.substring(index)


            // Drops a percent-encoded tail that follows the extension.
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"))
            }

            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"))
            }
            var lowerExt: String= ext.toLowerCase()
            println("ext.toLowerCase():" + lowerExt)
            return ext.toLowerCase()

        }
    }

    private fun setDocTypeIcon(context: Context, fileName: String, icon: AppCompatImageView) {
        val fileExt = extractExtension(fileName)
        // A null extension matches none of the branches below, so resource stays null and the icon
        // is reset to the default attachment icon.
        var resource: Int? = null;

        // Image types get the same drawable as the fallback below, so they look like unknown
        // files.
        if (fileExt.equals("jpg", ignoreCase = true) || fileExt.equals(
                "png",
                ignoreCase = true
            ) || fileExt.equals(
                "jpeg",
                ignoreCase = true
            )
        ) {
            resource = R.drawable.attachment_defult
        } else if (fileExt.equals("pdf", ignoreCase = true) || fileExt.equals(
                "PDF",
                ignoreCase = true
            )
        ) {
            resource = R.drawable.ext_pdf
        } else if (fileExt.equals("doc", ignoreCase = true) || fileExt.equals(
                "docx",
                ignoreCase = true
            )
        ) {
            resource = R.drawable.ext_word
        } else if (fileExt.equals(
                "pptx",
                ignoreCase = true
            ) || fileExt.equals("ppt", ignoreCase = true) || fileName.endsWith(
                ".ppt"
            ) || fileName.endsWith(".pptx")
        ) {
            resource = R.drawable.ext_ppt
        } else if (fileExt.equals("xls", ignoreCase = true) || fileExt == "xlsx") {
            resource = R.drawable.ext_excel
        }

        if (resource != null) {
            icon.setImageResource(resource)
        } else {
            icon.setImageResource(R.drawable.attachment_defult)
        }
    }


    override fun getItemCount(): Int {
        return files.size
    }

    override fun onBindViewHolder(holder: AttachmentAdapter.AttachmentViewHolder, position: Int) {
        val file = files.get(position)
        // With no '/' in the string, lastIndexOf gives -1, so the title is the whole string.
        val fileName = file.substring(file.lastIndexOf('/') + 1, file.length)
        holder.getTitleView().text = fileName
        try {
            // Passes the full URL rather than the trimmed title, because extractExtension strips
            // the query string itself. If this call throws, the row keeps its title and the icon
            // keeps the image left from its last bind.
            setDocTypeIcon(context, files.get(position), holder.getTypeIcon())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved.
        val view = inflater.inflate(R.layout.social_feed_attachment_recycler_adapter, parent, false)
        return AttachmentViewHolder(view, context)
    }


}
