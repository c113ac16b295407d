/*
 * Provides small device and UI utilities: an OK-only alert titled with the app name, a readable
 * device name, an Android version string from Build, locale switching, formatting of timestamps
 * given in seconds, and the day or night mode stored in preferences. The instance methods read
 * only global platform state such as Build, shared preferences and AppCompat, never fields of the
 * object, and the companion methods need no instance.
 */
package com.garnedor.intellinectsschool.intellitestschool.common

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.text.format.DateFormat
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import java.util.Calendar
import java.util.Locale

class DeviceHelper(context: Context) {

    /**
     * Upper-cases only the first character, so "abc" gives "Abc"; null or empty gives "", and a
     * string already starting upper-case comes back unchanged.
     */
    private fun capitalize(str: String?): String {
        if (str == null || str.isEmpty()) {
            return ""
        }
        val first = str[0]
        return if (Character.isUpperCase(first)) {
            str
        } else {
            Character.toUpperCase(first) + str.substring(1)
        }
    }

    /**
     * OK uses the no-op listener because AlertDialog closes itself after a button click; being
     * cancelable, back also closes it.
     */
    fun showAlert(context: Context, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.app_name)
        builder.setMessage(message)
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.setPositiveButton("OK", NoOpClickListener)
        val dialog = builder.create()
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Skips the maker when the model already contains it, ignoring case: "abc" with "abc 5" gives
     * "Abc 5", while "abc" with "Z9" gives "Abc Z9".
     */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.lowercase(Locale.getDefault()).contains(manufacturer.lowercase(Locale.getDefault()))) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    fun getBuildInfo(): String {
        val sb = StringBuilder()
        val release = Build.VERSION.RELEASE
        sb.append(release)
        // Append the name of every VERSION_CODES field that matches the running SDK level
        for (field in Build.VERSION_CODES::class.java.fields) {
            val fieldName = field.name
            var fieldValue = -1
            try {
                // VERSION_CODES fields are static, so the receiver is ignored; if a read fails, -1
                // stays and never matches a real SDK level.
                fieldValue = field.getInt(Any())
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            if (fieldValue == Build.VERSION.SDK_INT) {
                sb.append(" : ").append(fieldName).append(" : ").append("sdk=").append(fieldValue)
            }
        }
        return sb.toString()
    }

    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, id: Int) {}
    }

    companion object {

        fun setLocale(localeName: String, context: Context) {
            Log.d("MMM", localeName)
            val resources = context.resources
            val config = resources.configuration
            // Changes the Configuration held by this context's Resources and writes it back, so
            // later lookups through that context use the new language.
            config.setLocale(Locale(localeName))
            resources.updateConfiguration(config, resources.displayMetrics)
        }

        fun formatDate(timestamp: Long): String {
            val cal = Calendar.getInstance(Locale.ENGLISH)
            // The timestamp is in seconds, and Calendar wants milliseconds, so 1,500 becomes
            // 1,500,000.
            cal.timeInMillis = timestamp * 1000
            return DateFormat.format("dd-MMM-yyyy", cal).toString()
        }
    }

    fun applyThemeMode(context: Context) {
        val sharedPreferences =
            context.getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
        // A missing preference counts as false, which selects day mode; AppCompat's default night
        // mode applies to the whole process.
        val isNightMode = sharedPreferences.getBoolean(AppConstants.nightModeKey, false)
        AppCompatDelegate.setDefaultNightMode(
            if (isNightMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
