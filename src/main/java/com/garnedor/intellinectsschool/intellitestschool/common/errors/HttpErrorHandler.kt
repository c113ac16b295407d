package com.garnedor.intellinectsschool.intellitestschool.common.errors

import android.content.Context
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers

/**
 * Shows the alert for an HTTP error code; callers use HttpErrorHandler.handle (Kotlin) or
 * HttpErrorHandler.instance.handle (Java).
 */
class HttpErrorHandler {
    companion object instance {
        fun handle(context: Context, errorCode: Int) {
            HttpErrorHandlers.companion.showError(context, errorCode)
        }
    }
}
