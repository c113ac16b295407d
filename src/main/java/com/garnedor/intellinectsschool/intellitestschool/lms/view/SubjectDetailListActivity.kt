/*
 * Shows the logged-in user's class and school in a header and lists question banks grouped by
 * subject. onCreate sets up the binding, session and view model, then builds the list views and,
 * when online, observes the view model's submitData LiveData. Each SUCCESS result is parsed into a
 * flat list of QuestionBank items plus a list of distinct subject names, and both go to a
 * SubjectDetailAdapter. Errors and empty results share the errorText view, while the progress bar
 * follows the load state.
 */
package com.garnedor.intellinectsschool.intellitestschool.lms.view

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.adapter2.SubjectDetailAdapter
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import com.garnedor.intellinectsschool.intellitestschool.dashboard.viewmodel.DashboardViewModel
import com.garnedor.intellinectsschool.intellitestschool.binding.SubjectDetailBinding
import com.garnedor.intellinectsschool.intellitestschool.model.response.QuestionBank
import org.json.JSONException
import org.json.JSONObject

class SubjectDetailListActivity : AppCompatActivity() {

    /**
     * Assigned only after a parse yields at least one question bank, so reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SubjectDetailAdapter
    private var binding: SubjectDetailBinding ?= null
    private var viewModel: DashboardViewModel ?= null
    private var sessionManager: SessionManager ?= null

    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Flat list of every parsed question bank across all subjects. Each item's note holds the
     * subject key it came from.
     */
    lateinit var arrayListQB: ArrayList<QuestionBank>

    /**
     * Distinct subject keys in first-seen order. Both lists are created in setupViews, which must
     * run before observeQuestionBanks clears them.
     */
    lateinit var arrayListQBMain: ArrayList<String>

    /**
     * When offline, no request is made and only the no-internet message appears.
     */
    private fun fetchQuestionBanks(context: Context) {
        if (InternetChecker.isOnline(context)) {
            observeQuestionBanks()
        } else {
            val noInternet = resources.getString(R.string.no_internet)
            showMessage(noInternet)
        }
    }

    private fun observeQuestionBanks() {

        // Clearing first keeps a repeated fetch from appending duplicate entries to the lists that
        // were already shown.
        this.arrayListQB.clear()
        this.arrayListQBMain.clear()
        this.binding?.errorText?.visibility = View.GONE
        this.binding?.progressBar?.visibility = View.VISIBLE

        // The observer is tied to this activity's lifecycle. Every emission, including LOADING,
        // goes through this when block, and only SUCCESS reaches parsing.
        this.viewModel!!.submitData().observe(
            this,
            Observer<Resource<JSONObject>> {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        parseQuestionBanks(it)
                    }

                    Resource.Status.ERROR -> {
                        getBinding()?.progressBar?.visibility = View.GONE
                        showMessage(it.message.toString())
                    }

                    Resource.Status.LOADING -> {
                        getBinding()?.progressBar?.visibility = View.VISIBLE
                    }

                    Resource.Status.HTTP_ERROR -> {
                        getBinding()?.progressBar?.visibility = View.GONE
                        val httpErrorHandler = HttpErrorHandlers.handler
                        // The !! makes an HTTP_ERROR without an errorCode throw instead of
                        // reaching the handler.
                        httpErrorHandler.handle(this, it.errorCode!!)
                    }
                }
            }
        )
    }

    /**
     * Shared display path for failures: it hides the spinner and replaces any previous text in
     * errorText.
     */
    fun showMessage(message: String) {
        this.binding?.progressBar?.visibility = View.GONE
        this.binding?.errorText?.visibility = View.VISIBLE
        this.binding?.errorText?.text = message
    }

    fun setupBackButton(){
        findViewById<ImageView>(R.id.ivBack).setOnClickListener{
            finish()
        }
    }

    /**
     * Gives the observer lambda access to the nullable binding.
     */
    fun getBinding(): SubjectDetailBinding? {
        return binding
    }

    fun setupViews(){

        this.linearLayoutManager = LinearLayoutManager(this)
        val recyclerView = findViewById<RecyclerView>(R.id.rvSubjectDetailList)
        recyclerView.layoutManager = this.linearLayoutManager

        this.arrayListQB = ArrayList<QuestionBank>()
        this.arrayListQBMain = ArrayList<String>()

        val title = findViewById<TextView>(R.id.tvTitle)

        title.text = resources.getString(R.string.str_lms)
        // For example, class name "5" and school "Central" give the class label string, then "5 -
        // Central". A null session value would be concatenated as the text "null".
        binding?.titleText?.text = resources.getString(R.string.str_class)+ sessionManager?.getClassName() +
                " - "+sessionManager?.getSchoolName()

    }

    /**
     * Any exception during parsing, such as a missing questionBankDetails array or a non-object
     * element, ends in the something-went-wrong message. Items added to the lists before the
     * failure stay there.
     */
    fun parseQuestionBanks(resource: Resource<JSONObject>){
        try {

            val mainSubject = resource.data

            if (mainSubject == null){
                val somethingWentWrong = resources.getString(R.string.str_something_went_wrong)
                showMessage(somethingWentWrong)
                return
            }

            // getBoolean throws if "success" is missing. That exception is caught below, which
            // shows the something-went-wrong message.
            if (mainSubject.getBoolean("success") == false){
                val noQuestionFound = resources.getString(R.string.str_no_question)
                showMessage(noQuestionFound)
                return
            }

            // Expected shape:
            // {"success":true,"questionBankDetails":[{"Math":[{...},{...}]},{"Math":[{...}],"Science":[{...}]}]}.
            // That input yields subjects [Math, Science] and four question banks.
            val questionBankDetails = mainSubject.getJSONArray("questionBankDetails")
            val zSize = questionBankDetails.length()

            for (i in 0 until zSize){
                val questionBank = questionBankDetails.getJSONObject(i)

                // Each key is a subject name holding that subject's list of question banks
                val iterator = questionBank.keys()

                while (iterator.hasNext()){
                    // j is the subject name, and it is also passed to parseQuestionBank as the
                    // item's note.
                    val j = iterator.next() as String

                    val questionBanks = questionBank.getJSONArray(j)

                    // The same subject can appear in several objects of the array, so it is listed
                    // once but its banks from every object are kept.
                    if (!arrayListQBMain.contains(j)){
                        this.arrayListQBMain.add(j)
                    }

                    val size = questionBanks.length()

                    for (k in 0 until size){
                        val jSonObject = questionBanks.getJSONObject(k)
                        this.arrayListQB.add(parseQuestionBank(jSonObject,j))
                    }

                }
            }

            // A success response whose arrays are all empty shows the no-question text, just as
            // success=false does.
            if (arrayListQB.size == 0) {
                this.binding?.progressBar?.visibility = View.GONE
                this.binding?.errorText?.visibility = View.VISIBLE
                this.binding?.errorText?.text = resources.getString(R.string.str_no_question)
                return
            }

            // A new adapter is built on each successful parse, so it always reflects the freshly
            // cleared and refilled lists.
            this.adapter = SubjectDetailAdapter(this,this.arrayListQB,this.arrayListQBMain)

            this.binding?.recyclerView?.adapter = this.adapter

            this.adapter.notifyDataSetChanged()

            this.binding?.progressBar?.visibility = View.GONE
            this.binding?.errorText?.visibility = View.GONE

        }catch (exception: Exception){
            exception.printStackTrace()
            showMessage(resources.getString(R.string.str_something_went_wrong))
        }
    }

    /**
     * Maps one JSON object to a QuestionBank by reading each field as a string. A single bad item
     * never aborts the whole list, because the partial object is still returned.
     */
    fun parseQuestionBank(jsonObject: JSONObject, note: String?): QuestionBank{
        val questionBank = QuestionBank()

        // getString throws on the first missing key. Fields set before it stay filled, later ones
        // keep their defaults, and the note is set in every case. The object is
        // returned either way.
        try {
                questionBank.setId(jsonObject.getString("id"))
                questionBank.setUserId(jsonObject.getString("user_id"))
                questionBank.setClassId(jsonObject.getString("classId"))
                questionBank.setClassName(jsonObject.getString("className"))
                questionBank.setSubjectCode(jsonObject.getString("subjectCode"))
                questionBank.setSubjectName(jsonObject.getString("subjectName"))
                questionBank.setTitle(jsonObject.getString("title"))
                questionBank.setQuesBankFile(jsonObject.getString("quesBank_file"))
                questionBank.setExamType(jsonObject.getString("examType"))
                questionBank.setQuestionPaperYear(jsonObject.getString("questionPaperYear"))
                questionBank.setStatus(jsonObject.getString("status"))
                questionBank.setAcademicYear(jsonObject.getString("academicYear"))
                questionBank.setSchoolCode(jsonObject.getString("schoolCode"))
                questionBank.setEntryBy(jsonObject.getString("entryBy"))
                questionBank.setCreatedAt(jsonObject.getString("created_at"))
                questionBank.setUpdatedAt(jsonObject.getString("updated_at"))
                questionBank.setNote(note)
        }catch (e: JSONException) {
            questionBank.setNote(note)
            e.printStackTrace()
        }

        return questionBank
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The binding, session manager and view model must exist before setupViews and
     * fetchQuestionBanks run, since both use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subject_detail_list)
        // The binding is what showMessage and parseQuestionBanks use to reach the progress bar,
        // error text and recycler view.
        this.binding =  DataBindingUtil.setContentView(this,R.layout.activity_subject_detail_list)

        this.sessionManager = SessionManager(this)

        this.viewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)



        setupViews()
        fetchQuestionBanks(this)
        setupBackButton()
    }

    /**
     * The toolbar home button is routed through the same path as the system back press. Other menu
     * items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
