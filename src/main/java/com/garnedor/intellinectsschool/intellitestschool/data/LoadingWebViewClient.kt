package com.garnedor.intellinectsschool.intellitestschool.data

import android.webkit.WebViewClient

// Set on the web screens so that the links a page opens load inside the same WebView rather
// than in a browser (the default once any WebViewClient is set).
class LoadingWebViewClient : WebViewClient()
