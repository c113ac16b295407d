/*
 * Shows a web page in a WebView behind a modal loading spinner and lets the page start file
 * downloads. onCreate registers a download-complete receiver, reads the URL from the "result"
 * extra or otherwise from "URL", configures the WebView and loads the page. The WebViewClient
 * dismisses the spinner when a page finishes. Downloads are queued with DownloadManager on a
 * background thread that stores the returned id in downloadId. The receiver compares each
 * completion broadcast with that id to show a toast, and onDestroy unregisters it.
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.support;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker;

public class WebViewActivity extends AppCompatActivity {

    WebView webView;
    ProgressDialog progressDialog;
    String url;
    /**
     * Id of the most recently queued download. Each new download overwrites it, so only the last
     * one gets the completion toast.
     */
    private long downloadId;

    @Override
    public void onBackPressed() {
        // Destroys the WebView before the default back handling finishes the activity.
        webView.destroy();
        super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // Registered before the extras check, so it is registered on every create and matches the
        // unregister in onDestroy.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        webView = findViewById(R.id.web_view_global);

        Bundle bundle = getIntent().getExtras();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        // Cannot be cancelled by the user, so the spinner stays until onPageFinished or onDestroy
        // dismisses it; with no extras nothing loads and it stays up.
        progressDialog.setCancelable(false);
        progressDialog.show();

        if (bundle != null) {
            // "result" takes priority; "URL" is used only when "result" is absent, and only that
            // path switches to cache-first when offline.
            if (bundle.getString("result", null) != null) {
                url = bundle.getString("result", null);
            } else {
                if (!InternetChecker.isOnline(this)) {
                    // Serves a cached copy when one exists, even if it is stale, and goes to the
                    // network only when there is none.
                    webView.getSettings()
                            .setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }
                url = bundle.getString("URL");
            }

            Log.e("TAGG", "URL: " + url);

            webView.setVisibility(View.VISIBLE);

            //Code to load URL in WebView
            webView.getSettings().setJavaScriptEnabled(true);

            webView.getSettings().setLoadsImagesAutomatically(true);

            webView.getSettings().setDomStorageEnabled(true);

            webView.setScrollBarStyle(
                    View.SCROLLBARS_INSIDE_OVERLAY);

            webView.getSettings().setBuiltInZoomControls(true);

            // if the url does not have mixed content type this is not needed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The mixed-content setting exists only from API 21. Insecure images and media
                // still load; insecure scripts and frames are blocked.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            String urlCheck = null;

            // A null URL loads nothing, but the settings and listeners are still attached.
            if (url != null) {
                urlCheck = url;
                webView.loadUrl(urlCheck);
            }

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // onPageFinished can fire more than once, for example on redirects, so the
                    // isShowing check keeps later calls from dismissing again.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
            });

            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, final String contentDisposition, final String mimeType, long contentLength) {
                    // Queues the download off the UI thread; the name is guessed from the URL, the
                    // Content-Disposition header and the MIME type.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                            request.allowScanningByMediaScanner();
                            // Shows a system notification while the download is in progress.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

                            String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);

                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

                            // The id returned here is what the receiver matches against the
                            // completion broadcast.
                            downloadId = dm.enqueue(request);
                        }
                    }).start();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the top of onCreate.
        unregisterReceiver(downloadReceiver);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Defaults to -1 when the broadcast carries no download id.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            // The id check skips completion broadcasts for any download other than the last one
            // queued here.
            if (downloadId == id) {
                Toast.makeText(WebViewActivity.this, "Download Completed", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
