package com.garnedor.intellinectsschool.intellitestschool.common.network;

import android.content.Context;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper;

public final class HttpErrorHandlers {
    public static final HttpErrorHandler companion = new HttpErrorHandler();

    public static final class HttpErrorHandler {
        private HttpErrorHandler() {
        }

        public final void showError(Context context, int errorCode) {
            String message;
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
