/*
 * Shows the school's LMS site in this activity's WebView. The address is a base URL passed in the
 * launching intent with path segments taken from shared preferences. onCreate converts the stored
 * class number to a Roman numeral, then adds the school code, and also the class for parents only.
 * It loads the page only when InternetChecker reports the device online. Downloads go to the
 * system DownloadManager, and onKeyDown steps back through the WebView's history before it closes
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

class LMSWebview : AppCompatActivity() {
    /**
     * These fields start as empty strings, not null, and onCreate overwrites them.
     */
    private var schoolClass: String? = ""
    private var loginType: String? = ""
    private lateinit var webView: WebView
    private var lmsUrl: String? = ""
    private var schoolCode: String? = ""
    private var baseUrl: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lmswebview)

        val prefs = getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
        // Read with the literal key "schoolClass" and then replaced by its Roman-numeral form
        // below.
        schoolClass = prefs.getString("schoolClass", "")
        loginType = prefs.getString("loginType", "")
        schoolCode = prefs.getString(AppConstants.schoolCodeKey, "")
        // Only the exact strings "1" to "10" are converted. Any other value, such as "11",
        // "Nursery" or "", is kept as stored. For example, a stored "7" becomes "VII".
        schoolClass = when {
            schoolClass.equals("1") -> "I"
            schoolClass.equals("2") -> "II"
            schoolClass.equals("3") -> "III"
            schoolClass.equals("4") -> "IV"
            schoolClass.equals("5") -> "V"
            schoolClass.equals("6") -> "VI"
            schoolClass.equals("7") -> "VII"
            schoolClass.equals("8") -> "VIII"
            schoolClass.equals("9") -> "IX"
            schoolClass.equals("10") -> "X"
            else -> schoolClass
        }

        val backBTN = findViewById<ImageView>(R.id.backBTN)
        backBTN.setOnClickListener { finish() }

        val headingTV = findViewById<TextView>(R.id.header_text)
        headingTV.text = resources.getString(R.string.str_lms)
        webView = findViewById<View>(R.id.txtDescription) as WebView
        // Parents get a path with both school code and class, such as base/SCH01/VII. Employees
        // get only base/SCH01. The values are inserted as they are, with no encoding.
        if (loginType.equals(AppConstants.parentRole)) {
            baseUrl = intent.getStringExtra("URL")
            lmsUrl = "$baseUrl/$schoolCode/$schoolClass";
        }else if (loginType.equals(AppConstants.employeeRole)) {
            baseUrl = intent.getStringExtra("URL")
            lmsUrl = "$baseUrl/$schoolCode";
        }
        // Logs the final address so the path built from the school code and class can be checked.
        Log.d("TAG", "LMS link: $lmsUrl")

        if (InternetChecker.isOnline(this)) {
            webView.loadUrl(lmsUrl.toString())
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true

            // Sends page navigation events to the app's LoadingWebViewClient instead of the
            // WebView default.
            webView.webViewClient = LoadingWebViewClient()

            // Copies this WebView's cookies for the URL and its user agent into the
            // DownloadManager request, so the server sees the same session. The file name comes
            // from URLUtil's guess, and the file is saved to the public Downloads folder.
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
            // Shown only when the device is offline. The message comes from a string resource, and
            // OK leaves through onBackPressed.
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(resources.getString(R.string.str_something_went_wrong))
                .setPositiveButton("OK") { dialog, which ->
                    onBackPressed()
                }
                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo, null))
                .show()
        }
    }

    /**
     * A back-key press goes back one WebView page when history exists, and otherwise finishes the
     * activity. It returns true so the event is consumed. Other keys go to the superclass.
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
