/*
 * Shows a "Discover" web page in this activity's WebView. The address is a base URL from the
 * launching intent plus query parameters taken from the user's stored session and profile in
 * shared preferences. onCreate picks the parameter set by login type. Parents send token, school,
 * ID, profile, name, class and division, and employees send only token, school and role. The page
 * loads only when InternetChecker reports the device online. Downloads from the page go to the
 * system DownloadManager, and onKeyDown walks back through the WebView's history before it closes
 * the screen.
 */
package com.garnedor.intellinectsschool.intellitestschool.activities

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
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
import com.garnedor.intellinectsschool.intellitestschool.data.LoadingWebViewClient

class DiscoverWebview : AppCompatActivity() {
    private var loginType: String? = null
    private lateinit var webView: WebView
    /**
     * These profile fields are read from preferences in onCreate and used only to build the parent
     * query string.
     */
    private var className: String? = null
    private var fullUrl: String? = null
    private var userName: String? = null
    private var schoolDiv: String? = null
    private var garnedorId: String? = null
    private var schoolCode: String? = null
    private var token: String? = null
    private var baseUrl: String? = null
    private var studentProfile: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lmswebview)

        val prefs = getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
        schoolCode = prefs.getString(AppConstants.schoolCodeKey, "")
        val academicYear = prefs.getString(AppConstants.academicYearsKey, "")
        token = prefs.getString(AppConstants.tokenKey, "")
        className = prefs.getString(AppConstants.schoolClassKey, "")
        val designation = prefs.getString("key_of_role", "")
        userName = prefs.getString("sName", "")
        garnedorId = prefs.getString("intellinectId", null)
        schoolDiv = prefs.getString("schoolDiv", null)
        studentProfile = prefs.getString("studentProfile", null)
        loginType = prefs.getString("loginType", "")

        val backBTN = findViewById<ImageView>(R.id.backBTN)
        backBTN.setOnClickListener { finish() }

        val headingTV = findViewById<TextView>(R.id.header_text)
        headingTV.text = "Discover"
        webView = findViewById<View>(R.id.txtDescription) as WebView
        baseUrl = intent.getStringExtra("URL")
        // A null or unmatched loginType fails both equals checks, so neither address is built.
        if (loginType.equals(AppConstants.parentRole)) {

            // Each value is passed through Uri.encode, and the role parameter is the stored login
            // type itself. So the trailing replace only changes spaces in baseUrl. A class "5 A"
            // becomes "className=5%20A".
            fullUrl = ("$baseUrl?token=${Uri.encode(token.orEmpty())}&schoolCode=${Uri.encode(schoolCode.orEmpty())}&role=${Uri.encode(loginType.orEmpty())}" +
                    "&garnedorId=${Uri.encode(garnedorId.orEmpty())}&profile=${Uri.encode(studentProfile.orEmpty())}&name=${Uri.encode(userName.orEmpty())}" +
                    "&className=${Uri.encode(className.orEmpty())}&divisionName=${Uri.encode(schoolDiv.orEmpty())}").replace(" ", "%20")

        } else if (loginType.equals(AppConstants.employeeRole)) {

            // Here the values are inserted without Uri.encode, so the replace is the only change
            // made to them. A schoolCode "AB 1" is sent as "schoolCode=AB%201".
            fullUrl = "$baseUrl?token=$token&schoolCode=$schoolCode&role=$loginType".replace(" ", "%20")


        }

            Log.e("TAG", "discoverLisk: "+baseUrl)


        if (InternetChecker.isOnline(this)) {
            webView.loadUrl(fullUrl.toString())
            webView.settings.javaScriptEnabled = true
            // Hands page navigation events to the app's LoadingWebViewClient. Unlike the sports
            // and LMS screens, DOM storage is left at the WebView default here.
            webView.webViewClient = LoadingWebViewClient()

            // Builds a DownloadManager request that carries this WebView's cookies for the URL and
            // its user agent, so the server sees the same session. The file name is guessed from
            // the URL, Content-Disposition and MIME type, and the file is saved to the public
            // Downloads folder with a notification that stays after it completes.
            webView.setDownloadListener { url, useragent, contentDisposition, mimetype, contentLength ->
                val request = DownloadManager.Request(Uri.parse(url))
                request.setMimeType(mimetype)

                val cookies = CookieManager.getInstance().getCookie(url)
                request.addRequestHeader("cookie", cookies)
                request.addRequestHeader("User-Agent", useragent)
                request.setDescription("Downloading file...")
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype))
                request.allowScanningByMediaScanner()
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
            // Shown only when the device is offline. OK calls onBackPressed directly, so the
            // WebView history check in onKeyDown is not involved.
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage("Something wrong with server try after sometime")
                .setPositiveButton("OK") { dialog, which ->
                    onBackPressed()
                }
                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo, null))
                .show()
        }


    }

    /**
     * A back-key press goes back one WebView page if there is history and finishes the activity
     * otherwise, and it returns true to consume the event. Other keys go to the superclass.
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
