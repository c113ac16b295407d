/*
 * Builds the support menu, whose rows open other screens, share the app link, check storage
 * permissions or change the app language. The FAQ and terms rows pass their URL to WebViewActivity
 * under the "result" extra. The language spinner maps positions 1 to 3 onto locale codes and
 * passes them to setAppLanguage. That method compares each code against selectedLanguage, which
 * onCreate reads from shared preferences, so onCreate must run first. A storage permission request
 * started from the permissions row comes back through onRequestPermissionsResult with the helper's
 * default request code.
 */
package com.garnedor.intellinectsschool.intellitestschool.home.support

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat

import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.Parent.support.WebViewActivity
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.adapters.LanguageSpinnerAdapter
import com.garnedor.intellinectsschool.intellitestschool.common.PermissionHelper
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.home.dash.activity.NewDashboardActivity
import com.garnedor.intellinectsschool.intellitestschool.welcome_sliders.WelcomeActivity

import java.util.ArrayList
import java.util.Locale

class Other_Support_Menu : AppCompatActivity() {
    private var languageAdapter: LanguageSpinnerAdapter? = null
    /**
     * Holds the language code saved at the last change, or empty when none was saved;
     * setAppLanguage compares each new pick against it.
     */
    var selectedLanguage:String=""

    /**
     * Takes a View so it can act as a click handler; the view itself is ignored.
     */
    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    /**
     * Saves the locale code, applies it to the resources configuration, then opens
     * NewDashboardActivity and finishes this screen; a code equal to selectedLanguage only shows a
     * toast. Example: with "hi" stored, picking Hindi shows the toast, while picking Marathi
     * stores "mr" and restarts at the dashboard.
     */
    fun setAppLanguage(localeName: String) {
        Log.d("LANN",localeName +" "+selectedLanguage)
        if (localeName != selectedLanguage) {

            // This is the same preferences file read in onCreate.
            val prefs = getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
            val edit = prefs.edit()
            edit.putString("language_key", localeName)
            edit.apply()

            val res = resources
            val conf = res.configuration
            val newLocale = Locale(localeName)
            conf.setLocale(newLocale)
            res.updateConfiguration(conf, res.displayMetrics)
            // The dashboard is started fresh after the configuration update, so its screen loads
            // its strings under the new locale.
            startActivity(Intent(this, NewDashboardActivity::class.java))
            finish()
        } else {
            Toast.makeText(this, R.string.str_already_select_lang, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_support)
        val prefs = getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
        // getString returns the default "" when nothing was stored, so the first language picked
        // from the spinner never matches and is always applied.
        selectedLanguage = prefs.getString("language_key", "").toString()
        val headerText: TextView = findViewById(R.id.header_text)
        headerText.setText(R.string.support)
        headerText.visibility = View.VISIBLE
        val faqView: LinearLayout = findViewById(R.id.layout_faqs)
        val LayoutTermsOfUse: LinearLayout = findViewById(R.id.layout_terms_of_use)
        val LayoutShare = findViewById<LinearLayout>(R.id.layout_share)
        val LayoutPermissions = findViewById<LinearLayout>(R.id.layout_permissions)
        val AppSupport = findViewById<LinearLayout>(R.id.layout_appsupport)
        val changeLanguageSpinner: Spinner = findViewById(R.id.spinner_change_language)
        val AppGuide = findViewById<LinearLayout>(R.id.layout_appguide)

        // The order of entries fixes the spinner positions: English is 1, Hindi 2 and Marathi 3,
        // matching the codes chosen in onItemSelected.
        val spinnerItems = ArrayList<String>()
        spinnerItems.add(getString(R.string.str_select_language))
        spinnerItems.add(getString(R.string.str_english))
        spinnerItems.add(getString(R.string.str_hindi))
        spinnerItems.add(getString(R.string.str_marathi))

        languageAdapter = LanguageSpinnerAdapter(this,spinnerItems)
        changeLanguageSpinner.adapter = languageAdapter
        changeLanguageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is the "select language" prompt
                when (position) {
                    // Example: choosing Marathi gives position 3 and calls setAppLanguage with
                    // "mr"; any position outside 1 to 3 reaches the else branch and does nothing.
                    1 -> {
                        setAppLanguage("en")
                    }
                    2 -> {
                        setAppLanguage("hi")
                    }
                    3 -> {
                        setAppLanguage("mr")
                    }
                    else -> return
                }
            }

        }

        faqView.setOnClickListener {
            val i = Intent(this, WebViewActivity::class.java)
            i.putExtra("result", SchoolConfig.faqUrl)
            startActivity(i)

        }

        LayoutTermsOfUse.setOnClickListener {
            val i = Intent(this, WebViewActivity::class.java)
                i.putExtra("result", AppConstants.termsUrl)

            startActivity(i)
        }

        LayoutShare.setOnClickListener {

            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                // The message goes out as an ACTION_SEND with type text/plain, so the system
                // offers the apps that handle plain text.
                putExtra(Intent.EXTRA_TEXT, "click here and install ClassroomApp - " + "\"your download link here\": "+ SchoolConfig.shareLink)
                type = "text/plain"
            }
            startActivity(sendIntent)

        }

        LayoutPermissions.setOnClickListener {
            // If any storage permission is missing, the whole storage set is requested with the
            // default request code, which onRequestPermissionsResult matches; otherwise a dialog
            // reports that they are granted.
            if (!PermissionHelper.hasPermissions(this, *PermissionHelper.getStoragePermissions())) {
                ActivityCompat.requestPermissions(
                    this,
                    PermissionHelper.getStoragePermissions(),
                    PermissionHelper.getDefaultRequestCode()
                )
            } else {

                AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.strAllPermission)
                    .setPositiveButton(R.string.str_ok, DismissClickListener)
                    .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo, null))
                    .show()
            }
        }

        AppSupport.setOnClickListener {
            val i = Intent(this, WelcomeActivity::class.java)
            // The "from" extra marks this launch of WelcomeActivity with the value "AppSupport".
            i.putExtra("from", "AppSupport")
            startActivity(i)
        }

        AppGuide.setOnClickListener {
            var intent = Intent(this, AppGuideActivity::class.java)
            startActivity(intent)
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissionsList: Array<String>,
        grantResults: IntArray
    ) {
        // Only the default request code is expected, and any other code throws
        // IllegalStateException. An empty result array does nothing; otherwise, for each listed
        // permission the first grant result is checked, and PERMISSION_DENIED finishes the
        // activity.
        when (requestCode) {
            PermissionHelper.getDefaultRequestCode() -> {
                if (grantResults.isNotEmpty()) {
                    permissionsList.forEach {
                        when (grantResults[0]) {
                            PackageManager.PERMISSION_GRANTED -> {
                            }
                            PackageManager.PERMISSION_DENIED -> finish()

                        }

                    }
                }
            }
            else -> throw IllegalStateException("Unexpected value: $requestCode")
        }
    }
}
