/*
 * Keeps shared permission lists and one stored request code in a companion object, and wraps
 * ContextCompat and ActivityCompat to check for runtime permissions and request them.
 * requestStoragePermission writes the stored code through setRequestCode, and callers read it back
 * with getRequestCode, so the value reflects whichever call ran last.
 */
package com.garnedor.intellinectsschool.intellitestschool.common

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionHelper {

    companion object {
        /** The companion itself, as MenuNavigator names it (PermissionHelper.checker). */
        val checker get() = this

        private val storagePermissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_NETWORK_STATE
        )

        private val audioPermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO
        )

        private const val DEFAULT_REQUEST_CODE = 1
        private var requestCode: Int =  0

        /**
         * Returns the same array instance each time, so a change made by one caller is seen by
         * every later caller.
         */
        fun getStoragePermissions(): Array<String> {
            return storagePermissions
        }

        /**
         * Returns the same shared array instance on every call, as getStoragePermissions does.
         */
        fun getAudioPermissions(): Array<String> {
            return audioPermissions
        }

        fun getDefaultRequestCode(): Int {
            return DEFAULT_REQUEST_CODE
        }

        fun getRequestCode(): Int {
            return requestCode
        }

        /**
         * Returns false at the first permission that is not granted; a null context or an empty
         * list yields true, since nothing is checked.
         */
        fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
            context?.let {
                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false
                    }
                }
            }
            return true
        }

        fun requestStoragePermission(context: Context?): Boolean {
            val sdkVersion = Build.VERSION.SDK_INT
            // Above M, this stores the checkSelfPermission result (granted or denied) as the
            // request code, and returns when it is granted; else it asks for the permission. The
            // return value is true either way, so read getRequestCode() for the result.
            if (sdkVersion > Build.VERSION_CODES.M) {
                // A null context throws here; on API 23 and lower both branches are skipped, so
                // nothing is checked or requested.
                val permission = ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                setRequestCode(permission)
                if (permission == PackageManager.PERMISSION_GRANTED) return true
            }
            if (sdkVersion > Build.VERSION_CODES.M) {
                // Uses the fixed code 100, not DEFAULT_REQUEST_CODE or the stored code, so the
                // result callback must match 100; a context that is not an Activity fails the
                // cast.
                ActivityCompat.requestPermissions(
                    context!! as Activity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    100
                )
            }
            return true
        }

        @JvmStatic
        fun requestPermissions(
            context: Context?,
            permissions: Array<String>,
            requestCode: Int
        ) {
            val sdkVersion = Build.VERSION.SDK_INT
        }

        /**
         * Overwrites the single shared value, so the last writer wins.
         */
        fun setRequestCode(i: Int) {
            requestCode = i
        }
    }
}
