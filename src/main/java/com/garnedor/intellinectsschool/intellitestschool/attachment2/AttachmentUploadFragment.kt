package com.garnedor.intellinectsschool.intellitestschool.attachment2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.view.JournalEntryAdd
import java.io.File

/**
 * The attachment panel of JournalEntryAdd and Fragment_Compose: picks files, copies each into the
 * app's cache and adds it to the screen's own attachments list (the same list object), then shows
 * the count there (showCount).
 */
class AttachmentUploadFragment(
    private val showCount: (Int) -> Unit,
    private val panel: LinearLayout?,
    private val attachments: ArrayList<Attachment>
) : Fragment() {

    constructor(host: JournalEntryAdd, panel: LinearLayout, attachments: ArrayList<Attachment>) :
        this(host::updateAttachmentText, panel, attachments)

    /**
     * The system re-creates a fragment with this (rotation, restore). The copy holds no files and
     * sits in the re-created screen's hidden panel; the screen's attach control puts a new panel
     * there on its own list.
     */
    constructor() : this({}, null, ArrayList())

    private var fileList: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_attachment_upload, container, false)
        fileList = view.findViewById(R.id.attachment_files)
        view.findViewById<Button>(R.id.btn_choose_file).setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(Intent.createChooser(intent, getString(R.string.str_choose_file)), PICK_FILE)
        }
        view.findViewById<Button>(R.id.btn_close_attachment).setOnClickListener {
            panel?.visibility = View.GONE
        }
        showFiles()
        return view
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != PICK_FILE || resultCode != Activity.RESULT_OK || uri == null) return
        val name = File(displayName(uri)).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "attachment"
        val copy = File(requireContext().cacheDir, name)
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            copy.outputStream().use { input.copyTo(it) }
        }
        attachments.add(Attachment(name, copy.path, copy.length()))
        showFiles()
        showCount(attachments.size)
    }

    /** Empties the list and the panel (after an entry is sent). */
    fun clearAttachments() {
        attachments.clear()
        showFiles()
        showCount(attachments.size)
    }

    private fun showFiles() {
        val list = fileList ?: return
        list.removeAllViews()
        for (attachment in attachments) {
            val row = TextView(requireContext())
            row.text = attachment.name
            row.setPadding(8, 8, 8, 8)
            list.addView(row)
        }
    }

    private fun displayName(uri: Uri): String {
        if (uri.scheme == "content") {
            requireContext().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) return it.getString(0)
            }
        }
        return uri.lastPathSegment ?: "attachment"
    }

    companion object {
        private const val PICK_FILE = 101
    }
}
