/*
 * Turns an HTTP status code into a user-facing alert built from string resources. The static
 * handle and handleHttpError methods, and the companion, handler and instance fields, all reach
 * the single HttpErrorHandler and its showError. Each showError call creates a new DeviceHelper
 * and shows one alert.
 */
package com.garnedor.intellinectsschool.intellitestschool.common.network;

import android.content.Context;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper;

public final class HttpErrorHandlers {
    /**
     * Reading HttpErrorHandler.instance here loads the nested class first, so its single instance
     * exists before these fields are set.
     */
    public static final HttpErrorHandler companion = HttpErrorHandler.instance;
    public static final HttpErrorHandler handler = companion, instance = companion;

    public static void handle(Context context, int errorCode) {
        companion.showError(context, errorCode);
    }

    public static void handleHttpError(Context context, int errorCode) {
        companion.showError(context, errorCode);
    }

    public static final class HttpErrorHandler {
        public static final HttpErrorHandler instance = new HttpErrorHandler();

        private HttpErrorHandler() {
        }

        public final void handle(Context context, int errorCode) {
            showError(context, errorCode);
        }

        public final void showError(Context context, int errorCode) {
            String message;
            // Only 401, 404 and 500 get their own messages. Any other code, such as 403, shows
            // "403 ! " followed by the unknown-error text.
            switch (errorCode) {
                case 401:
                    (new DeviceHelper(context)).showAlert(context, String.valueOf(context.getString(R.string.unauthorized_error)));
                    return;
                case 404:
                    message = String.valueOf(context.getString(R.string.page_not_found));
                    (new DeviceHelper(context)).showAlert(context, message);
                    return;
                case 500:
                    message = String.valueOf(context.getString(R.string.server_error));
                    (new DeviceHelper(context)).showAlert(context, message);
                    return;
                default:
                    (new DeviceHelper(context)).showAlert(context, errorCode + " ! " + context.getString(R.string.unknown_error));
            }
        }
    }
}
