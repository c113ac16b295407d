/*
 * Shows a form for writing a journal entry, choosing a category from a list the server supplies
 * and optionally adding one file, then posts the entry to the school API. onCreate binds views and
 * stamps today's date, installs the click handlers, reads the intent extra and saved preferences,
 * and then fetches categories. That fetch needs the token and school code, so the preferences must
 * be read first. The add button validates the input and calls submitJournal when no file is
 * attached, or uploadAttachments, createFilePart and uploadJournalWithImage when exactly one is.
 * The attachments list is passed by reference to each AttachmentUploadFragment the screen opens,
 * and it is saved and restored through instance state.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.attachment2.Attachment
import com.garnedor.intellinectsschool.intellitestschool.attachment2.AttachmentUploadFragment
import com.garnedor.intellinectsschool.intellitestschool.data.journal.adapter.CategoryAdapter
import com.garnedor.intellinectsschool.intellitestschool.dashboard.model.DashboardResponse
import app.network.api.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class JournalEntryAdd : AppCompatActivity() {

    lateinit var categorySpinner: Spinner
    lateinit var attachmentText: TextView
    lateinit var fragmentParent: LinearLayout

    lateinit var dateText: TextView
    lateinit var messageEdit: EditText
    lateinit var addButton: Button

    lateinit var addImage: ImageView
    lateinit var headerText: TextView

    /**
     * Session values read in loadExtrasAndPrefs. Each API call here forces token and schoolCode
     * with !!, so they must be loaded before loadCategories or any submit runs.
     */
    private var token: String? = null
    private var schoolCode: String? = null
    private var garnedorId: String? = null
    private var academicYear: String? = null
    /**
     * Set from the message box on every add-button click, and then sent unchanged by submitJournal
     * and uploadJournalWithImage.
     */
    var message: String? = null
    private var journalDate: String? = null
    private var role: String? = null
    /**
     * The spinner listener updates this only for positions above 0. Choosing the placeholder after
     * a real category therefore keeps the old id, which is why validation checks categoryName
     * instead.
     */
    var categoryId: String? = null
    var categoryName: String? = null
    private var employeeId: String? = null
    /**
     * Server categories in spinner order without the placeholder, so spinner position p maps to
     * index p - 1.
     */
    var categories: ArrayList<DashboardResponse.CategoryDetail>? = null
    /**
     * Reset to zero on every add-button click, then set to the sum of each attachment's size.
     */
    var attachmentSize: Long = 0
    var hasAttachments: Boolean = false

    /**
     * The same list object goes into every AttachmentUploadFragment opened here. It is written to
     * and read from the instance-state Bundle under key "attachment", and resetForm empties it.
     */
    var attachments: ArrayList<Attachment> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_journal)
        bindViews()
        setupListeners()
        loadExtrasAndPrefs()
        loadCategories()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    fun bindViews(){
        categorySpinner = findViewById(R.id.category_spinner)
        attachmentText = findViewById(R.id.txt_attachment)
        fragmentParent = findViewById(R.id.fragment_container_parent11)
        addImage = findViewById(R.id.img_add)
        addButton = findViewById(R.id.btn_add)
        dateText = findViewById(R.id.txt_journal_date)
        messageEdit = findViewById(R.id.txt_journal_message)
        headerText = findViewById(R.id.header_text)
        // The hint gets the asterisk string resource appended after a space, marking the message
        // as required.
        messageEdit.hint = resources.getString(R.string.str_enter_message) + " " + getString(R.string.asteriskred)
        headerText.visibility = View.VISIBLE
        headerText.setText(resources.getString(R.string.str_add_journal))

        //time
        val dateFormat = SimpleDateFormat("dd-MMM-yyyy")
        // Both formats are applied to the same instant. The dd-MMM-yyyy text is only shown on
        // screen and uses the default locale. journalDate uses yyyy-MM-dd with Locale.US, so the
        // value sent to the API does not depend on the device locale.
        val dateFormatForAppend = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val c = Calendar.getInstance()
        val currentDate = dateFormat.format(c.time)
        journalDate = dateFormatForAppend.format(c.time)
        dateText.text = "Date : $currentDate"
    }

    fun setupListeners(){
        addButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The text is read at click time, so edits made after an earlier failed validation
                // are picked up.
                message = messageEdit.text.toString()
                // Handle add button click
                if(categoryName == null || categoryName!!.contains("Select Category") || categoryName == "" || categoryName == "श्रेणी का चयन करें"
                        || categoryName == "श्रेणी निवडा") {


                    val alertDialog = androidx.appcompat.app.AlertDialog.Builder(this@JournalEntryAdd)
                    alertDialog.setMessage(resources.getString(R.string.str_please_select_category))
                    alertDialog.setCancelable(false)
                    alertDialog.setPositiveButton(
                            R.string.str_ok,
                            DialogInterface.OnClickListener { dialog, id -> })
                    alertDialog.show()
                }
                else if (messageEdit.text.equals("")|| message == "" || message == "संदेश प्रविष्ट करा" || message == "संदेश दर्ज करें") {
                    val alertDialog = androidx.appcompat.app.AlertDialog.Builder(this@JournalEntryAdd)
                    alertDialog.setMessage(R.string.str_please_enter_message)
                    alertDialog.setCancelable(false)
                    alertDialog.setPositiveButton(
                            R.string.str_ok,
                            DialogInterface.OnClickListener { dialog, id -> })
                    alertDialog.show()
                } else {

                    // The checks run in a fixed order: total size first, then no attachments, then
                    // exactly one. More than one is refused with a dialog. For example, two files
                    // whose sizes sum to 5000 pass the size check and reach the
                    // str_only_one_attachment branch.
                    hasAttachments = attachments!!.size > 0
                    attachmentSize = 0
                    for (b in attachments!!) {
                        attachmentSize += b.size
                    }
                    // 12582912 is 12 × 1024 × 1024. The test is strictly greater, so a total
                    // exactly equal to it is still accepted.
                    if (attachmentSize > 12582912) {
                        // The isFinishing check avoids showing a dialog on an activity that is
                        // already closing. The same guard appears before the later dialogs.
                        if (!isFinishing) {
                            val builder = androidx.appcompat.app.AlertDialog.Builder(this@JournalEntryAdd)
                            builder.setMessage(resources.getText(R.string.journal_not_sent))
                            builder.setCancelable(false)
                            builder.setPositiveButton("OK", DialogInterface.OnClickListener { dialog, id ->
                            })
                            builder.show()
                        }
                    } else if (!hasAttachments) {
                        submitJournal()
                    } else if (attachments!!.size <= 1) {
                        // Reached only with exactly one attachment, because the empty case is
                        // handled just above. uploadAttachments relies on this and sends only the
                        // first file.
                        uploadAttachments(attachments)
                    } else {
                        val alertDialog = androidx.appcompat.app.AlertDialog.Builder(this@JournalEntryAdd)
                        alertDialog.setMessage(R.string.str_only_one_attachment)
                        alertDialog.setCancelable(false)
                        alertDialog.setPositiveButton(
                                R.string.str_ok,
                                DialogInterface.OnClickListener { dialog, id -> })
                        alertDialog.show()
                    }
                }
            }
        })
        // The image and the attachment text open the same picker. The container is made visible, a
        // new AttachmentUploadFragment replaces whatever is in fragment_container11, and the
        // keyboard is hidden. Replace is used without a back stack entry, so repeated taps swap in
        // a fresh fragment instead of stacking them, and Back does not pop it.
        addImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.d("CHAMPPPPP","CASASASAS")
                fragmentParent.visibility = View.VISIBLE

                val fragmentTransaction = supportFragmentManager.beginTransaction()
                // The fragment gets this activity, the container layout and the same attachments
                // list object. Any change it makes to that list is what the add button's checks
                // see.
                val attachmentUploadFragment: Fragment = AttachmentUploadFragment(this@JournalEntryAdd, fragmentParent,attachments!!)
                val bundle = Bundle()
                // No argument values are passed; the fragment's inputs go through its constructor.
                attachmentUploadFragment!!.arguments = bundle
                fragmentTransaction.replace(R.id.fragment_container11, attachmentUploadFragment)
                fragmentTransaction.commit()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            }
        })

        // Same steps as the image handler above, so a change to one should be mirrored in the
        // other.
        attachmentText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.d("CHAMPPPPP","CASASASAS")
                fragmentParent.visibility = View.VISIBLE

                val fragmentTransaction = supportFragmentManager.beginTransaction()
                val attachmentUploadFragment: Fragment = AttachmentUploadFragment(this@JournalEntryAdd, fragmentParent,attachments!!)
                val bundle = Bundle()
                attachmentUploadFragment!!.arguments = bundle
                fragmentTransaction.replace(R.id.fragment_container11, attachmentUploadFragment)
                fragmentTransaction.commit()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            }
        })
    }

    fun loadExtrasAndPrefs(){
        // garnedorId comes from the launching intent and stays null when the extra is absent.
        // employeeId is read from preferences under garnedorIdKey. Both are sent with every entry.
        val extras = intent.extras
        if (extras != null) {
            garnedorId = extras.getString("str_garnedorId")
        }

        // A missing key yields an empty string, not null, so the !! on these values in the API
        // calls does not throw just because a preference is absent.
        val pref = getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE)
        token = pref.getString(AppConstants.tokenKey, "")
        academicYear = pref.getString(AppConstants.academicYearsKey, "")
        schoolCode = pref.getString(AppConstants.schoolCodeKey, "")
        employeeId = pref.getString(AppConstants.garnedorIdKey, "")
        role = pref.getString(AppConstants.roleKey, "")
    }

    /**
     * When offline, this shows a dialog whose OK calls onBackPressed, which finishes the screen.
     * When online, it sends the category request with the stored token, school code and academic
     * year, and fills the spinner only when the reply arrives.
     */
    fun loadCategories(){
        if (!InternetChecker.isOnline(this)) {
            val alertDialog = AlertDialog.Builder(this@JournalEntryAdd)
            alertDialog.setTitle(R.string.app_name)
            alertDialog.setMessage(R.string.no_internet)
            alertDialog.setPositiveButton(R.string.str_ok,
                    DialogInterface.OnClickListener { dialog, id ->
                        onBackPressed()
                    })
            alertDialog.setIcon(ResourcesCompat.getDrawable(this@JournalEntryAdd.resources, R.drawable.ic_logo, null))
            alertDialog.show()
        } else {

            val progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
            progressBar.visibility = View.VISIBLE
            val schoolApi = ApiClient.getSchoolApi()
            val call3: Call<DashboardResponse> = schoolApi!!.getJournalCategoryDetails(token!!, schoolCode!!, academicYear)

            call3.enqueue(object : Callback<DashboardResponse> {
                // Retrofit delivers this callback on the main thread on Android, so views are
                // changed directly. Status codes other than 200 only hide the progress bar.
                override fun onResponse(call: Call<DashboardResponse>, response: Response<DashboardResponse>) {
                    val progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
                    progressBar.visibility = View.GONE

                    if (response.code() == 200) {
                        if (response.body()!!.isSuccess) {

                            categories = response.body()!!.categoryDetails

                            // Index 0 holds the placeholder. For categories [A, B] the items are
                            // ["Select Category *", A, B], and position 2 selects categories[1],
                            // which is B.
                            var spinnerItems: ArrayList<String> = ArrayList()

                            spinnerItems.add("Select Category *")
                            for (i in 0 until categories!!.size) {
                                spinnerItems.add(categories!!.get(i).category)
                            }

                            val adapter = CategoryAdapter(this@JournalEntryAdd, R.layout.popup_for_journla_category, spinnerItems)
                            categorySpinner.adapter = adapter

                            // The listener is installed only after a successful load. Until then
                            // categoryName stays null and the add button refuses to submit.
                            categorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(parent: AdapterView<*>?, view: View?,
                                                            position: Int, id: Long) {
                                    if (position != 0) {
                                        categoryId = categories!![position - 1].id.toString()
                                    }
                                    // Stored for every position, including 0. This is what makes
                                    // reselecting the placeholder fail validation, even though
                                    // categoryId keeps its previous value.
                                    categoryName = spinnerItems[position].toString()
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {}
                            }

                        } else {

                            // A 200 reply whose body is not successful leaves the spinner without
                            // items and shows str_no_student.
                            val progressBar = findViewById<View>(R.id.progressBar) as ProgressBar

                            progressBar.visibility = View.GONE

                            if (!isFinishing) {

                                val builder = AlertDialog.Builder(this@JournalEntryAdd)

                                builder.setTitle(R.string.app_name)

                                builder.setMessage(R.string.str_no_student)

                                builder.setPositiveButton("OK", object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface, id: Int) {
                                        dialog.dismiss()
                                    }
                                })



                                builder.setIcon(ResourcesCompat.getDrawable(this@JournalEntryAdd.resources, R.drawable.ic_logo, null))
                                builder.show()
                            }

                        }
                    }
                }

                // Network or conversion failures show the throwable message in upper case,
                // followed by the msg_trycatch text. A null message is rendered as "NULL", because
                // toString on a null String? gives "null".
                override fun onFailure(call: Call<DashboardResponse>, t: Throwable) {

                    val progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
                    progressBar.visibility = View.GONE

                    Toast.makeText(this@JournalEntryAdd, t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch), Toast.LENGTH_SHORT).show()

                }
            })
        }
    }

    /**
     * The View parameter matches the signature Android requires for a layout onClick handler.
     * Calling it behaves like pressing Back.
     */
    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    /**
     * Sends an entry without a file. When offline, it shows a dialog whose OK and Cancel both only
     * dismiss it; nothing is sent and the form keeps its contents, so add can be pressed again.
     * When online, addJournalEntry receives the session values, message, journalDate, categoryId,
     * employeeId and role.
     */
    fun submitJournal() {
        if (!InternetChecker.isOnline(this)) {
            if (!isFinishing) {
                val alertDialog = AlertDialog.Builder(this)
                alertDialog.setTitle(R.string.app_name)
                alertDialog.setMessage(R.string.no_internet)
                alertDialog.setPositiveButton(
                        "OK", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                    }
                })

                alertDialog.setNegativeButton(
                        "Cancel", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                    }
                })
                alertDialog.setIcon(
                        ResourcesCompat.getDrawable(
                                this.resources,
                                R.drawable.ic_logo,
                                null
                        )
                )
                alertDialog.show()
            }
        } else {
            val progressBar = findViewById<View>(R.id.progressBar) as ProgressBar

            progressBar.visibility = View.VISIBLE
            val schoolApi = ApiClient.getSchoolApi()
            val call3: Call<DashboardResponse> = schoolApi!!.addJournalEntry(token!!,schoolCode!!,academicYear,garnedorId,message,journalDate,categoryId,employeeId,role)
            call3.enqueue(object : Callback<DashboardResponse> {
                override fun onResponse(call: Call<DashboardResponse>, response: Response<DashboardResponse>) {
                    val progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
                    progressBar.visibility = View.GONE

                    if (response.code() == 200) {
                        // On success the str_journal_addded dialog is shown, and its OK leaves the
                        // screen. The form is not reset on this path.
                        if (response.body()!!.isSuccess) {

                            if (!isFinishing) {

                                val builder = AlertDialog.Builder(this@JournalEntryAdd)

                                builder.setTitle(R.string.app_name)

                                builder.setMessage(R.string.str_journal_addded)

                                builder.setPositiveButton(R.string.str_ok, object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface, id: Int) {
                                        onBackPressed()
                                    }
                                })



                                builder.setIcon(ResourcesCompat.getDrawable(this@JournalEntryAdd.resources, R.drawable.ic_logo, null))
                                builder.show()
                            }


                        } else {

                            // A 200 reply flagged unsuccessful keeps the form filled, so sending
                            // can be tried again.
                            val progressBar = findViewById<View>(R.id.progressBar) as ProgressBar

                            progressBar.visibility = View.GONE

                            if (!isFinishing) {

                                val builder = AlertDialog.Builder(this@JournalEntryAdd)

                                builder.setTitle(R.string.app_name)

                                builder.setMessage(R.string.something_is_wrong)

                                builder.setPositiveButton("OK", object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface, id: Int) {
                                        dialog.dismiss()
                                    }
                                })



                                builder.setIcon(ResourcesCompat.getDrawable(this@JournalEntryAdd.resources, R.drawable.ic_logo, null))
                                builder.show()
                            }

                        }
                    } else {

                        // Any status other than 200 gets a fixed server-error message, with no
                        // detail taken from the response.
                        if (!isFinishing) {

                            val builder = AlertDialog.Builder(this@JournalEntryAdd)

                            builder.setTitle(R.string.app_name)

                            builder.setMessage("Something wrong with server try after sometime")

                            builder.setPositiveButton("OK", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, id: Int) {
                                    dialog.dismiss()
                                }
                            })



                            builder.setIcon(ResourcesCompat.getDrawable(this@JournalEntryAdd.resources, R.drawable.ic_logo, null))
                            builder.show()
                        }

                    }
                }

                // A failure here only shows a toast, and the form and attachments stay as they
                // were.
                override fun onFailure(call: Call<DashboardResponse>, t: Throwable) {

                    val progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
                    progressBar.visibility = View.GONE

                    Toast.makeText(this@JournalEntryAdd, t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch), Toast.LENGTH_SHORT).show()

                }
            })
        }
    }

    /**
     * Follows the same flow as submitJournal, but calls addJournalEntryWithFile with the prepared
     * file part placed before role. In this file it is called from uploadAttachments once the part
     * is built.
     */
    fun uploadJournalWithImage(imageRequest: MultipartBody.Part) {

        if (!InternetChecker.isOnline(this)) {
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle(R.string.app_name)
            alertDialog.setMessage(R.string.no_internet)
            alertDialog.setPositiveButton(
                    "OK", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                }
            })


            alertDialog.setNegativeButton(
                    "Cancel", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                }
            })
            alertDialog.setIcon(
                    ResourcesCompat.getDrawable(
                            this.resources,
                            R.drawable.ic_logo,
                            null
                    )
            )
            alertDialog.show()
        } else {
            val progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
            progressBar.visibility = View.VISIBLE
            val schoolApi = ApiClient.getSchoolApi()
            val call3: Call<DashboardResponse> = schoolApi!!.addJournalEntryWithFile(token!!,schoolCode!!,academicYear,garnedorId,message,journalDate,categoryId,employeeId,imageRequest,role)
            call3.enqueue(object : Callback<DashboardResponse> {
                override fun onResponse(call: Call<DashboardResponse>, response: Response<DashboardResponse>) {

                    val progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
                    progressBar.visibility = View.GONE
                    Log.d("CHAMPP",response.toString())


                    if (response.code() == 200) {
                        if (response.body()!!.isSuccess) {

                            // Clears the shared list, the spinner, the message and the fragment's
                            // attachments before the success dialog appears. The dialog's OK then
                            // leaves the screen.
                            resetForm()

                            val builder = AlertDialog.Builder(this@JournalEntryAdd)

                            builder.setTitle (R.string.app_name)

                            builder.setMessage("Journal Added successfully")

                            builder.setPositiveButton("OK", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, id: Int) {
                                    onBackPressed()
                                }
                            })


                            builder.setIcon(ResourcesCompat.getDrawable(this@JournalEntryAdd.resources, R.drawable.ic_logo, null))
                            builder.show()

                        } else {

                            // A 200 reply flagged unsuccessful keeps the message, category and
                            // attachment, so the user can send again.
                            val progressBar = findViewById<View>(R.id.progressBar) as ProgressBar

                            progressBar.visibility = View.GONE

                            val builder = AlertDialog.Builder(this@JournalEntryAdd)

                            builder.setTitle( R.string.app_name)

                            builder.setMessage("Unable to add try after sometime")

                            builder.setPositiveButton("OK", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, id: Int) {
                                    dialog.dismiss()
                                }
                            })


                            builder.setIcon(ResourcesCompat.getDrawable(this@JournalEntryAdd.resources, R.drawable.ic_logo, null))
                            builder.show()
                        }
                    } else {

                        val builder = AlertDialog.Builder(this@JournalEntryAdd)

                        builder.setTitle(R.string.app_name)

                        builder.setMessage("Something wrong with server try after sometime")

                        builder.setPositiveButton("OK", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, id: Int) {
                                dialog.dismiss()
                            }
                        })


                        builder.setIcon(ResourcesCompat.getDrawable(this@JournalEntryAdd.resources, R.drawable.ic_logo, null))
                        builder.show()
                    }
                }

                // Unlike the other two requests, a failure here is shown in a dialog rather than a
                // toast. The dialog title comes from SchoolConfig.getAppName(), not from the
                // app_name resource.
                override fun onFailure(call: Call<DashboardResponse>, t: Throwable) {
                    val progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
                    progressBar.visibility = View.GONE
                    val alertDialog = AlertDialog.Builder(this@JournalEntryAdd)
                    alertDialog.setTitle(SchoolConfig.getAppName())
                    alertDialog.setMessage(t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch))
                    alertDialog.setPositiveButton(
                            "OK", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                        }
                    })


                    alertDialog.setIcon(
                            R.drawable.ic_logo
                    )
                    alertDialog.show()
                }
            })
        }
    }

    /**
     * Turns each attachment path into a File, but builds a part from files[0] only, under the form
     * field attach_path. The list must hold at least one element, because files[0] is read without
     * a check. An IOException or JSONException is printed and the upload is not started, with no
     * message to the user.
     */
    fun uploadAttachments(attachmentList: List<Attachment>) {
        val files = arrayOfNulls<File>(attachmentList.size)
        for (i in files.indices) {
            run {
                val file = attachmentList[i].path
                files[i] = File(file)
            }
        }

        try {
            val imageRequest = createFilePart("attach_path", files[0])
            uploadJournalWithImage(imageRequest)
        } catch (e: IOException) {
            System.err.println(e)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a multipart part named s whose filename is the file's own name and whose body is the
     * file's content with media type multipart/form-data. For example, /x/photo.jpg with s =
     * attach_path gives a part in field attach_path with filename photo.jpg. A null file throws at
     * the !!.
     */
    private fun createFilePart(s: String, file: File?): MultipartBody.Part {
        lateinit var filePart : MultipartBody.Part
        var file: File = File(file!!.getPath())
        val requestFile: RequestBody = file
                .asRequestBody("multipart/form-data".toMediaTypeOrNull())
        filePart = MultipartBody.Part.createFormData(s, file.name, requestFile)
        return filePart
    }

    /**
     * The list is restored before super, so it is in place when super restores views and
     * fragments. A Bundle without the key keeps the current list. Assigning a new list object
     * means any holder of the old reference no longer shares it with this screen.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey("attachment")) attachments =
            savedInstanceState.getParcelableArrayList<Attachment>("attachment")!!
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Requires Attachment to be Parcelable. Only the attachments list is saved explicitly here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList("attachment", attachments)
        super.onSaveInstanceState(outState)
    }

    /**
     * Uses the singular only for exactly 1: 0 gives "0 files selected", 1 gives "1 file selected"
     * and 3 gives "3 files selected".
     */
    fun updateAttachmentText(i: Int) {
        if (i == 1) {
            attachmentText.text = "$i file selected"
        } else {
            attachmentText.text = "$i files selected"
        }
    }

    /**
     * Clearing the list in place keeps it the same object that any fragment holding it sees.
     * Returning the spinner to position 0 restores the placeholder. The as cast requires
     * fragment_container11 to hold an AttachmentUploadFragment and throws otherwise.
     */
    fun resetForm() {
        attachments!!.clear()
        categorySpinner.setSelection(0)
        messageEdit.setText("")
        val fragment: AttachmentUploadFragment = supportFragmentManager.findFragmentById(R.id.fragment_container11) as AttachmentUploadFragment
        fragment.clearAttachments()
    }
}
