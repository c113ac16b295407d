/*
 * Shows a sports web page in this activity's WebView, built from a base address passed in the
 * launching intent plus login values saved in the app's shared preferences. onCreate reads the
 * stored token, school code, ID and login type, adds them as encoded query parameters that depend
 * on whether the user is a parent or an employee, and loads the page only when InternetChecker
 * reports the device online. When offline, a dialog is shown instead. Files the page offers for
 * download go to the system DownloadManager, and onKeyDown steps back through the WebView's
 * history before it closes the screen.
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.sports

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig

class SportsWebview : AppCompatActivity() {
    private var loginType: String? = null
    private lateinit var webView: WebView
    private var launchUrl: String? = null
    private var garnedorId: String? = null
    private var token: String? = null
    private var schoolCode: String? = null
    private var baseUrl: String? = null
    private var role: String? = null
    /**
     * Points to the same preferences object as the local prefs in onCreate; it is read again to
     * get the employee's role.
     */
    private lateinit var teacherPrefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lmswebview)

        val prefs = getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
        teacherPrefs = prefs
        schoolCode = prefs.getString(AppConstants.schoolCodeKey, "")
        val academicYear = prefs.getString(AppConstants.academicYearsKey, "")
        token = prefs.getString(AppConstants.tokenKey, "")
        val schoolClass = prefs.getString(AppConstants.schoolClassKey, "")
        val designation = prefs.getString("key_of_role", "")
        val userName = prefs.getString("sName", "")
        garnedorId = prefs.getString("intellinectId", null)
        val schoolDiv = prefs.getString("schoolDiv", null)
        val studentProfile = prefs.getString("studentProfile", null)
        loginType = prefs.getString("loginType", "")

        val backBTN = findViewById<ImageView>(R.id.backBTN)
        backBTN.setOnClickListener { finish() }

        val headingTV = findViewById<TextView>(R.id.header_text)
        headingTV.text = "Sports"
        webView = findViewById<View>(R.id.txtDescription) as WebView
        // Read for every login type, but only the employee branch sends it.
        role = teacherPrefs.getString(AppConstants.specRoleKey, "")
        baseUrl = intent.getStringExtra("URL")
        // The nullable-receiver equals returns false for a null loginType, so a missing value
        // matches neither branch.
        if (loginType.equals(AppConstants.parentRole)) {
            launchUrl = "$baseUrl?token=${Uri.encode(token.orEmpty())}&schoolCode=${Uri.encode(schoolCode.orEmpty())}&garnedorId=${Uri.encode(garnedorId.orEmpty())}&role=Parents".replace(" ", "%20")
            Log.d("CHAMPPP", "$baseUrl")
        } else if (loginType.equals(AppConstants.employeeRole)) {
            // Employees send the stored role and no garnedorId, so the page tells the two kinds of
            // user apart by these parameters.
            launchUrl = "$baseUrl?token=${Uri.encode(token.orEmpty())}&schoolCode=${Uri.encode(schoolCode.orEmpty())}&role=${Uri.encode(role.orEmpty())}".replace(" ", "%20")
            Log.d("CHAMPPP", "$baseUrl")
        }
        Log.e("TAG", "discoverLisk: "+baseUrl)

        if (InternetChecker.isOnline(this)) {
            webView.loadUrl(launchUrl.toString())
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true

            // Each download asked for by the page becomes a DownloadManager request. The WebView's
            // cookies for that URL and its user agent are copied so the server sees the same
            // session. The file name is guessed from the URL, the Content-Disposition header and
            // the MIME type, and the file is saved in the public Downloads folder.
            webView.setDownloadListener { url, useragent, contentDisposition, mimetype, contentLength ->
                val request = DownloadManager.Request(Uri.parse(url))
                request.setMimeType(mimetype)

                val cookies = CookieManager.getInstance().getCookie(url)
                request.addRequestHeader("cookie", cookies)
                request.addRequestHeader("User-Agent", useragent)
                request.setDescription("Downloading file...")
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype))
                request.allowScanningByMediaScanner()
                // Keeps the system notification visible after the download finishes so the user
                // can open the file.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    URLUtil.guessFileName(url, contentDisposition, mimetype)
                )
                val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                dm.enqueue(request)
                Toast.makeText(applicationContext, "Downloading File", Toast.LENGTH_LONG).show()
            }
        } else {
            // This branch runs only when the device is offline. Pressing OK calls onBackPressed
            // directly, which skips the WebView history check in onKeyDown.
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage("Something wrong with server try after sometime")
                .setPositiveButton("OK") { dialog, which ->
                    onBackPressed()
                }
                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo, null))
                .show()
        }}

    /**
     * Only a back-key press is consumed, and it returns true so the system does nothing more. It
     * goes back one page while the WebView has history and finishes the activity otherwise. All
     * other keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
            true
        } else super.onKeyDown(keyCode, event)
    }
}
