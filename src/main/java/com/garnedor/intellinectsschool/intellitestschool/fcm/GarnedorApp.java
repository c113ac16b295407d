/*
 * Keeps the running Application in a static field. When external storage is mounted, it points the
 * app's cache at a directory there; otherwise it falls back to the platform cache.
 */
package com.garnedor.intellinectsschool.intellitestschool.fcm;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig;

import java.io.File;

public class GarnedorApp extends Application {
    private static GarnedorApp instance;

    protected File cacheDirectory;

    protected File appDataDir;

    /**
     * instance is set only in onCreate, so calling this earlier throws NullPointerException.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public File getCacheDir() {
        File file = this.cacheDirectory;
        // A null cacheDirectory, from unmounted storage or a failed mkdirs, selects the default
        // cache directory.
        return (file != null) ? file : super.getCacheDir();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory != null) {
                // The path is the external root, then the app name, then data, then the package
                // name, with cache appended below it.
                this.appDataDir = new File(externalStorageDirectory.getAbsolutePath() + File.separator + SchoolConfig.getAppName() + File.separator + "data" + File.separator + getPackageName());
            }
            if (this.appDataDir != null) {
                File cacheDir = new File(this.appDataDir.getAbsolutePath() + File.separator + "cache");
                // A directory that already exists is used as is; one that cannot be created is
                // dropped, so getCacheDir falls back.
                if (!cacheDir.exists()) {
                    if (!cacheDir.mkdirs()) {
                        cacheDir = null;
                    }
                }
                this.cacheDirectory = cacheDir;
            }
        }
    }
}
