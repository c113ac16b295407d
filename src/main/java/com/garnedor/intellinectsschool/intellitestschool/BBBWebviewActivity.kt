package com.garnedor.intellinectsschool.intellitestschool

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.common.PermissionHelper

/**
 * The online class: shows the meeting page at the "meetingUrl" extra (the meeting server's join
 * link). Its callers ask for the camera and audio permissions before opening it; the page's
 * requests for the camera or microphone are granted as far as the app holds those permissions.
 */
class BBBWebviewActivity : AppCompatActivity() {
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bbb_webview)
        webView = findViewById(R.id.bbbWebView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        // Links of the meeting page open in this view.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = MeetingChromeClient(this)
        val meetingUrl = intent.getStringExtra("meetingUrl")
        if (meetingUrl != null) {
            webView.loadUrl(meetingUrl)
        }
    }

    override fun onDestroy() {
        // Leaving the screen leaves the meeting (camera and microphone are released).
        webView.destroy()
        super.onDestroy()
    }

    private class MeetingChromeClient(private val context: Context) : WebChromeClient() {
        override fun onPermissionRequest(request: PermissionRequest) {
            val granted = request.resources.filter {
                when (it) {
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE ->
                        PermissionHelper.hasPermissions(context, Manifest.permission.RECORD_AUDIO)
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE ->
                        PermissionHelper.hasPermissions(context, Manifest.permission.CAMERA)
                    else -> false
                }
            }
            if (granted.isEmpty()) {
                request.deny()
            } else {
                request.grant(granted.toTypedArray())
            }
        }
    }
}
